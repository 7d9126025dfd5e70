/*
 * A two-page list screen that lets the user switch between fruit and vegetable trade types and
 * search by keyword. The trade type and keyword live in static fields so they outlive the
 * fragment's view. Taps, search results and callbacks from FragmentHomeOther and MainActivity all
 * update those fields and then ask both registered list pages to reload through their
 * UpdataListInterface slots. initView wires the pager, the indicator and the callback
 * registrations. onDestroyView drops the registrations and the static view references.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.FiledSearchActivity;
import com.example.fiveseasons.activity.LoginActivity;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.fragment.tab_home_field.FragmentFieldHot;
import com.example.fiveseasons.fragment.tab_home_field.FragmentFieldNew;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.ButtonUtils;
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

/**
 * ====================================================================
 * 功能描述:根据trade_type分成果类和菜类
 * ====================================================================
 */

public class FragmentFieldOther extends AppFragment {
              /**
               * Only the six layout fields bound in FragmentFieldOther_ViewBinding are cleared on
               * unbind. The static views below are found in initView instead and are cleared in
               * onDestroyView.
               */
              MagicIndicator mTab;
    /**
     * Hosts the two child fragments built in initView: FragmentFieldHot at index 0 and
     * FragmentFieldNew at index 1.
     */
    ViewPager mVp;
    TextView newView;
    TextView hotView;
    LinearLayout searchLayout;
    LinearLayout switchTypeLayout;
    public static View mNullView;//这样不会被销毁，因为该界面会被销毁
    private List<Fragment> fragments;
    public static int mTradetype=1;//1果2菜,自己维护静态变量，因为该界面会被销毁
    /**
     * The current search keyword. It is set from the search screen's result and reset to ""
     * whenever the type changes or cleanKey runs.
     */
    public static String mSearchkey ="";
    public static TextView searchView;
    /**
     * Becomes true once a search result has been applied in onActivityResult, and false again
     * after cleanKey.
     */
    public static boolean mRetainKey =false;
    public static TextView switchTypeView;
    /**
     * Both titles are a single space, so the navigator tabs show no visible text. The array length
     * of 2 sets the tab count and must match the two fragments given to the adapter.
     */
    private String[] titles = {
            " ",
            " "
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field_new;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Uses the fields FragmentFieldOther_ViewBinding assigns (mTab, mVp, newView, hotView,
        // searchLayout, switchTypeLayout), so binding must have run before this call.
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // Unregisters both callbacks so a type change or key clean arriving after destruction does
        // not reach searchView or switchTypeView once they are null. It also releases the static
        // views. mTradetype and mSearchkey are kept.
        FragmentHomeOther.setChangeTyoeInterface(null);
        MainActivity.setCleankeyInterface2(null);
        mNullView = null;
        searchView = null;
        switchTypeView = null;
        super.onDestroyView();
    }

    private void initView() {
        mNullView =  findView(R.id.null_view);
        searchView = (TextView) findView(R.id.search_view);
        switchTypeView = (TextView) findView(R.id.switch_type_view);
        newView.setOnClickListener(onClickListener);
        hotView.setOnClickListener(onClickListener);
        mNullView.setOnClickListener(onClickListener);
        searchLayout.setOnClickListener(onClickListener);
        switchTypeLayout.setOnClickListener(onClickListener);
        // The adapter takes the child fragment manager, so both pages are nested fragments owned
        // by this one.
        fragments = new ArrayList<>();
        fragments.add(new FragmentFieldHot());
        fragments.add(new FragmentFieldNew());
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
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                // Each tab title is a fixed 130dp wide, and the label is wrapped in a
                // BadgePagerTitleView.
                simplePagerTitleView.setWidth(DisplayUtil.dp2px(getContext(),130));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab title selects the page with the same index.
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
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                // With a line height of 0dp the indicator draws no visible line, even though its
                // width in MODE_EXACTLY is set to 20dp.
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });
        mTab.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(mTab, mVp);

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The header label for the selected page is enlarged to 18sp and the other drops
                // to 15sp. For example, selecting page 0 makes newView 18sp and hotView 15sp. Only
                // positions 0 and 1 exist, so no other case occurs.
                if (position == 0) {
                    hotView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    newView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else if (position == 1) {
                    hotView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    newView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //接收果类和菜类类型变化的回调
        FragmentHomeOther.setChangeTyoeInterface(new FragmentHomeOther.ChangeTypeInterface() {
            @Override
            public void changeTypeBack(int type) {
                // Any type other than 1 is stored as 2. The keyword and search text are cleared
                // and both lists reload. This path does not notify mChangeTypeInterface, so a
                // change received from FragmentHomeOther is not sent back out.
                mTradetype = type;
                if (mTradetype==1){
                    switchTypeView.setText("水果类");
                    mTradetype = 1;
                    mSearchkey ="";
                    searchView.setText("");
                    if (mHotUpdataListInterface!=null){
                        mHotUpdataListInterface.updataList();
                    }
                    if (mNewUpdataListInterface!=null){
                        mNewUpdataListInterface.updataList();
                    }
                }else {
                    mTradetype = 2;
                    switchTypeView.setText("蔬菜类");
                    mSearchkey ="";
                    searchView.setText("");
                    if (mHotUpdataListInterface!=null){
                        mHotUpdataListInterface.updataList();
                    }
                    if (mNewUpdataListInterface!=null){
                        mNewUpdataListInterface.updataList();
                    }
                }
            }
        });
        //清空搜索关键词并刷新列表
        MainActivity.setCleankeyInterface2(new MainActivity.CleankeyInterface() {
            @Override
            public void cleanKey() {
                // Each step is null-checked because this callback can fire while the static views
                // or list listeners are unset.
                if (mSearchkey!=null){
                    mSearchkey ="";
                }
                if (searchView!=null){
                    searchView.setText("");
                }
                if (mHotUpdataListInterface!=null){
                    mHotUpdataListInterface.updataList();
                }
                if (mNewUpdataListInterface!=null){
                    mNewUpdataListInterface.updataList();
                }
                mRetainKey =false;
            }
        });
    }

    /**
     * Shared by newView, hotView, mNullView, searchLayout and switchTypeLayout, and dispatched by
     * view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // newView shows page 0 (FragmentFieldHot) and hotView shows page 1
                // (FragmentFieldNew).
                case R.id.new_text_view:
                    mVp.setCurrentItem(0);
                    break;
                case R.id.hot_text_view:
                    mVp.setCurrentItem(1);
                    break;
                // Clicks on the null view are consumed with no action.
                case R.id.null_view:
                    break;
                case R.id.search_layout:
                    // With no stored user id the login screen opens instead of search. Request
                    // code 1 is the one onActivityResult checks.
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())){
                        goActivity(LoginActivity.class);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), FiledSearchActivity.class);
                    startActivityForResult(intent,1);
                    break;
                case R.id.switch_type_layout:
                    // A rapid repeat tap on the switch is ignored entirely, so the type is not
                    // toggled twice.
                    if (ButtonUtils.isFastDoubleClick3(R.id.switch_type_layout))
                        return;
                    //切换了类型并且自动刷新数据;
                    if (mTradetype==2){
                        // Toggles the type: 2 becomes 1, and any other value becomes 2. From the
                        // default 1, the first tap shows the vegetable label and stores 2. Either
                        // way the keyword is cleared and both lists reload.
                        switchTypeView.setText("水果类");
                        mTradetype = 1;
                        mSearchkey ="";
                        searchView.setText("");
                        if (mHotUpdataListInterface!=null){
                            mHotUpdataListInterface.updataList();
                        }
                        if (mNewUpdataListInterface!=null){
                            mNewUpdataListInterface.updataList();
                        }
                    }else {
                        mTradetype = 2;
                        switchTypeView.setText("蔬菜类");
                        mSearchkey ="";
                        searchView.setText("");
                        if (mHotUpdataListInterface!=null){
                            mHotUpdataListInterface.updataList();
                        }
                        if (mNewUpdataListInterface!=null){
                            mNewUpdataListInterface.updataList();
                        }

                    }
                    // The external listener is told the new type only after the local state and
                    // both lists have been updated.
                    if (mChangeTypeInterface!=null){
                        mChangeTypeInterface.changeTypeBack(mTradetype);
                    }
                    break;

            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 for request 1 is handled. Any other return from the search screen
        // leaves the keyword and lists unchanged. For example, a returned "result" of "abc" is
        // shown, stored in mSearchkey, sent via searchkey, both lists reload, and mRetainKey
        // becomes true.
        if (requestCode == 1 && resultCode == 3) {
            String result = data.getStringExtra("result");
            searchView.setText(result);
            mSearchkey = result;
            searchkey(result);
            //更新列表
            if(mHotUpdataListInterface!=null){
                mHotUpdataListInterface.updataList();
            }
            if (mNewUpdataListInterface!=null){
                mNewUpdataListInterface.updataList();
            }
            mRetainKey =true;
        }
    }
    /**
     * 搜索关键词汇总
     */
    private void searchkey(String val) {
        // Sends the keyword to ContentApi.searchkey. The success callback parses the response into
        // a DataBean and returns null.
        ContentApi.searchkey(getContext(),val, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                              return null;
            }
        });
    }
    /**
     * Implemented by a list page that reloads its data when updataList is called.
     */
    public interface  UpdataListInterface{
        void  updataList();
    }
    /**
     * Each slot holds one listener; a later set call replaces the earlier one. Null means none is
     * registered, and every caller checks for null first.
     */
    public static UpdataListInterface mNewUpdataListInterface;
    public static UpdataListInterface mHotUpdataListInterface;
    public static void setNewUpdataListInterface(UpdataListInterface UpdataListInterface){
        mNewUpdataListInterface = UpdataListInterface;
    }
    public static void setHotUpdataListInterface(UpdataListInterface UpdataListInterface){
        mHotUpdataListInterface = UpdataListInterface;
    }
    public interface  ChangeTypeInterface{
        void  changeTypeBack(int type);
    }
    /**
     * Notified only from the switch-type click, with the new type value. It is registered through
     * this class's setter, separate from the listener this fragment registers on
     * FragmentHomeOther.
     */
    public static ChangeTypeInterface mChangeTypeInterface;
    public static void setChangeTyoeInterface(ChangeTypeInterface ChangeTypeInterface){
        mChangeTypeInterface = ChangeTypeInterface;
    }


}
