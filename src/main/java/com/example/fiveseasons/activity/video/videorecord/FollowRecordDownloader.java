/*
 * Declares an empty class with no fields or methods.
 */
package com.example.fiveseasons.activity.video.videorecord;

public class FollowRecordDownloader{
}
