/*
 * Shows a paged list of listings fetched with ContentApi.getCollslist using role "2". A
 * pull-to-refresh reloads page 1 and replaces the rows, and a load-more appends the next page. The
 * trade type, search key and mRetainKey flag are static state shared with FragmentFieldOther, and
 * a refresh can also trigger FragmentFieldHot's layout. Taps on parts of a row open a profile,
 * play a video, share to WeChat, send a like, or start a call. initView must run before initData,
 * because initData uses the static mRefresh that initView assigns.
 */
package com.example.fiveseasons.fragment.tab_home_field;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.CollsshowActivity;
import com.example.fiveseasons.activity.LoginActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.adapter.HomeFieldAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.CallShowDialog;
import com.example.fiveseasons.dialog.PerfectInfoDialog;
import com.example.fiveseasons.entity.CollslistInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentFieldOther;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.WxShareUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound through FragmentFieldNew_ViewBinding; the rest of the state lives in fields and
 * in static members of other fragments.
 */
public class FragmentFieldNew extends AppFragment {

    /**
     * Static, so each initView overwrites it with the latest instance's layout. It is cleared
     * when that instance's view is destroyed.
     */
    public static SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.to_top_view)
    ImageView toTopView;
    /**
     * A 1-based page number sent with each request. A refresh resets it to 1 and a load-more
     * raises it before the request, lowering it again when the request fails.
     */
    private int currentPage = 1;
    /**
     * The click handlers use adapter positions as indexes into this list, so it has to hold the
     * same rows, in the same order, that the adapter shows.
     */
    private List<CollslistInfo.ResultBean.DbDataBean> mLellList = new ArrayList<>();
    private HomeFieldAdapter mHomeFielAdapter;
    private LinearLayoutManager manager;
    /**
     * Inflated once and reused as the adapter's empty view after an empty refresh or a failed
     * request.
     */
    private View mEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field_hot;
    }

    @Override
    public void onDestroyView() {
        // The check keeps the static field if it already points at another instance's layout, so
        // that instance's initView assignment is not wiped out.
        if (getView() != null && mRefresh == getView().findViewById(R.id.refreshLayout)) {
            mRefresh = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initData() {
        // Setting the flag makes this first refresh keep the current search key instead of
        // clearing it. autoRefresh then runs the onRefresh listener, which calls getData("first").
        FragmentFieldOther.mRetainKey = true;
        mRefresh.autoRefresh();
    }

    private void initView() {
        // Assigned before itemOnClickListener, because that method registers listeners on this
        // static field.
        mRefresh = (SmartRefreshLayout) findView(R.id.refreshLayout);
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A one-span grid lays out rows as a vertical list. The cast a few lines down works
        // because GridLayoutManager extends LinearLayoutManager.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter starts with no data; rows arrive with the first refresh.
        mHomeFielAdapter = new HomeFieldAdapter(R.layout.item_home_field, null);
        rvView.setAdapter(mHomeFielAdapter);
        manager = (LinearLayoutManager) rvView.getLayoutManager();
        itemOnClickListener();
    }

    private void itemOnClickListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                getData("first", layout);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout layout) {
                getData("more", layout);
            }
        });

        toTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvView.scrollToPosition(0);
            }
        });

        // When FragmentFieldOther fires this callback, page 1 reloads through the refresh
        // listener. The null check covers the period after onDestroyView has cleared the static
        // layout.
        FragmentFieldOther.setNewUpdataListInterface(new FragmentFieldOther.UpdataListInterface() {
            @Override
            public void updataList() {
                if (mRefresh != null) {
                    mRefresh.autoRefresh();
                }
            }
        });

        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button appears once the first visible row is 1 or more and hides again at
                // row 0. With no rows the position is -1, so neither branch runs and the button
                // keeps its state.
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                if (firstItemPosition >= 1 && toTopView.getVisibility() == View.GONE) {
                    toTopView.setVisibility(View.VISIBLE);
                } else if (firstItemPosition == 0 && toTopView.getVisibility() == View.VISIBLE) {
                    toTopView.setVisibility(View.GONE);
                }
            }
        });

        mHomeFielAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.head_view:
                        Bundle bundle = new Bundle();
                        // The "" + prefix turns the user id into a string for the profile screen.
                        bundle.putString("aduserid", "" + mLellList.get(position).getUserid());
                        goActivity(CollsshowActivity.class, bundle);
                        break;

                    case R.id.video_layout: //去播放视频
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("videoUrl", mLellList.get(position).getAdvervodlist());
                        goActivity(VideoPlayerActivity.class, bundle2);
                        break;

                    case R.id.share_view: //分享
                        // The mini-program path carries the row's user id and industryType=2. The
                        // title and description are both the company name.
                        String viewUrl = "/pages/detailPage/index?id=" + mLellList.get(position).getUserid() + "&industryType=2"; //小程序页面路径
                        String title = mLellList.get(position).getComname(); //标题
                        String description = mLellList.get(position).getComname(); //描述

                        // There are three thumbnail cases. A video without a cover shares the
                        // bundled image at once, a video with a cover downloads the cover, and a
                        // row without a video downloads its first image.
                        if (!TextUtils.isEmpty(mLellList.get(position).getAdvervodlist())) { //有视频

                            if (TextUtils.isEmpty(mLellList.get(position).getAdvervodimg())) { //视频封面为null
                                Bitmap imageData = BitmapFactory.decodeResource(getResources(), R.mipmap.qunongt);
                                WxShareUtils.shareMediaToWx(getContext(), viewUrl, title, description, imageData);

                            } else { //视频封面不为null
                                String iamgeUrl = mLellList.get(position).getAdvervodimg();
                                share(viewUrl, title, description, iamgeUrl);
                            }

                        } else { //没有视频
                            // Only the first comma-separated name is used, appended to the
                            // adverimgurl base. For example, "a.jpg,b.jpg" with base "base/" gives
                            // "base/a.jpg". An empty list splits into one empty string, so the URL
                            // is the base alone.
                            String[] imagelist = mLellList.get(position).getAdverimglist().split(","); //获取第一张图片
                            String iamgeUrl = mLellList.get(position).getAdverimgurl() + imagelist[0];
                            share(viewUrl, title, description, iamgeUrl);
                        }

                        break;

                    case R.id.dz_view: //点赞
                        // Liking requires a stored user id; without one, the login screen opens
                        // instead.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            goActivity(LoginActivity.class);
                        } else {
                            adfabu(mLellList.get(position).getAdid() + "", "2", position);
                        }
                        break;

                    case R.id.comtel_layout: //打电话
                        // A call passes three checks in order. A missing user id opens login with
                        // overInfo=1, an empty stored comname (read into userid) opens
                        // PerfectInfoDialog, and a row without a phone shows a toast.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {  //登录
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("overInfo", 1);
                            goActivity(LoginActivity.class, bundle1);
                        } else {
                            String userid = AppSharedPreferences.getInstance(getContext()).getComname();
                            if (TextUtils.isEmpty(userid)) { //完善信息
                                new PerfectInfoDialog(mActivity).show();
                            } else { //打电话
                                if (TextUtils.isEmpty(mLellList.get(position).getComtel())) {
                                    shortToast("该用户没有留下电话");
                                } else {
                                    new CallShowDialog(getContext(), mLellList.get(position).getComtel()).show();
                                    // After the call dialog is shown, the call is reported to the
                                    // server with the row's user id.
                                    makecall(mLellList.get(position).getUserid() + "");
                                }
                            }
                        }
                        break;
                }
            }
        });

        mHomeFielAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // A long press copies the row's advercontent to the clipboard as plain text.
                ClipData mClipData = ClipData.newPlainText("Label", mLellList.get(position).getAdvercontent());
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                return false;
            }
        });

    }

    /**
     * Runs on a new thread because Android forbids network access on the main thread. The image is
     * downloaded, decoded and handed to WxShareUtils. A malformed URL or I/O failure only prints
     * the stack trace, and no share is made.
     */
    private void share(final String wxUrl, final String title, final String description, final String iamgeUrl) {
        new Thread(new Runnable() {
            Bitmap bitmap = null;

            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(iamgeUrl);
                    try (InputStream is = url.openConnection().getInputStream()) {
                        BufferedInputStream bis = new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                        WxShareUtils.shareMediaToWx(getContext(), wxUrl, title, description, bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Accepts "first" to reload page 1 or "more" to append the next page; any other string does
     * nothing.
     */
    private void getData(String type, final RefreshLayout layout) {

        switch (type) {
            case "first":
                currentPage = 1;

                // Unless mRetainKey is set, a refresh clears the shared search key and search box
                // and refreshes FragmentFieldHot too, so both lists reload unfiltered. The flag is
                // reset to false after the first response, so only that load keeps the key.
                if (!FragmentFieldOther.mRetainKey) {
                    FragmentFieldOther.mSearchkey = "";
                    if (FragmentFieldOther.searchView != null) {
                        FragmentFieldOther.searchView.setText("");
                    }

                    if (FragmentFieldHot.mRefresh != null) {
                        FragmentFieldHot.mRefresh.autoRefresh();
                    }
                }

                if (FragmentFieldOther.mNullView != null) {
                    FragmentFieldOther.mNullView.setVisibility(View.VISIBLE);
                }
                // FragmentFieldOther's mNullView is shown for 1000 ms and then hidden, whether or
                // not the request has finished. The 200 ms ticks do nothing.
                new CountDownTimer(1000, 200) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        if (FragmentFieldOther.mNullView != null) {
                            FragmentFieldOther.mNullView.setVisibility(View.GONE);
                        }
                    }
                }.start();
                ContentApi.getCollslist(getContext(), FragmentFieldOther.mTradetype, FragmentFieldOther.mSearchkey, "2", currentPage, new StringCallbacks() {
                    // Records whether an error-0 response arrived, so onFinish reports success
                    // only in that case.
                    private boolean mLoaded;

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // The rows are cleared before the error code is checked, so a response
                        // with an error leaves the list empty.
                        mLellList.clear();
                        mHomeFielAdapter.notifyDataSetChanged();
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            CollslistInfo info = JSONObject.parseObject(data, CollslistInfo.class);
                            // The field is replaced with the parsed list, and that list is handed
                            // to the adapter.
                            mLellList = info.getResult().getDbData();
                            mHomeFielAdapter.setNewData(mLellList);

                            if (info.getResult().getDbData().size() == 0) {
                                mHomeFielAdapter.setEmptyView(mEmpty);
                            }

                            // The server's trade type is written back to shared state. The switch
                            // label shows the fruit text for 1 and the vegetable text for any
                            // other value.
                            FragmentFieldOther.mTradetype = info.getResult().getTradetype();
                            if (FragmentFieldOther.switchTypeView != null) {
                                if (info.getResult().getTradetype() == 1) {
                                    FragmentFieldOther.switchTypeView.setText("水果类");
                                } else {
                                    FragmentFieldOther.switchTypeView.setText("蔬菜类");
                                }
                            }
                        }
                        FragmentFieldOther.mRetainKey = false;
                        layout.finishRefresh(true);
                        return null;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        // After a failed request the empty view is set; the existing rows are left
                        // as they were.
                        mHomeFielAdapter.setEmptyView(mEmpty);
                    }
                });
                break;

            case "more":
                // The page is raised before the request. For example, 2 becomes 3, and it drops
                // back to 2 on a server error or a failed request.
                currentPage += 1;
                if (FragmentFieldOther.mNullView != null) {
                    FragmentFieldOther.mNullView.setVisibility(View.VISIBLE);
                }
                new CountDownTimer(1000, 200) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        if (FragmentFieldOther.mNullView != null) {
                            FragmentFieldOther.mNullView.setVisibility(View.GONE);
                        }
                    }
                }.start();
                ContentApi.getCollslist(getContext(), FragmentFieldOther.mTradetype, FragmentFieldOther.mSearchkey, "2", currentPage, new StringCallbacks() {
                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            CollslistInfo info = JSONObject.parseObject(data, CollslistInfo.class);
                            // New rows are appended to the adapter's data.
                            mHomeFielAdapter.addData(info.getResult().getDbData());
                            // Exactly 5 rows counts as a full page. Any other count finishes with
                            // delay 0, success, and noMoreData set to true.
                            if (info.getResult().getDbData().size() == 5) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }

                            FragmentFieldOther.mTradetype = info.getResult().getTradetype();
                            if (FragmentFieldOther.switchTypeView != null) {
                                if (info.getResult().getTradetype() == 1) {
                                    FragmentFieldOther.switchTypeView.setText("水果类");
                                } else {
                                    FragmentFieldOther.switchTypeView.setText("蔬菜类");
                                }
                            }
                        } else {
                            // Lowering the page makes the next load-more ask for the same page
                            // again.
                            currentPage -= 1;
                        }
                        return null;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishLoadMore(false);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure rolls the page back as well, so a retry requests the
                        // same page.
                        currentPage -= 1;
                        layout.finishLoadMore(false);
                        mHomeFielAdapter.setEmptyView(mEmpty);
                    }
                });
                break;
        }
    }

    private void makecall(String aduserid) {
        // Tells the server a call was started. The response body is not used.
        ContentApi.makecall(getContext(), aduserid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                return null;
            }
        });
    }

    private void adfabu(String adid, String adrole, final int position) {
        // The row object is captured before the request, so the like count changes on that object
        // even if the list is replaced meanwhile.
        final CollslistInfo.ResultBean.DbDataBean item = mLellList.get(position);
        ContentApi.adfabu(getContext(), adid, adrole, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);

                // On error 0 the like count rises by one locally and the list redraws; otherwise
                // the server's message is shown as a toast.
                if (dataBean.getError() == 0) {
                    shortToast("点赞成功");
                    int adverfabunum = item.getAdverfabunum();
                    item.setAdverfabunum(adverfabunum + 1);
                    mHomeFielAdapter.notifyDataSetChanged();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }
}
