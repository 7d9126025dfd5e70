/*
 * Hosts three child pages in a ViewPager with a MagicIndicator tab strip above them. When the base
 * class calls initView, the private initView builds the page list and hands it, with the titles,
 * to a FragmentAdapter. It then builds a CommonNavigator whose adapter draws one bold,
 * color-changing title per entry in titles and a sliding underline. Finally it binds the strip to
 * the pager so that swipes and taps stay in step. Two static callback slots, filled through static
 * setters, are shared by every instance and stay set beyond any one fragment.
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
import com.example.fiveseasons.activity.nongpi.MainBillActivity;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.fragment.tab_pi_bill_fragment.FragmengtArrears;
import com.example.fiveseasons.fragment.tab_pi_bill_fragment.FragmengtRecord;
import com.example.fiveseasons.fragment.tab_pi_bill_fragment.FragmengtRepayment;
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

public class FragmentBill extends AppFragment {

    /**
     * Package-private rather than private so the generated view binding can assign it. It is null
     * until that binding runs, and initView dereferences both views.
     */
    MagicIndicator mTab;
    ViewPager mVp;

    /**
     * Rebuilt on each initView call. Its order fixes which page each tab index shows, so entry i
     * is the page for titles[i].
     */
    private List<Fragment> fragments;
    /**
     * Tab labels in display order. The array length is the tab count reported to the navigator, so
     * it must match the size of fragments.
     */
    private String[] titles = new String[]{"记欠款", "欠款记录", "还款记录"};
    /**
     * Static, so one callback is shared by all instances and stays set after a fragment is
     * destroyed until it is replaced. It is typed with MainBillActivity's interface, not with the
     * one declared in this class.
     */
    public static MainBillActivity.ImagesBackInterface imagesBackInterface;
    public static MainBillActivity.MailBackInterface mailBackInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_bill;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Ignores both arguments and delegates to the no-argument initView below.
        initView();
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the pages and adapter first, then the navigator, then installs the navigator and
     * binds it to the pager. Each call creates fresh page instances.
     */
    private void initView() {
        fragments = new ArrayList<>();
        fragments.add(new FragmengtRecord());
        fragments.add(new FragmengtArrears());
        fragments.add(new FragmengtRepayment());
        // The child fragment manager nests the pages inside this fragment, so they follow its
        // lifecycle rather than the activity's.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), Arrays.asList(titles), fragments);
        mVp.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);//跳过中间的item
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Three titles, so the navigator asks for title views only at indices 0, 1 and 2,
                // which keeps titles[index] in range.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The badge view wraps the real title view, and the navigator lays out the wrapper
                // that is returned.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                // Fixed width of 120 dp, converted to pixels, so every tab is the same width
                // whatever its text.
                simplePagerTitleView.setWidth(DisplayUtil.dp2px(getContext(),120));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                //处理粗体
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                // index is final so the listener can capture it. Tapping the second title calls
                // setCurrentItem(1) and shows FragmengtArrears.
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
                // MODE_EXACTLY draws the underline at the fixed 20 dp width set below instead of
                // the title's width. The two interpolators move its leading and trailing edges at
                // different rates during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });
        mTab.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the strip. Without it, swiping would
        // not move the underline or recolor the titles.
        ViewPagerHelper.bind(mTab, mVp);
    }

    public interface MailBackInterface{
        void mailBack(String name,String body,String email);
    }

    public interface ImagesBackInterface{
        void imagesBack(List<String> imagesList);
    }

    public static void setImagesBackInterface(MainBillActivity.ImagesBackInterface imagesBack){
        // Replaces any earlier callback, including with null, and the new value is seen by every
        // FragmentBill instance.
        imagesBackInterface = imagesBack;
    }

    public static void setMailBackInterface(MainBillActivity.MailBackInterface mailsBack){
        // Same rule as the images setter: the last call wins for all instances.
        mailBackInterface = mailsBack;
    }
}
