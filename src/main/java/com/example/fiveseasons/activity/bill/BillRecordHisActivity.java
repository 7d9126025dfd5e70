/*
 * Shows one counterparty's bill history. A header gives the avatar, name, phone, total debt and
 * advance-payment balance, and below it a two-page pager holds debt records and collection
 * records, switched by a MagicIndicator tab strip. init builds the pager and click handlers,
 * stores the "user_id" extra in the static mUserId and requests the header data. onResume requests
 * it again, so coming back from a screen opened here refreshes the header. The parsed response is
 * kept in recordUserInfo, which both header click handlers read; until it is set, clicks do
 * nothing.
 */
package com.example.fiveseasons.activity.bill;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi_user.EditMailActivity;
import com.example.fiveseasons.activity.nongpi_user.EditSupplierActivity;
import com.example.fiveseasons.activity.pay_advance.PayAdvanceUserActivity;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.RecordUserInfo;
import com.example.fiveseasons.fragment.tab_bill_record_his.FragmentRepayment;
import com.example.fiveseasons.fragment.tab_bill_record_his.FragmentlRecord;
import com.example.fiveseasons.utils.DisplayUtil;
import com.example.fiveseasons.view.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class BillRecordHisActivity extends AppActivity {
    @BindView(R.id.tab)
    MagicIndicator mTab;
    @BindView(R.id.view_pager)
    ViewPager mVp;
    @BindView(R.id.head_image_view)
    CircleImageView headImageView;
    @BindView(R.id.user_name_view)
    TextView userNameView;
    @BindView(R.id.user_phone_view)
    TextView userPhoneView;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    /**
     * Index order must match fragments: 0 is the debt list (FragmentlRecord), 1 the collection
     * list (FragmentRepayment). getCount reads titles.length, so a title without a matching
     * fragment yields a tab with no page.
     */
    private String[] titles = {"欠款记录", "收款记录"};
    private List<Fragment> fragments;
    /**
     * Public and static, so it holds the value from the latest instance that read extras. If the
     * intent carries no extras, the previous value stays and is sent with the request.
     */
    public static String mUserId;
    /**
     * Both header text views are static and are reassigned in initView, so they always point at
     * the views of the most recently created instance.
     */
    public static TextView totalPriceView;// 总欠款
    public static TextView payAdvanceView;// 预付款余额
    /**
     * Null until the first response with error 0 arrives. After a failed response it keeps its
     * previous value.
     */
    private RecordUserInfo recordUserInfo;

    @BindView(R.id.pay_advance_layout)
    LinearLayout payAdvanceLayout;


    @Override
    protected int getContentView() {
        return R.layout.activity_bill_record_his;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Runs before the extras are read. The fixed title set next is replaced by the user's name
        // once recordUserList gets a successful response.
        initView();
        setTopTitle("历史详情", true);
        setFinishBtn();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mUserId = bundle.getString("user_id");
        }
        // Needs mUserId already set, because the request sends it.
        recordUserList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requests the header data on every resume, so edits made in EditMailActivity,
        // EditSupplierActivity or PayAdvanceUserActivity show up on return.
        recordUserList();
    }

    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new FragmentlRecord());// 欠款记录
        fragments.add(new FragmentRepayment());// 收款记录

        totalPriceView = findView(R.id.total_price_view);
        payAdvanceView = findView(R.id.pay_advance_view);
        //viewpager加载adapter
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), Arrays.asList(titles), fragments);
        // FragmentAdapter receives titles and fragments as parallel lists, so page i shows
        // fragments.get(i) under titles[i].
        mVp.setAdapter(adapter);
        //viewpager与magicindicator绑定
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The plain title is wrapped in a BadgePagerTitleView so a badge could be
                // attached; none is attached here.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                // Each tab is a fixed 130dp wide, so the two tabs span 260dp whatever the text
                // length.
                simplePagerTitleView.setWidth(DisplayUtil.dp2px(mContext, 130));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so tapping the second title always moves the
                        // pager to page 1.
                        mVp.setCurrentItem(index);

                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.theme_color));
                // With MODE_EXACTLY the line takes the width set below, 20dp by 3dp, instead of
                // following the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });
        mTab.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlight follows swipes as well as taps.
        ViewPagerHelper.bind(mTab, mVp);

        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordUserInfo == null) {
                    return;
                }
                // A user_id of "0" opens EditMailActivity with the record's id under "id". Any
                // other value opens EditSupplierActivity with that same id under "user_id".
                // Example: user_id "0" and id 57 send "57" under "id".
                if (recordUserInfo.getResult().getUser().getUser_id().equals("0")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", recordUserInfo.getResult().getUser().getId() + "");
                    goActivity(EditMailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", recordUserInfo.getResult().getUser().getId() + "");
                    goActivity(EditSupplierActivity.class, bundle);
                }

            }
        });

        payAdvanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordUserInfo == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", recordUserInfo.getResult().getUser().getId() + "");
                // Display name rule: use the real name when it is non-empty, otherwise the
                // nickname. recordUserList applies the same rule to the header.
                if (TextUtils.isEmpty(recordUserInfo.getResult().getUser().getReal_name())) {
                    bundle.putString("userName", recordUserInfo.getResult().getUser().getNickname());
                } else {
                    bundle.putString("userName", recordUserInfo.getResult().getUser().getReal_name());
                }
                goActivity(PayAdvanceUserActivity.class, bundle);
            }
        });
    }

    // 获取用户的往来记录信息
    private void recordUserList() {
        // The callback parses the body twice: first as DataBean to read the error code, then, only
        // when the error is 0, as RecordUserInfo to fill the header. On any other error it shows
        // the server message and leaves the old header and recordUserInfo untouched.
        ContentApi.billRecordUserList(mContext, 0, "", mUserId, new StringCallbacks() {

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    recordUserInfo = JSONObject.parseObject(data, RecordUserInfo.class);
                    userPhoneView.setText(recordUserInfo.getResult().getUser().getPhone());
                    if (TextUtils.isEmpty(recordUserInfo.getResult().getUser().getReal_name())) {
                        userNameView.setText(recordUserInfo.getResult().getUser().getNickname());
                        // The screen title is switched to the same name shown in the header.
                        setTopTitle(recordUserInfo.getResult().getUser().getNickname(), true);
                    } else {
                        userNameView.setText(recordUserInfo.getResult().getUser().getReal_name());
                        setTopTitle(recordUserInfo.getResult().getUser().getReal_name(), true);
                    }
                    // The value is joined into the text as is. A total of 120.5 shows 总欠款:120.5元.
                    totalPriceView.setText("总欠款:" + recordUserInfo.getResult().getTotal_price() + "元");
                    // Glide loads the avatar URL into the circular view, scoped to this activity,
                    // and shows the touxiang2 mipmap if loading fails.
                    Glide.with((Activity) mContext).load(recordUserInfo.getResult().getUser().getHeadimg())
                            .error(R.mipmap.touxiang2)
                            .into(headImageView);
                    payAdvanceView.setText("预付款余额:" + recordUserInfo.getResult().getAdvance() + "元");
                } else {
                    shortToast(dataBean.getMsg());
                }
                // Nothing in this handler builds a list, so it returns null.
                return null;
            }
        });
    }

    /**
     * Single-method callback. This class only stores it and never calls upData.
     */
    public interface UpDataInterface {
        void upData();
    }

    /**
     * Holds the last callback passed to setUpDataInterface. A later call replaces it, and null
     * clears it.
     */
    public static UpDataInterface mupDataInterface;

    public static void setUpDataInterface(UpDataInterface imagesBack) {
        mupDataInterface = imagesBack;
    }
}
