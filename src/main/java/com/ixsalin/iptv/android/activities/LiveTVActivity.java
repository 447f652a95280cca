package com.ixsalin.iptv.android.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixsalin.iptv.android.fragments.LiveCatchupFragment;
import com.ixsalin.iptv.android.fragments.LiveClassicFragment;
import com.ixsalin.iptv.android.fragments.LiveFullScreenFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.LiveChannelWithEpgModel;
import com.premium.services.player.R;

/**
 * Live TV of a playlist, opened from the dashboard with the extra "connectionInfoModel". Its tabs:
 * the channels by category (LiveClassicFragment), catch-up (LiveCatchupFragment), and the picked
 * category's channels in full screen (LiveFullScreenFragment), where a tap goes back to the first.
 */
public class LiveTVActivity extends AppCompatActivity {
    /** Set when a channel's popup asks for the catch-up tab. */
    public static boolean cloudCatchupRequested;
    public ConnectionInfoModel connectionInfo;
    public Fragment currentFragment;
    /** The category whose channels the lists show. */
    public String categoryId;

    public static boolean isChannelWithEpg(BaseModel channel) {
        return channel instanceof LiveChannelWithEpgModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        findViewById(R.id.btn_live_tv).setOnClickListener(v -> switchTab(0));
        findViewById(R.id.btn_catch_up).setOnClickListener(v -> switchTab(1));
        findViewById(R.id.btn_full_screen).setOnClickListener(v -> switchTab(2));
        // On recreation the fragment manager has restored the shown tab, so it is only looked up,
        // not replaced.
        if (savedInstanceState == null) {
            switchTab(0);
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.live_container);
        }
    }

    /** Shows a tab: 0 the channels by category, 1 catch-up, 2 full screen. */
    public void switchTab(int tab) {
        // Any value other than 1 or 2 shows the channels by category.
        currentFragment = tab == 1 ? new LiveCatchupFragment() : tab == 2 ? new LiveFullScreenFragment() : new LiveClassicFragment();
        // Full screen hides the tab bar. Going back through exitFullScreen (tab 0) shows it again.
        findViewById(R.id.ll_tabs).setVisibility(tab == 2 ? View.GONE : View.VISIBLE);
        // A new fragment every time, and not on the back stack, so back leaves the activity
        // instead of stepping through tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.live_container, currentFragment).commit();
    }

    public boolean isFullScreenMode() {
        return currentFragment instanceof LiveFullScreenFragment;
    }

    public void exitFullScreen() {
        switchTab(0);
    }
}
