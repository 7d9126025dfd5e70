// Stand-in for UGCKit's TXUGCPublish (the video cloud's upload client): posts the video and cover files
// with the upload signature to the upload address (system property fiveseasons.VOD) and reports
// progress and the stored URLs to the listener on the main thread.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Ignores the constructor's arguments and posts the signature, the video and the optional cover as
 * one multipart form on a new thread, then reads error, msg and the result URLs from the JSON
 * answer.
 */
public class TXUGCPublish {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;

    public TXUGCPublish(Context context, String userId) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    /** 0 when the upload has started; -1 without a signature or a video file. */
    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        String path = TXUGCPublishTypeDef.TXPublishParam.videoPath, cover = TXUGCPublishTypeDef.TXPublishParam.coverPath;
        if (TextUtils.isEmpty(param.signature) || path == null || !new File(path).isFile()) {
            return -1;
        }
        new Thread(() -> upload(param.signature, new File(path), TextUtils.isEmpty(cover) ? null : new File(cover))).start();
        return 0;
    }

    private void upload(String signature, File video, File cover) {
        final TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("signature", signature)
                .addFormDataPart("video", video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video));
        if (cover != null && cover.isFile()) {
            body.addFormDataPart("cover", cover.getName(), RequestBody.create(MediaType.parse("image/jpeg"), cover));
        }
        final long total = video.length() + (cover == null ? 0 : cover.length());
        Request request = new Request.Builder().url(System.getProperty("fiveseasons.VOD", "https://vod.example") + "/vod/upload")
                .post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = JSONObject.parseObject(response.body().string());
            result.retCode = answer.getIntValue("error");
            result.descMsg = answer.getString("msg");
            if (result.retCode == 0) {
                result.videoURL = answer.getJSONObject("result").getString("videoURL");
                result.coverURL = answer.getJSONObject("result").getString("coverURL");
                // Unlike the SDK, which reports progress as bytes go out, this stub reports
                // progress once, total of total, and only on success.
                main.post(() -> listener.onPublishProgress(total, total));
            }
        } catch (Exception e) {
            result.retCode = -1;
            result.descMsg = e.toString();
        }
        main.post(() -> listener.onPublishComplete(result));
    }
}
