/*
 * Shows a stall's share poster. On start it sends three requests (QR code, today's goods list and
 * the user profile), and each callback fills its own part of the poster and of the shared state.
 * The click handler then renders posterLayout1 into a bitmap. It either sends that bitmap to
 * WeChat as a page share titled from the profile and goods text, posts it as an image, or writes
 * it to external storage and the gallery. mUserMsgInfo and mTodayContent carry server data from
 * the callbacks to the click handler, so sharing depends on those requests having returned.
 */
package com.example.fiveseasons.activity.nongpi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.GoodsListInfo;
import com.example.fiveseasons.entity.QrcodeInfo;
import com.example.fiveseasons.entity.UserMsgInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.utils.WxShareUtils;
import com.example.fiveseasons.view.CircleImageView;
import com.example.fiveseasons.view.SquareImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SharePosterActivity extends AppActivity {
    /**
     * These package-private view fields are assigned by SharePosterActivity_ViewBinding and are
     * null until it runs.
     */
    LinearLayout mShareWxLayout1;
    RecyclerView rvView;
    LinearLayout mShareWxLayout2;
    RelativeLayout posterLayout;
    RelativeLayout posterLayout1;
    LinearLayout mShareDownLayout;
    ImageView wxCodeView;
    TextView todayContentView;
    TextView shopNameView;
    TextView shopNumView;
    CircleImageView headView;
    CircleImageView head_view_2;
    ImageView backBtn;
    RelativeLayout qrLayout;

    private Bitmap qrBitmap;
    private String qrUrl;

    private ImageAdapter mImageAdapter;

    /**
     * All goods image URLs split from the profile's comma-separated list; entries are only ever
     * appended.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Stays null until getUserMsg succeeds; the page-share branch checks it before building the
     * share.
     */
    private UserMsgInfo mUserMsgInfo;
    /**
     * Stays null until getGoodsList succeeds; it is used only in the share title and description.
     */
    private String mTodayContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_share_poster;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        qrcode();
        getGoodsList();
        getUserMsg();

        backBtn.setOnClickListener(onClickListener);
        mShareWxLayout1.setOnClickListener(onClickListener);
        mShareWxLayout2.setOnClickListener(onClickListener);
        mShareDownLayout.setOnClickListener(onClickListener);

        // A three-column grid, so the at most nine images that getUserMsg passes in fill at most a
        // 3×3 block.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Starts with no data; getUserMsg later fills it through setNewData.
        mImageAdapter = new ImageAdapter(R.layout.item_share_poster, null);
        rvView.setAdapter(mImageAdapter);
    }

    /**
     * The response is parsed twice: first as DataBean only to read the error code, and on code 0
     * again as QrcodeInfo. qrcode2 is then loaded into wxCodeView, with a fallback image, and kept
     * in qrUrl. Any other code shows the server message as a toast.
     */
    private void qrcode() {
        ContentApi.qrcode(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    QrcodeInfo qrcodeInfo = JSONObject.parseObject(data, QrcodeInfo.class);

                    Glide.with((Activity) mContext).load(qrcodeInfo.getResult().getQrcode2()).error(R.mipmap.qunongt).into(wxCodeView);
                    qrUrl = qrcodeInfo.getResult().getQrcode2();

                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Joins the goods names into mTodayContent for the share text; the on-screen label gets only
     * the date.
     */
    private void getGoodsList() {
        ContentApi.goodsList(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    GoodsListInfo goodsListInfo = JSONObject.parseObject(data, GoodsListInfo.class);

                    List<GoodsListInfo.ResultBean.DataBean> resultDataBeanList = goodsListInfo.getResult().getData();

                    String todayContent = "";
                    // Each item adds its name, plus its description in brackets when present, and
                    // then the "、" separator. For example, A with no description and B with "x"
                    // give "A、B(x)、".
                    for (int i = 0; i < resultDataBeanList.size(); i++) {
                        if (TextUtils.isEmpty(resultDataBeanList.get(i).getDescript())) {
                            todayContent += resultDataBeanList.get(i).getGoods_name() + "、";
                        } else {
                            todayContent += resultDataBeanList.get(i).getGoods_name() + "(" + resultDataBeanList.get(i).getDescript() + ")、";
                        }
                    }
                    // Drops the trailing separator, so "A、B(x)、" becomes "A、B(x)". The length
                    // check keeps an empty list from calling substring(0, -1), which would throw.
                    if (todayContent.length() != 0) {
                        todayContent = todayContent.substring(0, todayContent.length() - 1);
                    }
                    mTodayContent = todayContent;

                    // Html.fromHtml turns the font tag into red text holding the current date and
                    // a fixed label.
                    String str = "<font color='#FF0000'> " + DateUtils.getNowDate() + "供应 ";
                    Spanned htmlString = Html.fromHtml(str);
                    todayContentView.setText(htmlString);
                }
                return null;
            }
        });
    }

    /**
     * Chooses the action by the clicked view's id. The one listener serves back, page share, image
     * share and save.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_btn: {
                    finish();
                }
                break;
                case R.id.share_wx_1_layout: {
                    //微信分享
                    if (mUserMsgInfo == null) {
                        break;
                    }
                    // A relative page path that carries the stall's shop_user_id as a query
                    // parameter.
                    String mPageUrl = "/pages/index/index?shop_user_id=" + mUserMsgInfo.getResult().getShop_user_id();
                    String mTitle = mUserMsgInfo.getResult().getStall_name() + "今日供应:" + mTodayContent;
                    String mDesc = mUserMsgInfo.getResult().getStall_name() + "今日供应:" + mTodayContent;

                    // Enables and builds the drawing cache so posterLayout1 as drawn on screen can
                    // be copied into a Bitmap for the share thumbnail.
                    View contentView = posterLayout1;
                    contentView.setDrawingCacheEnabled(true);
                    contentView.buildDrawingCache();
                    Bitmap bitmap = Bitmap.createBitmap(contentView.getDrawingCache());

                    WxShareUtils.shareMediaToWx2(mContext, mPageUrl, mTitle, mDesc, bitmap);
                }
                break;
                case R.id.share_wx_2_layout: {
                    //微信朋友圈
                    screenShot(3);
                }
                break;
                case R.id.share_down_layout: {
                    //下载本地
                    screenShot(1);
                }
                break;
            }
        }
    };

    /**
     * 截图保存
     *
     * @param type 1 保存本地 2微信发送 3朋友圈
     */
    private void screenShot(int type) {
        // Captures posterLayout1 the same way as the page share. It writes the bitmap as PNG to
        // QrtQr.png at the external storage root, replacing any earlier file of that name, and
        // then branches on type. PNG is lossless, so the quality value 100 has no effect.
        View contentView = posterLayout1;
        contentView.setDrawingCacheEnabled(true);
        contentView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(contentView.getDrawingCache());
        if (bitmap != null) {
            try {
                // 获取内置SD卡路径
                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                // 图片文件路径
                String filePath = sdCardPath + File.separator + "QrtQr.png";
                File file = new File(filePath);
                FileOutputStream os = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
                if (type == 1) {
                    // Decodes the saved file and inserts it into MediaStore's images. The scan
                    // broadcast then makes the file itself show up in the gallery.
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                    // 通知图库更新
                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    scannerIntent.setData(uri);
                    sendBroadcast(scannerIntent);
                    shortToast("已保存");
                } else if (type == 2) {
                    WxShareUtils.shareImage(mContext, bitmap, 0);
                } else if (type == 3) {
                    WxShareUtils.shareImage(mContext, bitmap, 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Like qrcode(), it checks the error code before parsing the full UserMsgInfo. It stores the
     * profile for sharing, fills the stall name, number and both avatars, and loads at most nine
     * goods images into the grid.
     */
    private void getUserMsg() {
        ContentApi.getUserMsg(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    mUserMsgInfo = JSONObject.parseObject(data, UserMsgInfo.class);
                    shopNameView.setText(mUserMsgInfo.getResult().getStall_name());
                    shopNumView.setText(mUserMsgInfo.getResult().getStall_num());

                    Glide.with((Activity) mContext)
                            .load(mUserMsgInfo.getResult().getHead_img())
                            .error(R.mipmap.touxiang2)
                            .into(headView);
                    Glide.with((Activity) mContext)
                            .load(mUserMsgInfo.getResult().getHead_img())
                            .error(R.mipmap.touxiang2)
                            .into(head_view_2);

                    // Only a non-empty value is split. For example, "a.jpg,b.jpg" adds two URLs to
                    // mDataList.
                    if (!mUserMsgInfo.getResult().getGoods_image().equals("")) {
                        String[] arr = mUserMsgInfo.getResult().getGoods_image().split(",");
                        //分割成功的arr
                        for (int i = 0; i < arr.length; i++) {
                            mDataList.add(arr[i]);
                        }
                    }

                    List<String> listBeans = new ArrayList<>();

                    // Keeps the first nine URLs. Twelve URLs give nine cells, and four give four.
                    if (mDataList.size() > 9) {
                        for (int i = 0; i < 9; i++) {
                            listBeans.add(mDataList.get(i));
                        }
                    } else {
                        for (int i = 0; i < mDataList.size(); i++) {
                            listBeans.add(mDataList.get(i));
                        }
                    }

                    mImageAdapter.setNewData(listBeans);
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Binds each URL to a square image cell in the grid.
     */
    public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImageAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The ninth cell (position 8) always shows the R.mipmap.more icon instead of its own
            // URL. With nine or more images, the ninth photo is replaced by that icon.
            if (helper.getPosition() == 8) {
                Glide.with(mContext)
                        .load(R.mipmap.more)
                        .error(R.mipmap.touxiang2)
                        .into((SquareImageView) helper.getView(R.id.iamge_view));
            } else {
                Glide.with(mContext)
                        .load(item)
                        .error(R.mipmap.touxiang2)
                        .into((SquareImageView) helper.getView(R.id.iamge_view));
            }

        }
    }

}
