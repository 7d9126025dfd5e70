/*
 * Lets the user edit an existing listing passed in the launching intent: its name, its text, and
 * either a set of images or one video, saved through ContentApi.editAdver. isimgvod is the shared
 * mode switch (0 none, 1 images, 2 video) that the pickers, delete buttons, publish callbacks and
 * save button all read or set. In image mode mImageList feeds the grid and may end with an
 * empty-string add tile. Saving strips that tile, requests OSS signatures, uploads the entries
 * whose path lacks "aliyuncs", and calls addAdver once every lodaList entry has a URL. In video
 * mode the recorded file is published through TXUGCPublish, and the remote URLs it returns are
 * what addAdver sends.
 */
package com.example.fiveseasons.activity.nyq_publish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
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

public class EditPublishSellActivity extends AppActivity implements TXUGCPublishTypeDef.ITXVideoPublishListener {

    @BindView(R.id.advercontent)
    EditText advercontentView;

    @BindView(R.id.edit_name_view)
    EditText editNameView;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    @BindView(R.id.video_add_view)
    ImageView videoAddView;

    @BindView(R.id.video_layout)
    LinearLayout videoLayout;

    @BindView(R.id.video_image_layout)
    RelativeLayout videoImageLayout;

    @BindView(R.id.video_cover_view)
    ImageView videoCoverView;

    @BindView(R.id.video_cloer_view)
    ImageView videoCloerView;

    @BindView(R.id.rv_view)
    RecyclerView rvView;

    @BindView(R.id.save_btn)
    Button saveBtn;

    /**
     * The listing being edited, read from the "info" extra. Its fields prefill the form in
     * setDataBean, and its ad id identifies the record in addAdver.
     */
    private OnePublishInfo.ResultBean.DataBean mDataBean;
    /**
     * Created during construction on the activity's thread, so the runnable posted by startPublish
     * runs on that thread too.
     */
    private Handler mHandler = new Handler();
    /**
     * Created lazily on the first startPublish and reused afterwards. onDestroy uses its non-null
     * state to decide whether the network listener needs releasing.
     */
    private TXUGCPublish mVideoPublish = null;
    /**
     * Video and cover locations that addAdver sends in video mode. They are prefilled from the
     * listing, replaced by the publish result URLs, and reset to empty by the video delete button.
     */
    private String mVideoPath, mCoverPath;
    /**
     * 0 also means no media is chosen, and in that state the save button refuses to continue.
     */
    private int isimgvod = 0;// 是否是视频 2视频 1图片
    /**
     * Grid data: local paths or uploaded URLs, followed by an empty-string add tile while there
     * are fewer than nine entries. getOssSign removes the tile during a save and restoreAddTile
     * puts it back.
     */
    private List<String> mImageList = new ArrayList<>();
    /**
     * Built by getOssSign with one entry per real image, in grid order. Each entry pairs the
     * original path with its remote URL, which stays empty until that image is uploaded.
     */
    private List<LoadImageInfo> lodaList = new ArrayList<>();

