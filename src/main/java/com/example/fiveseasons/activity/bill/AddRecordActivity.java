/*
 * Records a debt against a chosen customer, with an amount, date, remark and proof images, and
 * submits it through ContentApi.addRecord. localMedia is the shared image list shown by the grid
 * adapter, where an empty string stands for the add-image tile. urlList gathers the remote URLs
 * that addRecord joins into the request. Saving first sends any local images through getOssSign,
 * whose upload success then calls addRecord. After a successful save, a dialog lets the user close
 * or share, and both choices reset the form through cleanView.
 */
package com.example.fiveseasons.activity.bill;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.nongpi_user.MailListActivity;
import com.example.fiveseasons.adapter.PublishRecordAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.AddRecordDialog;
import com.example.fiveseasons.dialog.ChoiceDateDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.ImageLoadInfo;
import com.example.fiveseasons.entity.OssSignInfo;
import com.example.fiveseasons.oss.AliyunUploadFile;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.utils.WxShareUtils;
import com.example.fiveseasons.view.GlideLoaderOther;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class AddRecordActivity extends AppActivity {


    /**
     * BindView fields are package-private because AddRecordActivity_ViewBinding, in the same
     * package, assigns them directly.
     */
    @BindView(R.id.image_rv_view)
    RecyclerView imageRvView;
    @BindView(R.id.user_layout)
    LinearLayout userLayout;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.select_data_view)
    LinearLayout selectDataView;
    @BindView(R.id.select_date_view)
    TextView dateView;
    @BindView(R.id.debt_price_view)
    EditText debtPriceView;
    @BindView(R.id.remark_view)
    EditText remarkView;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.share_view)
    ImageView shareView;

    /**
     * Id of the chosen customer, held as a string. Null or empty means no customer is chosen,
     * which blocks saving. It is set from the contact picker result and emptied by cleanView.
     */
    private String linkUserId;
    /**
     * userName, headimg and mPhone come from the same picker result and are passed to
     * AddRecordDialog after a save.
     */
    private String userName;
    private String headimg;
    private String mPhone;
    private PublishRecordAdapter mPublishAdapter;
    private List<String> fileUrl = new ArrayList<>();

    /**
     * Remote image URLs to send with the record. They are filled on save from existing http
     * entries and from upload results, and cleared on failure and on reset.
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * Backs the image grid with local file paths or http URLs, plus an empty string rendered as
     * the add tile. The tile is only ever appended at the end and kept at most once, because
     * List.remove("") drops only the first match.
     */
    private List<String> localMedia = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragmengt_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        setListener();
    }

    private void initView() {
        setTopTitle("记一笔", true);
        setFinishBtn();
        // Three-column image grid.
        imageRvView.setLayoutManager(new GridLayoutManager(mContext,3));
        mPublishAdapter = new PublishRecordAdapter(R.layout.item_published_grida,null);
        imageRvView.setAdapter(mPublishAdapter);
        // The grid starts with only the add tile.
        localMedia.add("");
        mPublishAdapter.setNewData(localMedia);

        saveBtn.setOnClickListener(onClickListener);//保存
        userLayout.setOnClickListener(onClickListener); //选择顾客
        selectDataView.setOnClickListener(onClickListener);
        remarkView.setOnClickListener(onClickListener);
        // The date defaults to today and can be replaced through ChoiceDateDialog.
        dateView.setText(DateUtils.getNowDate2());

    }

    private void setListener(){
        mPublishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the placeholder opens the image picker, and tapping any other item opens
                // the viewer.
                if (localMedia.get(position).equals("")) {
                    addGoodsImage();
                } else {
                    // The viewer gets a copy without the tile. The tile is always last, so the
                    // clicked position indexes the same image in the copy.
                    List<String> datas = new ArrayList<>();
                    datas.addAll(localMedia);
                    datas.remove("");
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("currentPosition", position);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) datas);
                    startActivity(intent);
                }
            }
        });

        mPublishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.video_cloer_view){
                    // Removes by index, then restores the tile if it was gone. For example, [img]
                    // becomes [] and then [""].
                    localMedia.remove(position);
                    if (!localMedia.contains(""))
                        localMedia.add("");
                    mPublishAdapter.setNewData(localMedia);
                }
            }
        });
    }

    /**
     * Re-checks the customer and amount, joins urlList into one comma-separated string and posts
     * the record. It is called from the save handler or from an upload success, so it reads the
     * form fields at call time.
     */
    private void addRecord(){
        String debtDate = dateView.getText().toString();
        String debtPrice = debtPriceView.getText().toString();
        if (TextUtils.isEmpty(linkUserId)){
            shortToast("请选择客户");
            return;
        }
        if (TextUtils.isEmpty(debtPrice)){
            shortToast("请输入欠款金额");
            return;
        }

        // Skips empty entries and strips the trailing comma. For example, ["a", "", "b"] gives
        // "a,b," and then "a,b".
        String imgUrl="";
        for (int i = 0; i <urlList.size(); i++) {
            if (!urlList.get(i).equals("")) {
                imgUrl = imgUrl + urlList.get(i) + ",";
            }
        }
        if (imgUrl.length()!=0)
            imgUrl = imgUrl.substring(0, imgUrl.length() - 1);

        // An empty join here means no image has reached a remote URL yet.
        if (imgUrl.length()==0){
            shortToast("请上传凭证");
            return;
        }
        String remark = remarkView.getText().toString();

        ContentApi.addRecord(mContext, linkUserId, userName, debtDate, debtPrice,imgUrl, remark, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Clearing urlList stops the next save attempt from resending URLs collected by
                // this one.
                urlList.clear();
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    closeDialog();
                    // The dialog shows the customer's details with the amount and date just saved.
                    new AddRecordDialog(mContext, headimg, userName, mPhone, debtPrice,
                            debtDate, new AddRecordDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm(int type) {         //0,关闭   2,分享
                            if (type == 0){
                                cleanView();
                            }else if(type==2){
                                try {
                                    // shareView holds the last image picked in onActivityResult.
                                    // The bitmap is copied from its drawing cache before the cache
                                    // is disabled, then shared and the form reset.
                                    View mView = shareView;
                                    mView.setDrawingCacheEnabled(true);
                                    mView.buildDrawingCache();
                                    Bitmap bitmap = Bitmap.createBitmap(mView.getDrawingCache());
                                    WxShareUtils.shareImage(mContext,bitmap,
                                            0);
                                    mView.setDrawingCacheEnabled(false);
                                    cleanView();
                                } catch (Exception e) {
                                }

                            }
                        }
                    }).show();
                } else {
                    // The save handler removed the add tile, so it is put back when fewer than two
                    // items remain and the grid again offers adding.
                    urlList.clear();
                    if (localMedia.size() < 2 && !localMedia.contains(""))
                        localMedia.add("");
                    shortToast(dataBean.getMsg());
                }
                // Closes the progress dialog in both the success and error branches.
                closeDialog();
                return null;
            }
        });
    }

    /**
     * The size includes the add tile, so localMedia = [""] gives max 2 - 1 = 1, and an empty list
     * also gives 1. Request code 8 is matched in onActivityResult.
     */
    private void addGoodsImage() {
        int max = 0;
        if (localMedia.size() == 0){
            max = 1;
        }else {
            max = 2-localMedia.size();
        }
        ImagePicker.getInstance()
                .setTitle("图片")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(max)//设置最大选择图片数目
                .setImageLoader(new GlideLoaderOther())//设置自定义图片加载器
                .start(mContext, 8);
    }

    private void upLoadImg(String url){
        ContentApi.upLoadImgOther2(mContext, url, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ImageLoadInfo info = JSONObject.parseObject(data,ImageLoadInfo.class);
                    String imgUrl = info.getResult().getImgurl()+info.getResult().getImgflie();
                    urlList.add(imgUrl);
                    if (urlList.size() == localMedia.size()) {
                        addRecord();
                        localMedia.clear();
                        localMedia.addAll(urlList);
                        if (localMedia.size() < 5 && !localMedia.contains("")) {
                            localMedia.add("");
                        }
                    }
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 3 is the customer picker's reply and is tested before any request code. The
        // id extra defaults to 0, which gives "0".
        if (resultCode == 3){
            linkUserId = ""+data.getIntExtra("id",0);
            userName = data.getStringExtra("name");
            mPhone = data.getStringExtra("phone");
            headimg = data.getStringExtra("headimg");
            userNameView.setText(userName);
            userNameView.setTextColor(getResources().getColor(R.color.color_333333));
        }else if (requestCode == 8 && data != null){
            List<String> tempImgs = data.getStringArrayListExtra("selectItems");
            localMedia.remove("");
            for (int i = 0; i < tempImgs.size(); i++) {
                if (Utils.isPathExist(tempImgs.get(i))) {
                    localMedia.add(tempImgs.get(i));
                    Glide.with(mContext).load(tempImgs.get(i)).error(R.mipmap.pspz).into(shareView);
                }else {
                    shortToast("无效图片,请重新选择");
                }
            }
            if (localMedia.size() < 1)
                localMedia.add("");
            mPublishAdapter.setNewData(localMedia);
        }
    }

    /**
     * Resets the form after a save: only the add tile remains, urlList is cleared, no customer is
     * set and the date is today. userName, mPhone and headimg stay until the next customer pick
     * overwrites them.
     */
    private void cleanView(){
        localMedia.clear();
        localMedia.add("");
        mPublishAdapter.setNewData(localMedia);
        urlList.clear();
        linkUserId = "";
        userNameView.setText("选择客户");
        dateView.setText(DateUtils.getNowDate2());
        debtPriceView.setText("");
        remarkView.setText("");
    }



    /**
     * One listener for the customer row, date row and save button. The remark field is registered
     * too but has no case, so clicking it does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.user_layout:
                    // Opens the contact list with type 1. Its reply is handled in onActivityResult
                    // under resultCode 3.
                    Intent intent1 = new Intent(mContext,MailListActivity.class);
                    intent1.putExtra("type",1);
                    startActivityForResult(intent1,1);
                    break;
                case R.id.select_data_view:
                    new ChoiceDateDialog(mContext, new ChoiceDateDialog.ChoiceDateInter() {
                        @Override
                        public void backDate(String date) {
                            // The chosen date string is shown as-is and later sent unchanged by
                            // addRecord.
                            dateView.setText(date);
                        }
                    }).show();
                    break;
                case R.id.save_btn:
                    String debtDate = dateView.getText().toString();
                    String debtPrice = debtPriceView.getText().toString();
                    if (TextUtils.isEmpty(linkUserId)){
                        shortToast("请选择客户");
                        return;
                    }
                    if (TextUtils.isEmpty(debtPrice)){
                        shortToast("请输入欠款金额");
                        return;
                    }
                    // A list holding only the add tile means no proof image was chosen.
                    if (localMedia.contains("") && localMedia.size()==1){
                        shortToast("请上传凭证");
                        return;
                    }
                    // The tile is dropped first so it is neither taken for a local file nor
                    // uploaded.
                    localMedia.remove("");

                    showDialog("");
                    // Entries containing "http" count as already remote. When every entry is
                    // remote, they go straight into urlList and addRecord runs with no upload.
                    boolean isNetwork = true;
                    for (int i = 0; i < localMedia.size(); i++) {
                        if (!localMedia.get(i).contains("http")) {
                            isNetwork = false;
                        }
                    }
                    if (isNetwork) {
                        urlList.addAll(localMedia);
                        addRecord();
                    } else {
                        // In the mixed case, remote entries go into urlList now and each local
                        // path starts its own upload. Each upload success calls addRecord.
                        for (int i = 0; i < localMedia.size(); i++) {
                            if (localMedia.get(i).contains("http")) {
                                urlList.add(localMedia.get(i));
                            }else {
                                //本地图片先上传到OSS
                                if (!TextUtils.isEmpty(localMedia.get(i))){
                                    getOssSign(localMedia.get(i));
                                }
                            }
                        }

                    }
                    break;
            }
        }
    };


    /**
     * Gets an upload signature, then uploads one local file. Success adds its URL and calls
     * addRecord. Failure shows the error and closes the dialog.
     */
    private void getOssSign(String url){
        // Asks for one signature with argument 1. The first result entry and the first generated
        // object name are used for this single file.
        ContentApi.getOssSign(mContext, 1, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0){
                    OssSignInfo signInfo = JSONObject.parseObject(data,OssSignInfo.class);
                    AliyunUploadFile uploadFile = new AliyunUploadFile(new AliyunUploadFile.AliyunUploadView() {
                        @Override
                        public void UploadSuccess(String resultUrl) {
                            urlList.add(resultUrl);
                            addRecord();
                        }

                        @Override
                        public void Uploaddefeated(String error) {
                            shortToast(error);
                            closeDialog();
                        }
                    });

                    String objectName = Utils.uploadFileName2(mContext,1).get(0);
                    uploadFile.UploadFile(mContext,signInfo.getResult().get(0),objectName,url);
                }else {
                    shortToast(dataBean.getMsg());
                    closeDialog();
                }
                return null;
            }
        });
    }
}
