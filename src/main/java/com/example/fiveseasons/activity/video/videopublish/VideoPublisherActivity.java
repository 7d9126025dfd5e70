/*
 * Plays the video whose path arrives in the launching intent, in a looping, auto-starting player
 * drawn into a cloud video view. The view field is filled by the matching binding class before
 * init runs. init calls initVideoView, which reads the extras, builds a PlayerInfo through
 * instantiatePlayerInfo, attaches the view and starts playback. onDestroy stops the player and
 * detaches its view.
 */
package com.example.fiveseasons.activity.video.videopublish;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.video.list.TCVideoInfo;
import com.example.fiveseasons.activity.video.play.PlayerInfo;
import com.example.fiveseasons.base.AppActivity;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPublisherActivity extends AppActivity {

    TXCloudVideoView tXCloudVideoView;

    private String mVideoPath;
    private String mCoverpath;
    private PlayerInfo mPlayerInfo;

    @Override
    protected void init(Bundle savedInstanceState) {
        initVideoView();
    }

    @Override
    protected void onDestroy() {
        // The player exists only after initVideoView has run, so both references are checked
        // before it is stopped.
        if (mPlayerInfo != null && mPlayerInfo.vodPlayer != null) {
            mPlayerInfo.vodPlayer.stopPlay(true);
            // Detaching the view leaves the player holding no reference to this activity's view.
            mPlayerInfo.vodPlayer.setPlayerView((TXCloudVideoView) null);
        }
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_publisher_2;
    }

    private void initVideoView() {
        mVideoPath = getIntent().getStringExtra("key_video_editer_path");
        mCoverpath = getIntent().getStringExtra("coverpath");
        PlayerInfo playerInfo = instantiatePlayerInfo();
        mPlayerInfo = playerInfo;
        // The view is attached before startPlay so the player already has a surface to render into
        // when playback begins.
        playerInfo.playerView = tXCloudVideoView;
        playerInfo.vodPlayer.setPlayerView(tXCloudVideoView);
        playerInfo.vodPlayer.startPlay(playerInfo.playURL);
    }

    /**
     * Builds a player that loops, starts by itself and applies no rotation, and pairs it with the
     * play URL.
     */
    protected PlayerInfo instantiatePlayerInfo() {
        PlayerInfo playerInfo = new PlayerInfo();
        TXVodPlayer vodPlayer = new TXVodPlayer(mContext);
        vodPlayer.setRenderRotation(0);
        vodPlayer.setLoop(true);
        vodPlayer.setAutoPlay(true);

        TCVideoInfo liveInfo = new TCVideoInfo();
        liveInfo.playurl = mVideoPath;
        // Uses hlsPlayUrl when it is non-empty, and otherwise falls back to playurl, which was
        // just set to mVideoPath.
        playerInfo.playURL = TextUtils.isEmpty(liveInfo.hlsPlayUrl) ? liveInfo.playurl : liveInfo.hlsPlayUrl;
        playerInfo.vodPlayer = vodPlayer;
        playerInfo.reviewstatus = liveInfo.review_status;
        return playerInfo;
    }

}
