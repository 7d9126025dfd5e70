/*
 * Hosts the login and registration pages as two tabs. A ViewPager shows LoginFragment and
 * LogonFragment, and a MagicIndicator with a CommonNavigator draws matching titles over a sliding
 * line. ViewPagerHelper.bind links the two, so swiping moves the indicator and tapping a title
 * moves the pager. Once the views are set up, the screen asks at runtime for any storage or
 * location permission not yet granted. onRequestPermissionsResult then shows one long toast when
 * any of them is refused.
 */
package com.example.fiveseasons.activity.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.fragment.tab_login.LoginFragment;
import com.example.fiveseasons.fragment.tab_login.LogonFragment;
import com.example.fiveseasons.utils.DisplayUtil;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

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

/**
 * 用户登录页面
 */
public class LoginNewActivity extends AppActivity {

    /**
     * Package-private so LoginNewActivity_ViewBinding can assign them.
     */
    MagicIndicator mTab;
    ViewPager mVp;
    /**
     * The order matches the fragments list (index 0 is login, 1 is registration), and
     * titles.length sets the tab count.
     */
    private String[] titles = {"用户登录", "用户注册"};
    private List<Fragment> fragments;

    /**
     * Ties the permission result back to checkPermission; onRequestPermissionsResult passes any
     * other code to super.
     */
    private static final int REQ_PERMISSION_CODE = 0x100;

    @Override
    protected int getContentView() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        checkPermission(mContext);
    }

    // 初始化
    private void initView() {
        fragments = new ArrayList<Fragment>();

        fragments.add(new LoginFragment());
        fragments.add(new LogonFragment());

        // Titles and fragments go in by the same index, so each tab title names its page.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), Arrays.asList(titles), fragments);
        mVp.setAdapter(fragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // 自定义标题视图
                BadgePagerTitleView titleView = new BadgePagerTitleView(context);
                // The ColorTransitionPagerTitleView is wrapped in the badge view, which is
                // returned as the tab title.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                // Every title gets a fixed width of 130dp, converted to pixels for this screen.
                simplePagerTitleView.setWidth(DisplayUtil.dp2px(mContext, 130));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title moves the pager to its own
                        // page.
                        mVp.setCurrentItem(index);
                    }
                });
                titleView.setInnerPagerTitleView(simplePagerTitleView);

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.theme_color));
                // MODE_EXACTLY uses the fixed 20dp width set below, not the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(1f);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });
        mTab.setNavigator(commonNavigator);
        // This links the indicator to the pager, so page changes scroll and highlight the titles.
        ViewPagerHelper.bind(mTab, mVp);


    }

    private boolean checkPermission(Activity activity) {
        // Below Android 6.0 there is no runtime request here, and the method returns true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // A missing fine-location grant adds both the coarse and the fine location
                // permissions to the request.
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            if (permissions.size() != 0) {
                // toArray returns all entries even though the array passed in has length 1, e.g.
                // three missing permissions give an array of length 3.
                String[] permissionsArray = permissions.toArray(new String[1]);
                ActivityCompat.requestPermissions(activity, permissionsArray, REQ_PERMISSION_CODE);
                // false means a request is pending, and its answer arrives in
                // onRequestPermissionsResult.
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQ_PERMISSION_CODE:
                // Every result is read; a single denial among them is enough for the warning.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.toastLongMessage("未全部授权，部分功能可能无法使用！");
                        break;
                    }
                }
                break;
            default:
                // Results for other request codes go to the base class unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
