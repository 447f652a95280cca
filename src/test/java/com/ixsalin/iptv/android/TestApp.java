package com.ixsalin.iptv.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixsalin.iptv.android.activities.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/** Runs the app as a user would, for tests and the start command: the portal stand-in, the launcher, the next screens. */
public final class TestApp {
    /** The port that the app's main_config_url setting points at by default. */
    public static final int PORT = 8686;
    private static PortalServer portal;

    public static synchronized PortalServer portal() {
        if (portal == null) {
            try {
                portal = PortalServer.start(PORT);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return portal;
    }

    /** Launches the manifest's launcher activity, the storage permissions granted, with the portal running. */
    public static Activity start() {
        portal();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.PERMISSIONS);
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Waits for the app to start its next screen, and opens it. */
    public static Activity next() {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    public static Activity open(Intent intent) {
        assertNotNull(intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
