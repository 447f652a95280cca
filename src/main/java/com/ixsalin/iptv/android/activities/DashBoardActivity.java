package com.ixsalin.iptv.android.activities;

import androidx.appcompat.app.AppCompatActivity;

/** The home screen of a playlist, opened with the extra "connectionInfoModel". */
public class DashBoardActivity extends AppCompatActivity {
}
