/*
 * Tests of the splash screen's start. Both tests launch the app through TestApp.start and wait on
 * the main looper until the asynchronous config load ends, either in a kept config or in an error
 * status.
 */
package com.ixsalin.iptv.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.premium.services.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startLoadsDecodesAndKeepsTheRemoteConfig() {
        Activity splash = TestApp.start();
        assertEquals(splash.getString(R.string.app_name),
                ((TextView) splash.findViewById(R.id.txt_app_name)).getText().toString());
        // The config comes in asynchronously, so the test waits up to ten seconds for the static
        // getter to return it.
        TestApp.await(() -> MyApplication.getRemoteConfig() != null);
        RemoteConfigModel config = MyApplication.getRemoteConfig();
        assertEquals(2, config.getEnc_level());
        assertEquals(TestApp.portal().base() + "/api/online/add", config.getOnlineAddXstreamList());
    }

    @Test
    public void aFailedLoadSaysSo() {
        // commit() writes the setting at once, so the splash screen reads this URL when it starts
        // on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putString("main_config_url", "http://127.0.0.1:9/config").commit();
        Activity splash = TestApp.start();
        TextView status = splash.findViewById(R.id.txt_splash_status);
        // The status first shows the loading text, so the test waits for it to change before
        // checking the error.
        TestApp.await(() -> !status.getText().toString().equals(splash.getString(R.string.splash_loading)));
        assertEquals(splash.getString(R.string.str_error_remote_config,
                splash.getString(R.string.str_error_internal_server_error)), status.getText().toString());
    }
}
