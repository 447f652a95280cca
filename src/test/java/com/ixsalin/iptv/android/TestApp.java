package com.ixsalin.iptv.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.activities.DashBoardActivity;
import com.ixsalin.iptv.android.activities.PlaylistLoginActivity;
import com.ixsalin.iptv.android.activities.SplashActivity;
import com.premium.services.player.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/** Runs the app as a user would, for tests and the start command: the portal stand-in, the launcher, the next screens. */
public final class TestApp {
    /** The port that the app's main_config_url setting points at by default. */
    public static final int PORT = 8686;
    /**
     * One portal serves the whole JVM and is shared by every test.
     */
    private static PortalServer portal;

    /**
     * Synchronized, so two threads never try to start a second server on the same port.
     */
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
        // The permissions are granted first, so the splash goes on without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.PERMISSIONS);
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Waits for the app to start its next screen, and opens it. */
    public static Activity next() {
        // The array carries the intent out of the lambda, which can only capture effectively final
        // locals.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    public static Activity open(Intent intent) {
        assertNotNull(intent);
        try {
            // The intent must name its component explicitly, because the class is loaded from that
            // name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start and resume. idle() then runs the work that those steps
            // posted.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From the app's start, the login form of the portal (PlaylistLoginActivity) once the remote config is in. */
    public static PlaylistLoginActivity loginForm() {
        start();
        return (PlaylistLoginActivity) next();
    }

    /** Fills the login form and taps login. */
    public static void logIn(Activity form, String name, String username, String password) {
        ((EditText) form.findViewById(R.id.et_xstream_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_xstream_username)).setText(username);
        ((EditText) form.findViewById(R.id.et_xstream_password)).setText(password);
        ((EditText) form.findViewById(R.id.et_xstream_url)).setText(portal().base());
        form.findViewById(R.id.btn_xstream_login).performClick();
    }

    /** Clicks the row at this position of a list, once it shows. */
    public static void click(RecyclerView list, int position) {
        // A row has a holder only once it is laid out at that position.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits for the portal stand-in to get a POST to this path whose body holds each of these parts. */
    public static void awaitPost(String path, String... parts) {
        // Each post is kept as "path body". Matching the path plus a space keeps "/api/cloud" from
        // matching a longer path.
        await(() -> portal().posts().stream().anyMatch(post -> post.startsWith(path + " ")
                && Arrays.stream(parts).allMatch(post::contains)));
    }

    /** Long-presses a view and picks an entry of the popup that it opens. */
    public static void choose(View view, String entry) {
        // The earlier popup is remembered, so the wait below stops only when a new one opens.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        view.performLongClick();
        PopupWindow[] popup = new PopupWindow[1];
        await(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != before);
        RecyclerView entries = popup[0].getContentView().findViewById(R.id.recycler_popup);
        await(() -> texts(entries, R.id.text_popup).contains(entry));
        // The index among the shown rows is used as the adapter position. This holds while the
        // list shows its first row and every row has the text.
        click(entries, texts(entries, R.id.text_popup).indexOf(entry));
    }

    /** The texts of the views of this id in the items of a list (items without one are left out). */
    public static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are read, so rows scrolled out of view are not listed.
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** From the app's start: logs the portal's demo user in, picks the playlist and returns the dashboard. */
    public static DashBoardActivity dashboard() {
        PlaylistLoginActivity form = loginForm();
        logIn(form, "Demo", "demo", "demo123");
        // The playlist list appears only after the portal answers the login.
        await(() -> form.findViewById(R.id.recycler_playlists) != null);
        click(form.findViewById(R.id.recycler_playlists), 0);
        return (DashBoardActivity) next();
    }

    /** Opens a menu of the dashboard (0 Live TV, 1 Movies, 2 Series, 3 Search, 4 Settings) once they show. */
    public static Activity menu(DashBoardActivity dashboard, int menu) {
        ViewGroup menus = dashboard.findViewById(R.id.ll_menus);
        // All five tiles are in place once the dashboard has built its menus. Until then the
        // indexes above do not hold.
        await(() -> menus.getChildCount() == 5);
        menus.getChildAt(menu).performClick();
        return next();
    }

    /** Runs the main looper (its clock too, for layout passes) until the condition holds, at most ten seconds. */
    public static void await(BooleanSupplier done) {
        // The limit is wall-clock time. Each round advances the looper clock 20 ms and also sleeps
        // 20 ms so background threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
