package com.example.fiveseasons.oss;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.fiveseasons.entity.OssSignInfo;

/**
 * Uploads one file to OSS with the temporary credentials of a signature, and reports the file's
 * public URL (or the failure) on the main thread.
 */
public class AliyunUploadFile {

    private final AliyunUploadView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AliyunUploadFile(AliyunUploadView view) {
        mView = view;
    }

    public void UploadFile(Context context, final OssSignInfo.ResultBean sign, final String fileName, String filePath) {
        ClientConfiguration conf = new ClientConfiguration();
        // an endpoint given as an IP address gets its Host header from here
        conf.setIpWithHeader(Uri.parse(sign.getEndpoint()).getHost());
        OSS oss = new OSSClient(context.getApplicationContext(), sign.getEndpoint(),
                new OSSStsTokenCredentialProvider(sign.getAccessKeyId(), sign.getAccessKeySecret(), sign.getSecurityToken()), conf);
        PutObjectRequest put = new PutObjectRequest(sign.getBucket(), fileName, filePath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.UploadSuccess(sign.getHost() + "/" + fileName);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mView.Uploaddefeated("上传失败");
                    }
                });
            }
        });
    }

    public interface AliyunUploadView {
        void UploadSuccess(String url);

        void Uploaddefeated(String error);
    }
}
