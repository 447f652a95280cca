/*
 * Plays a PlayerModel's media URL from the intent in a VideoView that is built in code and fills
 * the screen, with no layout file.
 */
package com.ixsalin.iptv.android.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsalin.iptv.android.models.PlayerModel;

/** Plays the stream of its "player_model" extra with Android's own VideoView. */
public class VideoPlayerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        PlayerModel playerModel = getIntent().getParcelableExtra("player_model");
        video.setVideoURI(Uri.parse(playerModel.getMedia_url()));
        // VideoView holds this start until the stream is prepared, so it can come right after
        // setVideoURI.
        video.start();
    }
}
