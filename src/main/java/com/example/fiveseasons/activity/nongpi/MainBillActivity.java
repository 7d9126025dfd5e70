/*
 * Shows three bill fragments in a ViewPager under a MagicIndicator tab strip, with tab i showing
 * titles[i] over fragments[i]. Tapping a tab sets the pager page, and ViewPagerHelper keeps the
 * strip's highlight and line in step with swipes. Results delivered to this activity are forwarded
 * through two static callbacks. A result with code 3, carrying an id, name and phone, goes to
 * mailBackInterface, and an image selection for request 1002 goes to imagesBackInterface.
 */
package com.example.fiveseasons.activity.nongpi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.base.AppActivity;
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

public class MainBillActivity extends AppActivity  {
    MagicIndicator mTab;
    ViewPager mVp;

    /**
     * The order must match the fragments added in initView, since the adapter pairs titles and
     * fragments by position.
     */
    private String[] titles = {"记欠款", "欠款记录", "还款记录"};

    private List<Fragment> fragments;


        @Override
        protected int getContentView() {
            return R.layout.activity_main_bill;
        }

        @Override
        protected void init(Bundle savedInstanceState) {
            initView();
            setTopTitle("账单",true);
            setFinishBtn();
        }

        private void initView() {

            fragments = new ArrayList<>();
            fragments.add(new FragmengtRecord());
            fragments.add(new FragmengtArrears());
            fragments.add(new FragmengtRepayment());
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

                    // Each colored title is wrapped in a badge container, and the container is
                    // what the navigator receives.
                    BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(titles[index]);
                    // Each title has a fixed width of 130dp, converted to pixels for this screen.
                    simplePagerTitleView.setWidth(DisplayUtil.dp2px(mContext, 130));
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                    simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                    simplePagerTitleView.getPaint().setFakeBoldText(true);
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
                    // MODE_EXACTLY makes the line the fixed 20dp width set below rather than the
                    // title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setLineWidth(UIUtil.dip2px(context, 20));

                    return indicator;
                }
            });
            mTab.setNavigator(commonNavigator);
            ViewPagerHelper.bind(mTab, mVp);

        }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A code 3 result carries an int id (0 if absent), a name and a phone. The id is passed on
        // as a string, so 12 becomes "12", and only if a listener has been registered.
        if(resultCode==3){
            int id=data.getIntExtra("id",0);
            String name=data.getStringExtra("name");
            String phone=data.getStringExtra("phone");
            if(mailBackInterface!=null){
                mailBackInterface.mailBack(""+id,name,phone);
            }
        }
        // RESULT_OK is -1, so a result never takes both this branch and the code 3 branch. The
        // chosen paths arrive under select_result.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            imagesBackInterface.imagesBack(pathList);
        }
    }

    /**
     * Receives the fields of a result with code 3.
     */
    public interface MailBackInterface{
        void mailBack(String id,String name,String phone);
    }

    /**
     * Static, so one listener serves every instance, and each call to the setter replaces the
     * previous one.
     */
    public static MailBackInterface mailBackInterface;

    public static void setMailBackInterface(MailBackInterface mailBack) {
        mailBackInterface = mailBack;
    }

    /**
     * Receives the selected paths of a request 1002 result.
     */
    public interface ImagesBackInterface{
        void imagesBack(List<String> urllist);
    }

    public static ImagesBackInterface imagesBackInterface;

    public static void setImagesBackInterface(ImagesBackInterface imagesBack) {
        imagesBackInterface = imagesBack;
    }
}