    private PublishAdapter mPublishAdapter;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_sell;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Requires intent extras holding a serializable "info"; a launch without them fails here.
        mDataBean = (OnePublishInfo.ResultBean.DataBean) getIntent().getExtras().getSerializable("info");
        // initView must run first because it creates mPublishAdapter, which setListener and
        // setDataBean both use.
        initView();
        setListener();
        setDataBean();
    }

    private void initView() {
        setTopTitle("发布代卖信息", true);
        setFinishBtn();

        videoAddView.setOnClickListener(onClickListener);
        videoCloerView.setOnClickListener(onClickListener);

        // Three-column grid. The adapter starts with no data and receives mImageList through
        // setNewData.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPublishAdapter = new PublishAdapter(R.layout.item_published_grida, null);
        rvView.setAdapter(mPublishAdapter);
        // Long-press drag reordering is handled by MyItemTouchHelper, which edits mImageList
        // directly.
        mItemTouchHelper = new ItemTouchHelper(new MyItemTouchHelper());
        mItemTouchHelper.attachToRecyclerView(rvView);

        saveBtn.setOnClickListener(onClickListener);
    }

    private void setListener() {
        mPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.video_cloer_view) {
                    // Deleting an image puts the add tile back at the end if it was missing, as it
                    // is when the grid is full. Example: nine images with one removed become eight
                    // images plus the tile.
                    mImageList.remove(position);
                    if (!mImageList.contains("")) {
                        mImageList.add("");
                    }
                    // A size of one means only the tile is left. The list is then emptied, the
                    // mode returns to none, and the image/video chooser is shown again.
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
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The empty-string entry is the add tile, and tapping it opens the picker for more
                // images.
                if (mImageList.get(position).equals("")) {
                    addGoodsImage();
                } else {
                    // The viewer gets the list without the tile. Because the tile is always last,
                    // position still points at the same image.
                    List<String> imageList = new ArrayList<>();
                    for (int i = 0; i < mImageList.size(); i++) {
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

    private void setDataBean() {
        advercontentView.setText(mDataBean.getAdvercontent());
        editNameView.setText(mDataBean.getGoodname());
        // The mode comes from the listing. Images are split from a comma-joined string; a video
        // uses its stored cover and video URLs directly.
        isimgvod = mDataBean.getIsimgvod();
        if (isimgvod == 1) {
            // Example: "u1,u2" gives [u1, u2, ""], with the tile added because two is under nine.
            // Nine URLs get no tile.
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
            mCoverPath = mDataBean.getAdvervodimg();
            mVideoPath = mDataBean.getAdvervodlist();

            videoAddView.setVisibility(View.GONE);
            videoImageLayout.setVisibility(View.VISIBLE);
            // Falls back to R.mipmap.touxiang2 when the cover image fails to load.
            Glide.with(mContext).load(mCoverPath).error(R.mipmap.touxiang2).into(videoCoverView);
        }
    }

    /**
     * Sends the edited listing. In image mode it must run only after getOssSign has filled every
     * lodaList URL, because the image string is built from lodaList and not from mImageList.
     */
    private void addAdver() {
        String advercontent = advercontentView.getText().toString();
        String goodname = editNameView.getText().toString();

        String adverimglist = "", advervodlist = "", advervodimg = "";

        if (isimgvod == 1) {
            // Joins the URLs in grid order, each followed by a comma that the substring then trims
            // from the end. Example: u1 and u2 build "u1,u2," and become "u1,u2".
            for (int i = 0; i < lodaList.size(); i++) {
                adverimglist = adverimglist + lodaList.get(i).getUrlStr() + ",";
            }
            adverimglist = adverimglist.substring(0, adverimglist.length() - 1);
        } else if (isimgvod == 2) {
            advervodlist = mVideoPath;
            advervodimg = mCoverPath;
        }

        // The ad id is sent as a string. Media fields the current mode does not use are sent as
        // empty strings.
        ContentApi.editAdver(mContext, mDataBean.getAdid() + "", 2, advercontent, isimgvod, adverimglist, advervodlist,
                advervodimg, "", goodname, new StringCallbacks() {
                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // Error 0 means the save succeeded: cached images are cleaned through
                        // FileUtils.cleanLuBImage, the dialog closes and the screen finishes. Any
                        // other error shows the server message and restores the add tile so the
                        // user can retry.
                        if (dataBean.getError() == 0) {
                            FileUtils.cleanLuBImage();
                            shortToast("保存成功");
                            closeDialog();
                            finish();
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
                        // A transport failure also restores the add tile, since getOssSign removed
                        // it before the save.
                        restoreAddTile();
                    }
                });
    }

    /**
     * Starts the image save. Removing the add tile first keeps mImageList, lodaList and fileNames
     * aligned by index, and both the upload loop and the final URL join rely on that.
     */
    private void getOssSign() {
        int indexNull = mImageList.indexOf("");
        if (mImageList.contains("")) {
            mImageList.remove(indexNull);
        }
        mPublishAdapter.notifyDataSetChanged();

        lodaList.clear();
        for (int i = 0; i < mImageList.size(); i++) {
            // A path containing "aliyuncs" counts as already uploaded and keeps itself as its URL.
            // Every other entry starts with an empty URL that an upload fills in.
            if (!mImageList.get(i).contains("aliyuncs")) {
                LoadImageInfo info = new LoadImageInfo();
                info.setImgaeStr(mImageList.get(i));
                info.setUrlStr("");
                lodaList.add(info);
            } else {
                LoadImageInfo info = new LoadImageInfo();
                info.setImgaeStr(mImageList.get(i));
                info.setUrlStr(mImageList.get(i));
                lodaList.add(info);
            }
        }

        // One signature and one generated file name are requested per image, including images that
        // will not be uploaded, so the indexes match mImageList.
        List<String> fileNames = Utils.uploadFileName(mContext, mImageList.size());
        ContentApi.getOssSign(mContext, mImageList.size(), new StringCallbacks() {
            @Override
            protected List<String> onSure(String date, String msg) {
                DataBean dataBean = JSONObject.parseObject(date, DataBean.class);
                if (dataBean.getError() == 0) {
                    OssSignInfo info = JSONObject.parseObject(date, OssSignInfo.class);
                    showDialog("");
                    // Stays true only when no entry needed uploading. In that case no upload
                    // callback will ever call addAdver, so it is called here. Example: if every
                    // entry already contains "aliyuncs", the save happens at once.
                    boolean isImgaeUrl = true;
                    for (int i = 0; i < info.getResult().size(); i++) {
                        if (!mImageList.get(i).contains("aliyuncs")) {
                            uplodaImage(info.getResult().get(i), fileNames.get(i), mImageList.get(i));
                            isImgaeUrl = false;
                        }
                    }
                    if (isImgaeUrl) {
                        addAdver();
                    }
                } else {
                    // A server error or a transport failure puts the add tile back. No dialog
                    // needs closing, because showDialog runs only on success.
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
        if (isimgvod == 1 && mImageList.size() < 9 && !mImageList.contains("")) {
            mImageList.add("");
        }
        mPublishAdapter.notifyDataSetChanged();
    }

    /**
     * Uploads one local file with its signature and file name. Each success records the URL on the
     * lodaList entry whose original path matches, then checks the whole list. Only the upload that
     * fills the last empty URL triggers addAdver, whatever order the uploads finish in.
     */
    private void uplodaImage(OssSignInfo.ResultBean ossSignInfo, String fileName, String fileUrl) {
        AliyunUploadFile aliyunUploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
            @Override
            public void UploadSuccess(String url) {
                boolean allUploaded = true;
                for (int i = 0; i < lodaList.size(); i++) {
                    if (lodaList.get(i).getImgaeStr().equals(fileUrl)) {
                        lodaList.get(i).setUrlStr(url);
                    }
                    if (TextUtils.isEmpty(lodaList.get(i).getUrlStr())) {
                        allUploaded = false;
                    }
                }
                // 所有图片都有地址后再保存
                if (allUploaded && lodaList.size() == mImageList.size()) {
                    addAdver();
                }
            }

            @Override
            public void Uploaddefeated(String error) {
                // A single failed upload closes the dialog and restores the add tile, so the whole
                // save can be retried.
                closeDialog();
                shortToast(error);
                restoreAddTile();
            }
        });
        aliyunUploadFile.UploadFile(mContext, ossSignInfo, fileName, fileUrl);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Save first checks that a name is entered and that some media is chosen, then
                // branches by mode. Images must be uploaded first; a video is already published,
                // so its URLs go out directly.
                case R.id.save_btn:
                    String advercontent = advercontentView.getText().toString();
                    String goodname = editNameView.getText().toString();

                    if (TextUtils.isEmpty(goodname)) {
                        shortToast("请输入承接货源");
                        return;
                    }

                    if (isimgvod == 0) {
                        shortToast("请上传图片或视频");
                        return;
                    }

                    if (isimgvod == 1) {
                        getOssSign();
                    } else if (isimgvod == 2) {
                        addAdver();
                    }
                    break;
                case R.id.video_add_view:
                    // A chooser result of 1 starts video recording and 2 opens the image picker.
                    new SelectTypeDialog(mContext, "发布视频", "发布图片", new SelectTypeDialog.SelectInterface() {
                        @Override
                        public void backDate(int selectDate) {
                            if (selectDate == 1) {
                                addGoodsVideo();
                            } else if (selectDate == 2) {
                                addGoodsImage();
                            }
                        }
                    }).show();
                    break;
                case R.id.video_cloer_view:
                    // Removes the video: its URLs are cleared and the mode returns to 0, so saving
                    // is refused until new media is chosen.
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
        // This callback is registered on TCVideoEditerActivity and runs once the record and edit
        // flow returns a video. The save button stays disabled until the publish completes or
        // fails.
        TCVideoEditerActivity.setInterface(new TCVideoEditerActivity.OnBackUrl() {
            @Override
            public void onBackUrl(String coverImage, String videoPath, String signature, double duration) {
                // The returned local video path is shown as the preview, and the clip is uploaded
                // with the returned signature and cover image. The mode switches to 2 only when
                // onPublishComplete reports success.
                Glide.with((Activity) mContext).load(videoPath).error(R.mipmap.touxiang2).into(videoCoverView);
                startPublish(videoPath, coverImage, signature);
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
        // The grid holds the add tile whenever this runs, so 10 minus the size gives the number of
        // free slots. Example: three images plus the tile make size four and a limit of six, which
        // brings the total to nine. An empty list allows nine.
        int maxCount = 10 - mImageList.size();
        if (mImageList.size() == 0) {
            maxCount = 9;
        }
        // Request code 8 is the one onActivityResult matches.
        ImagePicker.getInstance().setTitle("图片")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(maxCount)
                .setImageLoader(new GlideLoaderOther())
                .start(mContext, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8) {
            // Null data means nothing was returned, and the grid is left unchanged.
            if (data == null) {
                return;
            }
            List<String> imagePaths = data.getStringArrayListExtra("selectItems");

            if (imagePaths.size() == 0) {
                return;
            }

            // The trailing tile is removed so new paths are appended before it, then re-added
            // below if there is room. Example: [a, b, ""] plus c and d becomes [a, b, c, d, ""].
            if (mImageList.size() != 0) {
                if (mImageList.get(mImageList.size() - 1).equals("")) {
                    mImageList.remove(mImageList.size() - 1);
                }
            }

            for (int i = 0; i < imagePaths.size(); i++) {
                // Paths that do not exist on disk are skipped with a toast instead of being added.
                if (Utils.isPathExist(imagePaths.get(i))) {
                    mImageList.add(imagePaths.get(i));
                } else {
                    shortToast("无效图片,请重新选择");
                }
            }
            // If every pick was invalid and the list was already empty, the screen stays in its
            // previous mode.
            if (mImageList.isEmpty()) {
                return;
            }
            if (mImageList.size() < 9) {
                if (!mImageList.contains("")) {
                    mImageList.add("");
                }
            }

            // Choosing images switches to image mode and hides the image/video chooser.
            isimgvod = 1;

            rvView.setVisibility(View.VISIBLE);
            mPublishAdapter.setNewData(mImageList);
            videoLayout.setVisibility(View.GONE);
        }
    }

    //开始发布视频
    private void startPublish(String videoPath, String coverPath, String signature) {
        // Posted through mHandler, so the publisher is created and started on the activity's
        // thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == mVideoPublish) {
                    // Created once and reused. The listener is set on every publish so that
                    // progress and completion reach this activity.
                    mVideoPublish = new TXUGCPublish(UGCKitImpl.getAppContext(), TCUserMgr.getInstance().getUserId());
                }
                mVideoPublish.setListener(EditPublishSellActivity.this);
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = signature;
                param.videoPath = videoPath;
                param.coverPath = coverPath;
                int publishCode = mVideoPublish.publishVideo(param);
                // A nonzero start code is shown to the user, and the save button is passed to
                // Utils.enablePublishButton, the same call onPublishComplete makes.
                if (publishCode != 0) {
                    Toast.makeText(mContext, "发布失败，错误码：" + publishCode, Toast.LENGTH_SHORT).show();
                    Utils.enablePublishButton(saveBtn);
                }
                // Registers a change listener on the shared NetworkUtil instance. onDestroy
                // releases it through Utils.releaseNetChange when a publisher exists.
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

    //实现移动、滑动事件
    public class MyItemTouchHelper extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // In the grid, items can be dragged in all four directions; any other layout manager
            // allows only vertical drags. Swiping is disabled in both cases, which is why onSwiped
            // does nothing.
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

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //得到当拖拽的viewHolder的Position
            int fromPosition = viewHolder.getAdapterPosition();
            //拿到当前拖拽到的item的Position
            int toPosition = target.getAdapterPosition();
            // The add tile stays last, so it is neither moved nor passed over.
            if (mImageList.get(fromPosition).equals("") || mImageList.get(toPosition).equals("")) {
                return false;
            }

            // Adjacent swaps shift the dragged item into place and move each item in between by
            // one, matching what notifyItemMoved shows. Example: moving 0 to 2 in [a, b, c] gives
            // [b, a, c], then [b, c, a].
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
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state highlights the row, and clearView restores white after the drop.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // 拖拽时改变Item的背景色
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(getColor(R.color.white));
        }

        /**
         * Any item can start a drag, including the add tile; onMove then refuses every move that
         * involves the tile.
         */
        @Override
        public boolean isLongPressDragEnabled() {
            //是否可拖拽
            return true;
        }
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        // Percent uploaded, computed on longs before the cast. Example: 512 of 2048 bytes gives
        // 25, and the bar hides once it reaches 100.
        int progress = (int) (uploadBytes * 100 / totalBytes);
        progressbar.setProgress(progress);
        if (progress == 100) {
            progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        LogReport.getInstance().reportPublishVideo(result);
        // Success switches to video mode and stores the remote URLs that addAdver will send.
        // Failures leave the mode and the stored URLs unchanged.
        if (result.retCode == 0) {
            isimgvod = 2;
            videoAddView.setVisibility(View.GONE);
            videoImageLayout.setVisibility(View.VISIBLE);
            mCoverPath = result.coverURL;
            mVideoPath = result.videoURL;
        } else if (result.descMsg.contains("java.net.UnknownHostException") || result.descMsg.contains("java.net.ConnectException")) {
            shortToast("网络连接断开，视频上传失败");
        } else {
            shortToast(result.descMsg);
        }
        // Runs after every result, success or failure.
        Utils.enablePublishButton(saveBtn);
    }

    @Override
    protected void onDestroy() {
        // mVideoPublish is non-null only after startPublish has run, which is also when the
        // network receiver was registered.
        if (mVideoPublish != null) {
            Utils.releaseNetChange();
        }
        super.onDestroy();
    }
}
