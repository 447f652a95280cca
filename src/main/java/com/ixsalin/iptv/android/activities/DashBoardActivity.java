/*
 * Reads the playlist into the static PLAYLIST_ID, then builds the row of menu tiles and the
 * dashboard fragment. The view model's observed menus drive loadMenus. loadMenus queries the
 * database on a background task, seeds the defaults when needed, sorts, and rebuilds the row on
 * the main thread through addMenu. addMenu wires each tile's click to its screen and its long
 * press to a popup. removeMenu writes the menu as disabled and then asks the view model to
 * refresh, which leads back to loadMenus. onMenuSelected is the callback from the add-menu panel
 * that the add button opens.
 */
package com.ixsalin.iptv.android.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.DashboardFifteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardFourteenFragment;
import com.ixsalin.iptv.android.fragments.DashboardSixTeenFragment;
import com.ixsalin.iptv.android.fragments.l19.CategoryAddFragment;
import com.ixsalin.iptv.android.fragments.l19.MenuAddRemoveFragment;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.MenuModel;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.premium.services.player.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.nn.lpop.BackgroundTask;
import io.nn.lpop.BrowserViewModel;
import io.nn.lpop.DashboardTextViewBinding;
import io.nn.lpop.MediaType;
import io.nn.lpop.MenuCallback;
import io.nn.lpop.PopupItemAdapter;
import io.nn.lpop.ViewModelFactory;

/**
 * The home screen of a playlist, opened with the extra "connectionInfoModel": the playlist's
 * enabled menus, each opening its screen (a long press offers to remove it and, on Live TV, Movies
 * or Series, the panel that hides or shows their categories), the panel that adds a menu back, and below them
 * the dashboard layout that the remote config names (theme_default_layout L4, L5 or L6).
 */
public class DashBoardActivity extends AppCompatActivity implements MenuCallback {
    /** The menus a new playlist has, by the names that the menus table keeps. */
    private static final List<String> MENUS = Arrays.asList("live", "movie", "series", "search", "settings");
    /**
     * Parallel to MENUS: a menu name and its label sit at the same index, so the two lists must
     * change together.
     */
    private static final int[] MENU_LABELS = {R.string.live_tv, R.string.movies, R.string.series, R.string.search,
            R.string.settings};
    /** The playlist the dashboard shows. */
    public static ConnectionInfoModel PLAYLIST_ID;
    /**
     * Either the fragment this activity created or, after recreation, the one the fragment manager
     * restored in the container.
     */
    public Fragment currentFragment;
    /**
     * A new panel is made on each press of the add button; onMenuSelected calls this field, so
     * that callback relies on the panel having been opened from here.
     */
    private MenuAddRemoveFragment menuPanel;
    private LinearLayout menuRow;
    private BrowserViewModel viewModel;

    /** Whether recordings go to storage picked by the user (a USB drive) rather than the device's own. */
    public static boolean isPathOtgSelected() {
        // The only test is whether a storage URI is stored at all.
        return MyApplication.getInstance().getPrefManager().getExternalStorageUri() != null;
    }

