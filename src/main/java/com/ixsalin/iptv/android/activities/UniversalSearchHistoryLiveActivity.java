package com.ixsalin.iptv.android.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsalin.iptv.android.models.ConnectionInfoModel;

/**
 * Search and history across a playlist's channels, movies and series, opened with the extras
 * "connectionInfoModel" and "media_type" ("universal_history" for the history).
 */
public class UniversalSearchHistoryLiveActivity extends AppCompatActivity {
    public ConnectionInfoModel connectionInfo;
    public String mediaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        mediaType = getIntent().getStringExtra("media_type");
    }
}
