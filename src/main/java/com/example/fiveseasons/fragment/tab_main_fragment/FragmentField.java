/*
 * Shows a paged, pull-to-refresh list of listings filtered by a trade type (1 or 2), an order type
 * (1 or 2) and an optional search key. Each tab, type switch, dialog choice or search result
 * changes one of these fields, sets mCondition and calls autoRefresh. The refresh listener then
 * runs getData("first"), which reloads page 1 into mLellList and the adapter, and load-more runs
 * getData("more") to append the next page. Child taps on a row dial, share to WeChat, like, or
 * open a profile or a video, and each one finds its row in mLellList by position. mTradetype and
 * mChangeTypeInterface are static, so every instance shares them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.CollsshowActivity;
import com.example.fiveseasons.activity.FiledSearchActivity;
import com.example.fiveseasons.activity.LoginActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.adapter.HomeFieldAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.PerfectInfoDialog;
import com.example.fiveseasons.dialog.SelectTypeDialog;
import com.example.fiveseasons.entity.CollslistInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.WxShareUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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

/**
 * FileName: FragmentField
 * Describe: 田头
 */

public class FragmentField extends AppFragment {

    /**
     * These views are used without null checks from initView and the listeners onward, so each
     * must be set before initView runs.
     */
    RecyclerView rvView;
    SmartRefreshLayout mRefresh;
    TextView newTextView;
    TextView hotTextView;
    FloatingActionButton toTopBtn;
    TextView greensTextView;
    TextView fruitTextView;
    LinearLayout switchTypeLayout;
    TextView dataCountView;//搜索到的信息数据
    View newLineView;
    View hotLineView;
    TextView searchView;//搜索
    LinearLayout searchLayout;
    TextView switchTypeView;

    /**
     * Inflated once in initView and reused as the adapter's empty view after each error or empty
     * first page.
     */
    private View mEmpty;

    private HomeFieldAdapter mHomeFielAdapter;

    /**
     * Static, so a value set here or by the home callback is seen by every instance; initView
     * resets it to 1.
     */
    public static int mTradetype = 1;// 1绿菜 2水果
    private int mOrdertype = 1;// 1最新  2最热
    /**
     * Page sent with each request: set to 1 by a first load, raised before each load-more, and
     * lowered again when that load fails so the same page is retried.
     */
    private int currentPage = 1;// 默认第一页
    /**
     * Empty means no search filter; set from the search screen's result and cleared by a plain
     * pull-to-refresh.
     */
    private String mSearchkey = "";//搜索key

    /**
     * Set by each path that calls autoRefresh so the refresh keeps the search key; onSure of a
     * first load resets it.
     */
    private boolean mCondition = false;//true 有输入条件  false 没有条件

    /**
     * Recreated on each getData; its onFinish lets type switching happen again one second later.
     */
    private CountDownTimer tiemr;//防止快速点击

    /**
     * Cleared at the start of each request and set again by the timer; only the switch_type_layout
     * click checks it.
     */
    private boolean canSwitchType = true;//是否可以点击切换

    /**
     * Child click handlers index this list by the clicked adapter position, so it must hold the
     * same rows in the same order as the adapter.
     */
    private List<CollslistInfo.ResultBean.DbDataBean> mLellList = new ArrayList<>();

