/*
 * Starts playback of the "videoUrl" extra as soon as init runs, closes on the back view, and
 * releases all Jzvd players when paused.
 */
package com.example.fiveseasons.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.fiveseasons.R;
import com.example.fiveseasons.base.AppActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * Plays the "videoUrl" extra full screen.
 */
public class VideoPlayerActivity extends AppActivity {

    JzvdStd videoPlayer;
    ImageView backView;

    @Override
    protected int getContentView() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // setUp must come before startVideo; the empty string is the player's title.
        videoPlayer.setUp(getIntent().getStringExtra("videoUrl"), "");
        videoPlayer.startVideo();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops the video whenever the screen leaves the foreground; nothing in
        // this class restarts it on resume.
        Jzvd.releaseAllVideos();
    }
}
