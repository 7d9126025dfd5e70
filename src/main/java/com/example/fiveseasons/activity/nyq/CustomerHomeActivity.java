/*
 * Shows a shop user's profile page and the list of that user's posts. init reads the user id from
 * the "aduserid" extra, then getShopDetail fills the header, labels, counters and introduction,
 * while autoRefresh starts getData("first") for page 1 of the posts. Load-more requests then fetch
 * further pages of 10, and pull-to-refresh is switched off after the first response. Two
 * synchronized tab pairs switch between the post list and the introduction, and a scroll listener
 * swaps a top bar in past 188dp while the post tab is shown. The call and share clicks depend on
 * mShopDetailInfo, which arrives asynchronously, and return early while it is null.
 */
package com.example.fiveseasons.activity.nyq;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.PhotoViewActivity;
import com.example.fiveseasons.activity.login.LoginNewActivity;
import com.example.fiveseasons.adapter.CustomerHomeAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.CallShowDialog;
import com.example.fiveseasons.dialog.PerfectInfoCallDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.ShopDetailInfo;
import com.example.fiveseasons.entity.UserAdverInfo;
import com.example.fiveseasons.utils.AnimationUtils;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.utils.WxShareUtils;
import com.example.fiveseasons.view.CircleImageView;
import com.example.fiveseasons.view.LylScrollView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/*客户主页*/
public class CustomerHomeActivity extends AppActivity {

    /**
     * Holds at most one URL, the avatar address rebuilt by getShopDetail, and is handed to
     * PhotoViewActivity when the avatar is tapped.
     */
    private List<String> headList = new ArrayList<>();
    private CustomerHomeAdapter mAdapter;
    /**
     * Posts currently listed; the "first" load replaces this reference with the server's list, and
     * the share button reads its first entry.
     */
    private List<UserAdverInfo.ResultBean.DataBean> mDataList = new ArrayList<>();
    private View mEmpty;
    /**
     * 1 while the post list tab is selected, 2 while the introduction tab is selected; the scroll
     * listener ignores scrolling while it is 2.
     */
    private int mTabIndex = 1;
    /**
     * Null until a successful getShopDetail response, so every reader either checks it or falls
     * back.
     */
    private ShopDetailInfo mShopDetailInfo;
    /**
     * One-based page number: "first" resets it to 1, "more" increments it before the request and
     * decrements it again when that request fails.
     */
    private int currentPage = 1;
    private String shop_user_id;
    private LinearLayoutManager manager;

    /**
     * comcontentLayout1/comcontentView1 show the introduction when the top bar is visible,
     * comcontentLayout/comcontentView otherwise; selectTab2 chooses between them.
     */
    LinearLayout comcontentLayout1;
    TextView comcontentView1;
    LinearLayout topLayout;
    RelativeLayout headViewLayout;
    TextView labelView5;
    TextView labelView4;
    TextView labelView3;
    TextView labelView2;
    TextView labelView1;
    LinearLayout addressLayout;
    LylScrollView scrollView;
    TextView comcontentView;
    LinearLayout comcontentLayout;
    TextView telnum;
    TextView infonum;
    TextView fabunum;
    LinearLayout tabLayout2;
    TextView userAddressView;
    TextView userView;
    CircleImageView headView;
    ImageView callBtn;
    ImageView backView;
    ImageView shareView;
    RecyclerView rvView;
    TextView dynamicView;
    TextView introduceView;
    TextView tabView1;
    TextView tabView2;
    View tabLine1;
    View tabLine2;
    SmartRefreshLayout mRefresh;
    TextView homeTitleView;
    View dynamicLineView;
    View introduceLineView;

