package com.example.fiveseasons.activity.video.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.example.fiveseasons.activity.video.videoeditor.TCVideoEditerActivity;

/**
 * Recording stand-in: the camera is a device, so the newest video in the media store counts as the
 * recording and goes on to the editor.
 */
public class TCVideoRecordActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            startActivity(new Intent(this, TCVideoEditerActivity.class).putExtra("key_video_editer_path", cursor.getString(0)));
        } else {
            Toast.makeText(this, "没有可用的视频", Toast.LENGTH_SHORT).show();
        }
        if (cursor != null) {
            cursor.close();
        }
        finish();
    }
}
