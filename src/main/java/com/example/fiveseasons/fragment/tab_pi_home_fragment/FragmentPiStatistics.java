/*
 * Shows today's and historical statistics as two pages in a ViewPager under a MagicIndicator tab
 * strip. When the base class calls initView, the private initView pairs the page list with titles
 * by index, sets a FragmentAdapter on the child fragment manager, builds a navigator with bold,
 * color-changing titles and a fixed-width underline, and binds the strip to the pager. Its fields
 * must be filled by the generated binding before that runs.
 */
package com.example.fiveseasons.fragment.tab_pi_home_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.fragment.tab_pi_statistics_fragment.FragmentHistoryStatistics;
import com.example.fiveseasons.fragment.tab_pi_statistics_fragment.FragmentTodayStatistics;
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

public class FragmentPiStatistics extends AppFragment {

    /**
     * Package-private so the generated binding can assign it. It is null until then, and initView
     * dereferences both views.
     */
    MagicIndicator mTab;
    ViewPager mVp;

    private List<Fragment> fragments;
    /**
     * Entry i labels fragments entry i, so the array and the list must stay the same length and
     * order.
     */
    private String[] titles = new String[]{"今日统计", "历史统计"};

    @Override
    protected int getLayoutId() {
        // Reuses the order screen's layout. Only its tab and view_pager ids are used, through the
        // binding.
        return R.layout.fragment_pi_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Ignores both arguments and delegates to the no-argument initView.
        initView();
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets the adapter on the pager, then the navigator on the strip, then binds them. A repeat
     * call builds new page instances.
     */
    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new FragmentTodayStatistics());
        fragments.add(new FragmentHistoryStatistics());

        // The child fragment manager ties the pages to this fragment rather than to the activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), Arrays.asList(titles), fragments);
        mVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);//跳过中间的item
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two titles, so getTitleView sees only indices 0 and 1.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The navigator lays out this badge wrapper around the real title view.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                // Each tab is 150 dp wide, converted to pixels against mActivity, so both tabs
                // together span 300 dp.
                simplePagerTitleView.setWidth(DisplayUtil.dp2px(mActivity,150));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                //处理粗体
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // The captured index drives the page: tapping the first title calls
                // setCurrentItem(0) and shows FragmentTodayStatistics.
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
                // MODE_EXACTLY keeps the underline at the 20 dp width set below. The interpolators
                // let its two edges move at different rates during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });
        mTab.setNavigator(commonNavigator);
        // Relays the pager's scroll and selection events to the strip. Without it, swiping would
        // not move the underline.
        ViewPagerHelper.bind(mTab, mVp);
    }
}
