package com.ixsalin.iptv.android.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;

/**
 * The movies or the series of a playlist, as its extra "media_type" says ("movie" or "series"),
 * opened with the extra "connectionInfoModel".
 */
public class MovieSeriesActivity extends AppCompatActivity {
    public ConnectionInfoModel connectionInfo;
    /** The parental PIN that locked items ask for. */
    public String pinCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        pinCode = MyApplication.getInstance().getPrefManager().getParentalPin();
    }
}
