package com.ixsalin.iptv.android.activities;

import androidx.appcompat.app.AppCompatActivity;

/** Live TV of a playlist, opened from the dashboard with the extra "connectionInfoModel". */
public class LiveTVActivity extends AppCompatActivity {
}
