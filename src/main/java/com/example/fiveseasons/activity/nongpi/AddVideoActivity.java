/*
 * Lets the user record and edit a video, uploads it through the UGC publish SDK, and then posts
 * the uploaded URLs, a description and a sync flag to the backend. Picking a video opens the
 * recorder and registers an editor callback. That callback posts an upload to the handler and
 * disables the submit button. Progress and results come back through this activity's listener
 * methods. A successful result replaces mVideoPath and mCoverPath with the returned URLs, and each
 * handled result re-enables the button. Submitting sends whatever paths are stored at that moment,
 * so it is meant to follow a finished upload.
 */
package com.example.fiveseasons.activity.nongpi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.activity.video.videoeditor.TCVideoEditerActivity;
import com.example.fiveseasons.activity.video.videorecord.TCVideoRecordActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.Utils;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.qcloud.ugckit.module.upload.TCUserMgr;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;

import java.util.List;

public class AddVideoActivity extends AppActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener {
    /**
     * Flips between 0 and 1 on each tap of the sync row and is passed unchanged to
     * ContentApi.addVideo.
     */
    private int isTb = 0;
    @BindView(R.id.descript_view)
    EditText descriptView;
    @BindView(R.id.video_cover_layout)
    RelativeLayout videoCoverLayout;
    @BindView(R.id.video_cover_view)
    ImageView videoCoverView;
    @BindView(R.id.video_cloer_view)
    ImageView videoCloerView;
    @BindView(R.id.video_add_view)
    ImageView videoAddView;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.synchro_layout)
    LinearLayout synchroLayout;
    @BindView(R.id.synchro_view)
    ImageView synchroView;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Set from the upload result's videoURL; while it is empty or null, addVideo refuses to
     * submit.
     */
    private String mVideoPath;
    private String mCoverPath;
    /**
     * Is 1 while an upload started from the editor callback is pending. At 0, onPublishComplete
     * ignores results, for example after the user has removed the video.
     */
    private int mPublishType = 0;
    /**
     * Created on the activity's own thread, so posted runnables run on that thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * Created lazily on the first upload and reused by later ones.
     */
    private TXUGCPublish mVideoPublish = null;
    /**
     * Makes sure the network receiver is registered once and released only if it was registered.
     */
    private boolean mNetReceiverRegistered = false;
    @Override
    protected int getContentView() {
        return R.layout.activity_add_video;
    }

    @Override
    protected void init(Bundle bundle) {
        initTopBar();
        initView();
    }
    private void initTopBar() {
        setTopTitle("发布",true);
        setFinishBtn();
    }


    private void initView() {
        videoCoverView.setOnClickListener(onClickListener);
        videoCloerView.setOnClickListener(onClickListener);
        videoAddView.setOnClickListener(onClickListener);
        sureBtn.setOnClickListener(onClickListener);
        synchroLayout.setOnClickListener(onClickListener);
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.video_add_view:
                    addGoodsVideo();
                    break;
                // Clearing the video also sets mPublishType to 0, so a result from an upload still
                // in flight is ignored and does not restore the URLs.
                case R.id.video_cloer_view:
                    mCoverPath = "";
                    mVideoPath = "";
                    mPublishType = 0;
                    videoCoverLayout.setVisibility(View.GONE);
                    videoAddView.setVisibility(View.VISIBLE);
                    break;
                case R.id.video_cover_view:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("videoUrl",mVideoPath);
                    goActivity(VideoPlayerActivity.class,bundle2);
                    break;
                case R.id.sure_btn:
                    addVideo();
                    break;
                case R.id.synchro_layout:
                    // The icon is switched together with the value so the row always shows the
                    // current state of isTb.
                    if (isTb == 1){
                        isTb = 0;
                        synchroView.setBackgroundResource(R.mipmap.icon_unselected_1);
                    }else {
                        isTb = 1;
                        synchroView.setBackgroundResource(R.mipmap.icon_selected);
                    }
                    break;
            }
        }
    };

    /**
     * Blocks submission until a video URL exists and shows a dialog while the request runs. If the
     * response's error field is 0, the activity shows a toast and finishes; otherwise the server
     * message is shown. The dialog is closed on both the error path and the response path.
     */
    private void addVideo() {
        String descript = descriptView.getText().toString();
        if (TextUtils.isEmpty(mVideoPath)){
            shortToast("请上传视频");
            return;
        }
        showDialog("");
        ContentApi.addVideo(mContext, mVideoPath, mCoverPath, descript,isTb, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
            }
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data,DataBean.class);
                if (dataBean.getError() == 0){
                    shortToast("发布成功");
                    finish();
                }else {
                    shortToast(dataBean.getMsg());
                }
                closeDialog();
                return null;
            }
        });
    }

    /**
     * Opens the recorder and registers a callback through a static setter on the editor class, so
     * the editor's result comes back to this activity instance.
     */
    private void addGoodsVideo() {
        startActivity(new Intent(mContext, TCVideoRecordActivity.class));
        // The editor reports the finished video here; it is then uploaded before publishing is allowed
        TCVideoEditerActivity.setInterface(new TCVideoEditerActivity.OnBackUrl() {
            @Override
            public void onBackUrl(String coverUrl, String videoUrl, String descript,double scale) {
                // These are local paths from the editor. Upload starts at once, and the button
                // stays disabled until the upload ends.
                mPublishType = 1;
                progressbar.setVisibility(View.VISIBLE);
                startPublish(videoUrl,coverUrl,descript);
                videoAddView.setVisibility(View.GONE);
                videoCoverLayout.setVisibility(View.VISIBLE);
                // Glide shows a frame of the local video as the preview and falls back to a
                // placeholder image if loading fails.
                Glide.with((Activity) mContext).load(videoUrl).error(R.mipmap.touxiang2).into(videoCoverView);
                sureBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
                sureBtn.setTextColor(getResources().getColor(R.color.color_999999));
                sureBtn.setText("正在上传视频");
                sureBtn.setEnabled(false);
            }
        });
    }
    /**
     * The byte count is multiplied before dividing, so integer precision is kept. For example, 512
     * of 2048 bytes gives 51200 / 2048 = 25 percent. totalBytes must be nonzero. The bar hides
     * itself at 100.
     */
    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        int percent = (int) (uploadBytes * 100 / totalBytes);
        progressbar.setProgress(percent);
        if (percent == 100){
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        // The result is reported before the pending check, so ignored uploads are still logged.
        LogReport.getInstance().reportPublishVideo(result);
        if (mPublishType != 1) {
            return;
        }
        if (result.retCode == 0) {
            videoAddView.setVisibility(View.GONE);
            mCoverPath = result.coverURL;
            mVideoPath = result.videoURL;
        } else {
            // Connection failures are recognised by exception class names inside descMsg and get a
            // fixed message; any other failure shows descMsg itself.
            if (result.descMsg.contains("java.net.UnknownHostException") ||
                    result.descMsg.contains("java.net.ConnectException")){
                shortToast("网络连接断开，视频上传失败");
            }else {
                shortToast(result.descMsg);
            }
        }
        resetSureBtn();
    }

    /**
     * Clearing mPublishType here means each pending upload is handled at most once.
     */
    private void resetSureBtn() {
        mPublishType = 0;
        Utils.enablePublishButton(sureBtn);
    }

    /**
     * The work is posted to mHandler, so it runs after the current callback returns. The listener
     * is set again on each call. The description goes into the signature field of the publish
     * parameters.
     */
    private void startPublish(String videoUrl, String coverUrl, String descript) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoPublish == null) {
                    mVideoPublish = new TXUGCPublish(UGCKitImpl.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                mVideoPublish.setListener(AddVideoActivity.this);
                TXUGCPublishTypeDef.TXPublishParam publishParam = new TXUGCPublishTypeDef.TXPublishParam();
                publishParam.signature = descript;
                publishParam.videoPath = videoUrl;
                publishParam.coverPath = coverUrl;
                int result = mVideoPublish.publishVideo(publishParam);
                // A nonzero return means the upload did not start, so the error code is shown and
                // the button is restored at once.
                if (result != 0) {
                    Toast.makeText(mContext, "发布失败，错误码：" + result, Toast.LENGTH_SHORT).show();
                    resetSureBtn();
                }
                // The network change listener is replaced on every upload, but the receiver itself
                // is registered only once, guarded by mNetReceiverRegistered.
                NetworkUtil.getInstance(UGCKitImpl.getAppContext()).setNetchangeListener(new NetworkUtil.NetchangeListener() {
                    @Override
                    public void onNetworkAvailable() {
                        shortToast("网络连接断开，视频上传失败");
                    }
                });
                if (!mNetReceiverRegistered) {
                    NetworkUtil.getInstance(UGCKitImpl.getAppContext()).registerNetChangeReceiver();
                    mNetReceiverRegistered = true;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver through Utils before the superclass teardown and only if
        // startPublish registered it.
        if (mNetReceiverRegistered) {
            Utils.releaseNetChange();
            mNetReceiverRegistered = false;
        }
        super.onDestroy();
    }
}
