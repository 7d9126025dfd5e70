/*
 * Runs a publish form where the user attaches either one video or up to nine images, fills in
 * fields that depend on the stored role, and sends the post. A video is recorded and edited in
 * other screens, uploaded through TXUGCPublish, and the callbacks here keep its returned remote
 * URLs. Images stay as local paths in lists until save; then publishImage and upLoadImg upload
 * them one at a time into urlList, and releases sends everything once the chain ends. mPublish
 * records which kind of media is attached (0 none, 1 video, 2 images) and decides what the save
 * button does. After a successful release, clearView resets the form and the main pager switches
 * tab.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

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
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.video.videoeditor.TCVideoEditerActivity;
import com.example.fiveseasons.activity.video.videorecord.TCVideoRecordActivity;
import com.example.fiveseasons.adapter.PublishAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.SelectTypeDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.ImageLoadInfo;
import com.example.fiveseasons.entity.TextMoInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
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
import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.qcloud.ugckit.module.upload.TCUserMgr;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * Implements the video publish listener so that startPublish can register this instance and
 * receive upload progress and the final result.
 */
public class FragmentPublish extends AppFragment implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    /**
     * Public and static, so it always refers to the adapter built by the most recent initView
     * call.
     */
    public static PublishAdapter mPublishAdapter;
    private ItemTouchHelper mItemTouchHelper;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.mb_view_1)
    TextView mbView1;
    @BindView(R.id.mb_view_2)
    TextView mbView2;
    @BindView(R.id.advercontent_view)
    EditText advercontentView;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;
    @BindView(R.id.video_cover_view)
    ImageView videoCoverView;
    @BindView(R.id.video_add_view)
    ImageView videoAddView;
    @BindView(R.id.video_cloer_view)
    ImageView videoCloerView;
    @BindView(R.id.video_image_layout)
    RelativeLayout videoImageLayout;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.edit_view_1)
    EditText editView1;
    @BindView(R.id.edit_view_2)
    TextView editView2;
    @BindView(R.id.edit_layout_2)
    RelativeLayout editLayout2;
    @BindView(R.id.edit_view_3)
    EditText editView3;
    @BindView(R.id.edit_layout_3)
    LinearLayout editLayout3;
    @BindView(R.id.edit_layout_1)
    LinearLayout editLayout1;

    /**
     * Passed as the first id argument of releases; nothing in this class assigns it.
     */
    private String mAdid = "";
    /**
     * Local image paths in display order. While there are fewer than nine images, the last entry
     * is an empty string that the grid shows as the add cell. For example, two images give [a, b,
     * ""].
     */
    private List<String> lists = new ArrayList<>();
    /**
     * Server URLs of uploaded images, in the same order as lists. Its size is the index of the
     * next image to upload.
     */
    private List<String> urlList = new ArrayList<>();

    private CityPickerView mPicker = new CityPickerView();
    /**
     * The save button acts only in modes 1 and 2. Mode 1 is set only after a video upload
     * succeeds.
     */
    private int mPublish = 0; //  0,发布空   1.发布视频   2.发布图片
    private int mComrole = 1; //用户角色 1 承接货源  2 供应货品

    /**
     * These hold the remote URLs from onPublishComplete, not local files. An empty value means no
     * video is attached.
     */
    private String mVideoPath;
    private String mCoverPath;
    private Handler mHandler = new Handler();
    private TXUGCPublish mVideoPublish = null;
    /**
     * Makes sure the network receiver is registered at most once and unregistered in onDestroy.
     */
    private boolean mNetReceiverRegistered = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Replaces the VM policy with an empty builder's policy, which turns off StrictMode VM
        // checks. That includes the file URI exposure check applied from API 24.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        initView();
        Map<String, Object> map = new HashMap<>();
        map.put("click", "Plus_Add");
        MobclickAgent.onEventObject(getContext(), "Plus_Add", map);

        // Cuts the address just after the first "区", otherwise after the first "县", otherwise
        // after the last "市". For example, "A省B市C区D路" becomes "A省B市C区". An index of 0 means none
        // was found, so the placeholder text is shown; the save check for role 2 compares against
        // that exact text.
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
                editView2.setText("点击选择产地地址");
            } else {
                address = address.substring(0, index);
                editView2.setText(address);
            }
        } else {
            editView2.setText("点击选择产地地址");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The role is read again on every resume, so a role change made elsewhere swaps the
        // visible fields. Save validation and releases use this value.
        mComrole = AppSharedPreferences.getInstance(getContext()).getComrole();

        if (mComrole == 1) {
            advercontentView.setHint("请输入您需要补充的信息...");
            editLayout1.setVisibility(View.GONE);
            editLayout2.setVisibility(View.GONE);
            editLayout3.setVisibility(View.VISIBLE);
        } else {
            advercontentView.setHint("请输入您需要补充的信息...");
            editLayout1.setVisibility(View.VISIBLE);
            editLayout2.setVisibility(View.VISIBLE);
            editLayout3.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The city picker must be initialised before a tap on edit_view_2 can show it.
        mPicker.init(getContext());
    }

    private void initView() {
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter starts with no data. The grid is filled later through setNewData(lists).
        mPublishAdapter = new PublishAdapter(R.layout.item_published_grida, null);
        rvView.setAdapter(mPublishAdapter);
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(rvView);

        mbView1.setOnClickListener(onClickListener);
        mbView2.setOnClickListener(onClickListener);
        saveBtn.setOnClickListener(onClickListener);
        videoAddView.setOnClickListener(onClickListener);
        videoCloerView.setOnClickListener(onClickListener);
        advercontentView.setOnClickListener(onClickListener);
        editView2.setOnClickListener(onClickListener);

        // Deleting a cell removes that entry and puts the add placeholder back if it is missing.
        // If only the placeholder is left, the form returns to empty mode. Examples: [a, ""] after
        // deleting a becomes [""], which is cleared and shows the video layout again. Nine images
        // with no placeholder drop to eight plus "".
        mPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.video_cloer_view) {
                    lists.remove(position);
                    if (!lists.contains("")) {
                        lists.add("");
                    }
                    if (lists.size() == 1) {
                        lists.clear();
                        mPublish = 0;
                        gridView.setVisibility(View.GONE);
                        videoLayout.setVisibility(View.VISIBLE);
                    }
                    mPublishAdapter.setNewData(lists);
                }
            }
        });
        // Tapping the placeholder opens the picker. Any other cell opens the viewer with the
        // placeholder removed. Because the placeholder is always last, the adapter position is
        // also the correct index in the filtered list.
        mPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (lists.get(position).equals("")) {
                    addGoodsImage();
                } else {
                    List<String> list1 = new ArrayList<>();
                    for (int i = 0; i < lists.size(); i++) {
                        if (!lists.get(i).equals("")) {
                            list1.add(lists.get(i));
                        }
                    }
                    Intent intent = new Intent(getContext(), PhotoViewActivity.class);
                    intent.putExtra("currentPosition", position);
                    intent.putStringArrayListExtra("dataBean", ((ArrayList) list1));
                    getContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Tag 1 from the dialog starts the video flow and tag 2 the image picker.
     */
    private void selectType() {
        SelectTypeDialog selectTypeDialog = new SelectTypeDialog(getContext(), "发布视频", "发布图片", new SelectTypeDialog.SelectInterface() {
            @Override
            public void backDate(int tagId) {
                if (tagId == 1) {
                    addGoodsVideo();
                } else if (tagId == 2) {
                    addGoodsImage();
                }
            }
        });
        selectTypeDialog.show();
    }

    /**
     * 发布视频
     */
    private void addGoodsVideo() {
        // Opens the recorder and registers a static callback on the editor screen. The callback
        // gets the edited video, cover and signature, starts the upload and disables save until
        // onPublishComplete turns it back on.
        getActivity().startActivity(new Intent(getActivity(), TCVideoRecordActivity.class));
        TCVideoEditerActivity.setInterface(new TCVideoEditerActivity.OnBackUrl() {
            @Override
            public void onBackUrl(String videoimgstream, String videourlstream, String signature, double length) {
                // Glide takes the video source as a thumbnail for the cover view and falls back to
                // a fixed image if it cannot load.
                Glide.with(getActivity()).load(videourlstream).error(R.mipmap.touxiang2).into(videoCoverView);
                startPublish(videourlstream, videoimgstream, signature);
                videoAddView.setVisibility(View.GONE);
                videoImageLayout.setVisibility(View.VISIBLE);
                saveBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
                saveBtn.setTextColor(getResources().getColor(R.color.color_999999));
                saveBtn.setText("正在上传视频");
                saveBtn.setEnabled(false);
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mb_view_1:
                    textMo(1);
                    break;
                case R.id.mb_view_2:
                    textMo(2);
                    break;
                case R.id.save_btn:
                    // The tap is debounced. Checks run in this order: role 1 needs editView3; role
                    // 2 needs a picked address and then a product name; any role needs images or a
                    // video. If every check passes but mPublish is 0, nothing happens.
                    if (!ButtonUtils.isFastDoubleClick(R.id.save_btn)) {
                        if (mComrole == 1 && editView3.getText().toString().equals("")) {
                            shortToast("请输入承接货源");
                        } else if (mComrole == 2 && editView2.getText().toString().equals("点击选择产地地址")) {
                            shortToast("请选择产地地址");
                        } else if (mComrole == 2 && editView1.getText().toString().equals("")) {
                            shortToast("请输入供应货品名称");
                        } else if (lists.size() == 0 && TextUtils.isEmpty(mVideoPath)) {
                            shortToast("请选择广告图片或者视频");
                        } else {
                            // A video already has its remote URLs, so it goes straight to
                            // releases. Images must be uploaded first through publishImage.
                            if (mPublish == 1) {
                                showDialog("");
                                releases();
                            } else if (mPublish == 2) {
                                showDialog("");
                                publishImage();
                            }
                        }
                    }
                    break;
                // Clears only the local video state and shows the add button again.
                case R.id.video_cloer_view:
                    videoAddView.setVisibility(View.VISIBLE);
                    videoImageLayout.setVisibility(View.GONE);
                    mCoverPath = "";
                    mVideoPath = "";
                    mPublish = 0;
                    break;
                case R.id.video_add_view:
                    selectType();
                    break;
                case R.id.edit_view_2:
                    // Sets up the picker on each tap with eight visible rows. The selection writes
                    // province, city and district joined together, which replaces the placeholder
                    // and passes the role 2 address check.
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
     * Fetches text templates for the stored role. Type 1 uses the first template if there is one;
     * type 2 uses the second only when exactly two come back. The response is parsed once as
     * DataBean to read the error code and again as TextMoInfo for the content.
     */
    private void textMo(int type) {
        ContentApi.textMo(getContext(), AppSharedPreferences.getInstance(mActivity).getComrole() + "", new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean check = JSONObject.parseObject(data, DataBean.class);
                if (check.getError() == 0) {
                    TextMoInfo textMoInfo = JSONObject.parseObject(data, TextMoInfo.class);
                    if (type == 1) {
                        if (textMoInfo.getResult().getTextmo().size() > 0) {
                            advercontentView.setText(textMoInfo.getResult().getTextmo().get(0).getTexcontent());
                        }
                    } else {
                        if (textMoInfo.getResult().getTextmo().size() == 2) {
                            advercontentView.setText(textMoInfo.getResult().getTextmo().get(1).getTexcontent());
                        }
                    }
                } else {
                    shortToast(check.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Does one step of the upload chain, using urlList.size() as the index of the next image. For
     * [a, b, ""]: a is uploaded (size 1), then b (size 2), then index 2 is the placeholder so
     * releases runs. With nine images and no placeholder, the chain stops when the size reaches 9.
     * When urlList is empty, lists[0] is uploaded directly, so it must be a real path, as it is in
     * mode 2.
     */
    private void publishImage() {
        if (urlList.size() == 0) {
            upLoadImg(lists.get(urlList.size()));
        } else if (urlList.size() < lists.size() && !lists.get(urlList.size()).equals("")) {
            upLoadImg(lists.get(urlList.size()));
        } else {
            releases();
        }
    }

    /**
     * On success the returned file URL is appended and publishImage runs again, which carries the
     * chain forward. On a server error or network failure the dialog closes and the chain stops.
     * URLs already in urlList are kept, so the next save resumes from the following image.
     */
    private void upLoadImg(String path) {
        ContentApi.upLoadImgOther(getContext(), path, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean check = JSONObject.parseObject(data, DataBean.class);
                if (check.getError() == 0) {
                    ImageLoadInfo imageLoadInfo = JSONObject.parseObject(data, ImageLoadInfo.class);
                    urlList.add(imageLoadInfo.getResult().getImgflie());
                    publishImage();
                } else {
                    shortToast(check.getMsg());
                    closeDialog();
                }
                return null;
            }
        });
    }

    /**
     * Role 1 sends editView3 as the goods name with an empty product. Role 2 sends editView1 as
     * the name and the address text as the product.
     */
    private void releases() {
        String advercontents = advercontentView.getText().toString();
        String goodname = "";
        String product = "";
        if (mComrole == 1) {
            goodname = editView3.getText().toString();
        } else {
            goodname = editView1.getText().toString();
            product = editView2.getText().toString();
        }
        if (lists.size() == 0 && TextUtils.isEmpty(mVideoPath)) {
            shortToast("请选择广告图片或者视频");
            closeDialog();
            return;
        }
        // Joins the URLs with commas and then drops the trailing comma. For example, [u1, u2]
        // becomes "u1,u2," and then "u1,u2".
        String adverimglist = "";
        for (int i = 0; i < urlList.size(); i++) {
            adverimglist += urlList.get(i) + ",";
        }
        if (adverimglist.length() != 0 && adverimglist.length() != 1) {
            adverimglist = adverimglist.substring(0, adverimglist.length() - 1);
        }
        // Sends 2 when a video URL is present and 1 otherwise.
        int isvodid = 1;
        if (!TextUtils.isEmpty(mVideoPath)) {
            isvodid = 2;
        }
        ContentApi.releases(getContext(), mAdid, advercontents, adverimglist, mVideoPath, mCoverPath, isvodid, goodname, product, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean check = JSONObject.parseObject(data, DataBean.class);
                if (check.getError() == 0) {
                    shortToast("发布成功");
                    // On success the main pager moves to page 0 for role 1 or page 1 for role 2,
                    // then the form is reset. The dialog closes both on success and on a server
                    // error code.
                    if (mComrole == 1) {
                        MainActivity.mVp.setCurrentItem(0);
                    } else {
                        MainActivity.mVp.setCurrentItem(1);
                    }
                    clearView();
                } else {
                    shortToast(check.getMsg());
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
     * Resets media, text and mode. The address in editView2 is left as it is.
     */
    private void clearView() {
        mCoverPath = "";
        mVideoPath = "";
        lists.clear();
        urlList.clear();
        advercontentView.setText("");
        mPublishAdapter.notifyDataSetChanged();
        mPublish = 0;
        gridView.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        videoAddView.setVisibility(View.VISIBLE);
        videoImageLayout.setVisibility(View.GONE);
        editView1.setText("");
        editView3.setText("");
    }

    /**
     * Works out how many more images may be picked. The count is 9 when the list is empty, and
     * otherwise 10 minus the size, because the last entry is the placeholder. For example, [a, b,
     * ""] allows 7 more, which is 9 - 2. Results come back through a static MainActivity callback.
     */
    private void addGoodsImage() {
        int count = 0;
        if (lists.size() == 0) {
            count = 9;
        } else {
            count = 10 - lists.size();
        }
        ImagePicker.getInstance().
                setTitle("图片").showCamera(true).showImage(true).showVideo(false).setSingleType(true).setMaxCount(count).setImageLoader(new GlideLoaderOther()).start(mActivity, 8);

        MainActivity.setImagesBackInterface(new MainActivity.ImagesBackInterface() {
            @Override
            public void imagesBack(List<String> list) {
                // An empty result is ignored. Otherwise the trailing placeholder is removed, each
                // path that exists on disk is appended (paths that don't exist show a toast), and
                // the placeholder is added back while there are fewer than nine entries. Mode 2
                // hides the video layout.
                if (list.size() == 0) {
                    return;
                }
                if (lists.size() != 0) {
                    if (lists.get(lists.size() - 1).equals("")) {
                        lists.remove(lists.size() - 1);
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    if (Utils.isPathExist(list.get(i))) {
                        lists.add(list.get(i));
                    } else {
                        shortToast("无效图片,请重新选择");
                    }
                }

                if (lists.size() < 9 && !lists.contains("")) {
                    lists.add("");
                }
                mPublish = 2;
                rvView.setVisibility(View.VISIBLE);
                mPublishAdapter.setNewData(lists);
                videoLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // Converts bytes into a percentage; for example, 512 of 2048 bytes gives 25. The bar is
        // hidden at 100.
        int per = (int) (uploadBytes * 100 / totalBytes);
        progressbar.setProgress(per);
        if (per == 100) {
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult publishResult) {
        LogReport.getInstance().reportPublishVideo(publishResult);
        if (publishResult.retCode == 0) {
            mPublish = 1;
            videoAddView.setVisibility(View.GONE);
            videoImageLayout.setVisibility(View.VISIBLE);
            mCoverPath = publishResult.coverURL;
            mVideoPath = publishResult.videoURL;
        } else {
            if (publishResult.descMsg.contains("java.net.UnknownHostException") || publishResult.descMsg.contains("java.net.ConnectException")) {
                shortToast("网络连接断开，视频上传失败");
            } else {
                shortToast(publishResult.descMsg);
            }
        }
        Utils.enablePublishButton(saveBtn);
    }

    private void startPublish(String videoUrl, String coverMul, String signature) {
        // Posts the work to the main-thread handler. The publisher is created once per fragment
        // and the listener is attached again on each call. The signature is set on the param
        // instance, while the video and cover paths go into static fields of TXPublishParam. A
        // non-zero return shows a toast with the error code.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoPublish == null) {
                    mVideoPublish = new TXUGCPublish(UGCKitImpl.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                mVideoPublish.setListener(FragmentPublish.this);

                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();

                param.signature = signature;
                TXUGCPublishTypeDef.TXPublishParam.videoPath = videoUrl;
                TXUGCPublishTypeDef.TXPublishParam.coverPath = coverMul;

                int result = mVideoPublish.publishVideo(param);
                if (result != 0) {
                    Toast.makeText(getContext(), "发布失败，错误码：" + result, Toast.LENGTH_SHORT).show();
                }
                // Replaces the network-change listener on each call. The receiver itself is
                // registered only on the first call.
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
    public void onDestroy() {
        // Releases the network receiver only if startPublish registered it.
        if (mNetReceiverRegistered) {
            Utils.releaseNetChange();
            mNetReceiverRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * Lets the user reorder images in lists by long-press drag; swiping is turned off.
     */
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {

        /**
         * 是否允许长按拖动
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Out-of-range positions and the placeholder get no movement flags, so the add cell
            // cannot be dragged. In a grid an image can move in all four directions.
            int pos = viewHolder.getAdapterPosition();
            if (pos < 0 || pos >= lists.size() || lists.get(pos).equals("")) {
                return makeMovementFlags(0, 0);
            }
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }

        /**
         * 当Item被拖动的时候回调
         */
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Refuses a drop onto the placeholder, which keeps it last. Otherwise the item moves
            // by adjacent swaps so the cells between shift by one. For example, moving from 0 to 2
            // in [a, b, c] gives [b, a, c] and then [b, c, a]. Only lists changes, and urlList is
            // filled at save time in the new order.
            int from = source.getAdapterPosition();
            int to = target.getAdapterPosition();
            if (to < 0 || to >= lists.size() || lists.get(to).equals("")) {
                return false;
            }
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(lists, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(lists, i, i - 1);
                }
            }
            mPublishAdapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Shades the item grey while it is being dragged; clearView sets it back to white when
            // the drag ends.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                //拖动时变背景颜色
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        /**
         * * 当手指松开的时候会调用,恢复Item原来初始状态
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            //松手后变会原来的颜色
            viewHolder.itemView.setBackgroundColor(getContext().getColor(R.color.white));
        }
    }
}