    /**
     * Layout resource id returned to AppActivity for this screen.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_customer_home;
    }

    /**
     * Order matters: shop_user_id is needed by both requests, and initView must create mAdapter
     * before setListener attaches listeners to it. The first page load runs through autoRefresh,
     * which calls the refresh listener, with the header height set to 0.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        // Precondition: the starting intent must carry an extras bundle, since getExtras() is
        // dereferenced directly; a missing key yields "".
        shop_user_id = getIntent().getExtras().getString("aduserid", "");
        initView();
        getShopDetail();
        setListener();
        mRefresh.setHeaderHeight(0);
        mRefresh.autoRefresh();
    }

    private void initView() {

        // Inflated without a parent and reused as the adapter's empty view whenever a load yields
        // no posts or fails.
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A single span lays rows out as one column, and since GridLayoutManager extends
        // LinearLayoutManager the cast below succeeds.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mAdapter = new CustomerHomeAdapter(R.layout.item_customer_home, null);
        rvView.setAdapter(mAdapter);
        // With nested scrolling off, the list moves with the enclosing LylScrollView, whose offset
        // drives the top-bar swap.
        rvView.setNestedScrollingEnabled(false);
        manager = (LinearLayoutManager) rvView.getLayoutManager();

        headView.setOnClickListener(onClickListener);
        backView.setOnClickListener(onClickListener);
        dynamicView.setOnClickListener(onClickListener);
        introduceView.setOnClickListener(onClickListener);
        tabView1.setOnClickListener(onClickListener);
        tabView2.setOnClickListener(onClickListener);
        callBtn.setOnClickListener(onClickListener);
        shareView.setOnClickListener(onClickListener);
    }

    /**
     * Selects the post list: both tab pairs (dynamicView/introduceView and tabView1/tabView2) are
     * updated together, with the chosen tab at 19sp and the other at 16sp, so they stay in sync.
     */
    private void selectTab1() {
        mTabIndex = 1;
        introduceView.setTextSize(16);
        dynamicView.setTextSize(19);
        comcontentLayout.setVisibility(View.GONE);
        rvView.setVisibility(View.VISIBLE);

        comcontentLayout1.setVisibility(View.GONE);

        introduceLineView.setVisibility(View.VISIBLE);
        dynamicLineView.setVisibility(View.GONE);

        tabView1.setTextSize(19);
        tabView2.setTextSize(16);

        tabLine1.setVisibility(View.VISIBLE);
        tabLine2.setVisibility(View.GONE);
        // Returning false hands touches back to the scroll view, undoing the freeze set by
        // selectTab2.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });
    }

