/*
 * Reads a video path from the intent, gets the video's length and a cover image from it, then asks
 * the server for an upload signature and passes all four to the static OnBackUrl listener. The
 * listener is shared static state, so setInterface has to be called before this activity starts,
 * and it stays registered until it is replaced. The activity sets no layout of its own. It
 * finishes after the request fails, after an error code and after success alike.
 */
package com.example.fiveseasons.activity.video.videoeditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Editing stand-in: keeps the recorded file as it is, saves its first frame as the cover, fetches an
 * upload signature and hands cover, video, signature and length (seconds) to the screen that
 * registered OnBackUrl.
 */
public class TCVideoEditerActivity extends Activity {

    /**
     * Static, so it holds whichever listener was registered last, across all instances of this
     * activity.
     */
    private static OnBackUrl mOnBackUrl;

    public interface OnBackUrl {
        /**
         * videoLength is in seconds and is 0 when the duration metadata is missing; coverPath is
         * "" when no cover could be written.
         */
        void onBackUrl(String coverPath, String videoPath, String signature, double videoLength);
    }

    public static void setInterface(OnBackUrl onBackUrl) {
        mOnBackUrl = onBackUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the extra that the recording screen puts on its intent.
        final String videoPath = getIntent().getStringExtra("key_video_editer_path");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The duration comes back as milliseconds in text form, so "15320" becomes 15.32 seconds;
        // dividing by 1000.0 keeps the fraction, and a null duration gives 0.
        final double length = duration == null ? 0 : Long.parseLong(duration) / 1000.0;
        // The frame has to be taken before release below, because the retriever is not used again
        // after it is released.
        final String coverPath = saveCover(retriever.getFrameAtTime());
        // release is declared to throw IOException; a failure here is ignored because the cover
        // and length have already been read.
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
        // The callback runs later, so it works only with the final copies of videoPath, coverPath
        // and length captured here.
        ContentApi.getSignature(this, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                finish();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                JSONObject answer = JSONObject.parseObject(data);
                // An error code of 0 counts as success, and the signature is read from
                // result.signature; any other code shows the server's msg instead.
                if (answer.getIntValue("error") == 0) {
                    // This requires a listener registered through setInterface, because mOnBackUrl
                    // is called without a null check.
                    mOnBackUrl.onBackUrl(coverPath, videoPath, answer.getJSONObject("result").getString("signature"), length);
                } else {
                    Toast.makeText(TCVideoEditerActivity.this, answer.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                // Finishing in both branches means the activity closes whether or not a signature
                // arrived.
                finish();
                return null;
            }
        });
    }

    /** The frame as a JPEG in the cache; "" when the video gives none. */
    private String saveCover(Bitmap frame) {
        if (frame == null) {
            return "";
        }
        // The name comes from the current time in milliseconds, so covers saved in different
        // milliseconds never overwrite each other.
        File cover = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            // Compresses at JPEG quality 90 out of 100; try-with-resources closes the stream on
            // both the success and the failure path.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return cover.getPath();
        } catch (IOException e) {
            // A write failure also yields "", so callers treat it the same way as a video with no
            // frame.
            return "";
        }
    }
}
