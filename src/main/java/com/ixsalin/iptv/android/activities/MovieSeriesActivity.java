package com.ixsalin.iptv.android.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.fragments.MovieSeriesDetailFragment;
import com.ixsalin.iptv.android.fragments.MovieSeriesListFragment;
import com.ixsalin.iptv.android.models.BaseModel;
import com.ixsalin.iptv.android.models.ConnectionInfoModel;
import com.ixsalin.iptv.android.models.SeriesModel;
import com.ixsalin.iptv.android.models.VodModel;

/**
 * The movies or the series of a playlist, as its extra "media_type" says ("movie" or "series"),
 * opened with the extra "connectionInfoModel": their categories and lists
 * (MovieSeriesListFragment), and the details of one (MovieSeriesDetailFragment) over them: at
 * the start for a movie or a series given as the extra "movie" or "series" (its JSON).
 */
public class MovieSeriesActivity extends AppCompatActivity {
    public ConnectionInfoModel connectionInfo;
    /** The parental PIN that locked items ask for. */
    public String pinCode;
    /** "movie" or "series". */
    public String mediaType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connectionInfo = getIntent().getParcelableExtra("connectionInfoModel");
        pinCode = MyApplication.getInstance().getPrefManager().getParentalPin();
        mediaType = getIntent().getStringExtra("media_type");
        // After recreation the fragment manager restores both the list and any details on its back
        // stack.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MovieSeriesListFragment()).commit();
            // The extra's key is the media type itself: "movie" or "series".
            String item = getIntent().getStringExtra(mediaType);
            if (item != null) {
                // Any media type other than "movie" is parsed as a SeriesModel.
                showDetails(new Gson().fromJson(item, "movie".equals(mediaType) ? VodModel.class : SeriesModel.class));
            }
        }
    }

    /** Shows the details of a movie or a series over the lists; back returns to them. */
    public void showDetails(BaseModel item) {
        // On the back stack, so back pops the details and shows the list again.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new MovieSeriesDetailFragment(item))
                .addToBackStack(null).commit();
    }
}
