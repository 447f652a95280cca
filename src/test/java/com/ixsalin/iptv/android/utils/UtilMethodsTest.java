package com.ixsalin.iptv.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixsalin.iptv.android.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilMethodsTest {
    private static final String PORTAL_DATE = "yyyy-MM-dd'T'HH:mm:ss.000000'Z'";

    @Test
    public void portalDateParsesAndABadOneDoesNotPassAsValid() {
        assertEquals(1700000000000L, UtilMethods.parseDate("2023-11-14T22:13:20.000000Z", PORTAL_DATE));
        assertEquals(-1, UtilMethods.parseDate("2023-13-45T22:13:20.000000Z", PORTAL_DATE));
        assertEquals(-1, UtilMethods.parseDate("soon", PORTAL_DATE));
    }

    @Test
    public void remoteConfigIsTheOneSavedInTheSettings() {
        assertNull(MyApplication.getRemoteConfig());
        MyApplication.getInstance().getPrefManager().saveDnsJson("{\"main_config_url\":\"http://127.0.0.1/c\",\"enc_level\":2}");
        assertEquals("http://127.0.0.1/c", MyApplication.getRemoteConfig().getMain_config_url());
        assertEquals(2, MyApplication.getRemoteConfig().getEnc_level());
    }
}