    /** The text that a menu shows. */
    public static String getMenuLabel(Context context, String menu) {
        // The menu must be one of the names in MENUS. For example, "movie" has index 1 and gives
        // R.string.movies.
        return context.getString(MENU_LABELS[MENUS.indexOf(menu)]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Kept in a static field, so it holds the playlist of the dashboard opened most recently.
        PLAYLIST_ID = getIntent().getParcelableExtra("connectionInfoModel");
        menuRow = findViewById(R.id.ll_menus);
        findViewById(R.id.btn_add_menu).setOnClickListener(v -> {
            // menuPanel keeps only the latest panel, which is the one onMenuSelected reports to.
            menuPanel = MenuAddRemoveFragment.Companion.newInstance(null, null);
            menuPanel.setCallback(this);
            menuPanel.show(getSupportFragmentManager(), "menus");
        });
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(this)).get(BrowserViewModel.class);
        // The observer reloads the row whenever the view model's menus change. loadMenus is also
        // called directly so the row is filled at once.
        viewModel.getMenus().observe(this, unused -> loadMenus());
        loadMenus();
        // A new fragment is made only on a fresh start; after recreation the fragment manager
        // brings back the one already in the container.
        if (savedInstanceState == null) {
            RemoteConfigModel remoteConfig = MyApplication.getRemoteConfig();
            String layout = remoteConfig == null ? null : remoteConfig.getTheme_default_layout();
            // For example, theme_default_layout "L5" gives DashboardFifteenFragment and "L6" gives
            // DashboardSixTeenFragment; any other value, a null layout or no config gives
            // DashboardFourteenFragment.
            currentFragment = "L5".equals(layout) ? new DashboardFifteenFragment()
                    : "L6".equals(layout) ? new DashboardSixTeenFragment() : new DashboardFourteenFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.dashboard_container, currentFragment).commit();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.dashboard_container);
        }
    }

    /** Shows the playlist's enabled menus in their order; a playlist without menus gets the default ones first. */
    private void loadMenus() {
        new BackgroundTask<Void, List<MenuModel>>() {
            @Override
            protected List<MenuModel> doInBackground(Void... voids) {
                AppDatabase db = AppDatabase.getInstance(DashBoardActivity.this);
                long uid = PLAYLIST_ID.getUid();
                // Defaults are written only when the playlist has no menu rows at all, enabled or
                // disabled. A playlist whose menus were all removed keeps an empty row instead of
                // getting them back.
                if (db.getMenus(uid, true).isEmpty() && db.getMenus(uid, false).isEmpty()) {
                    for (String menu : MENUS) {
                        db.updateMenuModel(new MenuModel(uid, menu, true));
                    }
                }
                List<MenuModel> menus = db.getMenus(uid, true);
                // Sorts by position in MENUS: live, movie, series, search, settings. A name not in
                // MENUS has index -1 and sorts before them.
                Collections.sort(menus, (a, b) -> MENUS.indexOf(a.getName()) - MENUS.indexOf(b.getName()));
                return menus;
            }

            @Override
            protected void onPostExecute(List<MenuModel> menus) {
                // Each load rebuilds the row from scratch, so the old tiles are cleared first;
                // otherwise they would repeat.
                menuRow.removeAllViews();
                for (MenuModel menu : menus) {
                    addMenu(menu.getName());
                }
            }
        }.execute();
    }

    private void addMenu(String menu) {
        // Passing true attaches the inflated tile straight to menuRow.
        DashboardTextViewBinding tile = DashboardTextViewBinding.inflate(getLayoutInflater(), menuRow, true);
        tile.textDashboardMastermind.setText(getMenuLabel(this, menu));
        // "live", "search" and "settings" each have their own screen, and every other name goes to
        // MovieSeriesActivity. Each screen receives the menu name as "media_type", which is how
        // MovieSeriesActivity tells "movie" from "series".
        Class<?> screen = menu.equals("live") ? LiveTVActivity.class : menu.equals("search")
                ? UniversalSearchHistoryLiveActivity.class : menu.equals("settings") ? SettingsFragmentActivity.class
                : MovieSeriesActivity.class;
        tile.getRoot().setOnClickListener(v -> startActivity(new Intent(this, screen)
                .putExtra("connectionInfoModel", PLAYLIST_ID).putExtra("media_type", menu)));
        // Only live, movie and series have a media type. For search and settings, type stays null
        // and the popup offers removal only.
        MediaType type = menu.equals("live") ? MediaType.CHANNEL : menu.equals("movie") ? MediaType.VOD
                : menu.equals("series") ? MediaType.SHOW : null;
        tile.getRoot().setOnLongClickListener(v -> {
            List<String> entries = new ArrayList<>();
            if (type != null) {
                entries.add(getString(R.string.select_category));
            }
            entries.add(getString(R.string.remove_menu));
            View popupView = getLayoutInflater().inflate(R.layout.layout_popup, null);
            RecyclerView list = popupView.findViewById(R.id.recycler_popup);
            list.setLayoutManager(new LinearLayoutManager(this));
            // The final true makes the popup focusable, so it takes key input.
            PopupWindow popup = new PopupWindow(popupView, (int) getResources().getDimension(R.dimen.popup_dialog_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            list.setAdapter(new PopupItemAdapter(this, entries, (holder, position) -> {
                popup.dismiss();
                // Entries are told apart by their label text. The other entry can only be the
                // category one, which exists only when type is non-null.
                if (entries.get(position).equals(getString(R.string.remove_menu))) {
                    removeMenu(menu);
                } else {
                    new CategoryAddFragment(PLAYLIST_ID.getUid(), type, PLAYLIST_ID).show(getSupportFragmentManager(), "categories");
                }
            }));
            popup.showAsDropDown(v);
            // Returning true consumes the long press so that no click follows it.
            return true;
        });
    }

    /** Takes a menu off the dashboard; the menu panel offers it back. */
    private void removeMenu(String menu) {
        new BackgroundTask<Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The menu is written back as disabled rather than deleted. Its row stays, so the
                // panel can offer it, and loadMenus does not reseed the defaults.
                AppDatabase.getInstance(DashBoardActivity.this).updateMenuModel(new MenuModel(PLAYLIST_ID.getUid(), menu, false));
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                // Runs on the main thread after the write; the view model's refresh is what the
                // observer from onCreate reacts to.
                viewModel.refreshMenu();
            }
        }.execute();
    }

    /** A menu picked in the menu panel: it is enabled, and the dashboard shows it. */
    @Override
    public void onMenuSelected(MenuModel menu) {
        // The menu is marked enabled before it is handed back to the panel that reported it.
        menu.setEnabled(true);
        menuPanel.updateMenu(menu);
    }
}
