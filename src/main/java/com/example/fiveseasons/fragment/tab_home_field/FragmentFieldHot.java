/*
 * Shows a paged list of ads in a RecyclerView and handles the actions on each row. The
 * pull-to-refresh layout drives loading: a refresh calls getData with "first", which resets to
 * page 1 and replaces the list, and a load-more calls it with "more", which requests the next page
 * and appends it. The search filter, a briefly shown overlay view and the refresh triggers are
 * shared with FragmentFieldOther and FragmentFieldNew through static fields. Row clicks share
 * through WxShareUtils, like, open details, place a call or play a video, and a long press copies
 * the ad text.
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

public class FragmentFieldHot extends AppFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.to_top_view)
    ImageView toTopView;
    /**
     * Static so other fragments can trigger autoRefresh. Each initView overwrites it, so it points
     * at the most recently created instance. It is cleared when that instance's view is destroyed.
     */
    public static SmartRefreshLayout mRefresh;

    /**
     * The RecyclerView's layout manager, read back after setup and used by the scroll listener to
     * find the first visible row.
     */
    private LinearLayoutManager manager;
    /**
     * Page number sent with each list request: it starts at 1, a refresh resets it, a load-more
     * raises it before the request and lowers it again if that load fails.
     */
    private int currentPage = 1;
    private HomeFieldAdapter mHomeFielAdapter;
    /**
     * Rows of the current list; click handlers index into it by adapter position, and a successful
     * refresh replaces it with the server's list.
     */
    private List<CollslistInfo.ResultBean.DbDataBean> mLellList = new ArrayList<>();
    /**
     * Placeholder view given to the adapter when a request fails or a refresh returns no rows.
     */
    private View mEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_field_hot;
    }

    @Override
    public void onDestroyView() {
        // Clears the shared static only when it still holds this instance's layout, so destroying
        // an older fragment does not null out a newer instance's reference.
        if (getView() != null && mRefresh == getView().findViewById(R.id.refreshLayout)) {
            mRefresh = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initData() {
        // Setting the flag first makes the refresh below keep FragmentFieldOther's current search
        // key instead of clearing it; the refresh's success handler sets it back to false.
        // mRefresh must already have been set by initView.
        FragmentFieldOther.mRetainKey = true;
        // autoRefresh fires the OnRefreshListener registered in itemOnClickListener, which loads
        // page 1.
        mRefresh.autoRefresh();
    }

    private void initView() {
        // Publishes this instance's refresh layout through the static field so other fragments can
        // trigger its refresh.
        mRefresh = (SmartRefreshLayout) findView(R.id.refreshLayout);
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A one-span grid lays the rows out as a single column; because GridLayoutManager extends
        // LinearLayoutManager, the cast a few lines down succeeds.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter starts with no data; setNewData fills it after the first successful refresh.
        mHomeFielAdapter = new HomeFieldAdapter(R.layout.item_home_field, null);
        rvView.setAdapter(mHomeFielAdapter);

        manager = (LinearLayoutManager) rvView.getLayoutManager();

        // Listeners are attached only after the adapter and mRefresh exist, since they reference
        // both.
        itemOnClickListener();
    }

    private void itemOnClickListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The callback's layout is passed on so getData can end the refresh or load-more
                // animation on it.
                getData("first", refreshlayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData("more", refreshlayout);
            }
        });

        toTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvView.scrollToPosition(0);
            }
        });
        // Lets FragmentFieldOther ask this list to reload; the null check covers the static having
        // been cleared in onDestroyView.
        FragmentFieldOther.setHotUpdataListInterface(new FragmentFieldOther.UpdataListInterface() {
            @Override
            public void updataList() {
                if (mRefresh!=null){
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
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                // Visibility changes only on a transition, so scrolling within the same state does
                // no extra work.
                if (firstItemPosition >= 1 && toTopView.getVisibility() == View.GONE) {
                    //firstItemPosition>=1：仅显示一个以上的item，下方按钮显示；
                    toTopView.setVisibility(View.VISIBLE);
                } else if (firstItemPosition == 0 && toTopView.getVisibility() == View.VISIBLE) {
                    //firstItemPosition == 0：显示的第一个个item为recycler的第一项，下方按钮隐藏；
                    toTopView.setVisibility(View.GONE);
                }
            }
        });

        //item子视图点击事件
        mHomeFielAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.share_view:
                        // The share path carries the poster's user id and a fixed industryType of
                        // 2.
                        String wxUrl = "/pages/detailPage/index?id="+mLellList.get(position).getUserid()+"&industryType=2";
                        String title = mLellList.get(position).getComname();
                        String description = mLellList.get(position).getComname();
                        // Rows with a video share its cover image, or the bundled default bitmap
                        // when no cover is set; rows without a video share their first picture
                        // instead.
                        if (!TextUtils.isEmpty(mLellList.get(position).getAdvervodlist())){
                            if (TextUtils.isEmpty(mLellList.get(position).getAdvervodimg())){
                                //如果是视频  并且没有封面  默认设置好
                                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.qunongt);
                                WxShareUtils.shareMediaToWx(getContext(),wxUrl,  title, description, bmp);
                            }else {
                                share(wxUrl, title, description, mLellList.get(position).getAdvervodimg());
                            }
                        }else {
                            // adverimglist is a comma-separated list of names; the first is
                            // appended to the adverimgurl prefix, so a prefix P with the list
                            // a.jpg,b.jpg shares Pa.jpg.
                            String[] imgList = mLellList.get(position).getAdverimglist().split(",");
                            share(wxUrl, title, description, mLellList.get(position).getAdverimgurl()+imgList[0]);
                        }


                        break;
                    case R.id.dz_view:
                        //点赞
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            goActivity(LoginActivity.class);
                        } else {
                            // Passes the row's ad id and the fixed value "2" as adfabu's second
                            // argument.
                            adfabu(mLellList.get(position).getAdid() + "", "2", position);
                        }
                        break;
                    case R.id.head_view:
                        //跳转到详情界面
                        Bundle bundle = new Bundle();
                        bundle.putString("aduserid", mLellList.get(position).getUserid() + "");
                        goActivity(CollsshowActivity.class, bundle);
                        break;
                    case R.id.comtel_layout:
                        // Calling passes three checks in order: logged in (else login opens with
                        // overInfo 1), a company name on the profile (else PerfectInfoDialog asks
                        // for it), and a phone number on the row (else a toast).
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("overInfo", 1);
                            goActivity(LoginActivity.class, mBundle);
                            return;
                        } else {
                            if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getComname())) {
                                new PerfectInfoDialog(mActivity).show();
                                return;
                            } else {
                                if (TextUtils.isEmpty(mLellList.get(position).getComtel())) {
                                    shortToast("该用户没有留下电话");
                                } else {
                                    new CallShowDialog(getContext(), mLellList.get(position).getComtel()).show();
                                    // After the call dialog is shown, the call is reported to the
                                    // server for the row's poster.
                                    makecall(mLellList.get(position).getUserid() + "");
                                }
                            }
                        }
                        break;
                    case R.id.video_layout:
                        //点击view 播放视频
                        Bundle mbundle = new Bundle();
                        // VideoPlayerActivity receives the row's advervodlist value under the key
                        // videoUrl.
                        mbundle.putString("videoUrl", mLellList.get(position).getAdvervodlist());
                        goActivity(VideoPlayerActivity.class, mbundle);
                        break;
                    default:
                        break;
                }
            }
        });
        //长按实现文本复制
        mHomeFielAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE); // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData mClipData = ClipData.newPlainText("Label", mLellList.get(position).getAdvercontent());
                // 把数据集设置（复制）到剪贴板
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * Downloads the image on a new thread, since Android does not allow network access on the main
     * thread, then passes the decoded bitmap to WxShareUtils. If the URL is malformed or the
     * download throws, the stack trace is printed and nothing is shared.
     */
    private void share(String wxUrl, String title, String description, String iamgeUrl) {
        new Thread(new Runnable() {
            Bitmap bitmap = null;

            @Override
            public void run() {
                try {
                    //加载一个网络图片
                    URL url = new URL(iamgeUrl);
                    try {
                        InputStream is = url.openConnection().getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                        bis.close();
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

    //请求数据
    private void getData(String code, final RefreshLayout layout) {
        // code selects the mode: "first" reloads from page 1 and replaces the list, "more" fetches
        // the next page and appends it; any other value does nothing.
        switch (code) {
            case "first":
                //刷新
                currentPage = 1;
                // Unless mRetainKey is set, a refresh drops the search filter, clears the search
                // box and refreshes FragmentFieldNew as well.
                if (!FragmentFieldOther.mRetainKey) {
                    FragmentFieldOther.mSearchkey = "";
                    if (FragmentFieldOther.searchView != null) {
                        FragmentFieldOther.searchView.setText("");
                    }
                    if (FragmentFieldNew.mRefresh != null) {
                        FragmentFieldNew.mRefresh.autoRefresh();
                    }
                }
                // Shows FragmentFieldOther's mNullView as the load starts; the timer below hides
                // it after 1000 ms, and its 200 ms ticks do nothing.
                if (FragmentFieldOther.mNullView != null) {
                    FragmentFieldOther.mNullView.setVisibility(View.VISIBLE);
                }
                //这个类用于 1000 毫秒后，隐藏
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
                // Requests page currentPage for the shared trade type and search key.
                ContentApi.getCollslist(getContext(), FragmentFieldOther.mTradetype, FragmentFieldOther.mSearchkey, "1", currentPage, new StringCallbacks() {
                    // Set only when the server reports error 0, so for an error response onFinish
                    // ends the refresh as failed.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request ends the refresh as failed and shows the empty view.
                        layout.finishRefresh(false);
                        mHomeFielAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after onSure or onError and gives the layout the final success
                        // flag.
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // Error code 0 means success; any other code leaves the current list
                        // unchanged.
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            mLellList.clear();
                            CollslistInfo info = JSONObject.parseObject(data, CollslistInfo.class);
                            // The list is replaced with the parsed rows and handed to the adapter;
                            // zero rows brings up the empty view.
                            mLellList = info.getResult().getDbData();
                            mHomeFielAdapter.setNewData(mLellList);
                            if (info.getResult().getDbData().size() == 0) {
                                mHomeFielAdapter.setEmptyView(mEmpty);
                            }
                        }
                        layout.finishRefresh();
                        // Runs whatever the error code, so the next refresh clears the search
                        // again unless mRetainKey is set before it.
                        FragmentFieldOther.mRetainKey = false;
                        return null;
                    }
                });
                break;
            case "more":
                //加载更多
                if (FragmentFieldOther.mNullView != null) {
                    FragmentFieldOther.mNullView.setVisibility(View.VISIBLE);
                }
                //这个类用于 1000 毫秒后，隐藏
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
                // The page is raised before the request and both failure paths below lower it
                // again, so a failed request for page 3 leaves currentPage at 2 and the next
                // load-more asks for 3 again.
                currentPage++;
                ContentApi.getCollslist(getContext(), FragmentFieldOther.mTradetype, FragmentFieldOther.mSearchkey, "1", currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Ends both the refresh and the load-more states as failed and shows the
                        // empty view.
                        layout.finishRefresh(false);
                        currentPage--;
                        layout.finishLoadMore(false);
                        mHomeFielAdapter.setEmptyView(mEmpty);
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
                            CollslistInfo info = JSONObject.parseObject(data, CollslistInfo.class);
                            // New rows are appended to the adapter's data rather than replacing
                            // it.
                            mHomeFielAdapter.addData(info.getResult().getDbData());
                            // Five rows count as a full page. Any other count ends the load with
                            // no delay and noMoreData set to true.
                            if (info.getResult().getDbData().size()==5){
                                layout.finishLoadMore(true);
                            }else {
                                layout.finishLoadMore(0, true, true);
                                //没有更多数据了
                            }
                        } else {
                            // A nonzero error code rolls the page back and ends the load-more as
                            // failed.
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
     * Reports a call for the given user id; the response is not used.
     */
    private void makecall(String mAduserid) {
        ContentApi.makecall(getContext(), mAduserid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                return null;
            }
        });
    }

    private void adfabu(String mAdid, String mAdminid, final int position) {
        // The row object is captured before the request, so the count bump lands on this object
        // even if a refresh replaces mLellList in the meantime.
        final CollslistInfo.ResultBean.DbDataBean item = mLellList.get(position);
        ContentApi.adfabu(getContext(), mAdid, mAdminid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("点赞成功");
                    // On success the local like count rises by one, for example from 7 to 8, and
                    // the adapter redraws every row; otherwise the server's message is shown as a
                    // toast.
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
