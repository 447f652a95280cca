package com.ixsalin.iptv.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/** The portal stand-in for tests and the start command, and a wait for the app's background work. */
public final class Portal {
    /** The port that the app's main_config_url setting points at by default. */
    public static final int PORT = 8686;
    private static PortalServer server;

    public static synchronized PortalServer get() {
        if (server == null) {
            try {
                server = PortalServer.start(PORT);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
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
