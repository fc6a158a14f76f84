package gmd.appmaker.photovideo.dong1988activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import gmd.appmaker.photovideo.dong1988view.Dong1988MyVideoView;

/**
 * Plays the video whose path is handed under EXTRA_TEXT; without one it shows the empty player.
 */
public class Dong1988VideoPlayActivity extends AppCompatActivity {

    public Dong1988MyVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new Dong1988MyVideoView(this);
        setContentView(videoView);
        String path = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        if (path != null) {
            videoView.setVideoPath(path);
            videoView.start();
        }
    }
}
