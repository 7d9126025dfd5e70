/*
 * Shows one linked user's debt records for one date and lets the user repay the records that are
 * still valid. init reads "link_user_id" and "date" and calls recordDetail, which also runs on
 * every onResume, so returning to this screen refreshes it. Each successful response is kept in
 * mRecordDetailInfo and rebuilds the header and one inflated row per record; the click handlers
 * read it. The repay button opens RepaymentKeyDialog with the sum of valid debts. repayment then
 * posts the ids of the valid records and, on success, opens ShareRepaymentActivity and closes this
 * screen.
 */
package com.example.fiveseasons.activity.bill;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.nongpi.ShareRepaymentActivity;
import com.example.fiveseasons.activity.nongpi_user.EditMailActivity;
import com.example.fiveseasons.activity.nongpi_user.EditSupplierActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.RepaymentKeyDialog;
import com.example.fiveseasons.entity.ArrearsBackInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.RecordDetailsInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.view.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class RecordDetailsActivity extends AppActivity {

    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.head_image_view)
    CircleImageView headImageView;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.call_view)
    ImageView callView;
    @BindView(R.id.user_phone_view)
    TextView userPhoneView;
    @BindView(R.id.null_view)
    LinearLayout nullView;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.sure_btn)
    Button sureBtn;


    /**
     * Last successful detail response; null until the first one arrives, and every click handler
     * reads from it.
     */
    private RecordDetailsInfo mRecordDetailInfo;

    private String link_user_id;
    private String date;
    /**
     * Only ever set to true, inside recordDetail.
     */
    private boolean showBtn = false;//标记选择记录中是否有可以还款的情况

    @Override
    protected int getContentView() {
        return R.layout.activity_record_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            link_user_id = bundle.getString("link_user_id");
            date = bundle.getString("date");
        }

        recordDetail();
        initView();
    }

    @Override

    public void onResume() {
        super.onResume();
        recordDetail();
    }

    private void initView() {


        setTopTitle("欠款", true);
        setFinishBtn();


        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores clicks until the first detail response has loaded.
                if (mRecordDetailInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(mRecordDetailInfo.getResult().getShopUser().getPhone())) {
                    // The DIAL action opens the dialer with the number filled in rather than
                    // placing the call.
                    Intent phoneIntent = new Intent(
                            "android.intent.action.DIAL");
                    Uri data = Uri.parse("tel:" + mRecordDetailInfo.getResult().getShopUser().getPhone());
                    phoneIntent.setData(data);
                    startActivity(phoneIntent);
                } else {
                    shortToast("电话号码为空");
                }

            }
        });


        //还款
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When no record is valid, the restyled button does nothing on click.
                if (showBtn) {

                    //计算可还部分
                    BigDecimal selectPrice = BigDecimal.ZERO;
                    // Sums debt_price over the records whose invalid value is 0. For example,
                    // "120.50" and "30.00" give 150.50, passed to the dialog as "150.50". A non-numeric
                    // debt_price throws NumberFormatException.
                    for (int i = 0; i < mRecordDetailInfo.getResult().getList().size(); i++) {
                        if (mRecordDetailInfo.getResult().getList().get(i).getInvalid().getValue() == 0) {
                            selectPrice = selectPrice.add(new BigDecimal(mRecordDetailInfo.getResult().getList().get(i).getDebt_price()));
                        }
                    }

                    // toPlainString keeps the amount in plain decimal form, never exponent
                    // notation.
                    new RepaymentKeyDialog(mContext, selectPrice.toPlainString(), link_user_id, new RepaymentKeyDialog.HomeStateInterface() {
                        @Override
                        public void homeStateBack(String number, int isUse) {
                            // number is the amount entered in the dialog; it is what gets sent,
                            // not the sum computed above.
                            repayment(number, isUse);

                        }
                    }).show();
                }
            }
        });

        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecordDetailInfo == null) {
                    return;
                }
                // A user_id of 0 opens the mail-contact editor with key "id"; any other value
                // opens the supplier editor.
                if (mRecordDetailInfo.getResult().getShopUser().getUser_id() == 0) {//非农批户
                    Bundle mBundle = new Bundle();
                    mBundle.putString("id", mRecordDetailInfo.getResult().getShopUser().getId() + "");
                    goActivity(EditMailActivity.class, mBundle);

                } else {//农批户
                    Bundle mBundle = new Bundle();
                    // The key is "user_id" but the value is the shop user's id, the same field
                    // used in the other branch.
                    mBundle.putString("user_id", mRecordDetailInfo.getResult().getShopUser().getId() + "");
                    goActivity(EditSupplierActivity.class, mBundle);

                }
            }
        });


    }

    /**
     * Sends the ids of every record whose invalid value is 0. For example, records 7 (valid), 8
     * (invalid) and 9 (valid) give ["7","9"], posted together with the entered price and isUse.
     */
    private void repayment(String price, int isUse) {


        List<String> idList = new ArrayList<>();
        for (int i = 0; i < mRecordDetailInfo.getResult().getList().size(); i++) {
            if (mRecordDetailInfo.getResult().getList().get(i).getInvalid().getValue() == 0) {
                idList.add(mRecordDetailInfo.getResult().getList().get(i).getId() + "");
            }

        }
        // Stops before any request is sent when no valid record exists.
        if (idList.size() == 0) {
            shortToast("请选择欠款记录");
            return;
        }

        ContentApi.repayment(mContext, idList, price, isUse, new StringCallbacks() {
            @Override
            protected List<String> onSure(String result, String msg) {

                DataBean mDataBean = JSONObject.parseObject(result, DataBean.class);
                if (mDataBean.getError() == 0) {
                    ArrearsBackInfo arrearsBackInfo = JSONObject.parseObject(result, ArrearsBackInfo.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("price", price);
                    // The share page gets the current date from DateUtils, not a time returned by
                    // the server.
                    bundle.putString("time", DateUtils.getNowDate3());
                    bundle.putString("id", arrearsBackInfo.getResult().getId());
                    // Reuses the header text, which holds the real name or, if that is empty, the
                    // nickname.
                    bundle.putString("username", userNameView.getText().toString());
                    bundle.putString("headimg", mRecordDetailInfo.getResult().getShopUser().getHeadimg());
                    bundle.putString("phone", mRecordDetailInfo.getResult().getShopUser().getPhone());
                    goActivity(ShareRepaymentActivity.class, bundle);
                    // Closes this page, so going back from the share page skips the now-outdated
                    // debt list.
                    finish();

                } else {
                    shortToast(mDataBean.getMsg());
                }
                return null;
            }
        });
    }

    private void recordDetail() {
        ContentApi.detail2(mContext, link_user_id, date, new StringCallbacks() {
            @Override
            protected List<String> onSure(String result, String msg) {
                DataBean mDataBean = JSONObject.parseObject(result, DataBean.class);
                if (mDataBean.getError() == 0) {
                    mRecordDetailInfo = JSONObject.parseObject(result, RecordDetailsInfo.class);
                    // Falls back to the nickname when real_name is empty.
                    if (TextUtils.isEmpty(mRecordDetailInfo.getResult().getShopUser().getReal_name())) {
                        userNameView.setText(mRecordDetailInfo.getResult().getShopUser().getNickname());
                    } else {
                        userNameView.setText(mRecordDetailInfo.getResult().getShopUser().getReal_name());
                    }
                    userPhoneView.setText(mRecordDetailInfo.getResult().getShopUser().getPhone());
                    Glide.with((Activity) mContext).load(mRecordDetailInfo.getResult().getShopUser().getHeadimg())
                            .error(R.mipmap.touxiang2).into(headImageView);

                    // Needed because this method runs on every resume; without it the rows would
                    // be appended again each time.
                    contentView.removeAllViews();
                    for (int i = 0; i < mRecordDetailInfo.getResult().getList().size(); i++) {

                        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_record_details, null);
                        TextView debtDateView = itemView.findViewById(R.id.debt_date_View);
                        TextView debtPriceView = itemView.findViewById(R.id.debt_price_view);
                        TextView remarkView = itemView.findViewById(R.id.remark_view);
                        TextView foundDateView = itemView.findViewById(R.id.found_date_view);
                        TextView invalidView = itemView.findViewById(R.id.invalid_view);

                        debtDateView.setText(mRecordDetailInfo.getResult().getList().get(i).getDebt_date());
                        debtPriceView.setText(mRecordDetailInfo.getResult().getList().get(i).getDebt_price() + "元");
                        remarkView.setText(mRecordDetailInfo.getResult().getList().get(i).getRemark());
                        foundDateView.setText(mRecordDetailInfo.getResult().getList().get(i).getCreate_time());

                        // Overrides the text set a few lines above, showing "无" for an empty
                        // remark.
                        if (TextUtils.isEmpty(mRecordDetailInfo.getResult().getList().get(i).getRemark())) {
                            remarkView.setText("无");
                        } else {
                            remarkView.setText(mRecordDetailInfo.getResult().getList().get(i).getRemark());
                        }

                        // The invalid label appears only on records whose invalid value is not 0.
                        if (mRecordDetailInfo.getResult().getList().get(i).getInvalid().getValue() == 0) {
                            invalidView.setVisibility(View.GONE);
                        } else {
                            invalidView.setVisibility(View.VISIBLE);
                        }

                        ImageView iv1 = itemView.findViewById(R.id.iv_1);
                        ImageView iv2 = itemView.findViewById(R.id.iv_2);
                        ImageView iv3 = itemView.findViewById(R.id.iv_3);
                        ImageView iv4 = itemView.findViewById(R.id.iv_4);
                        ImageView iv5 = itemView.findViewById(R.id.iv_5);
                        LinearLayout imageLayout = itemView.findViewById(R.id.image_layout);

                        List<ImageView> imageList = new ArrayList<>();
                        imageList.add(iv1);
                        imageList.add(iv2);
                        imageList.add(iv3);
                        imageList.add(iv4);
                        imageList.add(iv5);

                        // Splits the comma-separated list, so "a.jpg,b.jpg" gives two URLs, while
                        // an empty string gives a single empty entry.
                        String[] imageUrl = mRecordDetailInfo.getResult().getList().get(i).getImage_list().split(",");

                        final List<String> urlList = new ArrayList<>();
                        for (int a = 0; a < imageUrl.length; a++) {
                            // Only the first five URLs are loaded into the five image views, but
                            // urlList keeps every URL for the viewer.
                            if (a < imageList.size()) {
                                Glide.with((Activity) mContext).load(imageUrl[a])
                                        .error(R.mipmap.qunongt).into(imageList.get(a));
                            }
                            urlList.add(imageUrl[a]);
                        }
                        // The image layout is shown only for more than three URLs: four show it,
                        // three hide it.
                        if (imageUrl.length > 3) {
                            imageLayout.setVisibility(View.VISIBLE);
                        } else {
                            imageLayout.setVisibility(View.GONE);
                        }

                        // All five views get a listener, including ones with no URL, and each
                        // opens the viewer at its own index over the full URL list.
                        for (int a = 0; a < imageList.size(); a++) {
                            final int index = a;
                            imageList.get(a).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                                    intent.putExtra("currentPosition", index);
                                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) urlList);
                                    startActivity(intent);
                                }


                            });
                        }
                        contentView.addView(itemView);

                    }

                    // With no records, the empty view shows and the repay button is hidden.
                    if (mRecordDetailInfo.getResult().getList().size() == 0) {
                        nullView.setVisibility(View.VISIBLE);
                        sureBtn.setVisibility(View.GONE);
                    }

                    // Sets showBtn if any record has invalid value 0; the repay handler and the
                    // restyle below depend on it.
                    for (int i = 0; i < mRecordDetailInfo.getResult().getList().size(); i++) {
                        if (mRecordDetailInfo.getResult().getList().get(i).getInvalid().getValue() == 0) {
                            showBtn = true;
                        }
                    }
                    // No valid record: the button is restyled as "已作废" and stays inert because
                    // showBtn is false.
                    if (!showBtn) {
                        sureBtn.setBackground(getResources().getDrawable(R.drawable.bg_btn_2_20dp));
                        sureBtn.setText("已作废");
                        sureBtn.setTextColor(getResources().getColor(R.color.color_999999));
                    }


                } else {
                    shortToast(mDataBean.getMsg());
                }
                return null;
            }
        });
    }
}
