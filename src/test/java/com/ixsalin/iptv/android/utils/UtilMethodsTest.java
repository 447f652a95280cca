/*
 * Covers three UtilMethods helpers. The first is date parsing with the portal's timestamp pattern.
 * The second is the remote config that MyApplication reads from the saved DNS JSON. The third is
 * the disabled-menu list for the connection a screen was opened with. That last test parcels the
 * connection into an Intent, as it would travel between two screens.
 */
package com.ixsalin.iptv.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.google.gson.Gson;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.MenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class UtilMethodsTest {
    private static final String PORTAL_DATE = "yyyy-MM-dd'T'HH:mm:ss.000000'Z'";

    @Test
    public void portalDateParsesAndABadOneDoesNotPassAsValid() {
        // The valid text gives its epoch milliseconds. Month 13 and day 45 give -1 instead of
        // rolling into a later date, and so does text that is not a date.
        assertEquals(1700000000000L, UtilMethods.parseDate("2023-11-14T22:13:20.000000Z", PORTAL_DATE));
        assertEquals(-1, UtilMethods.parseDate("2023-13-45T22:13:20.000000Z", PORTAL_DATE));
        assertEquals(-1, UtilMethods.parseDate("soon", PORTAL_DATE));
    }

    @Test
    public void remoteConfigIsTheOneSavedInTheSettings() {
        // No remote config exists until one is saved. After saving, its URL and enc_level are read
        // back from the JSON.
        assertNull(MyApplication.getRemoteConfig());
        MyApplication.getInstance().getPrefManager().saveDnsJson("{\"main_config_url\":\"http://127.0.0.1/c\",\"enc_level\":2}");
        assertEquals("http://127.0.0.1/c", MyApplication.getRemoteConfig().getMain_config_url());
        assertEquals(2, MyApplication.getRemoteConfig().getEnc_level());
    }

    @Test
    public void disabledMenusAreThoseOfThePlaylistTheScreenWasOpenedWith() {
        AppDatabase db = AppDatabase.getInstance(MyApplication.getInstance());
        ConnectionInfoModel connection = new ConnectionInfoModel();
        connection.setFriendly_name("Home");
        db.insert(connection);
        // The connection is read back after the insert, so it carries the uid the database gave
        // it.
        connection = db.getAllConnections().get(0);
        long uid = connection.getUid();
        // Series is saved as enabled and then as disabled for this connection, so the later save
        // must win. Live is disabled too, but only on connection 9.
        for (String menu : new String[]{"{connection_id:" + uid + ",name:'Movies',enabled:true}",
                "{connection_id:" + uid + ",name:'Series',enabled:true}", "{connection_id:" + uid + ",name:'Series',enabled:false}",
                "{connection_id:9,name:'Live',enabled:false}"}) {
            db.updateMenuModel(new Gson().fromJson(menu, MenuModel.class));
        }
        // The playlist arrives as an Intent extra, parcelled as between two screens.
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("connectionInfoModel", connection).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        // The extras are unparcelled with this class loader, so that ConnectionInfoModel can be
        // rebuilt from them.
        intent.setExtrasClassLoader(ConnectionInfoModel.class.getClassLoader());
        Activity screen = Robolectric.buildActivity(Activity.class, intent).get();

        // The connection comes from the screen's intent, so only this uid's menus count. The
        // single expected entry is its disabled Series.
        String disabled = new Gson().toJson(UtilMethods.getDisabledMenuList(screen,
                UtilMethods.getCurrentConnection(screen), new ArrayList<>()));
        assertEquals("[{\"connection_id\":" + uid + ",\"name\":\"Series\",\"enabled\":false}]", disabled);
    }
}
