/*
 * Builds a two-page screen: a ViewPager holds FragmentNyqOne and FragmentNyqTwo, and a
 * MagicIndicator tab strip both drives it and follows it. The no-argument initView wires
 * everything once the view fields hold views: two plain text tabs, the pager adapter, the
 * navigator with its title views and line indicator, the pager binding, and a page listener. Taps
 * on the strip titles or on the text tabs call setCurrentItem. Each page change then flows back
 * through ViewPagerHelper to the strip and through onPageSelected to the text tabs, which keeps
 * all three in step with the pager.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.fragment.tab_nyq.FragmentNyqOne;
import com.example.fiveseasons.fragment.tab_nyq.FragmentNyqTwo;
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

public class FragmentNyq extends AppFragment {
    /**
     * These view fields are filled by FragmentNyq_ViewBinding, whose unbind sets them back to
     * null. They are package-private so that class can assign them directly.
     */
    MagicIndicator mTab;
    ViewPager mVp;
    TextView tabText1;
    TextView tabText2;
    View tabLine1;
    View tabLine2;

    /**
     * Page fragments in pager order. Indexes 0 and 1 are the page numbers that onPageSelected and
     * the text-tab click listener check.
     */
    private List<Fragment> fragments;
    /**
     * Its length sets the navigator's tab count in getCount, and it is also the title list given
     * to FragmentAdapter. It therefore needs one entry per page in fragments; both entries here
     * are a single space.
     */
    private String[] titles = new String[]{" ", " "};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nyq;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Delegates to the no-argument initView. The view fields must already hold views at this
        // point, because that method calls methods on them at once.
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initView() {
        // onClickListener is a field initializer, so it is assigned during construction. It is
        // already non-null here even though it is declared further down.
        tabText1.setOnClickListener(onClickListener);
        tabText2.setOnClickListener(onClickListener);



        fragments = new ArrayList<>();
        fragments.add(new FragmentNyqOne());
        fragments.add(new FragmentNyqTwo());

        // The child fragment manager keeps the page fragments nested under this fragment instead
        // of under its activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), Arrays.asList(titles), fragments);
        mVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);


        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a color-transition view wrapped in a badge container, and the
                // navigator lays out the wrapper.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // ColorTransitionPagerTitleView blends between the normal and selected colors by
                // the pager's scroll fraction. The colors therefore shift during a swipe, not only
                // after it ends.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                // The width is fixed at 130 dp converted to pixels, so the two tabs take 260 dp
                // together whatever their text.
                simplePagerTitleView.setWidth(DisplayUtil.dp2px(getContext(), 130));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                // Fake bold thickens the stroke on the paint instead of switching to a bold
                // typeface.
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so this listener captures it; tapping title 1 shows page
                        // 1.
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
                indicator.setLineHeight(UIUtil.dip2px(context, 00));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                // 线条使用固定宽度
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The start edge accelerates and the end edge decelerates with factor 1.6. During
                // a swipe the two edges move at different speeds, so the line stretches and then
                // shrinks back.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));

                return indicator;
            }
        });

        // Setting the navigator attaches the title views and indicator to the strip. The bind call
        // after it forwards the pager's scroll and selection events to the strip.
        mTab.setNavigator(commonNavigator);

        //绑定导航
        ViewPagerHelper.bind(mTab, mVp);

        //添加监听
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only pages 0 and 1 exist. The chosen tab gets its line shown and 19 sp text,
                // while the other gets 15 sp with its line INVISIBLE, which keeps its space in the
                // layout. ViewPager does not call this for the initial page, so the starting look
                // is whatever these views have before any selection.
                if (i == 0) {
                    tabLine1.setVisibility(View.VISIBLE);
                    tabLine2.setVisibility(View.INVISIBLE);
                    tabText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                    tabText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                } else if (i == 1) {
                    tabLine1.setVisibility(View.INVISIBLE);
                    tabLine2.setVisibility(View.VISIBLE);
                    tabText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tabText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Maps each text tab id to its page; any other id reaches default and does nothing.
            switch (view.getId()) {
                case R.id.tab_text_1:
                    mVp.setCurrentItem(0);
                    break;
                case R.id.tab_text_2:
                    mVp.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    };

}
