/*
 * Shows the signed-in user's profile header and a menu of rows that open other screens. Each time
 * the fragment resumes it sends two requests: one for the profile (avatar, phone, stall name) and
 * one that decides whether the supplier row layout7 is shown. Their callbacks write into the bound
 * views. Both callbacks first parse the reply as DataBean to read the error code and message, then
 * parse the same text again as the typed result class. Every row tap goes through one shared
 * listener that switches on the tapped view's id.
 */
package com.example.fiveseasons.fragment.tab_pi_home_fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi.GoodsPublishListActivity;
import com.example.fiveseasons.activity.nongpi.MainBillActivity;
import com.example.fiveseasons.activity.nongpi.PersonalDataActivity;
import com.example.fiveseasons.activity.nongpi.SetPrinterActivity;
import com.example.fiveseasons.activity.nongpi_user.MailListActivity;
import com.example.fiveseasons.activity.nongpi_user.SupplierListActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.IsShowShopInfo;
import com.example.fiveseasons.entity.UserMsgInfo;
import com.example.fiveseasons.view.CircleImageView;

import java.util.List;

public class FragmentPiUser extends AppFragment {

    @BindView(R.id.head_view)
    CircleImageView headView;
    @BindView(R.id.user_phone_view)
    TextView userPhoneView;
    @BindView(R.id.nick_name_view)
    TextView nickNameView;
    @BindView(R.id.layout_1)
    RelativeLayout layout1;
    @BindView(R.id.layout_2)
    RelativeLayout layout2;
    @BindView(R.id.layout_3)
    RelativeLayout layout3;
    @BindView(R.id.layout_4)
    RelativeLayout layout4;
    @BindView(R.id.layout_5)
    RelativeLayout layout5;
    @BindView(R.id.layout_6)
    RelativeLayout layout6;
    /**
     * Supplier row. Only getIsShowShop makes it visible, and only when the server reports is_show
     * equal to 1.
     */
    @BindView(R.id.layout_7)
    RelativeLayout layout7;
    @BindView(R.id.personal_layout)
    RelativeLayout personalLayout;

    @Override protected int getLayoutId() {
        return R.layout.fragment_pi_user;
    }

    /**
     * Every row, personalLayout included, shares onClickListener, so a new row needs both a
     * setOnClickListener call here and a case in that listener's switch.
     */
    @Override protected void initView(View view, @Nullable Bundle savedInstanceState) {
        layout1.setOnClickListener(onClickListener);
        layout2.setOnClickListener(onClickListener);
        layout3.setOnClickListener(onClickListener);
        layout4.setOnClickListener(onClickListener);
        layout5.setOnClickListener(onClickListener);
        layout6.setOnClickListener(onClickListener);
        layout7.setOnClickListener(onClickListener);
        personalLayout.setOnClickListener(onClickListener);
    }

    @Override protected void initData() {

    }

    /**
     * Both requests run on every resume, not once, so profile data is reloaded whenever the user
     * comes back from a screen opened from this menu.
     */
    @Override public void onResume() {
        super.onResume();
        getUserMsg();
        getIsShowShop();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Dispatches by view id; every case that acts opens an activity through goActivity,
            // except the dial row.
            switch (v.getId()) {
                case R.id.layout_1://发布管理
                    goActivity(GoodsPublishListActivity.class);
                    break;
                case R.id.layout_2://通讯录
                    goActivity(MailListActivity.class);
                    break;
                case R.id.layout_3://设置打印机
                    goActivity(SetPrinterActivity.class);
                    break;
                case R.id.layout_4://联系客服
                    // ACTION_DIAL opens the phone dialer with the fixed tel: number filled in; the
                    // user still has to place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "10000000000");
                    intent.setData(data);
                    startActivity(intent);
                    break;
                case R.id.layout_5:
                    break;
                case R.id.layout_6://业务流水
                    goActivity(MainBillActivity.class);
                    break;
                case R.id.layout_7://供货商
                    goActivity(SupplierListActivity.class);
                    break;
                case R.id.personal_layout://个人资料
                    goActivity(PersonalDataActivity.class);
                    break;
            }
        }
    };

    /*
     *获取用户资料
     * */
    private void getUserMsg() {
        ContentApi.getUserMsg(getContext(), new StringCallbacks() {
            @Override protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                // Error code 0 means success; any other code shows the server's msg as a short
                // toast.
                if (dataBean.getError() == 0) {
                    UserMsgInfo userMsgInfo = JSONObject.parseObject(data, UserMsgInfo.class);
                    // The reply can arrive after the fragment is detached or its views are unbound
                    // (unbind sets headView to null). In that case nothing is drawn.
                    if (getContext() == null || headView == null) {
                        return null;
                    }
                    // Glide loads the avatar URL into headView and shows R.mipmap.touxiang2 if
                    // loading fails.
                    Glide.with(getContext()).load(userMsgInfo.getResult().getHead_img()).error(R.mipmap.touxiang2).into(headView);
                    userPhoneView.setText(userMsgInfo.getResult().getPhone());
                    // TextUtils.isEmpty is true for null or "", so a missing stall name shows the
                    // prompt 编辑个人昵称 instead; for example "" gives the prompt and "A" gives "A".
                    if (TextUtils.isEmpty(userMsgInfo.getResult().getStall_name())) {
                        nickNameView.setText("编辑个人昵称");
                    } else {
                        nickNameView.setText(userMsgInfo.getResult().getStall_name());
                    }

                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /*
     *是否展示供货商入口
     * */
    private void getIsShowShop() {
        ContentApi.getIsShowShop(getContext(), new StringCallbacks() {
            @Override protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    IsShowShopInfo isShowShopInfo = JSONObject.parseObject(data, IsShowShopInfo.class);
                    // layout7 is null once bindings are cleared, so a late reply changes nothing.
                    if (layout7 != null) {
                        // Only is_show equal to 1 changes visibility; any other value leaves
                        // layout7 as it was.
                        if (isShowShopInfo.getResult().getIs_show() == 1) {
                            layout7.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

}
