/*
 * Shows a paged list of listings in a RecyclerView inside a pull-to-refresh layout. A refresh
 * reloads page 1 and replaces the list, and load-more appends the next page. Requests read their
 * filters from static fields on FragmentHomeOther, and each response writes the server's trade
 * type back there and relabels its switch view. Row taps handle calling, video, sharing, liking
 * and opening a profile, and a long press copies the listing text. initData calls
 * mRefresh.autoRefresh(), so it relies on initView having set mRefresh first.
 */
package com.example.fiveseasons.fragment.tab_home_field;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class FragmentSellerNew extends AppFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.to_top_view)
    ImageView toTopView;

    private View mEmpty;
    /**
     * Click handlers index this list by adapter position, so it must stay the list the adapter
     * shows: a successful first page hands it to setNewData, and addData on later pages appends to
     * that same list.
     */
    private List<LelllistInfo.ResultBean.DbDataBean> mLellList = new ArrayList<>();
    private HomeLellAdapter mHomeLellAdapter;
    /**
     * Holds the GridLayoutManager set in initView; the cast works because GridLayoutManager
     * extends LinearLayoutManager.
     */
    private LinearLayoutManager manager;
    /**
     * Public static so it can be reached without an instance; each initView overwrites it with
     * that instance's layout. It is cleared when that instance's view is destroyed.
     */
    public static SmartRefreshLayout mRefresh;
    /**
     * Page number sent with each request: refresh resets it to 1, load-more raises it before
     * asking, and a failed load-more lowers it again so the next attempt asks for the same page.
     */
    private int currentPage = 1;
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field_hot;
    }

    @Override
    public void onDestroyView() {
        // Clears the static only while it still points at this instance's layout, so a newer
        // instance that already overwrote mRefresh keeps its reference; the check runs before
        // super.onDestroyView.
        if (getView() != null && mRefresh == getView().findViewById(R.id.refreshLayout)) {
            mRefresh = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        // With mRetainKey true, the first refresh keeps the current search key and skips
        // refreshing FragmentSellerHot; the first-page response resets it to false.
        FragmentHomeOther.mRetainKey = true;
        mRefresh.autoRefresh();
    }

    private void initView() {
        // Must be assigned before itemOnClickListener, which registers the refresh and load-more
        // listeners on it.
        mRefresh = findView(R.id.refreshLayout);
        // Inflated without a parent and attached through setEmptyView when a page comes back empty
        // or a request fails.
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A grid with span count 1 lays rows out as a single column.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mHomeLellAdapter = new HomeLellAdapter(R.layout.item_home_lell, null);
        rvView.setAdapter(mHomeLellAdapter);
        manager = (LinearLayoutManager) rvView.getLayoutManager();
        itemOnClickListener();
    }

    private void itemOnClickListener() {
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
        // Lets FragmentHomeOther ask this list to reload; the null check covers the time after
        // onDestroyView has cleared mRefresh.
        FragmentHomeOther.setNewUpdataListInterface(new FragmentHomeOther.UpdataListInterface() {
            @Override
            public void updataList() {
                if (mRefresh != null) {
                    mRefresh.autoRefresh();
                }
            }
        });
        toTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvView.scrollToPosition(0);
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
                // Shows the to-top button once the first row has scrolled off (position 1 or more)
                // and hides it back at position 0; an empty list yields -1 (NO_POSITION), which
                // leaves the button as it is.
                int l = manager.findFirstVisibleItemPosition();
                if (l >= 1) {
                    if (toTopView.getVisibility() == View.GONE) {
                        toTopView.setVisibility(View.VISIBLE);
                    }
                }else if (l == 0){
                    if (toTopView.getVisibility() == View.VISIBLE) {
                        toTopView.setVisibility(View.GONE);
                    }
                }
            }
        });
        mHomeLellAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.comtel_layout://打电话
                        // Calling needs a stored user id, else login opens with overInfo 1; it
                        // then needs a stored company name, else PerfectInfoDialog asks for
                        // profile details.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("overInfo", 1);
                            goActivity(LoginActivity.class, bundle);
                        } else if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getComname())) {
                            new PerfectInfoDialog(mActivity).show();
                        }else {
                            if(TextUtils.isEmpty(mLellList.get(position).getComtel())){
                                shortToast("该用户没有留下电话");
                            }else {
                                new CallShowDialog(getContext(), mLellList.get(position).getComtel()).show();
                                // After the call dialog opens, the call is reported to the server
                                // under the listing's user id; the reply is ignored.
                                makecall(mLellList.get(position).getUserid() + "");
                            }
                        }
                        break;
                    case R.id.video_layout://视频
                        Bundle bundle = new Bundle();
                        bundle.putString("videoUrl", mLellList.get(position).getAdvervodlist());
                        goActivity(VideoPlayerActivity.class, bundle);
                        break;
                    case R.id.share_view://分享
                        // The thumbnail depends on the listing: with a video it uses the video
                        // cover, or the bundled mipmap when there is none; without a video it uses
                        // adverimgurl plus the first comma-separated entry, so base plus
                        // "a.jpg,b.jpg" gives base plus "a.jpg".
                        String url = "/pages/detailPage/index?id=" + mLellList.get(position).getUserid() + "&industryType=1";
                        String title = mLellList.get(position).getComname();
                        String description = mLellList.get(position).getComname();
                        if (!TextUtils.isEmpty(mLellList.get(position).getAdvervodlist())) {
                            if (TextUtils.isEmpty(mLellList.get(position).getAdvervodimg())) {
                                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.qunongt);
                                WxShareUtils.shareMediaToWx(getContext(), url, title, description, bitmap);
                            } else {
                                share(url, title, description, mLellList.get(position).getAdvervodimg());
                            }
                        } else {
                            String[] imgList = mLellList.get(position).getAdverimglist().split(",");
                            share(url, title, description, mLellList.get(position).getAdverimgurl() + imgList[0]);
                        }
                        break;
                    case R.id.dz_view://点赞
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            goActivity(LoginActivity.class);
                        } else {
                            // Liking needs only a login and sends adrole "1" for this listing.
                            adfabu(mLellList.get(position).getAdid() + "", "1", position);
                        }
                        break;
                    case R.id.head_view:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("aduserid",mLellList.get(position).getUserid()+"");
                        goActivity(LellshowActivity.class,bundle2);
                        break;
                }
            }
        });
        mHomeLellAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", mLellList.get(position).getAdvercontent());
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                // Returns false, so the long click is reported as not consumed.
                return false;
            }
        });
    }

    /**
     * Downloads the image on a new thread, decodes it to a Bitmap and passes it to WxShareUtils; a
     * malformed URL or IO failure is printed and nothing is shared.
     */
    private void share(String wxUrl, String title, String description, String iamgeUrl) {
        new Thread(new Runnable() {
            Bitmap bitmap = null;
            @Override
            public void run() {
                try {
                    URL url = new URL(iamgeUrl);
                    try (InputStream is = url.openConnection().getInputStream();
                         BufferedInputStream bis = new BufferedInputStream(is)) {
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
     * Handles type "first" (reload page 1) and "more" (next page); any other value sends no
     * request.
     */
    private void getData(String type, RefreshLayout layout) {
        switch (type) {
            case "first":
                currentPage = 1;
                // On an ordinary pull (mRetainKey false), the search key and search text are
                // cleared and FragmentSellerHot is refreshed too, so both lists drop the search.
                if (!FragmentHomeOther.mRetainKey) {
                    FragmentHomeOther.mSearchkey = "";
                    if (FragmentHomeOther.searchView != null) {
                        FragmentHomeOther.searchView.setText("");
                    }

                    if (FragmentSellerHot.mRefresh != null) {
                        FragmentSellerHot.mRefresh.autoRefresh();
                    }
                }
                // mNullView is shown for one second by the timer and then hidden, whenever the
                // request happens to complete; the 200 ms ticks do nothing.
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
                // Sends trade type, mark id as text, search key, the fixed "1" and the page
                // number.
                ContentApi.getLelllist(getContext(), FragmentHomeOther.mTradetype, FragmentHomeOther.mMarkid + "", FragmentHomeOther.mSearchkey, "1", currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        mHomeLellAdapter.setEmptyView(mEmpty);
                        closeDialog();
                    }

                    // onSure sets this after finishing the refresh successfully; if it is still
                    // false, onFinish ends the refresh as failed.
                    private boolean refreshed;

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!refreshed) {
                            layout.finishRefresh(false);
                        }
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean bean = JSONObject.parseObject(data, DataBean.class);
                        // Cleared before the error code is checked, so an error reply leaves the
                        // list empty.
                        mLellList.clear();
                        mHomeLellAdapter.notifyDataSetChanged();
                        if(bean.getError() == 0){
                            LelllistInfo info = JSONObject.parseObject(data,LelllistInfo.class);
                            mLellList = info.getResult().getDbData();
                            mHomeLellAdapter.setNewData(mLellList);
                            // A successful but empty page shows the empty view.
                            if(info.getResult().getDbData().size() == 0){
                                mHomeLellAdapter.setEmptyView(mEmpty);
                            }
                            // Writes the server's trade type back so later requests use it; type 1
                            // gets the first label and any other value gets the second.
                            FragmentHomeOther.mTradetype = info.getResult().getTradetype();
                            if (FragmentHomeOther.switchTypeView != null) {
                                if(info.getResult().getTradetype() == 1){
                                    FragmentHomeOther.switchTypeView.setText("水果类");
                                }else {
                                    FragmentHomeOther.switchTypeView.setText("蔬菜类");
                                }
                            }
                        }
                        // Reset whatever the error code, so the next pull clears the search key
                        // again.
                        FragmentHomeOther.mRetainKey = false;
                        refreshed = true;
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // Raised before the request, so after page 1 this asks for page 2; onError or a
                // server error puts it back to 1.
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
                ContentApi.getLelllist(getContext(), FragmentHomeOther.mTradetype, FragmentHomeOther.mMarkid + "", FragmentHomeOther.mSearchkey, "1", currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        currentPage--;
                        layout.finishLoadMore(false);
                        mHomeLellAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(false);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean bean = JSONObject.parseObject(data, DataBean.class);
                        if (bean.getError() == 0) {
                            LelllistInfo info = JSONObject.parseObject(data, LelllistInfo.class);
                            // Appends to the list the adapter shares with mLellList, so positions
                            // stay valid for the click handlers.
                            mHomeLellAdapter.addData(info.getResult().getDbData());
                            // A full page of 5 rows ends loading normally; a shorter page ends it
                            // at once with success and sets the no-more-data state.
                            if (info.getResult().getDbData().size() == 5) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }
                            FragmentHomeOther.mTradetype = info.getResult().getTradetype();
                            if (FragmentHomeOther.switchTypeView != null) {
                                if (info.getResult().getTradetype() == 1) {
                                    FragmentHomeOther.switchTypeView.setText("水果类");
                                } else {
                                    FragmentHomeOther.switchTypeView.setText("蔬菜类");
                                }
                            }
                        } else {
                            // On a server error the page is undone and load-more ends as failed,
                            // so the next pull-up retries the same page.
                            currentPage--;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }
    }

    /**
     * 记录拨打电话
     */
    private void makecall(String aduserid) {
        // Fire-and-forget report of a call; the reply is not used.
        ContentApi.makecall(getContext(), aduserid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                return null;
            }
        });
    }

    /**
     * 点赞
     */
    private void adfabu(String adid, String adrole, int postion) {
        // The row is captured before the request, so the like count rises on the object that was
        // tapped, even if a refresh replaces the list meanwhile.
        final LelllistInfo.ResultBean.DbDataBean item = mLellList.get(postion);
        ContentApi.adfabu(getContext(), adid, adrole, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean bean = JSONObject.parseObject(data, DataBean.class);
                if (bean.getError() == 0) {
                    shortToast("点赞成功");
                    // The count is raised locally by one instead of reloading the page, then the
                    // whole list is redrawn.
                    int increase = item.getAdverfabunum();
                    increase++;
                    item.setAdverfabunum(increase);
                    mHomeLellAdapter.notifyDataSetChanged();
                } else {
                    shortToast(bean.getMsg());
                }
                return null;
            }
        });
    }
}
