/*
 * Edits an existing produce-origin advert handed in by the launching screen, where the media is
 * either a grid of up to nine images or one video, and saves the changes to the server. In image
 * mode, mImageList holds local paths and already-hosted URLs, plus an empty-string entry kept last
 * as the "add" tile. On save that entry is dropped, OSS signatures are fetched, and entries
 * without "aliyuncs" are uploaded. Once every lodaList entry has a URL, addAdver sends the
 * comma-joined list. In video mode a recorded video is uploaded through TXUGCPublish, and the
 * listener callbacks store the cover and video URLs that addAdver sends. The shared isimgvod flag
 * picks which save path runs.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.video.videoeditor.TCVideoEditerActivity;
import com.example.fiveseasons.activity.video.videorecord.TCVideoRecordActivity;
import com.example.fiveseasons.adapter.PublishAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.SelectTypeDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.LoadImageInfo;
import com.example.fiveseasons.entity.OnePublishInfo;
import com.example.fiveseasons.entity.OssSignInfo;
import com.example.fiveseasons.oss.AliyunUploadFile;
import com.example.fiveseasons.utils.FileUtils;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.GlideLoaderOther;
import com.lcw.library.imagepicker.ImagePicker;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.model.Response;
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

public class EditPublishPlaceActivity extends AppActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    /**
     * Request code passed to the image picker; onActivityResult handles only results carrying this
     * code.
     */
    private static final int REQ_CHOOSE_IMG = 8;

    @BindView(R.id.editName_view)
    EditText editNameView;
    @BindView(R.id.address_view)
    TextView addressView;
    @BindView(R.id.store_image1)
    ImageView videoCoverView;
    @BindView(R.id.video_cloer_view)
    ImageView videoCloerView;
    @BindView(R.id.store_image_layout2)
    RelativeLayout videoImageLayout;
    @BindView(R.id.video_add_view)
    ImageView videoAddView;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.advercontent_view)
    EditText advercontentView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    private Handler mHandler = new Handler();
    /**
     * Created lazily on the first video publish and reused after that. onDestroy also checks
     * whether it is non-null to decide whether the network-change listener must be released.
     */
    private TXUGCPublish mVideoPublish = null;

    private CityPickerView mPicker = new CityPickerView();
    private String mCoverPath; //视频封面图片
    private String mVideoPath; //视频路径
    /**
     * Read by save, restoreAddTile and addAdver. It becomes 1 when the picker returns images, 2
     * when a video upload completes or the loaded advert is a video, and 0 again when the last
     * image or the video is removed. With 0, save refuses to run.
     */
    private int isimgvod = 0;  //0 什么也不是  1 图片 2 视频
    /**
     * Grid data in display order. At most one "" entry is kept, always last. The touch helper
     * cannot drag it or drop onto it, and the add paths remove it before appending and put it back
     * after. It is absent when nine images fill the grid.
     */
    private List<String> mImageList = new ArrayList<>();
    /**
     * Rebuilt by getOssSign with one entry per mImageList item in the same order. Hosted entries
     * get urlStr at once; local ones get it when their upload succeeds. addAdver joins the urlStr
     * values in this order.
     */
    private List<LoadImageInfo> lodaList = new ArrayList<>();

    private PublishAdapter mPublishAdapter;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_place;
    }

    private OnePublishInfo.ResultBean.DataBean mDataBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The activity must be started with the existing advert under the "info" extra, because
        // setDataBean reads it unconditionally.
        mDataBean = (OnePublishInfo.ResultBean.DataBean) getIntent().getExtras().getSerializable("info");
        // initView must run first because it creates the adapter that setListener and setDataBean
        // use.
        initView();
        setListener();
        // Runs after setAddress, so the stored area name overwrites the location-based default
        // shown there.
        setDataBean();
    }

    private void initView() {
        mPicker.init(mContext);
        setTopTitle("发布产地信息", true);
        setFinishBtn();

        setAddress();

        saveBtn.setOnClickListener(onClickListener);
        addressView.setOnClickListener(onClickListener);
        videoAddView.setOnClickListener(onClickListener);
        videoCloerView.setOnClickListener(onClickListener);

        // Three-column grid. The attached touch helper turns a long-press into drag-to-reorder.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPublishAdapter = new PublishAdapter(R.layout.item_published_grida, null);
        rvView.setAdapter(mPublishAdapter);
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(rvView);
    }

    private void setListener() {
        //删除图片
        mPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.video_cloer_view) {
                    // The placeholder is re-added if missing, for example after deleting from a
                    // full grid of nine. If only the placeholder is left, the list is cleared and
                    // the screen returns to mode 0 with the media chooser visible. Example:
                    // ["a",""] with position 0 deleted gives [""], size 1, which is then cleared.
                    mImageList.remove(position);
                    if (!mImageList.contains("")) {
                        mImageList.add("");
                    }
                    if (mImageList.size() == 1) {  //图片没了
                        mImageList.clear();
                        isimgvod = 0;
                        videoLayout.setVisibility(View.VISIBLE);
                    }
                    mPublishAdapter.setNewData(mImageList);
                }
            }
        });

        //选择图片或者 或者查看图片
        mPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The placeholder tile opens the picker. Any other tile opens the preview with the
                // placeholder filtered out. Since the placeholder is last, the tapped position is
                // still valid in the filtered list.
                if (mImageList.get(position).equals("")) {
                    addGoodsImage();
                } else {
                    //图片预览
                    List<String> imageList = new ArrayList<>();
                    for (int i = 0; i < mImageList.size(); i++) {
                        if (!mImageList.get(i).equals("")) {
                            imageList.add(mImageList.get(i));
                        }
                    }
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("currentPosition", position);//发送当前下标
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) imageList);//发送当前图片集合
                    startActivity(intent);
                }
            }
        });
    }

    private void setDataBean() {
        // Fills the form from the advert being edited.
        advercontentView.setText(mDataBean.getAdvercontent());
        editNameView.setText(mDataBean.getGoodname());
        addressView.setText(mDataBean.getAreaname());

        isimgvod = mDataBean.getIsimgvod();
        if (isimgvod == 1) {//1 图片 2 视频
            //设置图片
            String[] imgList = mDataBean.getAdverimglist().split(",");
            for (int i = 0; i < imgList.length; i++) {
                mImageList.add(imgList[i]);
            }
            if (mImageList.size() < 9) {
                mImageList.add("");
            }

            mPublishAdapter.setNewData(mImageList);
            rvView.setVisibility(View.VISIBLE);
            mPublishAdapter.setNewData(mImageList);

            videoLayout.setVisibility(View.GONE);

        } else if (isimgvod == 2) {
            // The already-hosted video URLs are kept so addAdver can resend them unchanged if no
            // new video is uploaded.
            mCoverPath = mDataBean.getAdvervodimg();
            mVideoPath = mDataBean.getAdvervodlist();

            videoAddView.setVisibility(View.GONE);
            videoImageLayout.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(mCoverPath).error(R.mipmap.touxiang2).into(videoCoverView);
        }
    }

    //广告添加
    private void addAdver() {
        String advercontent = advercontentView.getText().toString();
        String goodname = editNameView.getText().toString();
        String areaname = addressView.getText().toString();

        // These stay empty for whichever media kind is not in use, so only the fields of the
        // current mode carry values.
        String adverimglist = "";
        String advervodlist = "";
        String advervodimg = "";

        if (isimgvod == 1) {//1 图片 2 视频
            //设置图片
            for (int i = 0; i < lodaList.size(); i++) {
                // Every URL is followed by a comma, and the last comma is cut off below. Example:
                // u1 and u2 give "u1,u2," and then "u1,u2".
                adverimglist = adverimglist + lodaList.get(i).getUrlStr() + ",";
            }

            adverimglist = adverimglist.substring(0, adverimglist.length() - 1);

        } else if (isimgvod == 2) {
            advervodlist = mVideoPath;
            advervodimg = mCoverPath;
        }

        ContentApi.editAdver(mContext, mDataBean.getAdid() + "", 1, advercontent, isimgvod, adverimglist, advervodlist, advervodimg,
                areaname, goodname, new StringCallbacks() {
                    @Override
                    protected List<String> onSure(String obj, String msile) {
                        DataBean dataBean = JSONObject.parseObject(obj, DataBean.class);
                        // On success the screen closes. On a server error restoreAddTile puts the
                        // add tile back so the user can keep editing and retry.
                        if (dataBean.getError() == 0) {
                            FileUtils.cleanLuBImage();
                            shortToast("保存成功");
                            closeDialog();
                            finish();
                        } else {
                            shortToast(dataBean.getMsg());
                            closeDialog();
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

    //发布
    private void getOssSign() {

        // The placeholder must go before anything else, because the list size sets the number of
        // signatures and file names, and list indexes must line up with lodaList and the signature
        // results.
        int indexNull = mImageList.indexOf("");
        if (mImageList.contains("")) {
            mImageList.remove(indexNull);
        }
        mPublishAdapter.notifyDataSetChanged();

        lodaList.clear();
        for (int i = 0; i < mImageList.size(); i++) {
            // An entry containing "aliyuncs" counts as already uploaded and keeps its string as
            // the URL. Any other entry is a local path that still needs uploading.
            if (!mImageList.get(i).contains("aliyuncs")) {
                LoadImageInfo info = new LoadImageInfo();
                info.setImgaeStr(mImageList.get(i));
                lodaList.add(info);
            } else {
                LoadImageInfo info = new LoadImageInfo();
                info.setImgaeStr(mImageList.get(i));
                info.setUrlStr(mImageList.get(i));
                lodaList.add(info);
            }
        }

        // One file name and one signature are requested per entry, including hosted ones, so index
        // i means the same image in fileNames, the signature result and mImageList.
        final List<String> fileNames = Utils.uploadFileName(mContext, mImageList.size());
        ContentApi.getOssSign(mContext, mImageList.size(), new StringCallbacks() {
            @Override
            protected List<String> onSure(String obj, String msile) {
                DataBean dataBean = JSONObject.parseObject(obj, DataBean.class);
                if (dataBean.getError() == 0) {
                    OssSignInfo info = JSONObject.parseObject(obj, OssSignInfo.class);
                    // The progress dialog opened here is closed by addAdver's callbacks or by a
                    // failed upload.
                    showDialog("");
                    boolean is = true;
                    // Only local entries are uploaded. If none needed uploading, "is" stays true
                    // and the save runs at once. Otherwise the upload callback that fills the last
                    // missing URL starts the save.
                    for (int i = 0; i < info.getResult().size(); i++) {
                        if (!mImageList.get(i).contains("aliyuncs")) {
                            is = false;
                            uplodaImage(info.getResult().get(i), fileNames.get(i), mImageList.get(i));
                        }
                    }

                    if (is) {
                        addAdver();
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

    /**
     * Undoes getOssSign's removal of the add tile after a failed save, but only in image mode and
     * only while fewer than nine entries exist.
     */
    private void restoreAddTile() {
        if (isimgvod == 1 && mImageList.size() < 9 && !mImageList.contains("")) {
            mImageList.add("");
        }
        mPublishAdapter.notifyDataSetChanged();
    }

    //上传图片
    private void uplodaImage(OssSignInfo.ResultBean ossSignInfo, String fileName, final String fileUrl) {
        AliyunUploadFile aliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
            @Override
            public void UploadSuccess(String urlStr) {
                // Matches on the original local path, so every lodaList entry with that path
                // receives the uploaded URL.
                for (int i = 0; i < lodaList.size(); i++) {
                    if (lodaList.get(i).getImgaeStr().equals(fileUrl)) {
                        lodaList.get(i).setUrlStr(urlStr);
                    }
                }

                // only save once every image has its uploaded url
                for (int i = 0; i < lodaList.size(); i++) {
                    if (lodaList.get(i).getUrlStr() == null) {
                        return;
                    }
                }

                // If an earlier upload failure has already re-added the add tile, mImageList is
                // one entry longer than lodaList and this save does not run.
                if (lodaList.size() == mImageList.size()) {
                    addAdver();
                }
            }

            @Override
            public void Uploaddefeated(String error) {
                // A single failed upload ends the whole save attempt. Uploads already running are
                // not waited for.
                shortToast(error);
                closeDialog();
                restoreAddTile();
            }
        });
        aliyunUploadFile.UploadFile(mContext, ossSignInfo, fileName, fileUrl);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.address_view:
                    // Shows eight visible rows. A selection writes the province, city and district
                    // names joined with no separator.
                    CityConfig cityConfig = new CityConfig.Builder().visibleItemsCount(8).build();
                    mPicker.setConfig(cityConfig);
                    //监听选择点击事件及返回结果
                    mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                        @Override
                        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                            addressView.setText(province.getName() + city.getName() + district.getName());
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    mPicker.showCityPicker();
                    break;
                case R.id.save_btn:
                    advercontentView.getText().toString();
                    String title = editNameView.getText().toString();

                    String address = addressView.getText().toString();
                    if (TextUtils.isEmpty(title)) {
                        shortToast("请输入供应货品");
                        return;
                    }
                    // setAddress leaves this prompt text in the field when no location was usable,
                    // so an equal value means no address was chosen.
                    if (address.equals("点击选择产地地址")) {
                        shortToast("请选择产地地址");
                        return;
                    }

                    // Images must be signed and uploaded before saving. A video is already
                    // uploaded by the time the mode is 2, so it is saved directly.
                    if (isimgvod == 0) {
                        shortToast("请上传图片或视频");
                        return;
                    } else if (isimgvod == 1) {
                        getOssSign();
                    } else if (isimgvod == 2) {
                        addAdver();
                    }
                    break;
                case R.id.video_add_view:
                    new SelectTypeDialog(mContext, "发布视频", "发布图片", new SelectTypeDialog.SelectInterface() {
                        @Override
                        public void backDate(int status) {
                            // The dialog reports 1 for its first button, video, and 2 for its
                            // second, images.
                            if (status == 1) {
                                addGoodsVideo();
                            } else if (status == 2) {
                                addGoodsImage();
                            }
                        }
                    }).show();

                    break;
                case R.id.video_cloer_view:
                    // Only resets the state kept here. isimgvod goes back to 0, so save refuses
                    // until new media is chosen.
                    videoAddView.setVisibility(View.VISIBLE);
                    videoImageLayout.setVisibility(View.GONE);
                    mCoverPath = "";
                    mVideoPath = "";
                    isimgvod = 0;
                    break;
            }
        }
    };

    private void addGoodsVideo() {
        Intent intent = new Intent(mContext, TCVideoRecordActivity.class);
        startActivity(intent);

        // The result comes back through a static callback on the editor screen. It sets the cover,
        // starts the upload and disables the save button until the upload ends or fails to start.
        TCVideoEditerActivity.setInterface(new TCVideoEditerActivity.OnBackUrl() {
            @Override
            public void onBackUrl(String url, String url2, String name, double time) {

                Glide.with((Activity) mContext).load(url2).error(R.mipmap.touxiang2).into(videoCoverView);
                // The name from the editor is passed through as the publish signature.
                startPublish(url2, url, name);
                videoAddView.setVisibility(View.GONE);
                videoImageLayout.setVisibility(View.VISIBLE);
                saveBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
                saveBtn.setTextColor(getResources().getColor(R.color.color_999999));
                saveBtn.setText("正在上传视频");
                saveBtn.setEnabled(false);
            }
        });
    }

    private void addGoodsImage() {
        // With the add tile present, the free slots are 9 minus (size minus 1), which is 10 minus
        // size. Example: four images plus the tile give size 5, so 5 more can be picked. An empty
        // list allows 9.
        int num = 9;
        if (mImageList.size() == 0) {
            num = 9;
        } else {
            num = 10 - mImageList.size();
        }
        ImagePicker.getInstance()
                .setTitle("图片")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(num)
                .setImageLoader(new GlideLoaderOther())
                .start(mContext, REQ_CHOOSE_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or with no data, are ignored.
        if (requestCode == REQ_CHOOSE_IMG && data != null) {
            List<String> imagePaths = data.getStringArrayListExtra("selectItems");
            if (imagePaths.size() == 0) {
                return;
            }
            // The trailing add tile is removed first so new paths land before it. It is re-added
            // at the end below.
            if (mImageList.size() != 0) {
                if (mImageList.get(mImageList.size() - 1).equals("")) {
                    mImageList.remove(mImageList.size() - 1);
                }
            }
            for (int i = 0; i < imagePaths.size(); i++) {
                // Paths not found on disk are skipped with a toast, and the other paths are still
                // added.
                if (Utils.isPathExist(imagePaths.get(i))) {
                    mImageList.add(imagePaths.get(i));
                } else {
                    shortToast("无效图片,请重新选择");
                }
            }
            // If every picked path was invalid and nothing was there before, the mode and
            // visibility stay as they were.
            if (mImageList.isEmpty()) {
                return;
            }
            // The add tile returns only while the grid holds fewer than nine entries.
            if (mImageList.size() < 9 && !mImageList.contains("")) {
                mImageList.add("");
            }
            isimgvod = 1;
            rvView.setVisibility(View.VISIBLE);
            mPublishAdapter.setNewData(mImageList);
            videoLayout.setVisibility(View.GONE);
        }
    }

    private void setAddress() {
        // The default address comes from the last location held by MainActivity. It is cut just
        // after the first "区", or failing that the first "县", or failing that the last "市".
        // Example: for "A市B区C路" the cut falls after 区, giving "A市B区". With no match, or no
        // location, the prompt text is shown instead.
        if (MainActivity.mTencentLocation != null) {
            String address = MainActivity.mTencentLocation.getAddress();
            int index = 0;
            if (address.contains("区")) {
                index = address.indexOf("区") + 1;
            } else if (address.contains("县")) {
                index = address.indexOf("县") + 1;
            } else if (address.contains("市")) {
                index = address.lastIndexOf("市") + 1;
            }
            if (index == 0) {
                addressView.setText("点击选择产地地址");
            } else {
                addressView.setText(address.substring(0, index));
            }
        } else {
            addressView.setText("点击选择产地地址");
        }
    }


    //***************************************  视频使用 *************************************
    //***************************************  视频使用 *************************************
    //***************************************  视频使用 *************************************
    //***************************************  视频使用 *************************************
    private void startPublish(final String videoPath, final String coverPath, final String signature) {
        // Posted through a handler created with the activity, so the publish starts on the main
        // thread after the current work finishes.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoPublish == null) {
                    mVideoPublish = new TXUGCPublish(UGCKitImpl.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                //点播状态监听
                mVideoPublish.setListener(EditPublishPlaceActivity.this);
                //点播参数
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = signature;
                param.videoPath = videoPath;
                param.coverPath = coverPath;
                // A non-zero code means the upload never started. The media area and the save
                // button are reset right away.
                int publishCode = mVideoPublish.publishVideo(param);
                //状态返回
                if (publishCode != 0) {
                    Toast.makeText(mContext, "发布失败，错误码：" + publishCode, Toast.LENGTH_SHORT).show();
                    resetSaveBtn();
                }
                NetworkUtil.getInstance(UGCKitImpl.getAppContext()).setNetchangeListener(new NetworkUtil.NetchangeListener() {
                    @Override
                    public void onNetworkAvailable() {
                        shortToast("网络连接断开，视频上传失败");
                    }
                });
                // The receiver registered here is released in onDestroy, which checks the
                // publisher that was created just above.
                NetworkUtil.getInstance(UGCKitImpl.getAppContext()).registerNetChangeReceiver();
            }
        });

    }

    //进度
    @Override
    public void onPublishProgress(long uploaded, long total) {
        // Multiplying before dividing keeps the percentage from truncating to 0. Example: 512 of
        // 2048 bytes gives 51200 / 2048 = 25.
        int probress = (int) (uploaded * 100 / total);
        progressbar.setProgress(probress);
        if (probress == 100) {
            progressbar.setVisibility(View.GONE);
        }
    }

    //结束
    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        LogReport.getInstance().reportPublishVideo(result);
        // On success the returned URLs replace the stored ones, so a later save sends them. Errors
        // caused by an unknown host or a failed connection get a fixed message; any other error
        // shows the SDK's own text.
        if (result.retCode == 0) {
            isimgvod = 2;
            videoAddView.setVisibility(View.GONE);
            videoImageLayout.setVisibility(View.VISIBLE);
            mCoverPath = result.coverURL;
            mVideoPath = result.videoURL;

            Utils.enablePublishButton(saveBtn);
        } else {
            if (result.descMsg.contains("java.net.UnknownHostException")
                    || result.descMsg.contains("java.net.ConnectException")) {
                shortToast("网络连接断开，视频上传失败");
            } else {
                shortToast(result.descMsg);
            }
            resetSaveBtn();
        }
    }

    /**
     * Restores the media chooser and the save button. isimgvod and the stored paths are left as
     * they were.
     */
    private void resetSaveBtn() {
        videoAddView.setVisibility(View.VISIBLE);
        videoImageLayout.setVisibility(View.GONE);
        Utils.enablePublishButton(saveBtn);
    }

    @Override
    protected void onDestroy() {
        // Release is tied to the publisher existing, because the network receiver is registered
        // only inside startPublish.
        if (mVideoPublish != null) {
            Utils.releaseNetChange();
        }
        super.onDestroy();
    }

    /**
     * Drag-to-reorder for the image grid that keeps the add tile fixed in the last place. Swiping
     * is turned off by returning 0 swipe flags.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int position = viewHolder.getAdapterPosition();
            // The add tile gets no movement flags, so it cannot be picked up. Position -1 (no
            // adapter position) skips the check.
            if (position >= 0 && mImageList.get(position).equals("")) {
                return makeMovementFlags(0, 0);
            }
            // A grid can be dragged in all four directions. Any other layout allows only vertical
            // moves.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            } else {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            //得到当拖拽的viewHolder的Position
            int fromPosition = viewHolder.getAdapterPosition();
            //拿到当前拖拽到的item的viewHolder
            int toPosition = target.getAdapterPosition();
            // The item moves by swapping neighbours one step at a time, so the items in between
            // each shift by one, as notifyItemMoved expects. Example: [a,b,c] moving 0 to 2
            // becomes [b,a,c], then [b,c,a].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mImageList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mImageList, i, i - 1);
                }
            }
            mPublishAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            int position = target.getAdapterPosition();
            // Refusing drops onto the add tile, or onto a holder with no position, keeps the tile
            // last.
            return position >= 0 && !mImageList.get(position).equals("");
        }

        @Override
        public boolean isLongPressDragEnabled() {
            //显然 我们这里长按拖拽
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Highlights the item while it is being dragged. clearView sets it back to white when
            // the drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(getColor(R.color.white));
        }
    }
}