    private void selectTab2() {
        mTabIndex = 2;
        introduceView.setTextSize(19);
        dynamicView.setTextSize(16);
        // INVISIBLE rather than GONE keeps the list's space in the layout while the introduction
        // is shown.
        rvView.setVisibility(View.INVISIBLE);

        tabView2.setTextSize(19);
        tabView1.setTextSize(16);


        tabLine1.setVisibility(View.GONE);
        tabLine2.setVisibility(View.VISIBLE);
        introduceLineView.setVisibility(View.GONE);
        dynamicLineView.setVisibility(View.VISIBLE);

        // Whichever introduction container matches the current top-bar state is shown. For
        // example, if the page was scrolled past the threshold, topLayout is visible and
        // comcontentLayout1 is used.
        if (topLayout.getVisibility() == View.VISIBLE) {
            comcontentLayout1.setVisibility(View.VISIBLE);
        } else {
            comcontentLayout.setVisibility(View.VISIBLE);
        }

        // Returning true consumes every touch, so the page cannot scroll while the introduction
        // tab is selected.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true;
            }
        });
    }

    private void setListener() {

        // Shows topLayout and hides tabLayout2 when the page scrolls below the threshold, and does
        // the reverse when it scrolls back above it.
        scrollView.setOnScrollListener(new LylScrollView.OnScrollListener() {

            @Override
            public void onScroll(int scrollY) {
                if (mTabIndex == 2) {
                    return;
                }
                float y = Utils.dp2px(getResources(), 188);

                // The visibility checks make each animation run once per crossing; further
                // scrolling on the same side does nothing, and a scrollY exactly equal to the
                // threshold matches neither branch.
                if (scrollY > (int) (y) && topLayout.getVisibility() == View.GONE) {
                    AnimationUtils.showAndHiddenAnimation(topLayout, AnimationUtils.AnimationState.STATE_SHOW, 500);
                    AnimationUtils.showAndHiddenAnimation(tabLayout2, AnimationUtils.AnimationState.STATE_HIDDEN, 500);
                    // The title stays empty until getShopDetail has set mShopDetailInfo.
                    homeTitleView.setText(mShopDetailInfo == null ? "" : mShopDetailInfo.getResult().getComname());
                } else if (scrollY < (int) (y) && topLayout.getVisibility() == View.VISIBLE) {
                    AnimationUtils.showAndHiddenAnimation(topLayout, AnimationUtils.AnimationState.STATE_HIDDEN, 500);
                    AnimationUtils.showAndHiddenAnimation(tabLayout2, AnimationUtils.AnimationState.STATE_SHOW, 500);
                    homeTitleView.setText("");
                }

            }
        });

        // A long press copies the pressed post's text to the clipboard, looking the post up in
        // mDataList by the adapter position.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", mDataList.get(position).getAdvercontent());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                return false;
            }
        });
        // A refresh always reloads page 1, and a load-more request asks for the next page; both
        // pass the layout so the callbacks can end its animation.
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
    }

    /**
     * Parses the response twice: first as DataBean to read the error code, then, only when that
     * code is 0, as ShopDetailInfo to fill the header views.
     */
    private void getShopDetail() {

        ContentApi.getShopDetail(mContext, shop_user_id, new StringCallbacks() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {


                    mShopDetailInfo = JSONObject.parseObject(data, ShopDetailInfo.class);

                    // Cleared first so a repeated call never leaves more than one avatar URL.
                    headList.clear();
                    if (!TextUtils.isEmpty(mShopDetailInfo.getResult().getWxheadimgurl())) {

                        // For a thirdwx.qlogo.cn address, everything after the last slash becomes
                        // "0". For example ".../abc/xyz" becomes ".../abc/0", and a URL ending in
                        // "/" just gains a trailing "0".
                        if (mShopDetailInfo.getResult().getWxheadimgurl().contains("thirdwx.qlogo.cn")) {
                            String url = mShopDetailInfo.getResult().getWxheadimgurl();
                            // 将末尾的尺寸段替换为 0，取原图
                            int index = url.lastIndexOf("/") + 1;
                            url = url.substring(0, index) + "0";
                            headList.add(url);
                        } else {
                            headList.add(mShopDetailInfo.getResult().getWxheadimgurl());
                        }
                    }

                    // The header image itself loads the unmodified URL, falling back to touxiang2
                    // on error; only the photo viewer receives the rewritten one.
                    Glide.with((Activity) mContext)
                            .load(mShopDetailInfo.getResult().getWxheadimgurl())
                            .error(R.mipmap.touxiang2)
                            .into(headView);

                    userView.setText(mShopDetailInfo.getResult().getComname());

                    // "无市场" is handled like an empty market name, and in both cases the address
                    // row is hidden.
                    if (!TextUtils.isEmpty(mShopDetailInfo.getResult().getMarketname()) && !mShopDetailInfo.getResult().getMarketname().equals("无市场")) {
                        userAddressView.setText(mShopDetailInfo.getResult().getMarketname());

                    } else {
                        addressLayout.setVisibility(View.GONE);
                    }


                    // Roles 1, 2 and 3 each reveal one label, and any other value reveals none.
                    // Labels are only ever made visible here, never hidden.
                    int comrole = mShopDetailInfo.getResult().getComrole().getValue();

                    if (comrole == 1) {
                        labelView1.setVisibility(View.VISIBLE);
                    } else if (comrole == 2) {
                        labelView2.setVisibility(View.VISIBLE);
                    } else if (comrole == 3) {
                        labelView3.setVisibility(View.VISIBLE);
                    }

                    // The two market types are checked independently, so labels 4 and 5 can both
                    // appear.
                    int markettype1 = mShopDetailInfo.getResult().getMarkettype1().getValue();
                    int markettype2 = mShopDetailInfo.getResult().getMarkettype2().getValue();
                    if (markettype1 == 1) {
                        labelView4.setVisibility(View.VISIBLE);
                    }
                    if (markettype2 == 2) {
                        labelView5.setVisibility(View.VISIBLE);
                    }
                    // Concatenating with "" passes a String to setText; an int passed directly
                    // would select the resource-id overload instead.
                    fabunum.setText("" + (mShopDetailInfo.getResult().getFabunum()));
                    infonum.setText("" + (mShopDetailInfo.getResult().getInfonum()));
                    telnum.setText("" + (mShopDetailInfo.getResult().getTelnum()));


                    // Both introduction views receive the same text, so whichever container
                    // selectTab2 shows is filled, with a placeholder when the introduction is
                    // empty.
                    if (TextUtils.isEmpty(mShopDetailInfo.getResult().getComcontent())) {
                        comcontentView.setText("该用户很懒,什么都没留下~");
                        comcontentView1.setText("该用户很懒,什么都没留下~");

                    } else {
                        comcontentView.setText(mShopDetailInfo.getResult().getComcontent());
                        comcontentView1.setText(mShopDetailInfo.getResult().getComcontent());
                    }

                } else {
                    shortToast(dataBean.getMsg());
                }

                return null;
            }
        });
    }

    /**
     * Requests page 1 and appends its posts to mDataList, showing the empty view if the list is
     * still empty afterwards.
     */
    private void getUserAdver() {
        ContentApi.getUserAdver(mContext, shop_user_id, 1, new StringCallbacks() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    UserAdverInfo info = JSONObject.parseObject(data, UserAdverInfo.class);
                    mDataList.addAll(info.getResult().getData());
                    mAdapter.setNewData(mDataList);

                    if (mDataList.size() == 0) {
                        mAdapter.setEmptyView(mEmpty);
                    }
                } else {
                    shortToast(dataBean.getMsg());
                }

                return null;
            }
        });
    }

    /**
     * type must be "first" or "more"; any other string matches no case and sends no request.
     */
    private void getData(String type, RefreshLayout layout) {
        switch (type) {
            case "first":
                currentPage = 1;
                ContentApi.getUserAdver(mContext, shop_user_id, currentPage, new StringCallbacks() {
                    // Set only when onSure sees error code 0, so onFinish reports the refresh as
                    // failed after a network error or a server-side error.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // Cleared before the error check, so after a failed refresh mDataList is
                        // empty and the share button does nothing.
                        mDataList.clear();
                        if (dataBean.getError() == 0) {
                            mLoaded = true;

                            UserAdverInfo info = JSONObject.parseObject(data, UserAdverInfo.class);
                            if (info.getResult().getData().size() == 0) {

                                mAdapter.setEmptyView(mEmpty);
                            }
                            // The reference is replaced with the server's list rather than filled
                            // in place.
                            mDataList = info.getResult().getData();
                            mAdapter.setNewData(mDataList);
                        } else {
                            mAdapter.setEmptyView(mEmpty);
                        }
                        // Pages hold 10 posts, so a shorter first page means there is nothing more
                        // to load. For example, 7 posts switch load-more off while exactly 10
                        // leave it on; the empty list after an error also switches it off.
                        if (mDataList.size() < 10) {
                            mRefresh.setEnableLoadMore(false);
                        }
                        // Pull-to-refresh is disabled after the first response, so later posts
                        // arrive only through load-more.
                        mRefresh.setEnableRefresh(false);
                        return null;
                    }
                });
                break;
            case "more":
                // If this request fails, the rollback in onError or onSure lets the next attempt
                // ask for the same page. For example, a failed page 2 puts currentPage back to 1,
                // and the retry asks for 2 again.
                currentPage = currentPage + 1;
                ContentApi.getUserAdver(mContext, shop_user_id, currentPage, new StringCallbacks() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        currentPage = currentPage - 1;
                        layout.finishLoadMore(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(false);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            UserAdverInfo info = JSONObject.parseObject(data, UserAdverInfo.class);

                            mAdapter.addData(info.getResult().getData());

                            // A full page of 10 means more may follow; any shorter page ends the
                            // load at once and switches load-more off.
                            if (info.getResult().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, false);
                                mRefresh.setEnableLoadMore(false);
                            }

                        } else {
                            currentPage = currentPage - 1;
                            layout.finishLoadMore(false);

                        }
                        return null;
                    }
                });
                break;
        }
    }

    /**
     * Reports a call on the given shop record to the server via addCallNum; the response is
     * ignored.
     */
    private void makecall(String shop_user_id) {

        ContentApi.addCallNum(mContext, shop_user_id, new StringCallbacks() {

            @Override
            protected List<String> onSure(String data, String msg) {
                return null;
            }
        });
    }

    /**
     * One listener serves every view registered in initView, dispatching on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                case R.id.head_view:
                    // Opens the photo viewer at index 0; headList is empty if the detail has not
                    // loaded or has no avatar URL. The cast holds because headList is created as
                    // an ArrayList.
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("currentPosition", 0);
                    intent.putStringArrayListExtra("dataBean", (ArrayList<String>) headList);
                    mContext.startActivity(intent);
                    break;
                case R.id.dynamic_view:
                    selectTab1();
                    break;
                case R.id.introduce_view:
                    selectTab2();
                    break;
                case R.id.tab_view_1:
                    selectTab1();
                    break;
                case R.id.tab_view_2:
                    selectTab2();
                    break;
                // Checks run in order: the viewer must be logged in, must have a company name of
                // their own, the detail must be loaded, and the shop must have a phone number.
                // Only then is the dialog shown and the call counted.
                case R.id.call_btn:
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserId())) {
                        goActivity(LoginNewActivity.class);
                        return;
                    }
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getComname())) {
                        new PerfectInfoCallDialog(mContext).show();
                        return;
                    }
                    if (mShopDetailInfo == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(mShopDetailInfo.getResult().getComtel())) {
                        shortToast("该用户没有留下电话");
                        return;
                    }

                    new CallShowDialog(mContext, mShopDetailInfo.getResult().getComtel()).show();
                    // The shop record's id, not shop_user_id, is reported, converted to a String
                    // by concatenation.
                    makecall("" + mShopDetailInfo.getResult().getId());

                    break;
                // Sharing needs the detail and at least one loaded post. The description is the
                // first post's company name, and the path is built from the shop id and comrole.
                case R.id.share_view:
                    if (mShopDetailInfo == null) {
                        return;
                    }
                    if (mDataList.size() != 0) {
                        UserAdverInfo.ResultBean.DataBean dataBean = mDataList.get(0);
                        String description = dataBean.getShop_user().getComname();
                        String path = "/pages/detailPage/index?id=" + mShopDetailInfo.getResult().getId() + "&industryType=" + mShopDetailInfo.getResult().getComrole();
                        // A post without images shares the bundled share_nyq bitmap; otherwise the
                        // first comma-separated URL is used, so "a.jpg,b.jpg" shares "a.jpg".
                        if (TextUtils.isEmpty(dataBean.getAdverimglist())) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_nyq);
                            WxShareUtils.shareMediaToWx(mContext, path, description, description, bitmap);

                        } else {
                            String img[] = dataBean.getAdverimglist().split(",");
                            WxShareUtils.share(mContext, path, description, description, img[0]);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
