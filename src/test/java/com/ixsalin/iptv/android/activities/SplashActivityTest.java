/*
 * Checks the splash screen's permission page: its header slides in as the parallax layout's
 * percentage goes from 0 to 1, and the yes button asks for SplashActivity.PERMISSIONS. Once that
 * request is answered as granted, the screen goes on to show the app name.
 */
package com.ixsalin.iptv.android.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.ixsalin.iptv.android.introScreen.parallax.ParallaxLinearLayout;
import com.premium.services.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void withoutPermissionsThePermissionScreenSlidesInAsksForThemAndGoesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View header = splash.findViewById(R.id.text_header);
        ParallaxLinearLayout screen = (ParallaxLinearLayout) header.getParent();
        screen.setPercentage(0f);
        // At percentage 0 the header sits lower by the y_offset dimension.
        assertEquals(splash.getResources().getDimensionPixelOffset(R.dimen.y_offset), header.getTranslationY(), 0f);
        screen.setPercentage(1f);
        assertEquals(0f, header.getTranslationY(), 0f);

        splash.findViewById(R.id.ll_yes).performClick();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(SplashActivity.PERMISSIONS, request.requestedPermissions);
        // new int[2] is filled with 0, which is PackageManager.PERMISSION_GRANTED, so both results
        // come back granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[2]);
        assertNotNull(splash.findViewById(R.id.txt_app_name));
    }
}
