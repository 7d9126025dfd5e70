package com.example.fiveseasons.activity.video.list;

/**
 * A video to play: its address, the HLS address when there is one, and its review status.
 */
public class TCVideoInfo {
    public String playurl;
    public String hlsPlayUrl;
    public int review_status;
}
