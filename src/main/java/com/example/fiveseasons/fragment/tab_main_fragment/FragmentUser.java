/*
 * Shows the signed-in user's profile page with name, market, counts and avatar, plus rows that
 * open related screens. Each resume checks the stored user id; with no id it opens the login
 * screen, otherwise getUserInfo requests the profile through ContentApi and fills the views in its
 * callback. initView runs once per view creation: it attaches one shared click listener to the
 * clickable rows and records an analytics event. The listener maps each view id to an activity, a
 * dialer intent, or the user's own home page.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.LoginActivity;
import com.example.fiveseasons.activity.PerfectInfoActivity;
import com.example.fiveseasons.activity.bill.MainBillNewActivity;
import com.example.fiveseasons.activity.nyq.CustomerHomeActivity;
import com.example.fiveseasons.activity.user.GiveUpActivity;
import com.example.fiveseasons.activity.user.LooktelActivity;
import com.example.fiveseasons.activity.user.MyPublishActivity;
import com.example.fiveseasons.activity.user.NyqPerfectInfoActivity;
import com.example.fiveseasons.activity.user.SetActivity;
import com.example.fiveseasons.activity.user.UserThreeActivity;
import com.example.fiveseasons.activity.user.WhoAttentionActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.UserInfoInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentUser extends AppFragment {

    /**
     * The view fields must hold views before initView runs, because it attaches listeners to
     * eleven of them.
     */
    TextView editInfoView;
    TextView userView;
    TextView userAddressView;
    RelativeLayout layout1;
    RelativeLayout layout2;
    RelativeLayout layout3;
    RelativeLayout layout4;
    RelativeLayout layout6;
    LinearLayout whoAttentionLayout;
    LinearLayout telNumLayout;
    ImageView setView;
    CircleImageView headView;
    LinearLayout qkbfLayout;
    TextView infonum;
    TextView telnum;
    TextView infotime;
    RelativeLayout headLayout;
    LinearLayout toolsLayout;

    @Override
    public void onResume() {
        super.onResume();
        // Resume runs after the view is created and again on each return to this fragment, so the
        // id check and the profile reload repeat every time. If the user comes back with no id
        // stored, the login screen opens again.
        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
            goActivity(LoginActivity.class);
        } else {
            getUserInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initView();

        //统计数据
        Map<String, Object> map = new HashMap<>();
        map.put("click", "Mine");
        MobclickAgent.onEventObject(getContext(), "Mine", map);
    }

    @Override
    protected void initData() {

    }


    private void initView() {

        editInfoView.setOnClickListener(onClickListener);
        layout1.setOnClickListener(onClickListener);
        layout2.setOnClickListener(onClickListener);
        layout3.setOnClickListener(onClickListener);
        layout4.setOnClickListener(onClickListener);
        layout6.setOnClickListener(onClickListener);
        telNumLayout.setOnClickListener(onClickListener);
        setView.setOnClickListener(onClickListener);
        qkbfLayout.setOnClickListener(onClickListener);
        headLayout.setOnClickListener(onClickListener);
        whoAttentionLayout.setOnClickListener(onClickListener);

    }
  /**
   * This is a field initializer, so the listener exists before initView attaches it.
   */
  private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // There is no default case, so an id not listed here does nothing.
            switch (view.getId()) {
                case R.id.telnum_layout:
                    goActivity(LooktelActivity.class);
                    break;
                case R.id.who_attention_layout:
                    goActivity(WhoAttentionActivity.class);
                    break;
                case R.id.edit_info_view:
                    goActivity(PerfectInfoActivity.class);
                    break;
                case R.id.set_view:
                    goActivity(SetActivity.class);
                    break;
                case R.id.layout_1:
                    goActivity(NyqPerfectInfoActivity.class);
                    break;
                case R.id.layout_2:
                    goActivity(MyPublishActivity.class);
                    break;
                case R.id.layout_3:
                    goActivity(GiveUpActivity.class);
                    break;
                case R.id.layout_4:
                    goActivity(UserThreeActivity.class);
                    break;
                case R.id.qkbf_layout:
                    goActivity(MainBillNewActivity.class);
                    break;
                case R.id.layout_6:
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user. This intent therefore needs no call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "10000000000");
                    intent.setData(data);
                    startActivity(intent);

                    break;
                case R.id.head_layout:
                    Bundle bundle = new Bundle();
                    // Unlike the other rows, this one passes data: the stored user id goes into
                    // the bundle under the key aduserid for CustomerHomeActivity.
                    bundle.putString("aduserid", AppSharedPreferences.getInstance(mActivity).getUserId());
                    goActivity(CustomerHomeActivity.class, bundle);

                    break;

            }
        }
    };
    private void getUserInfo(){
        ContentApi.getUserInfo(getContext(), new StringCallbacks(){
            @Override
            protected List<String> onSure(String result, String info) {
                // The body is parsed first as DataBean only to read error and msg. An error of 0
                // means success; any other value shows msg as a toast and leaves the views
                // unchanged.
                DataBean dataBean = JSONObject.parseObject(result,DataBean.class);
                if (dataBean.getError()==0){
                    // The same JSON is parsed again as UserInfoInfo to reach the result object
                    // that holds the profile fields.
                    final UserInfoInfo faceInfo = JSONObject.parseObject(result, UserInfoInfo.class);

                    // Any exception while starting the image load is caught and printed, so the
                    // visibility and text updates below still run. If the image fails to load,
                    // touxiang2 is shown instead.
                    try {
                        Glide.with(getContext()).load(faceInfo.getResult().getWxheadimgurl()).error(R.mipmap.touxiang2).into(headView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // toolsLayout is checked for null before use. A comrole value of 1 shows it;
                    // any other value, such as 2, sets GONE so it takes no space.
                    if (toolsLayout != null) {
                        if (faceInfo.getResult().getComrole().getValue() == 1){
                            toolsLayout.setVisibility(View.VISIBLE);
                        }else {
                            toolsLayout.setVisibility(View.GONE);
                        }
                    }

                    int commarke =  faceInfo.getResult().getCommarke();
                    // The name and count views below are updated only inside this null check on
                    // userAddressView. A commarke of 0 hides the market name, and any other value,
                    // such as 5, shows marketname.
                    if (userAddressView != null) {
                        if (commarke != 0){
                            userAddressView.setVisibility(View.VISIBLE);
                            userAddressView.setText(faceInfo.getResult().getMarketname());
                        }else {
                            userAddressView.setVisibility(View.GONE);
                        }
                        userView.setText(faceInfo.getResult().getComname());
                        // Concatenation makes each argument a String, so setText uses the text
                        // overload. The int overload would instead read its argument as a resource
                        // id.
                        infonum.setText(""+faceInfo.getResult().getInfonum());
                        telnum.setText(""+faceInfo.getResult().getTelnum());
                        infotime.setText(""+faceInfo.getResult().getFabunum());
                    }

                }else {
                    shortToast(dataBean.getMsg());
                }
                return  null;
            }
        });
    }
}
