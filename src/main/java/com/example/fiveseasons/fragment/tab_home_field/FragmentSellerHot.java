/*
 * Shows a paged, pull-to-refresh list of seller posts fetched through ContentApi, with per-item
 * actions for liking, opening the poster's page, calling, playing video, sharing to WeChat and
 * copying text. initView sets up the adapter and listeners. initData then starts a refresh, whose
 * listener calls getData("first") to replace the list; the load-more listener calls
 * getData("more") to append the next page. The request filters and the mRetainKey flag are static
 * fields of FragmentHomeOther, shared with that fragment and with FragmentSellerNew, and the
 * static mRefresh lets those fragments start a refresh of this list.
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
import com.example.fiveseasons.activity.LellshowActivity;
import com.example.fiveseasons.activity.LoginActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.adapter.HomeLellAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.CallShowDialog;
import com.example.fiveseasons.dialog.PerfectInfoDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.LelllistInfo;
import com.example.fiveseasons.fragment.tab_main_fragment.FragmentHomeOther;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.WxShareUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class FragmentSellerHot extends AppFragment {

    /**
     * Filled in by FragmentSellerHot_ViewBinding, which looks up R.id.rv_view in the inflated
     * layout.
     */
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.to_top_view)
    ImageView toTopView;
    private IWXAPI api;
    /**
     * Rows the click handlers read by adapter position. A first-page refresh replaces this
     * reference with the parsed list and passes that same list to setNewData, so handlers index
     * the rows the adapter was given.
     */
    private List<LelllistInfo.ResultBean.DbDataBean> mLellList = new ArrayList<>();
    private HomeLellAdapter mHomeLellAdapter;
    /**
     * The GridLayoutManager set in initView; the cast works because GridLayoutManager extends
     * LinearLayoutManager. Used only to find the first visible row.
     */
    private LinearLayoutManager manager;
    /**
     * 1-based page number sent with each request. It is reset to 1 on refresh, raised by one
     * before a load-more request and lowered again if that request fails, so a retry asks for the
     * same page.
     */
    private int currentPage = 1;
    /**
     * Shown by the adapter as its empty view when a refresh returns no rows or any request errors.
     */
    private View mEmpty;
    /**
     * Static so other fragments can trigger a refresh; each new instance overwrites it in
     * initView. It is cleared when that instance's view is destroyed.
     */
    public static SmartRefreshLayout mRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field_hot;
    }

    @Override
    public void onDestroyView() {
        // Clears the static only if it still points at this instance's layout, so a newer instance
        // that has already overwritten mRefresh keeps its reference.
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
        // Makes the coming first-page request keep the current search key instead of clearing it;
        // that request's onSure sets the flag back to false. initData dereferences mRefresh, so
        // initView must already have run on this instance.
        FragmentHomeOther.mRetainKey = true;
        // autoRefresh fires the OnRefreshListener registered in itemOnClickListener, which calls
        // getData("first").
        mRefresh.autoRefresh();
    }

    private void initView() {
        api = WXAPIFactory.createWXAPI(getContext(),"YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // Overwrites the shared static so other fragments refresh this newest instance.
        mRefresh = (SmartRefreshLayout) findView(R.id.refreshLayout);
        // Inflated without a parent because the adapter attaches it as the empty view.
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout,null);
        // A one-column grid, so rows stack like a vertical list.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Starts with no data; rows arrive through setNewData and addData in getData.
        mHomeLellAdapter = new HomeLellAdapter(R.layout.item_home_lell, null);
        rvView.setAdapter(mHomeLellAdapter);
        manager = (LinearLayoutManager) rvView.getLayoutManager();
        itemOnClickListener();
    }


    private void itemOnClickListener() {

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData("first", refreshlayout);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getData("more", refreshlayout);
            }
        });

        // Lets FragmentHomeOther ask this list to reload. The null check covers the time after
        // onDestroyView has cleared mRefresh.
        FragmentHomeOther.setHotUpdataListInterface(new FragmentHomeOther.UpdataListInterface() {
            @Override
            public void updataList() {
                if(mRefresh != null){
                    mRefresh.autoRefresh();
                }
            }
        });

        toTopView.setOnClickListener(v -> rvView.scrollToPosition(0));

        rvView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstItemPosition = manager.findFirstVisibleItemPosition();
                // Shows the back-to-top button once the first row has scrolled out of view and
                // hides it again at the top. The visibility checks skip calls that would change
                // nothing.
                if (firstItemPosition >= 1 && toTopView.getVisibility() == View.GONE) {
                    toTopView.setVisibility(View.VISIBLE);
                } else if (firstItemPosition == 0 && toTopView.getVisibility() == View.VISIBLE) {
                    toTopView.setVisibility(View.GONE);
                }
            }
        });

        mHomeLellAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.dz_view:
                        // Liking needs a stored user id; without one the login screen opens
                        // instead.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())){
                            goActivity(LoginActivity.class);
                        }else {
                            adfabu(""+mLellList.get(position).getAdid(),"1",position);
                        }
                        break;
                    case R.id.head_view:
                        Bundle bundle = new Bundle();
                        bundle.putString("aduserid",""+mLellList.get(position).getUserid());
                        goActivity(LellshowActivity.class,bundle);
                        break;
                    // Calling needs both a stored user id and a company name. With both set it
                    // shows the number in a dialog and reports the call to the server through
                    // makecall; a post with no phone number only gets a toast.
                    case R.id.comtel_layout:
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            bundle = new Bundle();
                            bundle.putInt("overInfo", 1);
                            goActivity(LoginActivity.class, bundle);
                            break;
                        } else if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getComname())) {
                            new PerfectInfoDialog(mActivity).show();
                            break;
                        } else {
                            if (TextUtils.isEmpty(mLellList.get(position).getComtel())) {
                                shortToast("该用户没有留下电话");
                            } else {
                                new CallShowDialog(getContext(), mLellList.get(position).getComtel()).show();
                                makecall("" + mLellList.get(position).getUserid());
                            }
                        }
                        break;
                    case R.id.video_layout:
                        bundle = new Bundle();
                        bundle.putString("videoUrl",mLellList.get(position).getAdvervodlist());
                        goActivity(VideoPlayerActivity.class,bundle);
                        break;
                    case R.id.share_view:
                        // The shared link is a path carrying the poster's user id and
                        // industryType=1.
                        String web_url =  "/pages/detailPage/index?id=" + mLellList.get(position).getUserid() + "&industryType=1";
                        String title = mLellList.get(position).getComname();
                        String description = mLellList.get(position).getComname();

                        // Thumbnail choice: a video post uses its cover image, or the bundled
                        // qunongt image if there is none. A picture post uses the base adverimgurl
                        // joined with the first entry of the comma-separated adverimglist, e.g.
                        // base "p/" and list "a.jpg,b.jpg" give "p/a.jpg".
                        if(!TextUtils.isEmpty(mLellList.get(position).getAdvervodlist())){
                            if(TextUtils.isEmpty(mLellList.get(position).getAdvervodimg())){
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qunongt);
                                WxShareUtils.shareMediaToWx(getContext(),web_url,title,description,bitmap);
                            }else{
                                share(web_url,title,description,mLellList.get(position).getAdvervodimg());
                            }
                        }else{
                            String[] split = mLellList.get(position).getAdverimglist().split(",");
                            share(web_url,title,description,mLellList.get(position).getAdverimgurl()+split[0]);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        mHomeLellAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Long-pressing a row copies the post's text content, not its title.
                ClipData mClipData = ClipData.newPlainText("Label", mLellList.get(position).getAdvercontent());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                return false;
            }
        });


    }

    /**
     * Downloads the thumbnail on a new thread because Android does not allow network access on the
     * main thread, then passes the decoded bitmap to WxShareUtils. A malformed URL or an
     * IOException only prints a stack trace and nothing is shared. If BitmapFactory cannot decode
     * the data, the bitmap passed on is null.
     */
    private void share(String web_url, String title, String description,String iamgeUrl) {

        new Thread(new Runnable() {
            Bitmap bitmap = null;
            @Override
            public void run() {
                try {
                    URL url = new URL(iamgeUrl);
                    try {
                        URLConnection con = url.openConnection();
                        InputStream is = null;
                        try {
                            is = con.getInputStream();
                            BufferedInputStream bis = new BufferedInputStream(is);
                            bitmap = BitmapFactory.decodeStream(bis);
                        } finally {
                            if (is != null) {
                                is.close();
                            }
                            if (con instanceof HttpURLConnection) {
                                ((HttpURLConnection) con).disconnect();
                            }
                        }
                        // Reached only when the download finished without an IOException.
                        WxShareUtils.shareMediaToWx(getContext(),web_url,title,description,bitmap);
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
     * "first" resets to page 1 and replaces the list; "more" requests the next page and appends
     * it. Any other type string does nothing.
     */
    private void getData(String type, RefreshLayout refreshlayout) {
        switch (type) {
            case "first":
                currentPage = 1;
                // Unless retaining, a refresh clears the shared search key and the search box
                // text, and also refreshes FragmentSellerNew so both lists run with the same
                // cleared filter.
                if (!FragmentHomeOther.mRetainKey){
                    FragmentHomeOther.mSearchkey="";
                    if (FragmentHomeOther.searchView != null) {
                        FragmentHomeOther.searchView.setText("");
                    }
                    if (FragmentSellerNew.mRefresh != null) {
                        FragmentSellerNew.mRefresh.autoRefresh();   //联动刷新最新列表
                    }
                }
                // Shows mNullView for one second while loading; the timer ticks every 200 ms but
                // only its finish, which hides the view again, does anything.
                if (FragmentHomeOther.mNullView != null) {
                    FragmentHomeOther.mNullView.setVisibility(View.VISIBLE);
                }
                new CountDownTimer(1000, 200) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (FragmentHomeOther.mNullView != null) {
                            FragmentHomeOther.mNullView.setVisibility(View.GONE);
                        }
                    }
                }.start();
                // Sends the shared filters (trade type, mark id as a string, search key), the
                // fixed value "2" and the page number.
                ContentApi.getLelllist(getContext(), FragmentHomeOther.mTradetype, "" + FragmentHomeOther.mMarkid, FragmentHomeOther.mSearchkey, "2", currentPage, new StringCallbacks() {
                    // Set only when a response with error 0 has been applied; onFinish reports it
                    // as the refresh result.
                    private boolean mLoaded;

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // Cleared only after the error check, so a response with a nonzero error
                        // keeps the current list.
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            mLellList.clear();
                            LelllistInfo lelllistInfo = JSONObject.parseObject(data, LelllistInfo.class);
                            // Replaces the reference instead of filling the old list, so the clear
                            // above only empties the previous list object.
                            mLellList = lelllistInfo.getResult().getDbData();
                            mHomeLellAdapter.setNewData(mLellList);
                            if (lelllistInfo.getResult().getDbData().size() == 0){
                                mHomeLellAdapter.setEmptyView(mEmpty);
                            }
                        }
                        // Reset whatever the error code, so only the first response after initData
                        // keeps the search key.
                        FragmentHomeOther.mRetainKey = false;
                        refreshlayout.finishRefresh();
                        return null;
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error the refresh is marked failed and the empty view is
                        // set; the rows already shown stay.
                        refreshlayout.finishRefresh(false);
                        mHomeLellAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshlayout.finishRefresh(mLoaded);
                    }
                });
                break;
            case "more":
                // Incremented before the request and rolled back if it fails.
                currentPage++;
                if (FragmentHomeOther.mNullView != null) {
                    FragmentHomeOther.mNullView.setVisibility(View.VISIBLE);
                }
                new CountDownTimer(1000, 200) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (FragmentHomeOther.mNullView != null) {
                            FragmentHomeOther.mNullView.setVisibility(View.GONE);
                        }
                    }
                }.start();
                ContentApi.getLelllist(getContext(), FragmentHomeOther.mTradetype, "" + FragmentHomeOther.mMarkid, FragmentHomeOther.mSearchkey, "2", currentPage, new StringCallbacks() {
                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            LelllistInfo lelllistInfo = JSONObject.parseObject(data, LelllistInfo.class);
                            mHomeLellAdapter.addData(lelllistInfo.getResult().getDbData());
                            // A full page holds 5 rows. Fewer means the server has no more data,
                            // so finishLoadMore(0, true, true) ends loading with no delay and
                            // turns off further loading; e.g. a page returning 2 rows ends paging.
                            if (lelllistInfo.getResult().getDbData().size() == 5) {
                                refreshlayout.finishLoadMore(true);
                            } else {
                                refreshlayout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // Rolls back the earlier increment so the next load-more asks for the
                            // same page again.
                            currentPage--;
                            refreshlayout.finishLoadMore(false);
                        }
                        return null;
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        currentPage--;
                        refreshlayout.finishLoadMore(false);
                        mHomeLellAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshlayout.finishRefresh(false);
                    }
                });
                break;
        }
    }
    /**
     * Reports the call to the server; the response content is ignored.
     */
    private void makecall(String aduserid) {
        ContentApi.makecall(getContext(), aduserid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                return null;
            }
        });
    }
    /**
     * The item is captured before the request so the like count is raised on that object even if a
     * refresh replaces mLellList while the request is running.
     */
    private void adfabu(String adid,String role,int position) {
        final LelllistInfo.ResultBean.DbDataBean item = mLellList.get(position);
        ContentApi.adfabu(getContext(), adid,role, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("点赞成功");
                    // Raises the local count by one and redraws instead of reloading the list from
                    // the server.
                    int adverfabunum = item.getAdverfabunum();
                    item.setAdverfabunum(adverfabunum+1);
                    mHomeLellAdapter.notifyDataSetChanged();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }
}