    /**
     * Told of trade-type changes made with the switch layout; null until setChangeTyoeInterface is
     * called, and checked before use.
     */
    public static ChangeTypeInterface mChangeTypeInterface;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field;
    }

    /**
     * Both filters go back to 1 before the listeners are wired, so the fragment starts on trade
     * and order type 1 even though mTradetype is static.
     */
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mOrdertype = 1;
        mTradetype = 1;
        initView();
    }

    @Override
    protected void initData() {
        // Fires the refresh listener set in itemOnClickListener, which loads page 1 through
        // getData("first").
        mRefresh.autoRefresh();
    }

    private void initView() {
        // Inflated with no parent so it can later be handed to the adapter as its empty view.
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A one-column grid lays the rows out as a plain vertical list.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Starts with no data; rows arrive through setNewData and addData in getData.
        mHomeFielAdapter = new HomeFieldAdapter(R.layout.item_home_field, null);
        rvView.setAdapter(mHomeFielAdapter);
        toTopBtn.setOnClickListener(onClickListener);
        newTextView.setOnClickListener(onClickListener);
        hotTextView.setOnClickListener(onClickListener);
        searchLayout.setOnClickListener(onClickListener);
        greensTextView.setOnClickListener(onClickListener);
        fruitTextView.setOnClickListener(onClickListener);
        switchTypeLayout.setOnClickListener(onClickListener);
        // Must run after the adapter is created, since it registers the adapter's child-click
        // listener.
        itemOnClickListener();

        /**
         * 切换类型的标题
         * */
        FragmentHome.setChangeTyoeInterface(new FragmentHome.ChangeTypeInterface() {
            @Override
            public void changeTypeBack(int mType) {
                // Applies a trade type chosen elsewhere, and any value other than 1 is treated as
                // 2. It swaps the underline views and the label as the switch-layout click does,
                // but ignores canSwitchType and does not call mChangeTypeInterface.
                mTradetype = mType;
                if (mTradetype == 1) {
                    newLineView.setVisibility(View.VISIBLE);
                    hotLineView.setVisibility(View.INVISIBLE);
                    switchTypeView.setText("水果类");
                    mTradetype = 1;
                    mCondition = true;
                    mRefresh.autoRefresh();
                } else {
                    newLineView.setVisibility(View.INVISIBLE);
                    hotLineView.setVisibility(View.VISIBLE);
                    switchTypeView.setText("蔬菜类");
                    mTradetype = 2;
                    mCondition = true;
                    mRefresh.autoRefresh();
                }
            }
        });

    }

    /**
     * item点击事件
     */
    private void itemOnClickListener() {
        //刷新监听
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only a refresh not started by a filter change clears the search: a manual pull
                // with mCondition false empties searchView and mSearchkey before page 1 is
                // requested.
                if (!mCondition) {
                    searchView.setText("");
                    mSearchkey = "";
                }
                getData("first", refreshLayout);
            }
        });

        //加载监听
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Appends the next page through getData("more").
                getData("more", refreshLayout);
            }
        });

        //itemChild的点击
        mHomeFielAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Dialing needs a logged-in user (otherwise login opens with overInfo 1) and a
                    // stored company name (otherwise the completion dialog shows); a row with no
                    // phone number only gets a toast.
                    case R.id.comtel:
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("overInfo", 1);
                            goActivity(LoginActivity.class, mBundle);
                            return;
                        }

                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getComname())) {
                            PerfectInfoDialog mDialog = new PerfectInfoDialog(mActivity);
                            mDialog.show();
                            return;
                        }

                        if (TextUtils.isEmpty(mLellList.get(position).getComtel())) {
                            shortToast("该用户没有留下电话");
                            return;
                        }
                        // ACTION_DIAL opens the dialer with the number filled in and needs no call
                        // permission; makecall then reports the call for the row's user id.
                        Intent intent1 = new Intent(Intent.ACTION_DIAL);
                        Uri data3 = Uri.parse("tel:" + mLellList.get(position).getComtel());
                        intent1.setData(data3);
                        startActivity(intent1);
                        makecall("" + mLellList.get(position).getUserid());
                        break;

                    case R.id.share_view:
                        /**
                         * 微信分享
                         */

                        String wxUrl = "/pages/detailPage/index?id=" + mLellList.get(position).getUserid() + "&industryType=2";
                        String title = mLellList.get(position).getComname();
                        String description = mLellList.get(position).getComname();

                        // A row with no video is shared with its first image, made by appending
                        // the first comma-separated entry of the image list to the image base URL:
                        // base "img/" and list "a.jpg,b.jpg" give "img/a.jpg". A row with a video
                        // uses its video cover, or the bundled image when it has none.
                        if (TextUtils.isEmpty(mLellList.get(position).getAdvervodlist())) {
                            String[] mImgList = mLellList.get(position).getAdverimglist().split(",");
                            share(wxUrl, title, description, mLellList.get(position).getAdverimgurl() + mImgList[0]);
                        } else {
                            if (TextUtils.isEmpty(mLellList.get(position).getAdvervodimg())) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qunongt);
                                WxShareUtils.shareMediaToWx(getContext(), wxUrl, title, description, bitmap);
                            } else {
                                share(wxUrl, title, description, mLellList.get(position).getAdvervodimg());
                            }
                        }
                        break;

                    // Liking needs login; unlike comtel, no bundle goes to the login screen.
                    case R.id.dz_view:
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            goActivity(LoginActivity.class);
                            return;
                        }
                        // Sends the like with role "2"; adfabu updates the row on success.
                        adfabu("" + mLellList.get(position).getAdid(), "2", position);
                        break;

                    case R.id.head_view:
                        Bundle mAduserBundle = new Bundle();
                        // The profile screen is keyed by the poster's user id as a string.
                        mAduserBundle.putString("aduserid", "" + mLellList.get(position).getUserid());
                        goActivity(CollsshowActivity.class, mAduserBundle);
                        break;

                    case R.id.video_layout:
                        Bundle mBundle = new Bundle();
                        // The row's video list string is passed on as the video URL.
                        mBundle.putString("videoUrl", mLellList.get(position).getAdvervodlist());
                        goActivity(VideoPlayerActivity.class, mBundle);
                        break;
                }
            }
        });
    }

    /**
     * @param wxUrl,title,description
     */
    private void share(final String wxUrl, final String title, final String description, final String iamgeUrl) {
        // The image is downloaded on a new thread because network access on the main thread is
        // refused. If the URL is malformed or the read fails, the trace is printed and the bundled
        // image is shared instead.
        new Thread(new Runnable() {
            // Kept on the Runnable so both catch blocks and the share call use the same bitmap.
            Bitmap bitmap = null;

            @Override
            public void run() {
                try {
                    URL url = new URL(iamgeUrl);
                    // try-with-resources closes the stream even if decoding fails; decodeStream
                    // returns null for undecodable data, and that null goes on to the share.
                    try (InputStream is = url.openConnection().getInputStream()) {
                        BufferedInputStream bis = new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                    } catch (IOException e) {
                        e.printStackTrace();
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qunongt);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qunongt);
                }
                // Runs on the worker thread, after the download or the fallback.
                WxShareUtils.shareMediaToWx(getContext(), wxUrl, title, description, bitmap);
            }
        }).start();
    }

    /**
     * 获取数据
     */
    private void getData(String mType, RefreshLayout refreshLayout) {
        Map<String, Object> mMap = new HashMap<>();
        // One analytics event is logged for each trade/order pair before the request; a pair
        // outside 1 and 2 logs nothing.
        if (mTradetype == 1 && mOrdertype == 1) {
            mMap.put("click", "Origin_Vegetables_newList");
            MobclickAgent.onEventObject(getContext(), "Origin_Vegetables_newList", mMap);
        } else if (mTradetype == 1 && mOrdertype == 2) {
            mMap.put("click", "Origin_Vegetables_hotList");
            MobclickAgent.onEventObject(getContext(), "Origin_Vegetables_hotList", mMap);
        } else if (mTradetype == 2 && mOrdertype == 1) {
            mMap.put("click", "Origin_Fruit_newList");
            MobclickAgent.onEventObject(getContext(), "Origin_Fruit_newList", mMap);
        } else if (mTradetype == 2 && mOrdertype == 2) {
            mMap.put("click", "Market_Fruit_hotList");
            MobclickAgent.onEventObject(getContext(), "Market_Fruit_hotList", mMap);
        }

        // Blocks the switch layout for one second from the start of each request, whether or not
        // the request has finished; onTick fires every 500 ms and does nothing.
        canSwitchType = false;
        tiemr = new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                canSwitchType = true;
            }
        }.start();
        // mType is "first" or "more"; any other value sends no request but still logs and starts
        // the timer.
        switch (mType) {
            case "first":
                // A first load always restarts from page 1.
                currentPage = 1;
                ContentApi.getCollslist(getContext(), mTradetype, mSearchkey, mOrdertype + "", currentPage, new StringCallbacks() {
                    // Set only when the response has error 0, so onFinish reports the refresh as
                    // failed for any other response.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshLayout.finishRefresh(false);
                        mHomeFielAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String body, String msg) {
                        // The error code comes from a DataBean parse, and the rows are parsed as
                        // CollslistInfo only when it is 0.
                        DataBean mDataBean = JSONObject.parseObject(body, DataBean.class);
                        if (mDataBean.getError() == 0) {
                            mLoaded = true;
                            mLellList.clear();
                            CollslistInfo mCollslistInfo = JSONObject.parseObject(body, CollslistInfo.class);
                            // mLellList is replaced by the parsed rows, which the adapter then
                            // shows, keeping list and adapter in step for position lookups.
                            mLellList = mCollslistInfo.getResult().getDbData();
                            mHomeFielAdapter.setNewData(mLellList);

                            // An empty first page shows mEmpty in place of rows.
                            if (mCollslistInfo.getResult().getDbData().size() == 0) {
                                mHomeFielAdapter.setEmptyView(mEmpty);
                            }

                            if (dataCountView != null)
                                dataCountView.setText("找到" + mCollslistInfo.getResult().getDataCount() + "条信息");
                        }
                        // Reset even when the error is not 0, so the next manual pull clears the
                        // search.
                        mCondition = false;
                        refreshLayout.finishRefresh();
                        return null;
                    }
                });
                break;

            case "more":
                // Raised before the request so the server gets the next page; each failure path
                // below lowers it again.
                currentPage += 1;
                ContentApi.getCollslist(getContext(), mTradetype, mSearchkey, mOrdertype + "", currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshLayout.finishRefresh(false);
                        currentPage -= 1;
                        refreshLayout.finishLoadMore(false);
                        mHomeFielAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and failure; it ends a refresh indicator as
                        // failed, while onSure and onError end the load-more.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    protected List<String> onSure(String body, String msg) {
                        DataBean mDataBean = JSONObject.parseObject(body, DataBean.class);
                        if (mDataBean.getError() == 0) {
                            CollslistInfo mCollslistInfo = JSONObject.parseObject(body, CollslistInfo.class);
                            mHomeFielAdapter.addData(mCollslistInfo.getResult().getDbData());

                            // A page of exactly 5 rows counts as full, so more may follow. Any
                            // other size, e.g. 3, ends load-more with finishLoadMore(0, true,
                            // true): no delay, success, and no more data.
                            if (mCollslistInfo.getResult().getDbData().size() == 5) {
                                refreshLayout.finishLoadMore(true);
                            } else {
                                refreshLayout.finishLoadMore(0, true, true);
                            }
                        } else {
                            currentPage -= 1;
                            refreshLayout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }
    }

    /**
     * 点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.new_text_view:
                    // The chosen order tab's text grows to 19 and the other shrinks to 15.
                    newTextView.setTextSize(19f);
                    hotTextView.setTextSize(15f);
                    mOrdertype = 1;
                    mCondition = true;
                    mRefresh.autoRefresh();
                    break;

                case R.id.hot_text_view:
                    newTextView.setTextSize(15f);
                    hotTextView.setTextSize(19f);
                    mOrdertype = 2;
                    mCondition = true;
                    mRefresh.autoRefresh();
                    break;

                case R.id.home_title_view:
                    // Lets the user pick the trade type from a dialog.
                    selectType();
                    break;

                case R.id.switch_type_layout:
                    // Ignored while a request started less than a second ago. Toggles between the
                    // two types, so any value other than 2 becomes 2.
                    if (canSwitchType) {
                        if (mTradetype == 2) {
                            newLineView.setVisibility(View.VISIBLE);
                            hotLineView.setVisibility(View.INVISIBLE);
                            switchTypeView.setText("水果类");
                            mTradetype = 1;
                            mCondition = true;
                            mRefresh.autoRefresh();
                        } else {
                            newLineView.setVisibility(View.INVISIBLE);
                            hotLineView.setVisibility(View.VISIBLE);
                            switchTypeView.setText("蔬菜类");
                            mTradetype = 2;
                            mCondition = true;
                            mRefresh.autoRefresh();
                        }

                        // Only this path notifies the static listener; the dialog, the
                        // greens/fruit tabs and the home callback change mTradetype without it.
                        if (mChangeTypeInterface != null) {
                            mChangeTypeInterface.changeTypeBack(mTradetype);
                        }
                    }
                    break;

                case R.id.search_layout:
                    // Searching needs a logged-in user.
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                        goActivity(LoginActivity.class);
                        return;
                    }

                    Intent intent = new Intent(getActivity(), FiledSearchActivity.class);
                    // Request code 1 is matched in onActivityResult together with result code 3.
                    startActivityForResult(intent, 1);
                    break;

                case R.id.greens_text_view:
                    // Sets trade type 1 without changing switchTypeView's label.
                    newLineView.setVisibility(View.VISIBLE);
                    hotLineView.setVisibility(View.INVISIBLE);
                    mTradetype = 1;
                    mCondition = true;
                    mRefresh.autoRefresh();
                    break;

                case R.id.fruit_text_view:
                    newLineView.setVisibility(View.INVISIBLE);
                    hotLineView.setVisibility(View.VISIBLE);
                    mTradetype = 2;
                    mCondition = true;
                    mRefresh.autoRefresh();
                    break;

                case R.id.to_top_btn:
                    rvView.scrollToPosition(0);
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 3 is applied, and that result must come with an Intent
        // holding a "result" extra; mCondition keeps the new key through the refresh.
        if (requestCode == 1 && resultCode == 3) {
            String result = data.getStringExtra("result");
            searchView.setText(result);
            mSearchkey = result;
            mCondition = true;
            mRefresh.autoRefresh();
        }
    }

    private void makecall(String aduserid) {
        // Reports a dial and ignores the response.
        ContentApi.makecall(getContext(), aduserid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String body, String msg) {
                return null;
            }
        });
    }

    private void adfabu(String adid, String adrole, int position) {
        // The row is read before the request, so a later replacement of mLellList does not change
        // which row gets the new count.
        final CollslistInfo.ResultBean.DbDataBean item = mLellList.get(position);
        ContentApi.adfabu(getContext(), adid, adrole, new StringCallbacks() {
            @Override
            protected List<String> onSure(String body, String msg) {
                DataBean mDataBean = JSONObject.parseObject(body, DataBean.class);
                if (mDataBean.getError() == 0) {
                    shortToast("点赞成功");
                    // The row was captured at tap time; the like count is bumped locally by one
                    // instead of being reloaded.
                    int adverfabunum = item.getAdverfabunum();
                    item.setAdverfabunum(adverfabunum + 1);
                    mHomeFielAdapter.notifyDataSetChanged();
                } else {
                    // On failure the server's message is shown.
                    shortToast(mDataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * 选择类型的title
     */
    private void selectType() {
        // The dialog returns 1 or 2, and any other value leaves the filters as they are. Unlike
        // the switch layout, it updates no labels and does not notify the listener.
        SelectTypeDialog mSelectTypeDialog = new SelectTypeDialog(getContext(), "蔬菜市场", "水果市场", new SelectTypeDialog.SelectInterface() {
            @Override
            public void backDate(int mBackType) {
                if (mBackType == 1) {
                    mTradetype = 1;
                    mCondition = true;
                    mRefresh.autoRefresh();
                } else if (mBackType == 2) {
                    mTradetype = 2;
                    mCondition = true;
                    mRefresh.autoRefresh();
                }
            }
        });
        mSelectTypeDialog.show();
    }

    /**
     * 声明接口
     */
    public interface ChangeTypeInterface {
        /**
         * Receives the new trade type (1 or 2) after a switch-layout change.
         */
        void changeTypeBack(int mBackType);
    }

    /**
     * Replaces any earlier listener; only one is held, and being static it can outlive the
     * fragment that set it.
     */
    public static void setChangeTyoeInterface(ChangeTypeInterface mChangeType) {
        mChangeTypeInterface = mChangeType;
    }
}
