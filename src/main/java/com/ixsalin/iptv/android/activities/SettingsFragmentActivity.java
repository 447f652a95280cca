package com.ixsalin.iptv.android.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The settings, opened from the dashboard with the extra "connectionInfoModel". */
public class SettingsFragmentActivity extends AppCompatActivity {
}
