package com.ixsalin.iptv.android.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.database.AppDatabase;
import com.ixsalin.iptv.android.fragments.PlaylistsFragment;
import com.ixsalin.iptv.android.fragments.logins.LoginPortal1StreamFragment;
import com.ixsalin.iptv.android.models.RemoteConfigModel;
import com.premium.services.player.R;

import io.nn.lpop.CustomLoginBinding;

/** The portal login (page 1) and the saved playlists (page 2), opened once the remote config is loaded. */
public class PlaylistLoginActivity extends AppCompatActivity {
    public boolean showPlaylists;
    /** Whether the saved playlists page, shown at the start, opens the default playlist by itself. */
    public boolean autoLogin;
    public RemoteConfigModel remoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(CustomLoginBinding.inflate(getLayoutInflater()).getRoot());
        remoteConfig = MyApplication.getRemoteConfig();
        // The saved playlists page is offered only when at least one connection is saved.
        showPlaylists = !AppDatabase.getInstance(this).getAllConnections().isEmpty();
        // Only on first creation, so a rotation does not open the default playlist a second time.
        autoLogin = showPlaylists && savedInstanceState == null && LoginPortal1StreamFragment.isMultiProfileAutoLogin(remoteConfig);
        // Runs on every creation, so a fragment restored after recreation is replaced by a fresh
        // one.
        navigateTo(showPlaylists ? 2 : 1);
    }

    /** Page 2 shows the saved playlists when there are any to show; otherwise the login form. */
    public void navigateTo(int page) {
        // Page 2 without saved playlists, or any page other than 2, shows the login form.
        Fragment fragment = page == 2 && showPlaylists ? new PlaylistsFragment()
                : LoginPortal1StreamFragment.newInstance(null, null);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
