/*
 * Shows a repayment receipt and at once opens ShareRepaymentDialog built from the intent extras
 * (id, price, time, username, headimg, phone). A profile request fills the stall name, number and
 * avatar. The dialog callback either closes the screen, or renders sharelayout to a bitmap, sends
 * it to WeChat with a repayment page path and a title built from the name labels, and then closes.
 */
package com.example.fiveseasons.activity.nongpi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ShareRepaymentDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.UserMsgInfo;
import com.example.fiveseasons.utils.WxShareUtils;
import com.example.fiveseasons.view.CircleImageView;

import java.util.List;

public class ShareRepaymentActivity extends AppActivity {
    TextView shopNameView;
    TextView shopNumView;
    CircleImageView headView;
    TextView timeView;
    TextView priceView;
    LinearLayout sharelayout;


    /**
     * Values copied from the intent extras; they are all null when the intent carries no extras.
     */
    private String mMoney;
    private String mDebtDate;
    private String userName;
    private String id;
    private String mHeadimg;
    private String mPhone;

    @Override
    protected int getContentView() {
        return R.layout.activity_share_repayment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Starts the profile request before the extras are read; its callback fills shopNameView
        // separately from the dialog.
        getUserMsg();

        Bundle bundle = getIntent().getExtras();
        // Without extras the time and price labels are left untouched, and the dialog receives
        // nulls.
        if (bundle != null) {
            id = bundle.getString("id");
            mMoney = bundle.getString("price");
            mDebtDate = bundle.getString("time");
            userName = bundle.getString("username");
            mHeadimg = bundle.getString("headimg");
            mPhone = bundle.getString("phone");

            timeView.setText(mDebtDate);
            priceView.setText(mMoney + "元");
        }

        // Type 0 closes the screen. Type 1 captures sharelayout, shares it with a page path
        // carrying the repayment id, and closes. Any other type does nothing.
        ShareRepaymentDialog shareRepaymentDialog = new ShareRepaymentDialog(mContext, mHeadimg, userName, mPhone, mMoney, mDebtDate, new ShareRepaymentDialog.ConfirmInterface() {
            @Override
            public void backConfirm(int type) {
                if (type == 0) {
                    finish();
                } else if (type == 1) {
                    View contentView = sharelayout;
                    contentView.setDrawingCacheEnabled(true);
                    contentView.buildDrawingCache();
                    Bitmap bitmap = Bitmap.createBitmap(contentView.getDrawingCache());

                    String mPageUrl = "/pages/repaymentDetail/index?id=" + id;//跳转小程序的相对路径
                    // The title reads whatever shopNameView shows at click time, so it includes
                    // the stall name only if getUserMsg has already answered.
                    String mTitle = userName + "您在" + shopNameView.getText().toString() + "已还款成功";
                    String mDesc = userName + "您在" + shopNameView.getText().toString() + "已还款成功";

                    WxShareUtils.shareMediaToWx2(mContext, mPageUrl, mTitle, mDesc, bitmap);

                    finish();
                }
            }
        });
        shareRepaymentDialog.show();
    }

    /**
     * Parses the error code first. On code 0 it fills the stall name, number and avatar, with a
     * fallback image; otherwise it shows the server message.
     */
    private void getUserMsg() {
        ContentApi.getUserMsg(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    UserMsgInfo userMsgInfo = JSONObject.parseObject(data, UserMsgInfo.class);
                    shopNameView.setText(userMsgInfo.getResult().getStall_name());
                    shopNumView.setText(userMsgInfo.getResult().getStall_num());

                    Glide.with((Activity) mContext)
                            .load(userMsgInfo.getResult().getHead_img())
                            .error(R.mipmap.touxiang2)
                            .into(headView);
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }
}
