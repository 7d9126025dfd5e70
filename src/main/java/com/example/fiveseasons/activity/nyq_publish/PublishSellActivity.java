/*
 * Screen for posting a consignment listing: the user enters a goods name and text, attaches either
 * up to nine images or one recorded video, then saves. Images are kept as local paths in
 * mImageList, with an empty string at the end standing for the add tile while fewer than nine are
 * chosen. For images, saving strips that tile, fetches one OSS signature per image and uploads
 * each; once every upload has reported a URL, it calls addAdver. A video is uploaded first through
 * the UGC publisher, and its completion callback stores the remote video and cover URLs that
 * addAdver later sends. isimgvod records which mode is active and decides which save path runs.
 */
package com.example.fiveseasons.activity.nyq_publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.nyq.PublishSureActivity;
import com.example.fiveseasons.activity.user.MyPublishActivity;
import com.example.fiveseasons.activity.video.videoeditor.TCVideoEditerActivity;
import com.example.fiveseasons.activity.video.videorecord.TCVideoRecordActivity;
import com.example.fiveseasons.adapter.PublishAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.PublishSureOneDialog;
import com.example.fiveseasons.dialog.SelectTypeDialog;
import com.example.fiveseasons.entity.AddAdverInfo;
import com.example.fiveseasons.entity.BuyVipInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.LoadImageInfo;
import com.example.fiveseasons.entity.OssSignInfo;
import com.example.fiveseasons.oss.AliyunUploadFile;
import com.example.fiveseasons.utils.ButtonUtils;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.GlideLoaderOther;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.qcloud.ugckit.module.upload.TCUserMgr;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;

/**
 * Desc:
 * 发布代卖信息
 */
