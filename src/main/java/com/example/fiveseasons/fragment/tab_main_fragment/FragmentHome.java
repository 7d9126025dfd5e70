/*
 * Shows a listing feed for vegetable or fruit trading, which a province grid, a per-province
 * market list, a search key and a newest/hottest order can narrow, with paging through
 * SmartRefreshLayout. Listing fetches run only through getData, from the refresh and load-more
 * listeners. The click handlers set the filter fields (trade type, order type, market id, province
 * id, search key) and then call autoRefresh. The mCondition flag tells the next first-page fetch
 * whether to keep those filters or reset them to nationwide. View visibility records which panel
 * is showing (province grid, market list or listing), and trade-type switches read it to decide
 * what to reload.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.LellshowActivity;
import com.example.fiveseasons.activity.LoginActivity;
import com.example.fiveseasons.activity.SearchActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.adapter.HomeLellAdapter;
import com.example.fiveseasons.adapter.HomeMarkesAdapter;
import com.example.fiveseasons.adapter.HomeProvinceAdapter;
import com.example.fiveseasons.adapter.HomeProvinceOtherAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.PerfectInfoDialog;
import com.example.fiveseasons.dialog.SelectTypeDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.LelllistInfo;
import com.example.fiveseasons.entity.MarkesInfo;
import com.example.fiveseasons.entity.ProvinceInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.WxShareUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

public class FragmentHome extends AppFragment {
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.dw_layout)
    LinearLayout dwLayout;
    @BindView(R.id.provinceName)
    TextView provinceName;
    @BindView(R.id.dw_icon)
    ImageView dwIcon;
    @BindView(R.id.home_title_view)
    TextView homeTitleView;
    @BindView(R.id.switch_type_view)
    TextView switchTypeView;
    @BindView(R.id.search_view)
    TextView searchView;
    @BindView(R.id.switch_type_layout)
    LinearLayout switchTypeLayout;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.greens_text_view)
    TextView greensTextView;
    @BindView(R.id.new_text_view)
    TextView newTextView;
    @BindView(R.id.new_line_view)
    View newLineView;
    @BindView(R.id.hot_text_view)
    TextView hotTextView;
    @BindView(R.id.hot_line_view)
    View hotLineView;
    @BindView(R.id.fruit_text_view)
    TextView fruitTextView;
    @BindView(R.id.provinceView)
    RecyclerView provinceView;

    @BindView(R.id.markesView)
    RecyclerView markesView;
    @BindView(R.id.to_top_btn)
    FloatingActionButton toTopBtn;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.rvView)
    RecyclerView rvView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    TextView dataCountView;

    private HomeLellAdapter mHomeLellAdapter;
    private HomeProvinceAdapter mProvinceAdapter;
    private HomeProvinceOtherAdapter mProvinceotherAdapter;
    private HomeMarkesAdapter mHomeMarkesAdapter;
    private IWXAPI api;
    /**
     * Inflated once and reused as the listing adapter's empty view, both when a first-page
     * response has no rows and when a request fails.
     */
    private View mEmpty;
    /**
     * Market id sent with every listing request as a string. 0 means no market is picked, and the
     * nationwide choice, a search result and a filter reset all set it back to 0.
     */
    private int mMarkid = 0;
    /**
     * Province whose markets getMarkesList asks for. 0 means nationwide, and the location button's
     * click handler branches on whether it is 0.
     */
    private int mProvid = 0;
    /**
     * Kept so the location label can show the province again after a market is picked, since the
     * label is blanked while the grid or market list is open.
     */
    private String mProvName = "";
    /**
     * 1 is the vegetable market and 2 the fruit market, going by the labels and analytics event
     * names set beside each value. Being static, it is shared by every instance and readable from
     * other classes; initView resets it to 1.
     */
    public static int mTradetype = 1;
    /**
     * 1 orders by newest and 2 by hottest, matching the two tab clicks that set it.
     */
    private int mOrdertype = 1;
    /**
     * One-based page number: set to 1 on a first-page fetch, raised before each load-more and
     * lowered again on failure so the next attempt asks for the same page.
     */
    private int currentPage = 1;
    private String mSearchkey = "";
    /**
     * One-shot flag read by getData("first"). True keeps the current search key, market and
     * province; false resets them to nationwide. The onSure callback clears it whatever the
     * response's error code, while onError leaves it set.
     */
    private boolean mCondition = false;
    /**
     * False from the start of each getData call until its countdown finishes about a second later;
     * the switch-type button does nothing while it is false.
     */
    private boolean canSwitchType = true;
    private CountDownTimer tiemr;
    private List<MarkesInfo.ResultBean.MarkesBean> mMarkesList = new ArrayList<>();
    private List<LelllistInfo.ResultBean.DbDataBean> mLellList = new ArrayList<>();
    /**
     * After getProvince runs, index 0 holds the added nationwide entry, so grid click positions
     * index this list directly.
     */
    private List<ProvinceInfo.ResultBean.ProvinceBean> mProvinceList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page time only counts while the
        // fragment is resumed.
        MobclickAgent.onPageStart("home");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("home");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Both order and trade type go back to newest and vegetables whenever the view is built,
        // since the static trade type could still hold a value set by an earlier instance.
        mOrdertype = 1;
        mTradetype = 1;
        initView();
        MobclickAgent.onEventObject(getContext(), "home", null);
    }

    @Override
    protected void initData() {
        // The province grid loads in parallel with the listing. autoRefresh fires the refresh
        // listener, which runs getData("first"); mCondition is still false here, so the first
        // fetch is nationwide with no search key.
        getProvince();
        mRefresh.autoRefresh();
    }

    private void initView() {
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // Inflated with no parent because it is handed to the adapter as a standalone empty view.
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // Four columns for the province grid. The span of 1 used below makes the listing and
        // market views plain single-column lists.
        provinceView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mProvinceAdapter = new HomeProvinceAdapter(R.layout.item_home_province_list, null);
        provinceView.setAdapter(mProvinceAdapter);
        // Not attached here; getProvince swaps it onto provinceView when the trade type is not 1.
        mProvinceotherAdapter = new HomeProvinceOtherAdapter(R.layout.item_home_province_list, null);
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mHomeLellAdapter = new HomeLellAdapter(R.layout.item_home_lell, null);
        rvView.setAdapter(mHomeLellAdapter);
        markesView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mHomeMarkesAdapter = new HomeMarkesAdapter(R.layout.item_home_markes, null);
        markesView.setAdapter(mHomeMarkesAdapter);
        toTopBtn.setOnClickListener(onClickListener);
        dwLayout.setOnClickListener(onClickListener);
        newTextView.setOnClickListener(onClickListener);
        hotTextView.setOnClickListener(onClickListener);
        homeTitleView.setOnClickListener(onClickListener);
        searchLayout.setOnClickListener(onClickListener);
        greensTextView.setOnClickListener(onClickListener);
        fruitTextView.setOnClickListener(onClickListener);
        switchTypeLayout.setOnClickListener(onClickListener);
        // Must run after the adapters above exist, because it registers click listeners on them.
        itemOnClickListener();
        // Registers with FragmentField a callback that applies an incoming trade type with the
        // same view changes as the switch button. Unlike that button, it neither checks
        // canSwitchType nor calls mChangeTypeInterface, so an incoming change is not sent back
        // out.
        FragmentField.setChangeTyoeInterface(new FragmentField.ChangeTypeInterface() {
            @Override
            public void changeTypeBack(int currentType) {
                mTradetype = currentType;
                if (mTradetype == 1) {
                    newLineView.setVisibility(View.VISIBLE);
                    hotLineView.setVisibility(View.INVISIBLE);
                    homeTitleView.setText("蔬菜市场");
                    switchTypeView.setText("水果市场");
                    mTradetype = 1;
                    // Reloads whichever panel is showing: the province grid, the market list, or
                    // (when neither is visible) the listing, keeping its filters via mCondition.
                    if (provinceView.getVisibility() == View.VISIBLE) {
                        getProvince();
                    } else if (markesView.getVisibility() == View.VISIBLE) {
                        getMarkesList();
                    } else {
                        mCondition = true;
                        mRefresh.autoRefresh();
                    }
                    getProvince();
                } else {
                    newLineView.setVisibility(View.INVISIBLE);
                    hotLineView.setVisibility(View.VISIBLE);
                    homeTitleView.setText("水果市场");
                    switchTypeView.setText("蔬菜市场");
                    mTradetype = 2;
                    if (provinceView.getVisibility() == View.VISIBLE) {
                        getProvince();
                    } else if (markesView.getVisibility() == View.VISIBLE) {
                        getMarkesList();
                    } else {
                        mCondition = true;
                        mRefresh.autoRefresh();
                    }
                }
            }
        });
    }

    private void itemOnClickListener() {
        // Pull-to-refresh asks for page 1 and load-more for the next page. Both go through
        // getData, which reads the filter fields at call time.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData("first", refreshLayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData("more", refreshLayout);
            }
        });
        // Click handler for the vegetable-type province grid. Position indexes mProvinceList
        // directly, where position 0 is the nationwide entry added by getProvince.
        mProvinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                provinceName.setText("    ");
                mProvName = mProvinceList.get(position).getProvname();
                mProvid = mProvinceList.get(position).getId();
                // Nationwide returns to the listing with mCondition false, so getData clears the
                // search key, market and province and relabels the location as nationwide.
                if (position == 0) {
                    mMarkid = 0;
                    provinceView.setVisibility(View.GONE);
                    markesView.setVisibility(View.GONE);
                    mCondition = false;
                    mRefresh.autoRefresh();
                    titleView.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    switchTypeLayout.setVisibility(View.VISIBLE);
                    dwIcon.setBackgroundResource(R.mipmap.dw);
                    titleView.setText("选择省份");
                    dwIcon.setBackgroundResource(R.mipmap.dw);
                    provinceName.setText("全国");
                } else {
                    // Any real province opens its market list. mProvid was set above, before
                    // getMarkesList reads it; tapping position 3, for example, loads markets for
                    // the third province the server returned.
                    provinceView.setVisibility(View.GONE);
                    markesView.setVisibility(View.VISIBLE);
                    getMarkesList();
                    dwIcon.setBackgroundResource(R.mipmap.but_back_2);
                    titleView.setText(mProvinceList.get(position).getProvname() + "市场");
                }
            }
        });
        // Same behaviour as the vegetable grid's handler, for the adapter getProvince attaches
        // when the trade type is 2. It also logs a location-choice analytics event on every tap.
        mProvinceotherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                provinceName.setText("    ");
                mProvName = mProvinceList.get(position).getProvname();
                mProvid = mProvinceList.get(position).getId();
                if (position == 0) {
                    mMarkid = 0;
                    provinceView.setVisibility(View.GONE);
                    markesView.setVisibility(View.GONE);
                    mCondition = false;
                    mRefresh.autoRefresh();
                    titleView.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    switchTypeLayout.setVisibility(View.VISIBLE);
                    dwIcon.setBackgroundResource(R.mipmap.dw);
                    titleView.setText("选择省份");
                    provinceName.setText("全国");
                } else {
                    provinceView.setVisibility(View.GONE);
                    markesView.setVisibility(View.VISIBLE);
                    dwIcon.setBackgroundResource(R.mipmap.but_back_2);
                    titleView.setText(mProvinceList.get(position).getProvname() + "市场");
                    getMarkesList();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("click", "Market_ChooseLocation");
                MobclickAgent.onEventObject(getContext(), "Market_ChooseLocation", map);
            }
        });
        mHomeMarkesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a market filters the listing by it. The search key is cleared first, and
                // mCondition is set so getData keeps mMarkid instead of resetting it. mProvid
                // stays as it was.
                mMarkid = mMarkesList.get(position).getId();
                markesView.setVisibility(View.GONE);
                mCondition = true;
                searchView.setText("");
                mSearchkey = "";
                mRefresh.autoRefresh();
                titleView.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                switchTypeLayout.setVisibility(View.VISIBLE);
                dwIcon.setBackgroundResource(R.mipmap.dw);
                provinceName.setText(mProvName);
            }
        });
        mHomeMarkesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.marketimg:
                        // Opens the player only when the market has a video address; a tap on a
                        // market without one does nothing.
                        if (!TextUtils.isEmpty(mMarkesList.get(position).getMarketvod())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("videoUrl", mMarkesList.get(position).getMarketvod());
                            goActivity(VideoPlayerActivity.class, bundle);
                        }
                        break;
                }
            }
        });
        mHomeLellAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.comtel:
                        // Calling is gated in three steps: no user id opens login with overInfo 1,
                        // no company name opens the profile dialog, and a listing with no phone
                        // shows a toast.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("overInfo", 1);
                            goActivity(LoginActivity.class, bundle);
                        } else {
                            if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getComname())) {
                                new PerfectInfoDialog(mActivity).show();
                            } else {
                                if (TextUtils.isEmpty(mLellList.get(position).getComtel())) {
                                    shortToast("该用户没有留下电话");
                                } else {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves placing the call to the user. makecall then reports
                                    // the call with the lister's user id.
                                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + mLellList.get(position).getComtel());
                                    dialIntent.setData(data);
                                    startActivity(dialIntent);
                                    makecall(mLellList.get(position).getUserid() + "");
                                }
                            }
                        }
                        break;
                    case R.id.dz_view:
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            goActivity(LoginActivity.class);
                        } else {
                            // A like needs a logged-in user; otherwise it goes to login with no
                            // extras. adfabu is given the ad id, role "1" and the row position so
                            // it can update that row's count.
                            adfabu(mLellList.get(position).getAdid() + "", "1", position);
                        }
                        break;
                    case R.id.head_view:
                        Bundle bundle = new Bundle();
                        bundle.putString("aduserid", mLellList.get(position).getUserid() + "");
                        goActivity(LellshowActivity.class, bundle);
                        break;
                    case R.id.share_view:
                        // The share target is a path carrying the lister's user id, and the
                        // company name serves as both title and description.
                        String path = "/pages/detailPage/index?id=" + mLellList.get(position).getUserid() + "&industryType=1";
                        String shareTitle = mLellList.get(position).getComname();
                        String shareDes = mLellList.get(position).getComname();
                        // Video listings share a video cover, or the bundled image when none is
                        // set. Other listings share their first picture.
                        if (!TextUtils.isEmpty(mLellList.get(position).getAdvervodlist())) {
                            //视频封面图
                            if (TextUtils.isEmpty(mLellList.get(position).getAdvervodimg())) {
                                Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qunongt);
                                WxShareUtils.shareMediaToWx(getContext(), path, shareTitle, shareDes, mBitmap);
                            } else {
                                String videoCover = mLellList.get(position).getAdvervodimg();
                                share(path, shareTitle, shareDes, videoCover);
                            }
                        } else {
                            // The first comma-separated file name is appended to the image base
                            // address: base "B/" with list "a.jpg,b.jpg" gives "B/a.jpg". An empty
                            // list string splits to one empty entry, leaving just the base.
                            String[] st = mLellList.get(position).getAdverimglist().split(",");
                            String urlt = mLellList.get(position).getAdverimgurl() + st[0];
                            share(path, shareTitle, shareDes, urlt);
                        }
                        break;
                    case R.id.video_layout:
                        // The video list string is passed to the player as-is, as the video
                        // address.
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("videoUrl", mLellList.get(position).getAdvervodlist());
                        goActivity(VideoPlayerActivity.class, bundle1);
                        break;
                }
            }
        });

    }

    /**
     * Downloads the share picture on a new thread, since Android does not allow network reads on
     * the main thread. On an IOException the bundled image is shared instead; a malformed address
     * is only logged and nothing is shared. Try-with-resources closes the stream.
     */
    private void share(String path, String shareTitle, String shareDes, String imageUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(imageUrl);
                    try (InputStream is = url.openConnection().getInputStream()) {
                        BufferedInputStream bis = new BufferedInputStream(is);
                        Bitmap bitmap = BitmapFactory.decodeStream(bis);
                        WxShareUtils.shareMediaToWx(getContext(), path, shareTitle, shareDes, bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qunongt);
                        WxShareUtils.shareMediaToWx(getContext(), path, shareTitle, shareDes, mBitmap);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getData(String id, RefreshLayout layout) {
        canSwitchType = false;
        // Blocks the switch-type button for 1000 ms from the start of the fetch; onTick is empty,
        // so the 500 ms interval has no effect.
        tiemr = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                canSwitchType = true;
            }
        }.start();
        // Logs one analytics event per trade and order combination; other values log nothing.
        Map<String, Object> map = new HashMap<>();
        if (mTradetype == 1 && mOrdertype == 1) {
            map.put("click", "Market_vegetables_newList");
            MobclickAgent.onEventObject(getContext(), "Market_vegetables_newList", map);
        } else if (mTradetype == 1 && mOrdertype == 2) {
            map.put("click", "Market_vegetables_hotList");
            MobclickAgent.onEventObject(getContext(), "Market_vegetables_hotList", map);
        } else if (mTradetype == 2 && mOrdertype == 1) {
            map.put("click", "Market_Fruit_newList");
            MobclickAgent.onEventObject(getContext(), "Market_Fruit_newList", map);
        } else if (mTradetype == 2 && mOrdertype == 2) {
            map.put("click", "Market_Fruit_hotList");
            MobclickAgent.onEventObject(getContext(), "Market_Fruit_hotList", map);
        }
        switch (id) {
            case "first":
                currentPage = 1;
                // Without mCondition the first page is a reset: search key, market and province
                // all go back to empty or zero, and the label shows nationwide.
                if (!mCondition) {
                    searchView.setText("");
                    mSearchkey = "";
                    mMarkid = 0;
                    mProvid = 0;
                    provinceName.setText("全国");
                }
                // Market id and order type are sent as strings. The filters are read now, so
                // changes made while the request is in flight apply only to the next fetch.
                ContentApi.getLelllist(getContext(), mTradetype, mMarkid + "", mSearchkey, mOrdertype + "", currentPage, new StringCallbacks() {
                    // Records whether onSure got a success code, so onFinish can close the refresh
                    // as succeeded or failed.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        mHomeLellAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String s, String uRole) {
                        DataBean dataBean = JSONObject.parseObject(s, DataBean.class);
                        // The list is cleared only when the response succeeds. On an error the
                        // old rows stay in both the list and the adapter.
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            mLellList.clear();
                            LelllistInfo lelllistInfo = JSONObject.parseObject(s, LelllistInfo.class);
                            // The adapter gets the response's own list object, and mLellList now
                            // refers to it, so click handlers index the same rows the adapter
                            // shows.
                            mLellList = lelllistInfo.getResult().getDbData();
                            mHomeLellAdapter.setNewData(mLellList);
                            // The listing rows are already set above; the empty view only shows
                            // once the adapter has no rows.
                            if (lelllistInfo.getResult().getDbData().size() == 0) {
                                mHomeLellAdapter.setEmptyView(mEmpty);
                            }
                            if (dataCountView != null) {
                                dataCountView.setText("找到" + lelllistInfo.getResult().getDataCount() + "条信息");
                            }
                        }
                        // Cleared on every onSure, even with an error code, so a later refresh
                        // resets the filters unless a handler sets the flag again.
                        mCondition = false;
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // Raised before the request. Both onError and a non-zero error code lower it
                // again.
                currentPage++;
                ContentApi.getLelllist(getContext(), mTradetype, mMarkid + "", mSearchkey, mOrdertype + "", currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        currentPage--;
                        layout.finishLoadMore(false);
                        layout.finishRefresh(false);
                        mHomeLellAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only closes any refresh state; the load-more result is reported
                        // separately in onSure or onError.
                        layout.finishRefresh(false);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            LelllistInfo lelllistInfo = JSONObject.parseObject(data, LelllistInfo.class);
                            mHomeLellAdapter.addData(lelllistInfo.getResult().getDbData());
                            // Exactly five rows counts as a full page, so load-more stays on. Any
                            // other count, say 3 rows on page 4, calls finishLoadMore(0, true,
                            // true), which ends loading with no further pages.
                            if (lelllistInfo.getResult().getDbData().size() == 5) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            currentPage--;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }
    }

    private void getProvince() {
        // Uses the current trade type, so each switch calls this to refill the grid for the other
        // market.
        ContentApi.getProvince(getContext(), mTradetype, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    ProvinceInfo provinceInfo = JSONObject.parseObject(data, ProvinceInfo.class);
                    mProvinceList.clear();
                    mProvinceList = provinceInfo.getResult().getProvince();
                    // Adds a nationwide entry with id 0 whose counts total all provinces:
                    // provinces with adnum1 of 3 and 4 give it 7. It goes in at index 0, which
                    // makes position 0 the nationwide choice in both click handlers.
                    ProvinceInfo.ResultBean.ProvinceBean provinceBean = new ProvinceInfo.ResultBean.ProvinceBean();
                    provinceBean.setId(0);
                    provinceBean.setProvname("全国");
                    int adnum1 = 0;
                    int adnum2 = 0;
                    for (int i = 0; i < mProvinceList.size(); i++) {
                        adnum1 = adnum1 + mProvinceList.get(i).getAdnum1();
                        adnum2 = adnum2 + mProvinceList.get(i).getAdnum2();
                    }
                    provinceBean.setAdnum1(adnum1);
                    provinceBean.setAdnum2(adnum2);
                    mProvinceList.add(0, provinceBean);
                    // The RecyclerView's adapter is swapped by trade type, and each adapter
                    // carries its own click listener from itemOnClickListener, so both handlers
                    // must stay in step.
                    if (mTradetype == 1) {
                        provinceView.setAdapter(mProvinceAdapter);
                        mProvinceAdapter.setNewData(mProvinceList);
                    } else {
                        provinceView.setAdapter(mProvinceotherAdapter);
                        mProvinceotherAdapter.setNewData(mProvinceList);
                    }
                }
                return null;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in the search click, and result
        // code 3 is the only one handled. data is read without a null check on that path.
        if (requestCode == 1 && resultCode == 3) {
            String result = data.getStringExtra("result");
            searchView.setText(result);
            mSearchkey = result;
            mMarkid = 0;
            mProvid = 0;
            provinceName.setText("全国");
            // Market and province are zeroed above so the search runs nationwide, and mCondition
            // stops getData from clearing the key just set.
            mCondition = true;
            mRefresh.autoRefresh();
        }
    }

    /**
     * One listener shared by all the header buttons, routed by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //滑动到顶部
                case R.id.to_top_btn:
                    rvView.scrollToPosition(0);
                    break;
                //市场省份选择
                case R.id.dw_layout:
                    // The location button has three states. With no province chosen, it either
                    // closes an open grid and resets to the nationwide listing or opens the grid.
                    // With a province chosen, it moves between that province's market list and the
                    // grid.
                    if (mProvid == 0 && provinceView.getVisibility() == View.VISIBLE) {
                        mMarkid = 0;
                        provinceView.setVisibility(View.GONE);
                        markesView.setVisibility(View.GONE);
                        mCondition = false;
                        mRefresh.autoRefresh();
                        titleView.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.VISIBLE);
                        switchTypeLayout.setVisibility(View.VISIBLE);
                        dwIcon.setBackgroundResource(R.mipmap.dw);
                        titleView.setText("选择省份");
                        provinceName.setText("全国");
                    } else if (mProvid == 0 && provinceView.getVisibility() == View.GONE) {
                        // Opening the grid hides search and the type switch and shows the title
                        // bar until a choice is made.
                        provinceView.setVisibility(View.VISIBLE);
                        markesView.setVisibility(View.GONE);
                        titleView.setText("选择省份");
                        dwIcon.setBackgroundResource(R.mipmap.but_back_2);
                        titleView.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.GONE);
                        switchTypeLayout.setVisibility(View.GONE);
                        provinceName.setText("   ");
                    } else {
                        // Going back from the market list to the grid sets mProvid to 0, so the
                        // next tap takes one of the first two branches.
                        if (markesView.getVisibility() == View.VISIBLE) {
                            mProvid = 0;
                            provinceView.setVisibility(View.VISIBLE);
                            markesView.setVisibility(View.GONE);
                            provinceName.setText("   ");
                            titleView.setText("选择省份");
                        } else {
                            // A province listing is showing, so the market list is reshown from
                            // the already loaded mMarkesList without fetching it again.
                            provinceView.setVisibility(View.GONE);
                            markesView.setVisibility(View.VISIBLE);
                            titleView.setVisibility(View.VISIBLE);
                            searchLayout.setVisibility(View.GONE);
                            switchTypeLayout.setVisibility(View.GONE);
                            provinceName.setText("   ");
                            dwIcon.setBackgroundResource(R.mipmap.but_back_2);
                        }
                    }
                    break;
                //切换最新
                case R.id.new_text_view:
                    // The larger text size marks the active tab. mCondition keeps the current
                    // filters while the order changes.
                    newTextView.setTextSize(19);
                    hotTextView.setTextSize(15);
                    mOrdertype = 1;
                    mCondition = true;
                    mRefresh.autoRefresh();
                    break;
                //切换最热
                case R.id.hot_text_view:
                    newTextView.setTextSize(15);
                    hotTextView.setTextSize(19);
                    mOrdertype = 2;
                    mCondition = true;
                    mRefresh.autoRefresh();
                    break;
                //切换标题
                case R.id.home_title_view:
                    selectType();
                    break;
                //搜索
                case R.id.search_layout:
                    // Search needs a logged-in user; its result comes back through
                    // onActivityResult under request code 1.
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                        goActivity(LoginActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        startActivityForResult(intent, 1);
                    }
                    break;
                //切换蔬菜市场
                case R.id.greens_text_view:
                    // The trade type is set before the reloads below because they all read
                    // mTradetype. The trailing getProvince refills the grid for the new type even
                    // when the grid is hidden.
                    newLineView.setVisibility(View.VISIBLE);
                    hotLineView.setVisibility(View.INVISIBLE);
                    homeTitleView.setText("蔬菜市场");
                    mTradetype = 1;
                    if (provinceView.getVisibility() == View.VISIBLE) {
                        getProvince();
                    } else if (markesView.getVisibility() == View.VISIBLE) {
                        getMarkesList();
                    } else {
                        mCondition = true;
                        mRefresh.autoRefresh();
                    }
                    getProvince();
                    break;
                //切换水果市场
                case R.id.fruit_text_view:
                    // Mirror of the vegetable case for type 2. The tab underline moves to the
                    // second tab, and the same reload order applies.
                    newLineView.setVisibility(View.INVISIBLE);
                    hotLineView.setVisibility(View.VISIBLE);
                    homeTitleView.setText("水果市场");
                    mTradetype = 2;
                    if (provinceView.getVisibility() == View.VISIBLE) {
                        getProvince();
                    } else if (markesView.getVisibility() == View.VISIBLE) {
                        getMarkesList();
                    } else {
                        mCondition = true;
                        mRefresh.autoRefresh();
                    }
                    getProvince();
                    break;
                case R.id.switch_type_layout:
                    // Ignored while canSwitchType is false, that is, within a second of the last
                    // getData call starting.
                    if (canSwitchType) {
                        if (mTradetype == 2) {
                            newLineView.setVisibility(View.VISIBLE);
                            hotLineView.setVisibility(View.INVISIBLE);
                            homeTitleView.setText("蔬菜市场");
                            switchTypeView.setText("水果市场");
                            mTradetype = 1;
                            if (provinceView.getVisibility() == View.VISIBLE) {
                                getProvince();
                            } else if (markesView.getVisibility() == View.VISIBLE) {
                                getMarkesList();
                            } else {
                                mCondition = true;
                                mRefresh.autoRefresh();
                            }
                            getProvince();
                        } else {
                            newLineView.setVisibility(View.INVISIBLE);
                            hotLineView.setVisibility(View.VISIBLE);
                            homeTitleView.setText("水果市场");
                            switchTypeView.setText("蔬菜市场");
                            mTradetype = 2;
                            if (provinceView.getVisibility() == View.VISIBLE) {
                                getProvince();
                            } else if (markesView.getVisibility() == View.VISIBLE) {
                                getMarkesList();
                            } else {
                                mCondition = true;
                                mRefresh.autoRefresh();
                            }
                            getProvince();
                        }
                        // The listener hears the new type only after this fragment has switched
                        // and started its reloads.
                        if (mChangeTypeInterface != null) {
                            mChangeTypeInterface.changeTypeBack(mTradetype);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private void getMarkesList() {
        // Reads mTradetype and mProvid when called, so callers set the province before calling. On
        // success it replaces the market list with the response's list and logs an analytics
        // event.
        ContentApi.getMarkes(getContext(), mTradetype, mProvid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    MarkesInfo markesInfo = JSONObject.parseObject(data, MarkesInfo.class);
                    mMarkesList.clear();
                    mMarkesList = markesInfo.getResult().getMarkes();
                    mHomeMarkesAdapter.setNewData(mMarkesList);
                    Map<String, Object> map = new HashMap<>();
                    map.put("click", "Market_Provice_marketList");
                    MobclickAgent.onEventObject(getContext(), "Market_Provice_marketList", map);
                }
                return null;
            }
        });

    }

    private void makecall(String id) {
        // Reports a call to the server; the response is not used.
        ContentApi.makecall(getContext(), id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String s, String uRole) {
                return null;
            }
        });
    }

    private void adfabu(String id, String role, int position) {
        // The row is captured at tap time, so the response updates the object that was liked,
        // whatever sits at that position when it arrives.
        final LelllistInfo.ResultBean.DbDataBean item = mLellList.get(position);
        ContentApi.adfabu(getContext(), id, role, new StringCallbacks() {
            @Override
            protected List<String> onSure(String s, String uRole) {
                DataBean dataBean = JSONObject.parseObject(s, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("点赞成功");
                    // The count goes up by one locally instead of reloading the page, and
                    // notifyDataSetChanged redraws the rows.
                    int currentFabu = item.getAdverfabunum();
                    item.setAdverfabunum(currentFabu + 1);
                    mHomeLellAdapter.notifyDataSetChanged();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private void selectType() {
        // Shows a two-choice dialog labelled with the vegetable and fruit market names.
        new SelectTypeDialog(getContext(), "蔬菜市场", "水果市场", new SelectTypeDialog.SelectInterface() {
            @Override
            public void backDate(int data) {

            }
        }).show();
    }


    /**
     * Static, so it holds one listener at a time for every instance; the setter replaces any
     * earlier one.
     */
    public static ChangeTypeInterface mChangeTypeInterface;

    public static void setChangeTyoeInterface(ChangeTypeInterface changeTyoeInterface) {
        mChangeTypeInterface = changeTyoeInterface;
    }

    /**
     * Called with the new trade type, 1 or 2, after the switch button changes it.
     */
    public interface ChangeTypeInterface {
        void changeTypeBack(int currentType);
    }
}
