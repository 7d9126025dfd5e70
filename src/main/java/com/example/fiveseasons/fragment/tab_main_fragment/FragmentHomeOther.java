/*
 * Runs a two-page market screen: a ViewPager with a new-listings page and a hot-listings page, a
 * tab strip bound to it, and a header with search, product-type switch and province picker. The
 * filter state (type, search key, province) is held in static fields, so it is shared by every
 * instance and outlives any one view. Each change path sets those fields first. These paths are
 * the local type toggle, a type pushed from FragmentFieldOther, a search or province result, and a
 * key clear from MainActivity. Each then calls whichever refresh callbacks were set through
 * setNewUpdataListInterface and setHotUpdataListInterface. The callbacks installed on
 * FragmentFieldOther and MainActivity in initView are removed again in onDestroyView.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Dimension;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.LoginActivity;
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.MarketSearchActivity;
import com.example.fiveseasons.activity.SelectProvinceActivity;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.fragment.tab_home_field.FragmentSellerHot;
import com.example.fiveseasons.fragment.tab_home_field.FragmentSellerNew;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.ButtonUtils;
import com.example.fiveseasons.utils.DisplayUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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

public class FragmentHomeOther extends AppFragment {
    // IWXAPI 是第三方app和微信通信的openApi接口
    private IWXAPI api;
    //全局交易方式
    public static int mTradetype = 1;
    //商品分类
    public static int mMarkid = 0;
    //省份id
    public static int mProvid = 0;
    //省份名称
    public static String mProvidName = "";
    //搜索关键字
    public static String mSearchkey = "";
    //是否保留key
    public static boolean mRetainKey = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_other;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Creates the WeChat handle and registers the app id before any view wiring starts.
        api = WXAPIFactory.createWXAPI(getContext(),"YOUR_WECHAT_APP_ID",true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroyView() {
        // Removes the callbacks this fragment put on FragmentFieldOther and MainActivity and drops
        // the static view references. Without this, those static slots would keep the destroyed
        // view reachable and later callbacks would write to detached views.
        FragmentFieldOther.setChangeTyoeInterface(null);
        MainActivity.setCleankeyInterface1(null);
        mNullView = null;
        searchView = null;
        switchTypeView = null;
        super.onDestroyView();
    }

    /**
     * Page order matters: index 0 is FragmentSellerNew and index 1 is FragmentSellerHot, matching
     * the new/hot header clicks and the position checks in onPageSelected.
     */
    private List<Fragment> fragments;
    /**
     * titles.length gives both the tab count in getCount and the adapter's title list, so it must
     * stay equal to fragments.size().
     */
    private String[] titles = {" ", " "};
    private void initView() {
        // These three static fields are not assigned by FragmentHomeOther_ViewBinding, so they are
        // looked up here. The other views used below (newView, hotView, mVp, mTab and the layouts)
        // are set only by that binding, so it must have run before this method.
        mNullView = findView(R.id.null_view);
        searchView = (TextView) findView(R.id.search_view);
        switchTypeView = (TextView) findView(R.id.switch_type_view);
        newView.setOnClickListener(onClickListener);
        hotView.setOnClickListener(onClickListener);
        searchLayout.setOnClickListener(onClickListener);
        switchTypeLayout.setOnClickListener(onClickListener);
        dwLayout.setOnClickListener(onClickListener);
        mNullView.setOnClickListener(onClickListener);
        fragments = new ArrayList<>();
        fragments.add(new FragmentSellerNew());
        fragments.add(new FragmentSellerHot());
        // getChildFragmentManager ties the two pages to this fragment rather than to the activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), Arrays.asList(titles), fragments);
        mVp.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setSkimOver(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            //返回title的数量
            @Override
            public int getCount() {
                return titles.length;
            }

            //返回每一个Item
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                //设置正常的文本和颜色
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);

                simplePagerTitleView.setText(titles[index]);
                // Every tab title is a fixed 130dp wide, 15sp and bold, and its color moves
                // between color_333333 and theme_color as the pager scrolls.
                simplePagerTitleView.setWidth(DisplayUtil.dp2px(getContext(), 130));
                simplePagerTitleView.setTextSize(Dimension.SP, 15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_333333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme_color));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured per title, so each title jumps to its own
                        // page.
                        mVp.setCurrentItem(index);


                    }
                });
                // The plain title is wrapped in a badge container, and that wrapper is what the
                // navigator receives.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            //设置下划线
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.theme_color));
                // MODE_EXACTLY makes the indicator use the fixed 20dp width set below instead of
                // the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                return indicator;
            }
        });
        mTab.setNavigator(commonNavigator);
        // Feeds pager scroll and selection events to the tab strip so the indicator tracks swipes.
        ViewPagerHelper.bind(mTab, mVp);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's header label grows to 18sp and the other shrinks to 15sp:
                // position 0 enlarges newView, position 1 enlarges hotView.
                if (position == 0){
                    hotView.setTextSize(Dimension.SP,15);
                    newView.setTextSize(Dimension.SP,18);
                }else if (position == 1){
                    hotView.setTextSize(Dimension.SP,18);
                    newView.setTextSize(Dimension.SP,15);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // FragmentFieldOther pushes its type choice here, and any value other than 1 is stored as
        // 2. For example, changeTypeBack(3) leaves mTradetype at 2 with the vegetable label. The
        // key and search box are cleared and both lists refresh, but unlike the local toggle this
        // path does not call mChangeTypeInterface back.
        FragmentFieldOther.setChangeTyoeInterface(new FragmentFieldOther.ChangeTypeInterface() {
            @Override
            public void changeTypeBack(int tradetype) {
                mTradetype = tradetype;
                if(mTradetype == 1){
                    switchTypeView.setText("水果类");
                    mTradetype = 1;
                    mSearchkey = "";
                    searchView.setText("");
                    if(mHotUpdataListInterface != null){
                        mHotUpdataListInterface.updataList();
                    }
                    if(mNewUpdataListInterface != null){
                        mNewUpdataListInterface.updataList();
                    }
                }else {
                    mTradetype = 2;
                    switchTypeView.setText("蔬菜类");
                    mSearchkey = "";
                    searchView.setText("");
                    if(mHotUpdataListInterface != null){
                        mHotUpdataListInterface.updataList();
                    }
                    if(mNewUpdataListInterface != null){
                        mNewUpdataListInterface.updataList();
                    }
                }
            }
        });
        // MainActivity calls this to drop the current search: key and box are emptied, both lists
        // refresh and mRetainKey goes back to false. searchView is null-checked because
        // onDestroyView sets it to null.
        MainActivity.setCleankeyInterface1(new MainActivity.CleankeyInterface() {
            @Override
            public void cleanKey() {
                if (mSearchkey != null){
                    mSearchkey = "";
                }
                if (searchView != null){
                    searchView.setText("");
                }
                if(mHotUpdataListInterface != null){
                    mHotUpdataListInterface.updataList();
                }
                if(mNewUpdataListInterface != null){
                    mNewUpdataListInterface.updataList();
                }
                mRetainKey = false;

            }
        });
    }


    /**
     * One handler serves all header views and dispatches on view id; an id with no case, such as
     * null_view, does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.new_text_view:
                    mVp.setCurrentItem(0);
                    break;
                case R.id.hot_text_view:
                    mVp.setCurrentItem(1);
                    break;
                case R.id.search_layout:
                    // Searching needs a logged-in user: an empty stored user id opens
                    // LoginActivity and returns without opening the search screen.
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                        goActivity(LoginActivity.class);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), MarketSearchActivity.class);
                    // Request code 1 is shared with the province picker; onActivityResult tells
                    // them apart by result code 8 or 4.
                    startActivityForResult(intent, 1);
                    break;
                case R.id.switch_type_layout:
                    // Runs only when ButtonUtils.isFastDoubleClick3 returns false for this id. It
                    // flips mTradetype between 1 and 2, e.g. 1 becomes 2 with the vegetable label.
                    // It then clears the key and search box, refreshes both lists, and finally
                    // reports the new value through mChangeTypeInterface.
                    if (!ButtonUtils.isFastDoubleClick3(R.id.switch_type_layout)) {
                        if (mTradetype == 2){
                            switchTypeView.setText("水果类");
                            mTradetype = 1;
                            mSearchkey = "";
                            searchView.setText("");
                            if(mHotUpdataListInterface != null){
                                mHotUpdataListInterface.updataList();
                            }
                            if(mNewUpdataListInterface != null){
                                mNewUpdataListInterface.updataList();
                            }
                        }else {
                            mTradetype = 2;
                            switchTypeView.setText("蔬菜类");
                            mSearchkey = "";
                            searchView.setText("");
                            if(mHotUpdataListInterface != null){
                                mHotUpdataListInterface.updataList();
                            }
                            if(mNewUpdataListInterface != null){
                                mNewUpdataListInterface.updataList();
                            }
                        }
                        if(mChangeTypeInterface != null){
                            mChangeTypeInterface.changeTypeBack(mTradetype);
                        }
                    }
                    break;
                case R.id.dw_layout:
                    // Choosing a province discards any search key before the picker opens.
                    mSearchkey = "";
                    searchView.setText("");
                    Intent intent1 = new Intent(getActivity(), SelectProvinceActivity.class);
                    startActivityForResult(intent1, 1);
                    break;
            }

        }
    };
    /**
     * These package-private fields are assigned by FragmentHomeOther_ViewBinding and set back to
     * null by its unbind.
     */
    LinearLayout searchLayout;
    LinearLayout switchTypeLayout;
    MagicIndicator mTab;
    TextView newView;
    TextView hotView;
    ViewPager mVp;
    /**
     * Static view references are visible to every instance; onDestroyView nulls switchTypeView,
     * mNullView and searchView.
     */
    public static TextView switchTypeView;
    LinearLayout dwLayout;
    TextView provinceName;
    public static View mNullView;
    public static TextView searchView;
    /**
     * Each slot holds one callback, set through the static setters below; every filter change
     * null-checks it before calling.
     */
    public static UpdataListInterface mNewUpdataListInterface;
    public static UpdataListInterface mHotUpdataListInterface;
    public static ChangeTypeInterface mChangeTypeInterface;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 8 comes from the search screen, with the term in the result extra. The term
        // becomes the key, is sent through searchkey, both lists refresh and mRetainKey becomes
        // true. Result code 4 comes from the province picker: both lists refresh and provinceName
        // shows mProvidName, which this class reads but never writes.
        if (requestCode == 1 && resultCode == 8) {
            String result = data.getStringExtra("result");
            searchView.setText(result);
            mSearchkey = result;
            searchkey(result);
            if(mHotUpdataListInterface != null){
                mHotUpdataListInterface.updataList();
            }
            if(mNewUpdataListInterface != null){
                mNewUpdataListInterface.updataList();
            }
            mRetainKey = true;
        }else if (requestCode == 1 && resultCode == 4) {
            if(mHotUpdataListInterface != null){
                mHotUpdataListInterface.updataList();
            }
            if(mNewUpdataListInterface != null){
                mNewUpdataListInterface.updataList();
            }
            provinceName.setText(mProvidName);
        }
    }
    private void searchkey(String searchStr) {
        // The term is posted through ContentApi.searchkey and the reply is parsed into a DataBean.
        // onSure returns null, so the lists do not take data from this call; they refresh
        // separately in onActivityResult.
        ContentApi.searchkey(getContext(), searchStr, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String info) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                return null;
            }
        });
    }
    /**
     * Each setter overwrites its single static slot, so only the last registered callback of each
     * kind is called, and passing null detaches it.
     */
    public static void setNewUpdataListInterface(UpdataListInterface updataListInterface) {
        mNewUpdataListInterface = updataListInterface;
    }
    public static void setHotUpdataListInterface(UpdataListInterface updataListInterface) {
        mHotUpdataListInterface = updataListInterface;
    }
    public static void setChangeTyoeInterface(ChangeTypeInterface changeTypeInterface) {
        mChangeTypeInterface = changeTypeInterface;
    }

    public interface UpdataListInterface {
        void updataList();
    }
    /**
     * changeTypeBack receives the type value, 1 or 2, produced by the local toggle.
     */
    public interface ChangeTypeInterface {
        void changeTypeBack(int tradetype);
    }


}
