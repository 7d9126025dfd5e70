/*
 * Bill home screen with a two-page pager for today's debts and the bill history, using the same
 * tab strip setup as the history screen. It also has a finish button and an input button that
 * opens PayAdvanceActivity. onActivityResult relays results from screens started from here to
 * static callbacks. Result code 3 delivers an id, name and phone to mailBackInterface. Request
 * 1002 with RESULT_OK delivers the "select_result" string list to imagesBackInterface. Both
 * callback types are declared in MainBillActivity, and this class only calls them after something
 * else stores them.
 */
package com.example.fiveseasons.activity.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi.MainBillActivity;
import com.example.fiveseasons.activity.pay_advance.PayAdvanceActivity;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.fragment.tab_new_bill_fragment.FragmentHistory;
import com.example.fiveseasons.fragment.tab_new_bill_fragment.FragmentToday;
import com.example.fiveseasons.utils.DisplayUtil;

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

public class MainBillNewActivity extends AppActivity {
    @BindView(R.id.tab)
    MagicIndicator mTab;
    @BindView(R.id.view_pager)
    ViewPager mVp;
    @BindView(R.id.finish_btn)
    ImageView finishBtn;
    @BindView(R.id.input_btn)
    Button inputBtn;
    /**
     * Index order must match fragments: 0 is FragmentToday, 1 is FragmentHistory.
     */
    private String[] titles = {"今日欠账", "历史账单"};
    private List<Fragment> fragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_main_bill;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new FragmentToday());// 今日欠账
        fragments.add(new FragmentHistory());// 历史账单

        // Both buttons share one listener, which tells them apart by view id.
        finishBtn.setOnClickListener(onClickListener);
        inputBtn.setOnClickListener(onClickListener);

        //viewpager加载adapter
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), Arrays.asList(titles), fragments);
        // The adapter pairs titles and fragments by position, so both lists must keep the same
        // length and order.
        mVp.setAdapter(adapter);
        //viewpager与magicindicator绑定
        final CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                // Fixed 130dp tab width, so two tabs take 260dp.
                simplePagerTitleView.setWidth(DisplayUtil.dp2px(mContext, 130));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                simplePagerTitleView.getPaint().setFakeBoldText(true);//字体加粗
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                // MODE_EXACTLY keeps the underline at the 20dp by 3dp set below, whatever the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });
        mTab.setNavigator(commonNavigator);
        // Binding lets swipes on the pager move the tab highlight, while the title click handlers
        // move the pager.
        ViewPagerHelper.bind(mTab, mVp);
    }

    /**
     * A field initializer, so it exists before initView runs and attaches it to both buttons.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks from any view other than the two buttons fall through and do nothing.
            switch (v.getId()) {
                case R.id.finish_btn:
                    finish();
                    break;
                case R.id.input_btn:
                    goActivity(PayAdvanceActivity.class);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only the result code, not the request code. The int "id" defaults to 0 when
        // absent and is passed on as text, so id 12 becomes "12". The values are forwarded only
        // when a mail callback is set.
        if (resultCode == 3) {// 邮寄相回传走的这里
            int userId = data.getIntExtra("id", 0);
            String userName = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            if (mailBackInterface != null) {
                mailBackInterface.mailBack(userId + "", userName, phone);
            }
        }
        // All three conditions must hold. RESULT_OK is -1, so a result can never match both this
        // branch and the result-code-3 branch.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            //获取选择器返回的数据
            ArrayList<String> imagesList = data.getStringArrayListExtra("select_result");
            imagesBackInterface.imagesBack(imagesList);
        }
    }

    //    邮寄相返回值
    public static MainBillActivity.MailBackInterface mailBackInterface;

    /**
     * 图片返回值
     */
    public static MainBillActivity.ImagesBackInterface imagesBackInterface;
}
