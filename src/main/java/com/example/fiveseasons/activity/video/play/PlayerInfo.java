package com.example.fiveseasons.activity.video.play;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A player with the view it draws in and the address it plays.
 */
public class PlayerInfo {
    public TXVodPlayer vodPlayer;
    public TXCloudVideoView playerView;
    public String playURL;
    public int reviewstatus;
}
