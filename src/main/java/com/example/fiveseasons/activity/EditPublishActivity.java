/*
 * Runs the screen for creating or editing an ad made of either one video or up to nine images,
 * plus text fields that depend on the stored user role. When an existing ad is passed in under
 * "info", setViewData fills the form. Images are uploaded one at a time through
 * ContentApi.upLoadImg and shown in a draggable grid. A recorded video is uploaded through
 * TXUGCPublish, and this activity receives its callbacks. The save button checks the fields, then
 * calls ContentApi.releases with the image URLs or the video and cover URLs that the uploads
 * stored in shared fields.
 */
package com.example.fiveseasons.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.video.videoeditor.TCVideoEditerActivity;
import com.example.fiveseasons.activity.video.videorecord.TCVideoRecordActivity;
import com.example.fiveseasons.adapter.PublishAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.SelectTypeDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.ImageLoadInfo;
import com.example.fiveseasons.entity.SeradlistInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.GlideLoaderOther;
import com.lcw.library.imagepicker.ImagePicker;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.qcloud.ugckit.module.upload.TCUserMgr;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;

/**
 * Implements the publish listener so that the video uploader started in startPublish reports
 * progress and completion back to this activity.
 */
public class EditPublishActivity extends AppActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener{
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.video_add_view)
    ImageView videoAddView;
    @BindView(R.id.video_cloer_view)
    ImageView videoCloerView;
    @BindView(R.id.edit_view_1)
    EditText editView1;
    @BindView(R.id.edit_view_2)
    TextView editView2;
    @BindView(R.id.advercontent_view)
    EditText advercontentView;
    @BindView(R.id.edit_view_3)
    EditText editView3;
    @BindView(R.id.edit_layout_1)
    LinearLayout editLayout1;
    @BindView(R.id.edit_layout_2)
    RelativeLayout editLayout2;
    @BindView(R.id.edit_layout_3)
    LinearLayout editLayout3;
    @BindView(R.id.video_cover_view)
    ImageView videoCoverView;
    /**
     * Ad id sent by releases when no existing ad was passed in.
     */
    private String mAdid="";
    private PublishAdapter mPublishAdapter;
    // An empty entry marks the "add image" slot in the grid
    private List<String> urlList = new ArrayList<>();
    /**
     * Media mode read by the save button: 0 means nothing chosen yet, 1 a video, 2 images. With 0,
     * save performs no release call.
     */
    private int mPublish = 0;
    /**
     * 1 while a recorded video is uploading, reset to 0 when the upload ends.
     */
    private int mPublishType;
    /**
     * Role read from preferences. 1 shows only editView3, and any other value shows the product
     * name and origin fields.
     */
    private int mComrole = 1;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;
    @BindView(R.id.video_image_layout)
    RelativeLayout videoImageLayout;
    @BindView(R.id.gridView)
    GridView gridView;
    /**
     * Created on the main thread, so startPublish's posted work runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Created lazily on the first video upload. onDestroy uses its non-null state to decide
     * whether to unregister the network listener.
     */
    private TXUGCPublish mVideoPublish = null;
    private String mCoverPath;
    private String mVideoPath;
    private ItemTouchHelper mItemTouchHelper;
    private CityPickerView mPicker=new CityPickerView();
    /**
     * Ad being edited. It is null for a new ad, and releases then falls back to mAdid.
     */
    private SeradlistInfo.ResultBean.UseradlistBean useradlistBean;


    @Override
    protected int getContentView() {
        return R.layout.activity_edit_publish;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // On API 24+, an empty VM policy replaces the default one, so file Uris can be passed to
        // other apps without FileUriExposedException.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        mPicker.init(mContext);
        initView();
        // getExtras() must be non-null here. A missing "info" value just leaves the form empty for
        // a new ad.
        useradlistBean= (SeradlistInfo.ResultBean.UseradlistBean) getIntent().getExtras().getSerializable("info");
        if (useradlistBean!=null){
            setViewData();
        }
    }

    private void initView() {
        // Three columns, which holds at most nine images plus the add slot as three full rows.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPublishAdapter = new PublishAdapter(R.layout.item_published_grida, null);
        rvView.setAdapter(mPublishAdapter);
        // Enables long-press drag reordering, which swaps entries directly in urlList.
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(rvView);
        saveBtn.setOnClickListener(onClickListener);
        backView.setOnClickListener(onClickListener);
        videoAddView.setOnClickListener(onClickListener);
        videoCloerView.setOnClickListener(onClickListener);
        editView2.setOnClickListener(onClickListener);

        mComrole = AppSharedPreferences.getInstance(mContext).getComrole();
        if (mComrole == 1) {
            advercontentView.setHint("\u8bf7\u8f93\u5165\u60a8\u9700\u8981\u8865\u5145\u7684\u4fe1\u606f...");
            editLayout1.setVisibility(View.GONE);
            editLayout2.setVisibility(View.GONE);
            editLayout3.setVisibility(View.VISIBLE);
        } else {
            advercontentView.setHint("\u8bf7\u8f93\u5165\u60a8\u9700\u8981\u8865\u5145\u7684\u4fe1\u606f...");
            editLayout1.setVisibility(View.VISIBLE);
            editLayout2.setVisibility(View.VISIBLE);
            editLayout3.setVisibility(View.GONE);
        }
        // The remove icon inside a grid cell deletes that image.
        mPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.video_cloer_view:
                        urlList.remove(position);
                        // Restores the add slot if the list was full (nine images, no slot). For
                        // example, nine images minus one leaves eight plus "".
                        if (!urlList.contains("")) {
                            urlList.add("");
                        }
                        // Only the slot is left, for example [a, ""] after removing a becomes
                        // [""]. The grid is then cleared and the screen goes back to the
                        // video/image choice, with mPublish reset to 0.
                        if (urlList.size() == 1) {
                            urlList.clear();
                            mPublish = 0;
                            gridView.setVisibility(View.GONE);
                            videoLayout.setVisibility(View.VISIBLE);
                        }
                        mPublishAdapter.setNewData(urlList);
                        break;
                }
            }
        });
        mPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The empty entry is the add slot, so tapping it opens the picker instead of the
                // viewer.
                if (urlList.get(position).equals("")) {
                    addGoodsImage();
                } else {
                    // The viewer gets only the real URLs. The adapter position is passed
                    // unchanged, and it matches the filtered index while the slot sits after all
                    // images.
                    List<String> imageList = new ArrayList<>();
                    for (int i = 0; i < urlList.size(); i++) {
                        if (!urlList.get(i).equals("")) {
                            imageList.add(urlList.get(i));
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
            switch (view.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                case R.id.save_btn:
                    // Required fields differ by role. Role 1 needs editView3, and role 2 needs
                    // both an origin and a product name.
                    if (mComrole == 1) {
                        if (editView3.getText().toString().equals("")) {
                            shortToast("\u8bf7\u8f93\u5165\u627f\u63a5\u8d27\u6e90");
                            return;
                        }
                    } else if (mComrole == 2) {
                        // editView2 starts with a fixed label that the city picker's onSelected
                        // overwrites. Equality with that label means no place was chosen.
                        if (editView2.getText().toString().equals("\u70b9\u51fb\u9009\u62e9\u4ea7\u5730\u5730\u5740")) {
                            shortToast("\u8bf7\u9009\u62e9\u4ea7\u5730\u5730\u5740");
                            return;
                        }
                        if (editView1.getText().toString().equals("")) {
                            shortToast("\u8bf7\u8f93\u5165\u4f9b\u5e94\u8d27\u54c1\u540d\u79f0");
                            return;
                        }

                    }
                    // Either images or a video path must exist. releases repeats this check.
                    if (urlList.size() == 0&& TextUtils.isEmpty(mVideoPath)) {
                        shortToast("\u8bf7\u9009\u62e9\u5e7f\u544a\u56fe\u7247\u6216\u8005\u89c6\u9891");
                        return;
                    }
                    // Both media modes take the same path. releases itself decides isimgvod from
                    // mVideoPath.
                    if (mPublish==1){
                        showDialog("");
                        releases();
                    }else if (mPublish==2){
                        showDialog("");
                        releases();
                    }

                    break;
                case R.id.video_add_view:
                    selectType();
                    break;
                // The remove icon on the video preview clears both paths and the mode, so save
                // will ask for media again.
                case R.id.video_cloer_view:
                    videoAddView.setVisibility(View.VISIBLE);
                    videoImageLayout.setVisibility(View.GONE);
                    mCoverPath = "";
                    mVideoPath = "";
                    mPublish = 0;
                    break;
                case R.id.edit_view_2:
                    // A new config and listener are set on each tap. The chosen names are
                    // concatenated into editView2 as province, city, district with no separator.
                    CityConfig cityConfig = new CityConfig.Builder()
                            .visibleItemsCount(8)
                            .build();
                    mPicker.setConfig(cityConfig);
                    mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                        @Override
                        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                            editView2.setText(province.getName() + city.getName() + district.getName());
                        }
                        @Override
                        public void onCancel() {

                        }
                    });
                    mPicker.showCityPicker();
                    break;

            }
        }
    };
    /**
     * The dialog reports type 1 for video and 2 for images, in the order of its two labels.
     */
    private void selectType() {
        SelectTypeDialog mDialog = new SelectTypeDialog(mContext, "\u53d1\u5e03\u89c6\u9891", "\u53d1\u5e03\u56fe\u7247", new SelectTypeDialog.SelectInterface() {
            @Override
            public void backDate(int type) {
                if (type == 1) {
                    addGoodsVideo();
                } else if (type == 2) {
                    addGoodsImage();
                }
            }
        });
        mDialog.show();
    }
    /**
     * The recorder is launched first. The editor activity later calls the static callback
     * registered here with the local video, cover and upload signature.
     */
    private void addGoodsVideo() {
        startActivity(new Intent(mContext, TCVideoRecordActivity.class));
        TCVideoEditerActivity.setInterface(new TCVideoEditerActivity.OnBackUrl() {
            @Override
            public void onBackUrl(String coverPath, String videoPath,String signature, double videoLength) {
                // Marks an upload in progress. The save button stays disabled until resetSaveBtn
                // runs from onPublishComplete or from a failed publishVideo call.
                mPublishType=1;
                startPublish(videoPath, coverPath,signature);
                videoAddView.setVisibility(View.GONE);
                videoImageLayout.setVisibility(View.VISIBLE);
                // The preview is loaded from the local video file. The cover path is used only for
                // the upload.
                Glide.with((Activity) mContext).load(videoPath).error(R.mipmap.touxiang2).into(videoCoverView);
                saveBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
                saveBtn.setTextColor(getResources().getColor(R.color.color_999999));
                saveBtn.setText("\u6b63\u5728\u4e0a\u4f20\u89c6\u9891");
                saveBtn.setEnabled(false);
            }
        });

    }

    /**
     * Builds the request from the role-specific fields and the current media, then closes the
     * screen when the server returns error 0.
     */
    private void releases() {
        String goodname="";
        String areaname ="";
        // Role is read again from preferences rather than from mComrole, with the same split: role
        // 1 sends editView3 and an empty area name.
        int comrole = AppSharedPreferences.getInstance(mContext).getComrole();
        if (comrole == 1) {
            goodname = editView3.getText().toString();
        } else {
            goodname = editView1.getText().toString();
            areaname = editView2.getText().toString();
        }
        String advercontent = advercontentView.getText().toString();
        if (urlList.size() == 0 && TextUtils.isEmpty(mVideoPath)) {
            shortToast("\u8bf7\u9009\u62e9\u5e7f\u544a\u56fe\u7247\u6216\u8005\u89c6\u9891");
            return;
        }
        String adverimglist = "";
        // Joins the non-empty URLs with commas, and the next step trims the trailing one. For
        // example [a, b, ""] gives "a,b," and then "a,b".
        for (int i = 0; i < urlList.size(); i++) {
            if (!urlList.get(i).equals("")) {
                adverimglist += urlList.get(i) + ",";
            }
        }
        if (adverimglist.length() != 0 && adverimglist.length() != 1) {
            adverimglist = adverimglist.substring(0, adverimglist.length() - 1);
        }
        // 1 marks an image ad and 2 a video ad. Any non-empty mVideoPath wins, even if images
        // exist.
        int isimgvod = 1;
        if (!TextUtils.isEmpty(mVideoPath)) {
            isimgvod = 2;
        }
        ContentApi.releases(mContext,useradlistBean != null ? useradlistBean.getAdid()+"" : mAdid, advercontent, adverimglist, mVideoPath, mCoverPath, isimgvod, goodname, areaname, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String info) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                // The body is parsed as DataBean first, and only error 0 counts as success.
                // Otherwise the server's msg is shown and the dialog closes.
                if (dataBean.getError() == 0) {
                    shortToast("\u4fee\u6539\u6210\u529f");
                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                }
                closeDialog();
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
            }
        });
    }

    /**
     * Uploads one file. Each success appends its URL and rebuilds the grid, so several calls from
     * one pick add images in whatever order the responses arrive.
     */
    private void upLoadImg(File file) {
        ContentApi.upLoadImg(mContext, file, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ImageLoadInfo imageLoadInfo = JSONObject.parseObject(data, ImageLoadInfo.class);
                    // The full URL is the server's base URL followed by the stored file name, both
                    // from the result object.
                    String imageUrl = imageLoadInfo.getResult().getImgurl() + imageLoadInfo.getResult().getImgflie();
                    urlList.add(imageUrl);
                    mPublish = 2;
                    // Moves the add slot to the end. For example [a, ""] plus b becomes [a, "",
                    // b], then [a, b], then [a, b, ""].
                    if (urlList.indexOf("") >= 0) {
                        urlList.remove(urlList.indexOf(""));
                    }
                    // The slot is re-added only below nine images, so a full grid has no add cell.
                    if (urlList.size() < 9) {
                        urlList.add("");
                    }
                    mPublishAdapter.setNewData(urlList);
                } else {
                    shortToast(dataBean.getMsg());
                    closeDialog();
                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
            }
        });
    }

    /**
     * The picker limit counts the existing slot as one entry. For example [a, b, ""] has size 3,
     * so 10 - 3 = 7 more images are allowed, for nine in total.
     */
    private void addGoodsImage() {
        int count = 0;
        if (urlList.size() == 0) {
            count = 9;
        } else {
            count = 10 - urlList.size();
        }
        // Request code 8 is matched in onActivityResult, which reads the "selectItems" list. Only
        // images, single type, with the camera shown.
        ImagePicker.getInstance()
                .setTitle("\u56fe\u7247")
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
        // Code 6 reads a result in PictureSelector's format and uploads each chosen file's path.
        if (requestCode == 6) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                upLoadImg(new File(selectList.get(i).getPath()));
            }
        } else if (requestCode == 8 && data != null) {
            List<String> imagelist = data.getStringArrayListExtra("selectItems");
            for (int i = 0; i < imagelist.size(); i++) {
                upLoadImg(new File(imagelist.get(i)));
            }
        }
    }
    /**
     * Restores an existing ad. A non-empty video list selects video mode with the stored cover and
     * video. Otherwise it selects image mode, with the image names prefixed by the image base URL.
     */
    private void setViewData() {
        advercontentView.setText(useradlistBean.getAdvercontent());
        if (!TextUtils.isEmpty(useradlistBean.getAdvervodlist())) {
            mPublish = 1;
            videoAddView.setVisibility(View.GONE);
            videoImageLayout.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(useradlistBean.getAdvervodimg()).error(R.mipmap.touxiang2).into(videoCoverView);
            mCoverPath = useradlistBean.getAdvervodimg();
            mVideoPath = useradlistBean.getAdvervodlist();
        } else {
            mPublish = 2;
            videoLayout.setVisibility(View.GONE);
            videoAddView.setVisibility(View.GONE);
            rvView.setVisibility(View.VISIBLE);
            // For example "x.jpg,y.jpg" with base "B/" gives ["B/x.jpg", "B/y.jpg"], then the add
            // slot if there are fewer than nine.
            if (useradlistBean.getAdverimglist() != null && useradlistBean.getAdverimglist().length()!=0) {
                String[] split = useradlistBean.getAdverimglist().split(",");
                for (int i = 0; i < split.length; i++) {
                    urlList.add(useradlistBean.getAdverimgurl() + split[i]);
                }
            }
            if (urlList.size() < 9) {
                urlList.add("");
            }
            mPublishAdapter.setNewData(urlList);
            mPublishAdapter.notifyDataSetChanged();
        }
        // Text fields are filled by role, matching which layouts initView made visible.
        int comrole = AppSharedPreferences.getInstance(mContext).getComrole();
        if (comrole == 1) {
            editView3.setText(useradlistBean.getGoodname());
        } else {
            editView1.setText(useradlistBean.getGoodname());
            editView2.setText(useradlistBean.getAreaname());
        }
    }

    @Override
    public void onPublishProgress(long uploaded, long total) {
        // Percent of bytes sent. For example, 512 of 2048 gives 100*512/2048 = 25. The
        // multiplication comes first so integer division does not round small fractions to 0.
        int progress = (int) (100*uploaded/total);
        progressbar.setProgress(progress);
        if (progress==100){
            progressbar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        LogReport.getInstance().reportPublishVideo(result);
        // On success, the remote URLs replace the local paths, so releases sends the uploaded
        // video and cover.
        if (result.retCode == 0) {
            mPublish = 1;
            videoAddView.setVisibility(View.GONE);
            videoImageLayout.setVisibility(View.VISIBLE);
            mCoverPath = result.coverURL;
            mVideoPath = result.videoURL;
        } else {
            // Connection and unknown-host errors get one fixed message. Any other failure shows
            // the SDK's own description.
            if (!result.descMsg.contains("java.net.UnknownHostException")&&!result.descMsg.contains("java.net.ConnectException")){
                shortToast(result.descMsg);
            }else {
                shortToast("\u7f51\u7edc\u8fde\u63a5\u65ad\u5f00\uff0c\u89c6\u9891\u4e0a\u4f20\u5931\u8d25");
            }
        }
        // Runs on both success and failure, re-enabling save and clearing mPublishType.
        resetSaveBtn();
    }

    private void resetSaveBtn() {
        // Puts back the save button's normal style and text, which addGoodsVideo changed while
        // uploading.
        mPublishType = 0;
        saveBtn.setBackground(getResources().getDrawable(R.drawable.bg_theme_30dp));
        saveBtn.setTextColor(getResources().getColor(R.color.white));
        saveBtn.setText("\u53d1\u5e03");
        saveBtn.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // The network listener is registered only inside startPublish, which also creates
        // mVideoPublish.
        if (mVideoPublish != null) {
            Utils.releaseNetChange();
        }
        super.onDestroy();
    }

    private void startPublish(final String videoPath, final String coverPath, final String signature) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // One uploader is reused across recordings. The listener is set again on each
                // call.
                if (mVideoPublish == null) {
                    mVideoPublish = new TXUGCPublish(UGCKitImpl.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                mVideoPublish.setListener(EditPublishActivity.this);
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = signature;
                // The video and cover paths are assigned through the class, as static fields,
                // while the signature goes on this param instance.
                TXUGCPublishTypeDef.TXPublishParam.videoPath = videoPath;
                TXUGCPublishTypeDef.TXPublishParam.coverPath = coverPath;
                // A non-zero return means the upload did not start. No completion callback
                // follows, so the button is reset here.
                int publishCode = mVideoPublish.publishVideo(param);
                if (publishCode != 0) {
                    Toast.makeText(mContext, "\u53d1\u5e03\u5931\u8d25\uff0c\u9519\u8bef\u7801\uff1a" + publishCode, Toast.LENGTH_SHORT).show();
                    resetSaveBtn();
                }
                // Registers a receiver for network changes while the upload runs. onDestroy
                // releases it through Utils.releaseNetChange.
                NetworkUtil.getInstance(UGCKitImpl.getAppContext()).setNetchangeListener(new NetworkUtil.NetchangeListener() {
                    @Override
                    public void onNetworkAvailable() {
                        shortToast("\u7f51\u7edc\u8fde\u63a5\u65ad\u5f00\uff0c\u89c6\u9891\u4e0a\u4f20\u5931\u8d25");
                    }
                });
                NetworkUtil.getInstance(UGCKitImpl.getAppContext()).registerNetChangeReceiver();
            }
        });
    }
    /**
     * Long-press drag reordering for the image grid.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder
                viewHolder) {
            // Grids allow dragging in four directions and lists only vertically. Swipe flags are
            // 0, so swiping is disabled and onSwiped is never reached.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int dragFlags = 0;
            int swipeFlags = 0;

            if (layoutManager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper
                        .LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                              RecyclerView.ViewHolder target) {
            // Adapter positions map directly to urlList indices because the adapter was given
            // urlList via setNewData.
            int draggedPosition = viewHolder.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            // Adjacent swaps shift the items in between by one. For example dragging index 0 to 2
            // in [a, b, c] swaps (0,1) then (1,2), giving [b, c, a]. The add slot can be moved
            // like any other entry.
            if (draggedPosition < targetPosition) {
                for (int i = draggedPosition; i < targetPosition; i++) {
                    Collections.swap(urlList, i, i + 1);
                }
            } else {
                for (int i = draggedPosition; i > targetPosition; i--) {
                    Collections.swap(urlList, i, i - 1);
                }
            }
            // Only a move is notified, so the grid animates instead of rebinding every cell.
            mPublishAdapter.notifyItemMoved(draggedPosition, targetPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }


        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Shades the picked-up cell grey during a drag. clearView undoes this when the drag
            // ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Resets to white after any drag, since the cell view is reused by the recycler.
            viewHolder.itemView.setBackgroundColor(getColor(R.color.white));
        }
    }

}
