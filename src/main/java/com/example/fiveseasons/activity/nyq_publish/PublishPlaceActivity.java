/*
 * Collects a product name, a place-of-origin address, a description and either images or one
 * recorded video, then posts them as a listing. Images live in mImageList, where an empty string
 * is the trailing add tile. On save the tile is stripped, one upload signature per image is
 * fetched, each file is uploaded, and once the count of returned URLs equals the list size
 * addAdver posts them comma-joined. Video takes a separate path: the recording screens call back
 * with local paths, startPublish uploads through TXUGCPublish, and onPublishComplete stores the
 * remote URLs for addAdver. isimgvod is the shared mode flag that gates saving and picks the path.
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
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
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
 * 发布产地信息
 */

public class PublishPlaceActivity extends AppActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener {


    @BindView(R.id.video_add_view)
    ImageView videoAddView;
    @BindView(R.id.video_image_layout)
    RelativeLayout videoImageLayout;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;//视频选择布局
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.rv_view)
    RecyclerView rvView;//图片布局
    @BindView(R.id.video_cloer_view)
    ImageView videoCloerView;
    @BindView(R.id.video_cover_view)
    ImageView videoCoverView;
    @BindView(R.id.address_view)
    TextView addressView;//产地地址
    @BindView(R.id.edit_name_view)
    EditText editNameView;//供应货品
    @BindView(R.id.adverconten_view)
    EditText advercontentView;//简介内容
    @BindView(R.id.progressbar)
    ProgressBar progressbar;//上传视频进度条
    /**
     * Fed mImageList itself through setNewData, so changes to the list followed by a notify call
     * show up in the grid.
     */
    private PublishAdapter mPublishAdapter;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Created with the activity, so work posted here runs on the thread that built the activity.
     */
    private Handler mHandler = new Handler();
    /**
     * Created lazily in startPublish and reused on later publishes; being non-null also tells
     * onDestroy that a network listener was registered.
     */
    private TXUGCPublish mVideoPublish = null;
    private CityPickerView mPicker = new CityPickerView();
    /**
     * Set to 1 in onActivityResult, set to 2 only on a successful video upload, and reset to 0
     * when the last image or the video is removed; the save handler reads it to reject or route
     * the request.
     */
    private int isimgvod = 0;//判断视频图片  0没选择 1图片  2视频
    /**
     * Filled from the addAdver response and handed to the success dialog and to
     * PublishSureActivity.
     */
    private String mAdid="";//广告id
    /**
     * Both URLs are remote ones set in onPublishComplete and cleared by the video delete button.
     */
    private String mVideoPath;//视频url
    private String mCoverPath;//封面url

    /**
     * Local paths of chosen images plus at most one "" entry that the adapter shows as the add
     * tile, kept last while fewer than nine images are held; for example, 3 images give size 4
     * with the tile at index 3.
     */
    private List<String> mImageList= new ArrayList<>();
    /**
     * Grows by one per finished upload; comparing its size with mImageList tells when every image
     * is done.
     */
    private List<String> urlList= new ArrayList<>();
    /**
     * Pairs each local path with its uploaded URL in list order, so addAdver sends URLs in the
     * user's order rather than completion order.
     */
    private List<LoadImageInfo> lodaList= new ArrayList<>();



    @Override
    protected int getContentView() {
        return R.layout.activity_publish_place;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first because setListener attaches to the adapter created there.
        initView();
        setListener();
    }

    private void initView(){
        // The picker needs its city data loaded before showCityPicker is called from the address
        // click.
        mPicker.init(mContext);//初始化城市数据
        setTopTitle("发布产地信息",true);
        setFinishBtn();
        setAddress();//设置产地地址

        saveBtn.setOnClickListener(onClickListener);
        addressView.setOnClickListener(onClickListener);
        videoAddView.setOnClickListener(onClickListener);
        videoCloerView.setOnClickListener(onClickListener);

        rvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Starts with no data, so the grid is empty until images are picked.
        mPublishAdapter = new PublishAdapter(R.layout.item_published_grida, null);
        rvView.setAdapter(mPublishAdapter);
        // Enables long-press drag reordering of grid cells; see MyItemTouchHelper.
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(rvView);


    }

    private void setListener(){
        mPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The per-cell delete icon shares its id with the video delete button, but here it
                // comes from an adapter child view.
                if (view.getId() == R.id.video_cloer_view) {
                    mImageList.remove(position);
                    // If the list was full at nine images it had no tile, so removing one brings
                    // the tile back.
                    if (!mImageList.contains("")) {
                        mImageList.add("");
                    }
                    // Only the tile left means no images: e.g. [a, ""] minus a gives [""], size 1,
                    // so the list is cleared, the mode returns to none and the chooser layout
                    // shows again.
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


                // The tile opens the picker; any other cell opens the full-screen viewer.
                if (mImageList.get(position).equals("")) {
                    addGoodsImage();
                } else {
                    //存储去除默认图片的集合
                    List<String> imageList = new ArrayList<>();
                    for (int i=0;i<mImageList.size();i++){
                        if (!mImageList.get(i).equals("")){
                            imageList.add(mImageList.get(i));
                        }
                    }

                    Intent intent=new Intent(mContext, PhotoViewActivity.class);
                    // Because the tile is always last, the tapped position is also the right index
                    // in the filtered imageList.
                    intent.putExtra("currentPosition",position);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>)imageList);
                    startActivity(intent);
                }

            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.save_btn://发布
                    // Repeated taps in quick succession are ignored so one publish is not sent
                    // twice.
                    if (!ButtonUtils.isFastDoubleClick2(R.id.save_btn)){
                        String advercontent=advercontentView.getText().toString();
                        String goodname=editNameView.getText().toString();
                        String areaname=addressView.getText().toString();

                        if (TextUtils.isEmpty(goodname)){
                            shortToast("请输入供应货品");
                            return;
                        }

                        // setAddress writes this placeholder when no location is known, so an
                        // unchanged placeholder means no address was chosen.
                        if (areaname.equals("点击选择产地地址")){
                            shortToast("请选择产地地址");
                            return;
                        }
                        if (isimgvod==0){
                            shortToast("请上传图片或视频");
                            return;
                        }

                        // Images still need uploading and reach addAdver only after the last
                        // upload; in video mode the upload already finished, so the listing is
                        // posted directly.
                        if (isimgvod==1){
                            getOssSign();
                        }else if (isimgvod==2){
                            addAdver();
                        }



                    }

                    break;
                case R.id.address_view://选择产地地址
                    // The config is rebuilt and the listener replaced on every tap before the
                    // picker is shown.
                    CityConfig cityConfig = new CityConfig.Builder().
                            visibleItemsCount(8).build();
                    mPicker.setConfig(cityConfig);

                    mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                        @Override
                        public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                            // Province, city and district names are joined with no separator.
                            addressView.setText(province.getName() + city.getName() + district.getName());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    mPicker.showCityPicker();
                    break;
                case R.id.video_add_view://添加视频或图片
                    // The dialog reports 1 for video and 2 for images.
                    SelectTypeDialog selectTypeDialog=new SelectTypeDialog(mContext, "发布视频","发布图片", new SelectTypeDialog.SelectInterface() {
                        @Override
                        public void backDate(int date) {
                            if (date==1){
                                addGoodsVideo();
                            }else if (date==2){
                                addGoodsImage();
                            }
                        }
                    });
                    selectTypeDialog.show();

                    break;

                case R.id.video_cloer_view://删除视频
                    // Restores the add button and drops both video URLs and the mode, so saving is
                    // rejected until new media is chosen.
                    videoAddView.setVisibility(View.VISIBLE);
                    videoImageLayout.setVisibility(View.GONE);
                    mCoverPath = "";
                    mVideoPath = "";
                    isimgvod = 0;
                    break;
            }
        }
    };

    /**
     * 发布产地信息
     */
    private void addAdver(){
        // Fields are read again at send time, so edits made during uploads are included.
        String advercontent = advercontentView.getText().toString();
        String goodname = editNameView.getText().toString();
        String areaname = addressView.getText().toString();
        String adverimglist="";//图片列表
        String advervodlist="";//视频地址
        String advervodimg="";//视频首图

        // Each URL gets a trailing comma and the last one is cut off: URLs u1 and u2 give "u1,u2,"
        // and then "u1,u2".
        if (isimgvod==1){
            for (int i = 0; i < lodaList.size(); i++) {
                adverimglist = adverimglist + lodaList.get(i).getUrlStr() + ",";
            }
            adverimglist = adverimglist.substring(0, adverimglist.length() - 1);
        }else if (isimgvod==2){
            advervodlist=mVideoPath;
            advervodimg=mCoverPath;
        }

        ContentApi.addAdver(mContext, 1,advercontent,isimgvod,adverimglist,advervodlist,advervodimg,areaname,goodname, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                // The response is parsed twice, first as DataBean for the error code and then as
                // AddAdverInfo for the ad id.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    AddAdverInfo addAdverInfo=JSONObject.parseObject(data,AddAdverInfo.class);
                    mAdid=addAdverInfo.getResult().getAdid();
                    // The dialog returns 0 to open the user's listings; any other value opens the
                    // confirmation screen with the ad id. Both paths finish this activity.
                    PublishSureOneDialog publishSureOneDialog=new PublishSureOneDialog(mContext, mAdid, new PublishSureOneDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm(int date) {
                            if (date==0){
                                goActivity(MyPublishActivity.class);
                                finish();
                            }else {
                                Bundle bundle=new Bundle();
                                bundle.putString("adid",mAdid);
                                goActivity(PublishSureActivity.class,bundle);
                                finish();
                            }
                        }
                    });
                    publishSureOneDialog.show();


                    // Closes the progress dialog that getOssSign opened before the uploads.
                    closeDialog();
                } else {
                    closeDialog();
                    shortToast(dataBean.getMsg());
                    // getOssSign removed the add tile, so a failed post puts it back to let the
                    // user keep editing.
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

    /**
     * 获取oss签名
     */
    private void getOssSign(){
        // Both lists are cleared so a retry after a failure counts from zero.
        urlList.clear();
        lodaList.clear();
        //设置图片地址list
        int indexNull = mImageList.indexOf("");
        if (mImageList.contains("")) {
            mImageList.remove(indexNull);
        }
        mPublishAdapter.notifyDataSetChanged();
        for (int i=0;i<mImageList.size();i++){
            LoadImageInfo loadImageInfo=new LoadImageInfo();
            loadImageInfo.setImgaeStr(mImageList.get(i));
            lodaList.add(loadImageInfo);
        }

        //生成上传文件名
        List<String> fileNames = Utils.uploadFileName(mContext,mImageList.size());

        // Asks for as many signatures as there are images.
        ContentApi.getOssSign(mContext,mImageList.size(), new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    OssSignInfo ossSignInfo = JSONObject.parseObject(data, OssSignInfo.class);
                    // The progress dialog opens before the uploads start and is closed by an
                    // upload failure or by the addAdver callbacks.
                    showDialog("");
                    // All uploads start at once, each pairing the i-th signature with the i-th
                    // file name and local path.
                    for (int i=0;i<ossSignInfo.getResult().size();i++){
                        //开始上传图片
                        uplodaImage(ossSignInfo.getResult().get(i),fileNames.get(i),mImageList.get(i));
                    }
                } else {
                    shortToast(dataBean.getMsg());
                    // No progress dialog is open yet on this path, so only the tile needs
                    // restoring.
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
        // The tile is re-added only in image mode, only when fewer than nine entries are held, and
        // only if it is absent; with nine images the list stays without it.
        if (isimgvod == 1 && mImageList.size() < 9 && !mImageList.contains("")) {
            mImageList.add("");
        }
        mPublishAdapter.notifyDataSetChanged();
    }

    private void uplodaImage(OssSignInfo.ResultBean ossSignInfo, final String fileName, final String fileUrl){

        AliyunUploadFile aliyunUploadFile=new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
            @Override
            public void UploadSuccess(String url) {

                // Upload callbacks can arrive in any order, so each URL is matched back to its
                // entry by local path.
                urlList.add(url);
                for (int i=0;i<lodaList.size();i++){
                    if (lodaList.get(i).getImgaeStr().equals(fileUrl)){
                        lodaList.get(i).setUrlStr(url);
                    }
                }
                // addAdver fires when the last upload completes and the URL count equals the image
                // count.
                if (urlList.size()==mImageList.size()){
                    //数量完成
                    addAdver();
                }


            }

            @Override
            public void Uploaddefeated(String error) {
                // A failed upload closes the dialog and restores the tile; URLs already collected
                // stay in urlList until the next getOssSign clears them.
                closeDialog();
                shortToast(error);
                restoreAddTile();
            }
        });

        aliyunUploadFile.UploadFile(mContext,ossSignInfo,fileName,fileUrl);
    }

    /**
     * 添加视频
     */
    private void addGoodsVideo(){
        // Opens the recording screen and registers a static callback on TCVideoEditerActivity,
        // which later supplies the cover path, video path and upload signature.
        Intent intent = new Intent(mContext, TCVideoRecordActivity.class);
        startActivity(intent);
        TCVideoEditerActivity.setInterface(new TCVideoEditerActivity.OnBackUrl() {
            @Override
            public void onBackUrl(String coverPath, String videoPath, String signature, double videoLength) {
                // The local video file is loaded as the cover preview, with a fallback image if
                // loading fails.
                Glide.with((Activity) mContext)
                        .load(videoPath)
                        .error(R.mipmap.touxiang2)
                        .into(videoCoverView);
                // The upload starts at once; the save button stays disabled until
                // onPublishComplete or a publish error calls Utils.enablePublishButton.
                startPublish(videoPath, coverPath, signature);
                progressbar.setVisibility(View.VISIBLE);

                videoAddView.setVisibility(View.GONE);
                videoImageLayout.setVisibility(View.VISIBLE);

                //上传中禁用发布按钮
                saveBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
                saveBtn.setTextColor(getResources().getColor(R.color.color_999999));
                saveBtn.setText("正在上传视频");
                saveBtn.setEnabled(false);

            }
        });
    }

    /**
     * 添加图片
     */
    private void addGoodsImage() {

        // An empty list allows 9; otherwise the list includes the tile, so 10 minus size equals 9
        // minus the images held. For example, 4 images plus the tile give size 5, so 5 more may be
        // picked.
        int num=0;
        if (mImageList.size()==0){
            num=9;
        }else {
            num=10-mImageList.size();
        }

        ImagePicker.getInstance()
                .setTitle("图片").showCamera(true)
                .showImage(true).showVideo(false)
                .setSingleType(true)
                .setMaxCount(num)
                .setImageLoader(new GlideLoaderOther())                               //设置图片加载器
                .start(mContext, 8);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 8 matches the one passed to the picker in addGoodsImage.
        if (requestCode == 8 && data != null) {
            List<String> images = data.getStringArrayListExtra("selectItems");
            // An empty selection leaves the list and mode untouched.
            if (images.size() == 0) return;
            // The trailing tile is removed first so new paths are appended before it and it can be
            // added back last.
            if (mImageList.size()!=0){
                if (mImageList.get(mImageList.size()-1).equals("")){
                    mImageList.remove(mImageList.size()-1);
                }
            }

            for (int i=0;i<images.size();i++){
                // Paths that no longer exist are skipped, with one toast for each.
                if (Utils.isPathExist(images.get(i))){
                    mImageList.add(images.get(i));
                }else {
                    shortToast("无效图片,请重新选择");
                }
            }
            // If every path was invalid and nothing was held before, the mode stays unchanged.
            if (mImageList.isEmpty()) {
                return;
            }

            //如果图片没有超过9张，则存默认图片
            if (mImageList.size()<9){
                if (!mImageList.contains("")) {
                    mImageList.add("");
                }
            }
            // Switching to image mode hides the image/video chooser.
            isimgvod = 1;
            rvView.setVisibility(View.VISIBLE);
            mPublishAdapter.setNewData(mImageList);
            videoLayout.setVisibility(View.GONE);

        }

    }

    //根据当前定位设置产地地址
    private void setAddress() {

        // The address is cut after the first 区, else the first 县, else the last 市; for example,
        // 广东省深圳市南山区科技路 becomes 广东省深圳市南山区.
        if (MainActivity.mTencentLocation!=null){
            String location = MainActivity.mTencentLocation.getAddress();
            int index = 0;
            if (location.contains("区")) {
                index = location.indexOf("区") + 1;
            } else if (location.contains("县")) {
                index = location.indexOf("县") + 1;
            } else if (location.contains("市")) {
                index = location.lastIndexOf("市") + 1;
            }
            // With no marker found, the placeholder is shown, and the save handler rejects it.
            if (index == 0) {
                addressView.setText("点击选择产地地址");
            } else {
                addressView.setText(location.substring(0, index));
            }
        }else {
            addressView.setText("点击选择产地地址");
        }



    }



    /**
     * 开始发布
     *
     * @param videoPath
     * @param coverPath
     * @param signature
     */
    private void startPublish(final String videoPath, final String coverPath, final String signature) {
        // Posted rather than run inline, so the upload starts after the editor callback returns.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoPublish == null) {
                    mVideoPublish = new TXUGCPublish(UGCKitImpl.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                // This activity receives the progress and completion callbacks.
                mVideoPublish.setListener(PublishPlaceActivity.this);

                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();

                param.signature = signature;
                // videoPath and coverPath are static fields of TXPublishParam, set through the
                // class while the signature goes on the instance.
                TXUGCPublishTypeDef.TXPublishParam.videoPath = videoPath;
                TXUGCPublishTypeDef.TXPublishParam.coverPath = coverPath;

                int errorCode = mVideoPublish.publishVideo(param);

                // A nonzero return means the upload did not start, so the save button is
                // re-enabled at once.
                if (errorCode != 0) {
                    Toast.makeText(mContext, "发布失败，错误码：" + errorCode, Toast.LENGTH_SHORT).show();
                    Utils.enablePublishButton(saveBtn);
                }
                // The listener is registered on every publish; onDestroy releases it through
                // Utils.releaseNetChange.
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
        // Multiplying before dividing keeps the integer percent exact: 5,000 of 20,000 bytes gives
        // 500,000 / 20,000 = 25.
        int progress = (int) (uploadBytes * 100 / totalBytes);

        progressbar.setProgress(progress);
        // The bar hides once the upload reaches 100 percent.
        if (progress == 100) {
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult txPublishResult) {

        LogReport.getInstance().reportPublishVideo(txPublishResult);
        // Only success sets the video URLs; the save button is enabled again in every case. Network
        // failures are recognised by the exception class names in descMsg.
        if (txPublishResult.retCode == 0) {
            // Video mode is set only here, after the remote URLs exist, so a video listing is
            // never saved without them.
            isimgvod = 2;
            videoAddView.setVisibility(View.GONE);
            videoImageLayout.setVisibility(View.VISIBLE);
            mCoverPath = txPublishResult.coverURL;
            mVideoPath = txPublishResult.videoURL;

        } else if (txPublishResult.descMsg.contains("java.net.UnknownHostException") || txPublishResult.descMsg.contains("java.net.ConnectException")) {
            shortToast("网络连接断开，视频上传失败");
        } else {
            shortToast(txPublishResult.descMsg);
        }
        //上传完成后恢复发布按钮
        Utils.enablePublishButton(saveBtn);

    }

    @Override
    protected void onDestroy() {
        // Released only when a publisher exists, since only startPublish registers the network
        // listener.
        if (mVideoPublish != null) {
            Utils.releaseNetChange();
        }
        super.onDestroy();
    }


    /**
     * Drag-only callback over mImageList: grid cells move in four directions, list cells only up
     * and down, and swipe is turned off.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {

        /**
         * 侧滑的canDragFlags设置为0，dragFlags设置down、up、right、left即可
         */
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            final int fromPosition = source.getAdapterPosition();
            final int toPosition = target.getAdapterPosition();
            // The add tile stays last, so it is neither moved nor passed over.
            if (mImageList.get(fromPosition).equals("") || mImageList.get(toPosition).equals("")) {
                return false;
            }
            // Adjacent swaps shift the items in between by one: moving 0 to 2 turns [a,b,c] into
            // [b,a,c] and then [b,c,a], which matches notifyItemMoved.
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
        public boolean isLongPressDragEnabled() {
            // 长按拖拽打开
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        /**
         * 当长按选中item的时候（拖拽开始的时候）调用
         *
         * @param viewHolder
         * @param actionState
         */
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // The dragged cell is tinted while held; clearView sets it back to white on release.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * 当手指松开的时候（拖拽完成的时候）调用
         *
         * @param recyclerView
         * @param viewHolder
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(getColor(R.color.white));
        }
    }



    /**
     * Requests a membership order, copies the returned payment fields into a PayReq, sends it
     * through the payment SDK and finishes the activity; an error code shows the server message
     * instead.
     */
    private void buyVip(String userId, int buyVipType) {
        ContentApi.buyVip(mContext, userId, buyVipType, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    BuyVipInfo ossSignInfo = JSONObject.parseObject(data, BuyVipInfo.class);

                    final IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
                    // The API object must be registered with an app id before sendReq is called.
                    wxapi.registerApp("YOUR_WECHAT_APP_ID");

                    String appid = ossSignInfo.getResult().getWxConfig().getAppid();
                    String partnerid = ossSignInfo.getResult().getWxConfig().getPartnerid();
                    String prepayid = ossSignInfo.getResult().getWxConfig().getPrepayid();
                    String packageValue = ossSignInfo.getResult().getWxConfig().getPkg();
                    String noncestr = ossSignInfo.getResult().getWxConfig().getNoncestr();
                    String timestamp = ossSignInfo.getResult().getWxConfig().getTimestamp();
                    String sign = ossSignInfo.getResult().getWxConfig().getSign();
                    PayReq request = new PayReq();
                    request.appId = appid;
                    request.partnerId = partnerid;
                    request.prepayId = prepayid;
                    request.packageValue = packageValue;
                    request.nonceStr = noncestr;
                    request.timeStamp = timestamp;
                    request.sign = sign;
                    wxapi.sendReq(request);
                    // The activity closes right after the payment request is handed off, without
                    // waiting for its result.
                    finish();
                } else {
                    Toast.makeText(mContext, dataBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

}
