/*
 * Shows two bill pages, a FragmentToday and a FragmentHistory, in a ViewPager with a tab strip
 * above it. On init, initView builds both fragments and passes them with the two titles to a
 * FragmentAdapter. It then builds a CommonNavigator whose adapter draws one title per entry in
 * titles and a line under the selected one. Binding the indicator to the pager keeps the highlight
 * in step with swipes, and tapping a title moves the pager. The titles array and the fragments
 * list are matched by position.
 */
package com.example.fiveseasons.activity.nyq;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.example.fiveseasons.R;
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

public class CustomerHomeNewActivity extends AppActivity {

    /**
     * initView dereferences mTab and mVp, so both must be bound to views before init runs.
     */
    @BindView(R.id.tab)
    MagicIndicator mTab;
    @BindView(R.id.view_pager)
    ViewPager mVp;

    /**
     * Page titles by position: index 0 names the first fragment added in initView and index 1 the
     * second. getCount returns this array's length, so a new page needs both a title here and a
     * fragment there.
     */
    private String[] titles = {"今日欠账", "历史账单"};
    private List<Fragment> fragments;

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_customer_home_new;
    }

    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new FragmentToday());
        fragments.add(new FragmentHistory());

        // Arrays.asList gives the adapter a fixed-size list backed by the titles array.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), Arrays.asList(titles), fragments);
        mVp.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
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
                // Each title gets a fixed width of 130dp, converted to pixels for this device, so
                // the two titles take 260dp together.
                simplePagerTitleView.setWidth(DisplayUtil.dp2px(mContext, 130));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                // The title color moves between these two colors as the page scrolls, which is how
                // ColorTransitionPagerTitleView changes color.
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                TextPaint textPaint = simplePagerTitleView.getPaint();
                // Fake bold draws the text thicker without needing a bold typeface.
                textPaint.setFakeBoldText(true);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each listener captures its own title's position, and
                        // a tap selects that page.
                        mVp.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.theme_color));
                // MODE_EXACTLY draws the line at the fixed width set below, 20dp, rather than
                // sizing it to the title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // An accelerating start and a decelerating end (factor 1.6) make the line stretch
                // and then catch up as it moves between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                return linePagerIndicator;

            }
        });
        mTab.setNavigator(commonNavigator);
        // Runs after setNavigator: bind passes the pager's scroll and selection events to mTab,
        // which keeps the indicator in step with swipes.
        ViewPagerHelper.bind(mTab, mVp);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.finish_btn) {
                finish();
            } else if (id == R.id.input_btn) {
                goActivity(PayAdvanceActivity.class);
            }
        }
    };

}