public class PublishSellActivity extends AppActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    @BindView(R.id.video_cloer_view)
    ImageView videoCloerView;
    @BindView(R.id.video_cover_view)
    ImageView videoCoverView;
    @BindView(R.id.video_add_view)
    ImageView videoAddView;
    @BindView(R.id.video_image_layout)
    RelativeLayout videoImageLayout;
    @BindView(R.id.edit_name_view)
    EditText editNameView;
    @BindView(R.id.save_btn)
    Button saveBtn;

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    /**
     * Handler bound to the thread that builds the activity; startPublish posts the upload start
     * onto it so it runs after the editor callback has returned.
     */
    private Handler mHandler = new Handler();
    /**
     * Created on the first startPublish and reused afterwards; onDestroy checks whether it is
     * non-null to decide whether the network receiver needs releasing.
     */
    private TXUGCPublish mVideoPublish = null;    // UGCSDK,视频上传接口
    /**
     * Both fields are filled from the publish result's remote video and cover URLs, not local
     * files, and addAdver sends them in video mode; closing the preview clears them to empty
     * strings.
     */
    private String mVideoPath;                    //录制生成的视频文件路径
    private String mCoverPath;                    //录制生成的视频封面图片路径


    @BindView(R.id.advercontent_view)
    EditText advercontentView;

    private PublishAdapter mPublishAdapter;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Listing id returned by addAdver; it is passed to the confirm dialog and then on to
     * PublishSureActivity.
     */
    private String mAdid = "";
    /**
     * Media mode: 0 means nothing is attached, 1 means images, 2 means an uploaded video. Save
     * refuses 0 and branches on 1 or 2, and the same value is sent to the server unchanged.
     */
    private int isimgvod = 0;
    /**
     * Local image paths in display and drag order; an empty string, kept only at the end, is the
     * add tile and never a real image.
     */
    private List<String> mImageList = new ArrayList<>();
    /**
     * Remote URLs from finished uploads, in completion order; only its size is read, to tell when
     * every image is done.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * One entry per image, in mImageList order, pairing the local path with its uploaded URL, so
     * addAdver joins URLs in the order the user arranged rather than the order the uploads
     * finished.
     */
    private List<LoadImageInfo> lodaList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_sell;
    }

    /**
     * initView must run first because setListener attaches listeners to the adapter that initView
     * creates.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        setListener();
    }

    private void initView() {
        setTopTitle("发布代卖信息", true);
        setFinishBtn();

        videoAddView.setOnClickListener(onClickListener);
        videoCloerView.setOnClickListener(onClickListener);

        // Three-column grid; the adapter starts empty and receives mImageList through setNewData
        // once images are picked.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPublishAdapter = new PublishAdapter(R.layout.item_published_grida, null);

        rvView.setAdapter(mPublishAdapter);
        // Attaching the drag callback lets a long press reorder images, which changes the order in
        // which they are later uploaded and joined.
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(rvView);

        saveBtn.setOnClickListener(onClickListener);
    }


    private void setListener() {
        mPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // When the list was full at nine it had no tile, so the tile is added back after a
                // removal. If only the tile remains, the screen returns to no media and shows the
                // video chooser again: for example [a, ""] minus a leaves [""], size 1, so it is
                // cleared.
                if (i == R.id.video_cloer_view) {
                    mImageList.remove(position);
                    if (!mImageList.contains("")) {
                        mImageList.add("");
                    }
                    if (mImageList.size() == 1) {
                        mImageList.clear();
                        isimgvod = 0;
                        videoLayout.setVisibility(View.VISIBLE);
                    }
                    mPublishAdapter.setNewData(mImageList);
                }
            }
        });

        mPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tile opens the picker; any other item opens the viewer. Because the tile is
                // always last, position is also the item's index in the filtered list sent to the
                // viewer.
                if (mImageList.get(position).equals("")) {
                    addGoodsImage();
                } else {
                    List<String> imageList = new ArrayList<>();
                    for (int i = 0; i < mImageList.size(); i++) {
                        //过滤掉+号
                        if (!mImageList.get(i).equals("")) {
                            imageList.add(mImageList.get(i));
                        }
                    }
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("currentPosition", position);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) imageList);
                    startActivity(intent);
                }
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.save_btn) {
                // A second tap in quick succession is ignored, so the signing and upload chain
                // cannot start twice.
                if (ButtonUtils.isFastDoubleClick2(R.id.save_btn)) {
                    return;
                }
                String sellView = advercontentView.getText().toString();
                String goodname = editNameView.getText().toString();
                if (TextUtils.isEmpty(goodname)) {
                    shortToast("请输入承接货源");
                    return;
                }
                if (isimgvod == 0) {
                    shortToast("请上传图片或视频");
                    return;
                }
                // Images still need signing and uploading before addAdver runs, while a video is
                // already uploaded, so its URLs go straight out.
                if (isimgvod == 1) {
                    getOssSign();
                } else if (isimgvod == 2) {
                    addAdver();
                }
            } else if (i == R.id.video_add_view) {
                // Dialog choice 1 records a video; choice 2 picks images.
                new SelectTypeDialog(mContext, "发布视频", "发布图片", new SelectTypeDialog.SelectInterface() {
                    @Override
                    public void backDate(int type) {
                        if (type == 1) {
                            addGoodsVideo();
                        } else if (type == 2) {
                            addGoodsImage();
                        }
                    }
                }).show();
            } else if (i == R.id.video_cloer_view) {
                // Dropping the video resets the mode to 0 and clears the stored URLs, so save will
                // demand new media.
                videoAddView.setVisibility(View.VISIBLE);
                videoImageLayout.setVisibility(View.GONE);
                mCoverPath = "";
                mVideoPath = "";
                isimgvod = 0;
            }
        }
    };

    //发布
    private void addAdver() {
        String advercontent = advercontentView.getText().toString();
        String goodname = editNameView.getText().toString();
        String adverimglist = "";//是广告时，图片地址，以逗号分隔
        String advervodlist = "";//是广告时，视频地址
        String advervodimg = "";//是广告时，视频封面图

        // Uploaded URLs are joined with commas and the final comma is trimmed: URLs u1 and u2 give
        // "u1,u2," and then "u1,u2". In video mode the image list stays empty and the two video
        // fields carry the URLs instead.
        if (isimgvod == 1) {
            for (int i = 0; i < lodaList.size(); i++) {
                adverimglist = adverimglist + lodaList.get(i).getUrlStr() + ",";
            }
            adverimglist = adverimglist.substring(0, adverimglist.length() - 1);
        } else if (isimgvod == 2) {
            advervodlist = mVideoPath;
            advervodimg = mCoverPath;
        }
        // On success the returned adid goes to the confirm dialog. Status 0 opens the user's
        // publish list, any other status opens PublishSureActivity with the adid, and both finish
        // this screen. On a server or network error the progress dialog closes and the add tile is
        // restored so the user can retry or add images.
        ContentApi.addAdver(mContext, 2, advercontent, isimgvod, adverimglist, advervodlist, advervodimg, "", goodname, new StringCallbacks() {
            @Override
            protected List<String> onSure(String content, String microtime) {
                DataBean dataBean = JSONObject.parseObject(content, DataBean.class);
                if (dataBean.getError() == 0) {
                    AddAdverInfo addAdverInfo = JSONObject.parseObject(content, AddAdverInfo.class);
                    mAdid = addAdverInfo.getResult().getAdid();
                    new PublishSureOneDialog(mContext, mAdid, new PublishSureOneDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm(int status) {
                            if (status == 0) {
                                goActivity(MyPublishActivity.class);
                                finish();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("adid", mAdid);
                                goActivity(PublishSureActivity.class, bundle);
                                finish();
                            }
                        }
                    }).show();
                    closeDialog();
                } else {
                    closeDialog();
                    shortToast(dataBean.getMsg());
                    restoreAddTile();
                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
                restoreAddTile();
            }
        });
    }

    //得到Oss签名
    private void getOssSign() {
        // The tile is removed first so mImageList holds only real paths; its size then sets how
        // many file names and signatures are requested, and how many successful uploads addAdver
        // waits for.
        int indexNull = mImageList.indexOf("");
        if (mImageList.contains("")) {
            mImageList.remove(indexNull);
        }
        mPublishAdapter.notifyDataSetChanged();
        // Both lists are cleared so a retry after a failed upload does not count URLs left over
        // from the earlier attempt.
        lodaList.clear();
        urlList.clear();
        for (int i = 0; i < mImageList.size(); i++) {
            LoadImageInfo loadImageInfo = new LoadImageInfo();
            loadImageInfo.setImgaeStr(mImageList.get(i));
            lodaList.add(loadImageInfo);
        }
        List<String> fileNames = Utils.uploadFileName(mContext, mImageList.size());
        ContentApi.getOssSign(mContext, mImageList.size(), new StringCallbacks() {
            @Override
            protected List<String> onSure(String content, String microtime) {
                DataBean dataBean = JSONObject.parseObject(content, DataBean.class);
                if (dataBean.getError() == 0) {
                    OssSignInfo ossSignInfo = JSONObject.parseObject(content, OssSignInfo.class);
                    showDialog("");
                    // Signature i, generated file name i and local path i are paired by index for
                    // each upload.
                    for (int i = 0; i < ossSignInfo.getResult().size(); i++) {
                        uplodaImage(ossSignInfo.getResult().get(i), fileNames.get(i), mImageList.get(i));
                    }
                } else {
                    shortToast(dataBean.getMsg());
                    restoreAddTile();
                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                restoreAddTile();
            }
        });
    }

    private void restoreAddTile() {
        // After a failed save in image mode, this puts back the tile that getOssSign removed, but
        // only while there is room; with nine images no tile is shown.
        if (isimgvod == 1 && mImageList.size() < 9 && !mImageList.contains("")) {
            mImageList.add("");
        }
        mPublishAdapter.notifyDataSetChanged();
    }

    //上传OsS图片
    private void uplodaImage(OssSignInfo.ResultBean resultBean, String fileName, String url) {
        AliyunUploadFile aliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
            @Override
            public void UploadSuccess(String urlstr) {
                // Every lodaList entry with this local path receives the URL. addAdver fires when
                // the number of finished uploads reaches the image count; with three images, it
                // fires on the third success.
                urlList.add(urlstr);
                for (int i = 0; i < lodaList.size(); i++) {
                    if (lodaList.get(i).getImgaeStr().equals(url)) {
                        lodaList.get(i).setUrlStr(urlstr);
                    }
                }
                if (urlList.size() == mImageList.size()) {
                    addAdver();
                }
            }

            @Override
            public void Uploaddefeated(String date) {
                // Any single failed upload closes the progress dialog, shows the uploader's
                // message and restores the add tile.
                closeDialog();
                shortToast(date);
                restoreAddTile();
            }
        });
        aliyunUploadFile.UploadFile(mContext, resultBean, fileName, url);
    }

    //添加视频
    private void addGoodsVideo() {
        // The recorder is launched first, then a static callback is registered on the editor
        // screen, which reports the finished video's cover, path and signature through it.
        Intent intent = new Intent(mContext, TCVideoRecordActivity.class);
        startActivity(intent);
        TCVideoEditerActivity.setInterface(new TCVideoEditerActivity.OnBackUrl() {
            @Override
            public void onBackUrl(String cover, String url, String signature, double videoLength) {
                Glide.with((Activity) mContext).load(url).error(R.mipmap.touxiang2).into(videoCoverView);
                startPublish(url, cover, signature);
                videoAddView.setVisibility(View.GONE);
                videoImageLayout.setVisibility(View.VISIBLE);

                // The button is greyed out and relabelled while the video uploads;
                // Utils.enablePublishButton in the publish callbacks turns it back on.
                saveBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
                saveBtn.setTextColor(getResources().getColor(R.color.color_999999));
                saveBtn.setText("正在上传视频");
                // Save stays disabled until the upload ends or fails to start.
                saveBtn.setEnabled(false);
            }
        });
    }

    //添加图片
    private void addGoodsImage() {
        // The picker limit keeps the total at nine. An empty list allows 9. Otherwise the size
        // includes the add tile, so 3 images plus the tile gives 10 - 4 = 6 more.
        int count = 0;
        if (mImageList.size() == 0) {
            count = 9;
        } else {
            count = 10 - mImageList.size();
        }
        // Request code 8 is the value onActivityResult matches to receive the selected paths.
        ImagePicker.getInstance()
                .setTitle("图片")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(count)
                .setImageLoader(new GlideLoaderOther())
                .start(mContext, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8 && data != null) {
            List<String> imagepath = data.getStringArrayListExtra("selectItems");
            if (imagepath.size() == 0) {
                return;
            }
            // The trailing tile is removed before appending, so new images land before it and the
            // tile can be re-added last.
            if (mImageList.size() != 0) {
                if (mImageList.get(mImageList.size() - 1).equals("")) {   //是否包含+号
                    mImageList.remove(mImageList.size() - 1);//清除+号,避免重复
                }
            }
            for (int i = 0; i < imagepath.size(); i++) {
                // Selected paths that no longer exist on disk are skipped with a toast instead of
                // being added.
                if (Utils.isPathExist(imagepath.get(i))) {
                    mImageList.add(imagepath.get(i));
                } else {
                    shortToast("无效图片,请重新选择");
                }
            }
            // If nothing valid was added to an empty list, the mode and visibility are left as
            // they were.
            if (mImageList.isEmpty()) {
                return;
            }
            if (!(mImageList.size() >= 9)) {  //是否超出最大限制
                if (!mImageList.contains("")) {
                    mImageList.add("");
                }
            }
            // Choosing images switches to image mode and hides the video chooser, so the two media
            // kinds are never mixed.
            isimgvod = 1;
            rvView.setVisibility(View.VISIBLE);
            mPublishAdapter.setNewData(mImageList);
            videoLayout.setVisibility(View.GONE);   //选择图片以后隐藏视频选择按钮
        }
    }

    private void startPublish(String url, String fileName, String signature) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is this activity, so progress and results arrive in
                // onPublishProgress and onPublishComplete.
                if (mVideoPublish == null) {
                    mVideoPublish = new TXUGCPublish(UGCKitImpl.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                mVideoPublish.setListener(PublishSellActivity.this);
                // 视频发布参数
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = signature;         // 视频签名
                param.videoPath = url;               // 视频文件URL
                // The cover argument, named fileName in this method, is what becomes the cover
                // path.
                param.coverPath = fileName;          // 视频封面的本地路径

                int retCode = mVideoPublish.publishVideo(param);
                // A non-zero return code means publishing did not start, so the error code is
                // shown and the save button is re-enabled here.
                if (retCode != 0) {
                    Toast.makeText(mContext, "发布失败，错误码：" + retCode, Toast.LENGTH_SHORT).show();
                    Utils.enablePublishButton(saveBtn);
                }
                // A network-change receiver is registered on each publish; onDestroy releases it
                // through Utils.releaseNetChange.
                NetworkUtil.getInstance(UGCKitImpl.getAppContext()).setNetchangeListener(new NetworkUtil.NetchangeListener() {
                    @Override
                    public void onNetworkAvailable() {
                        shortToast("网络连接断开，视频上传失败");
                    }
                });
                NetworkUtil.getInstance(UGCKitImpl.getAppContext()).registerNetChangeReceiver();
            }
        });
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // The percentage uses integer math in long: 512 of 2048 bytes gives 51200 / 2048 = 25, so
        // the multiplication by 100 cannot overflow an int for large files. The bar hides only at
        // exactly 100.
        int progress = (int) (uploadBytes * 100 / totalBytes);
        progressbar.setProgress(progress);
        if (progress == 100) {
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult) {
        LogReport.getInstance().reportPublishVideo(txPublishResult);
        // Only a successful result switches to video mode and stores the remote URLs; in every
        // case the save button is re-enabled afterwards.
        if (txPublishResult.retCode == 0) {  //成功
            isimgvod = 2;
            videoAddView.setVisibility(View.GONE);
            videoImageLayout.setVisibility(View.VISIBLE);
            mCoverPath = txPublishResult.coverURL;
            mVideoPath = txPublishResult.videoURL;
        } else {
            // Unknown-host and connect exceptions in the message are shown as a
            // network-disconnected toast; any other message is shown as is.
            if (txPublishResult.descMsg.contains("java.net.UnknownHostException") || txPublishResult.descMsg.contains("java.net.ConnectException")) {
                shortToast("网络连接断开，视频上传失败");
            } else {
                shortToast(txPublishResult.descMsg);
            }
        }
        Utils.enablePublishButton(saveBtn);
    }

    @Override
    protected void onDestroy() {
        // The release runs only when a publisher exists, which means startPublish has run and
        // registered the receiver.
        if (mVideoPublish != null) {
            Utils.releaseNetChange();
        }
        super.onDestroy();
    }

    //充值会员
    private void buyVip(String payway, int combo) {
        // Requests a VIP order for the given payment way and package. On success it copies the
        // server's wxConfig fields into a WeChat PayReq, sends it through the WeChat SDK and
        // closes this screen. A server error shows its message as a toast.
        ContentApi.buyVip(mContext, payway, combo, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String content, String microtime) {
                DataBean dataBean = JSONObject.parseObject(content, DataBean.class);
                if (dataBean.getError() == 0) {
                    BuyVipInfo buyVipInfo = JSONObject.parseObject(content, BuyVipInfo.class);
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
                    wxapi.registerApp("YOUR_WECHAT_APP_ID");
                    String appId = buyVipInfo.getResult().getWxConfig().getAppid();
                    String partnerId = buyVipInfo.getResult().getWxConfig().getPartnerid();
                    String prepayId = buyVipInfo.getResult().getWxConfig().getPrepayid();
                    String packageValue = buyVipInfo.getResult().getWxConfig().getPkg();
                    String nonceStr = buyVipInfo.getResult().getWxConfig().getNoncestr();
                    String timeStamp = buyVipInfo.getResult().getWxConfig().getTimestamp();
                    String sign = buyVipInfo.getResult().getWxConfig().getSign();
                    PayReq request = new PayReq();
                    request.appId = appId;
                    request.partnerId = partnerId;
                    request.prepayId = prepayId;
                    request.packageValue = packageValue;
                    request.nonceStr = nonceStr;
                    request.timeStamp = timeStamp;
                    request.sign = sign;
                    wxapi.sendReq(request);
                    finish();
                } else {
                    Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        });
    }

    /**
     * 自定义RecyclerView的ItemTouchHelper
     * 功能：使RecyclerView可交换位置
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Grid layouts allow dragging in all four directions and lists only vertically;
            // swiping is disabled in both cases, so onSwiped has nothing to do.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                //判断是grid类型的switch
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                //判断是line类型的switch
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int formPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
            // The add tile stays last, so it is neither moved nor passed over.
            if (mImageList.get(formPosition).equals("") || mImageList.get(toPosition).equals("")) {
                return false;
            }
            // Adjacent swaps shift the items in between rather than exchanging just two: moving 0
            // to 2 in [a, b, c] swaps (0,1) and then (1,2), giving [b, c, a].
            if (formPosition < toPosition) {
                //分别把中间所有的item的位置重新交换
                for (int i = formPosition; i < toPosition; i++) {
                    Collections.swap(mImageList, i, i + 1);
                }
            } else {
                for (int i = formPosition; i > toPosition; i--) {
                    Collections.swap(mImageList, i, i - 1);
                }
            }
            // Only the list and the move animation change here; lodaList is rebuilt from
            // mImageList at save, so the new order is the one uploaded and joined.
            mPublishAdapter.notifyItemMoved(formPosition, toPosition);
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            //是否可拖拽
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            //item选中状态改变时调用
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//不是静止状态
                // The dragged item turns light grey while it is held; clearView resets it.
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);//改变选中item的颜色
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Once the drag ends, the item's background goes back to white.
            super.clearView(recyclerView, viewHolder);
            //恢复改变后的颜色
            viewHolder.itemView.setBackgroundColor(getColor(R.color.white));
        }
    }
}
