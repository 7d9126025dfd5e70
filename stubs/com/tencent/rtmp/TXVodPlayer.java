// Stand-in for the LiteAV video-on-demand player (TXVodPlayer): plays a file or URL in a VideoView
// placed in the player view.
package com.tencent.rtmp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final VideoView video;
    private boolean loop, autoPlay;

    public TXVodPlayer(Context context) {
        video = new VideoView(context);
    }

    public void setRenderRotation(int rotation) {
        video.setRotation(rotation);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** A null view takes the picture off the view it was shown in. */
    public void setPlayerView(TXCloudVideoView view) {
        if (video.getParent() != null) {
            ((ViewGroup) video.getParent()).removeView(video);
        }
        if (view != null) {
            view.addView(video, -1, -1);
        }
    }

    public int startPlay(String url) {
        video.setOnPreparedListener(player -> {
            player.setLooping(loop);
            if (autoPlay) {
                video.start();
            }
        });
        video.setVideoPath(url);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        video.stopPlayback();
        return 0;
    }
}
