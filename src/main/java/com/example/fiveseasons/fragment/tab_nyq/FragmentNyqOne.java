/*
 * Shows a paged, pull-to-refresh list of posts loaded with ContentApi.getAdverList, filtered by a
 * category code that the user picks from a menu dialog. initData wires the listeners and starts
 * the first refresh. The refresh listener calls getData("first"), which restarts at page 1,
 * replaces the list and can put the user's own post from the reply's selfData part at the top. The
 * load-more listener calls getData("more"), which appends the next page. Taps on a row are routed
 * by child view id to calling, saving, sharing or opening the poster's home, with login and
 * profile checks first; mDataList is shared between the reply handlers and these tap handlers,
 * which index it by adapter position.
 */
package com.example.fiveseasons.fragment.tab_nyq;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import com.example.fiveseasons.activity.login.LoginNewActivity;
import com.example.fiveseasons.activity.nyq.CustomerHomeActivity;
import com.example.fiveseasons.activity.nyq.NyqSearchActivity;
import com.example.fiveseasons.adapter.NyqOneNewAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.CallShowDialog;
import com.example.fiveseasons.dialog.PerfectInfoCallDialog;
import com.example.fiveseasons.dialog.QyqHomeDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.NyqOneInfo;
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

public class FragmentNyqOne extends AppFragment {
    /**
     * The five view fields are package-private so that FragmentNyqOne_ViewBinding can assign them;
     * each is null until that binding runs.
     */
    RecyclerView rvView;
    SmartRefreshLayout mRefresh;
    ImageView menuView;
    ImageView toTopView;
    ImageView searchView;


    /**
     * Set to 0 on every category change in the menu dialog callback.
     */
    private int mRefreshIndex = 0;
    /**
     * Page number of the latest request: 1 after a refresh, raised by each load-more and lowered
     * again when that load-more fails.
     */
    private int currentPage = 1;
    /**
     * Category code sent to getAdverList and passed to the search screen; it starts at 0 and takes
     * the dialog's state code, 0 to 6.
     */
    private int mType = 0;
    private NyqOneNewAdapter mAdapter;
    /**
     * Holds the same object as rvView's layout manager, a one-column GridLayoutManager, which the
     * onScrolled handler uses to find the first visible row.
     */
    private LinearLayoutManager manager;
    /**
     * Empty-state view that is shown when a refresh fails or returns no rows, or when a load-more
     * fails.
     */
    private View mEmpty;
    /**
     * Rows that the tap handlers read by position; a refresh replaces this reference with the
     * parsed list and hands it to the adapter.
     */
    private List<NyqOneInfo.ResultBean.ListBean.DataBean> mDataList = new ArrayList<>();
    private boolean isLoda = false;   //为true时可见时不自动刷新，首次刷新完成后置为false

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nyq_one;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Delegates to the no-argument initView, which dereferences the bound view fields, so
        // those must already be set.
        initView();
    }

    @Override
    protected void initData() {
        // Listeners must be set before autoRefresh, because the refresh listener is what calls
        // getData("first").
        setListener();
        mRefresh.autoRefresh();
        // Raised right after the first refresh starts, so the visibility hook does not start a
        // second one before onSure of that request clears it.
        isLoda = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rvView is null until the views are bound, and setUserVisibleHint can arrive before that,
        // so the check keeps the method from touching mRefresh too early.
        if (isVisibleToUser && rvView != null && !isLoda) {
            mRefresh.autoRefresh();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Inflated with no parent, so the root's layout params from XML are not applied; the same
        // view object is reused each time as the adapter's empty view.
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A grid with one column lays the rows out as a plain vertical list.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter starts with no data, and setNewData fills it after the first successful
        // reply.
        mAdapter = new NyqOneNewAdapter(R.layout.item_nyq_one, null);
        rvView.setAdapter(mAdapter);
        // The cast holds because GridLayoutManager extends LinearLayoutManager.
        manager = (LinearLayoutManager) rvView.getLayoutManager();
        // All three header buttons share one listener, which switches on the view id.
        searchView.setOnClickListener(onClickListener);
        toTopView.setOnClickListener(onClickListener);
        menuView.setOnClickListener(onClickListener);
    }

    private void setListener() {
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
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // A long press copies the post's text content to the clipboard as plain text.
                ClipData mClipData = ClipData.newPlainText("Label", mDataList.get(position).getAdvercontent());
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                return false;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.comtel_layout:
                        // An empty stored user id counts as logged out, so the login screen opens
                        // with overInfo set to 1.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("overInfo", 1);
                            goActivity(LoginNewActivity.class, bundle);
                        } else {
                            // A logged-in user without a stored company name gets the profile
                            // dialog instead of the poster's number.
                            if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getComname())) {
                                new PerfectInfoCallDialog(mActivity).show();
                            } else {
                                if (TextUtils.isEmpty(mDataList.get(position).getShop_user().getComtel())) {
                                    shortToast("该用户没有留下电话");
                                } else {
                                    // The number is shown in a dialog, and makecall reports the
                                    // call to the server with the poster's shop user id.
                                    new CallShowDialog(getContext(), mDataList.get(position).getShop_user().getComtel()).show();
                                    makecall(mDataList.get(position).getShop_user().getId() + "");
                                }

                            }
                        }
                        break;
                    case R.id.dz_view:
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                            goActivity(LoginNewActivity.class);
                        } else {
                            // An isfabu value of 1 means the post is already saved, so no request
                            // is sent; adfabu sets this flag to 1 after a successful save.
                            if (mDataList.get(position).getIsfabu() == 1) {
                                shortToast("已收藏");
                            } else {
                                adfabu(mDataList.get(position).getAdid() + "", position);
                            }

                        }
                        break;
                    case R.id.share_view:
                        // The poster's company name serves as both the share title and the
                        // description.
                        String description = mDataList.get(position).getShop_user().getComname();
                        // The shared page path is built from the poster's user id and the value of
                        // the poster's role.
                        String url = "/pages/detailPage/index?id=" + mDataList.get(position).getUserid() + "&industryType=" + mDataList.get(position).getShop_user().getComrole().getValue();

                        // With no image list, the bundled share_nyq picture is used; otherwise the
                        // first entry of the comma-separated list is used, so "a.jpg,b.jpg" shares
                        // "a.jpg".
                        if (TextUtils.isEmpty(mDataList.get(position).getAdverimglist())) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_nyq);
                            WxShareUtils.shareMediaToWx(getContext(), url, description, description, bitmap);
                        } else {
                            String[] imgList = mDataList.get(position).getAdverimglist().split(",");
                            WxShareUtils.share(getContext(), url, description, description, imgList[0]);
                        }

                        break;

                    case R.id.head_view:
                        Bundle bundle = new Bundle();
                        // The poster's user id is passed as a string under aduserid.
                        bundle.putString("aduserid", mDataList.get(position).getUserid() + "");
                        goActivity(CustomerHomeActivity.class, bundle);
                        break;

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
                // The back-to-top button appears once the first visible row is 1 or later and
                // hides when row 0 is visible; -1 (no rows laid out) changes nothing.
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                if (firstItemPosition >= 1) {
                    if (toTopView.getVisibility() == View.GONE) {
                        toTopView.setVisibility(View.VISIBLE);
                    }
                } else if (firstItemPosition == 0) {
                    if (toTopView.getVisibility() == View.VISIBLE) {
                        toTopView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.all_view:
                    // The dialog reports a state code. Each code from 0 to 6 becomes mType, resets
                    // mRefreshIndex and starts a refresh, so the list reloads from page 1 in that
                    // category. Any other code does nothing.
                    new QyqHomeDialog(getContext(), new QyqHomeDialog.HomeStateInterface() {
                        @Override
                        public void homeStateBack(int stateCode) {
                            switch (stateCode) {
                                case 0:
                                    mType = 0;
                                    mRefreshIndex = 0;
                                    mRefresh.autoRefresh();
                                    break;
                                case 1:
                                    mType = 1;
                                    mRefreshIndex = 0;
                                    mRefresh.autoRefresh();
                                    break;
                                case 2:
                                    mType = 2;
                                    mRefreshIndex = 0;
                                    mRefresh.autoRefresh();
                                    break;
                                case 3:
                                    mType = 3;
                                    mRefreshIndex = 0;
                                    mRefresh.autoRefresh();
                                    break;
                                case 4:
                                    mType = 4;
                                    mRefreshIndex = 0;
                                    mRefresh.autoRefresh();
                                    break;
                                case 5:
                                    mType = 5;
                                    mRefreshIndex = 0;
                                    mRefresh.autoRefresh();
                                    break;
                                case 6:
                                    mType = 6;
                                    mRefreshIndex = 0;
                                    mRefresh.autoRefresh();
                                    break;
                            }
                        }
                    }).show();
                    break;
                case R.id.search_view:
                    // Search also requires login; when logged in, the current category is passed
                    // on as type.
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(getContext()).getUserId())) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("overInfo", 1);
                        goActivity(LoginNewActivity.class, bundle1);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", mType);
                        goActivity(NyqSearchActivity.class, bundle);
                    }
                    break;
                case R.id.to_top_view:
                    // Jumps straight to row 0 without a smooth scroll, and the scroll listener
                    // then hides the button.
                    rvView.scrollToPosition(0);
                    break;
            }
        }
    };


    /**
     * 获取数据
     *
     * @param type
     * @param layout
     */
    private void getData(String type, RefreshLayout layout) {
        // "first" restarts at page 1 and replaces the list, while "more" asks for the next page
        // and appends it; any other string does nothing.
        switch (type) {
            case "first":
                currentPage = 1;
                ContentApi.getAdverList(getContext(), currentPage, "", mType, "", "", new StringCallbacks() {
                    // Set only by a reply whose error code is 0, so an error reply makes onFinish
                    // end the refresh as failed.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        // A failed refresh shows the empty view; the rows from the previous load
                        // stay in the adapter's data.
                        mAdapter.setEmptyView(mEmpty);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the refresh with mLoaded, which is true only after a reply with
                        // error code 0.
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        // The reply is parsed twice: first as DataBean only to read the error
                        // code, then as NyqOneInfo to get the rows.
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            // The old list object is emptied, and then the field is pointed at the
                            // freshly parsed list.
                            mDataList.clear();
                            NyqOneInfo info = JSONObject.parseObject(data, NyqOneInfo.class);
                            mDataList = info.getResult().getList().getData();
                            // When selfData has entries, only its first entry is copied field by
                            // field into a list-row object. The nested advertype, shop_user,
                            // market types and role are each copied into new objects. The row is
                            // then inserted at index 0, so it shows above the page.
                            if (info.getResult().getSelfData().size() != 0) {
                                NyqOneInfo.ResultBean.ListBean.DataBean dataBean1 = new NyqOneInfo.ResultBean.ListBean.DataBean();
                                NyqOneInfo.ResultBean.SelfDataBean dataBean2 = info.getResult().getSelfData().get(0);
                                dataBean1.setAdid(dataBean2.getAdid());
                                dataBean1.setUserid(dataBean2.getUserid());
                                dataBean1.setAdverimglist(dataBean2.getAdverimglist());
                                dataBean1.setAdverimgurl(dataBean2.getAdverimgurl());
                                dataBean1.setAdvervodlist(dataBean2.getAdvervodlist());
                                dataBean1.setAdvervodimg(dataBean2.getAdvervodimg());
                                dataBean1.setAdveruptime(dataBean2.getAdveruptime());
                                dataBean1.setAdverfabunum(dataBean2.getAdverfabunum());
                                dataBean1.setAreaname(dataBean2.getAreaname());
                                dataBean1.setGoodname(dataBean2.getGoodname());
                                dataBean1.setIsimgvod(dataBean2.getIsimgvod());
                                dataBean1.setIsvip(dataBean2.getIsvip());
                                dataBean1.setIsfabu(dataBean2.getIsfabu());
                                dataBean1.setAdvercontent(dataBean2.getAdvercontent());
                                NyqOneInfo.ResultBean.ListBean.DataBean.AdvertypeBean dataBeanAdvType1 = new NyqOneInfo.ResultBean.ListBean.DataBean.AdvertypeBean();
                                dataBeanAdvType1.setText(dataBean2.getAdvertype().getText());
                                dataBeanAdvType1.setValue(dataBean2.getAdvertype().getValue());
                                dataBean1.setAdvertype(dataBeanAdvType1);
                                NyqOneInfo.ResultBean.ListBean.DataBean.ShopUserBean dataBeanUserBean = new NyqOneInfo.ResultBean.ListBean.DataBean.ShopUserBean();
                                dataBeanUserBean.setId(dataBean2.getShop_user().getId());
                                dataBeanUserBean.setComtel(dataBean2.getShop_user().getComtel());
                                dataBeanUserBean.setWxheadimgurl(dataBean2.getShop_user().getWxheadimgurl());
                                dataBeanUserBean.setComname(dataBean2.getShop_user().getComname());
                                dataBeanUserBean.setInfonum(dataBean2.getShop_user().getInfonum());
                                NyqOneInfo.ResultBean.ListBean.DataBean.ShopUserBean.Markettype1Bean markettype1Bean1 = new NyqOneInfo.ResultBean.ListBean.DataBean.ShopUserBean.Markettype1Bean();
                                markettype1Bean1.setText(dataBean2.getShop_user().getMarkettype1().getText());
                                markettype1Bean1.setValue(dataBean2.getShop_user().getMarkettype1().getValue());
                                dataBeanUserBean.setMarkettype1(markettype1Bean1);
                                NyqOneInfo.ResultBean.ListBean.DataBean.ShopUserBean.Markettype2Bean markettype1Bean2 = new NyqOneInfo.ResultBean.ListBean.DataBean.ShopUserBean.Markettype2Bean();
                                markettype1Bean2.setText(dataBean2.getShop_user().getMarkettype2().getText());
                                markettype1Bean2.setValue(dataBean2.getShop_user().getMarkettype2().getValue());
                                dataBeanUserBean.setMarkettype2(markettype1Bean2);
                                NyqOneInfo.ResultBean.ListBean.DataBean.ShopUserBean.ComroleBean comroleBean = new NyqOneInfo.ResultBean.ListBean.DataBean.ShopUserBean.ComroleBean();
                                comroleBean.setText(dataBean2.getShop_user().getComrole().getText());
                                comroleBean.setValue(dataBean2.getShop_user().getComrole().getValue());
                                dataBeanUserBean.setComrole(comroleBean);
                                dataBean1.setShop_user(dataBeanUserBean);
                                mDataList.add(0, dataBean1);
                            }
                            // The adapter now uses mDataList as its data, so tap positions match
                            // the rows on screen.
                            mAdapter.setNewData(mDataList);
                            if (info.getResult().getList().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }

                        }
                        // Cleared whatever the error code was, so from now on the tab refreshes
                        // each time it becomes visible.
                        isLoda = false;
                        // Ends the refresh here as well; onFinish ends it again with the mLoaded
                        // result.
                        layout.finishRefresh();
                        return null;
                    }
                });

                break;
            case "more":
                // currentPage moves forward before the request and goes back if the request
                // fails. For example, two load-mores after a refresh request pages 2 and 3.
                currentPage += 1;

                ContentApi.getAdverList(getContext(), currentPage, "", mType, "", "", new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the page advance, so the next load-more asks for the same page
                        // again.
                        currentPage -= 1;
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
                            NyqOneInfo info = JSONObject.parseObject(data, NyqOneInfo.class);
                            // The new rows are added after the rows already in the adapter.
                            mAdapter.addData(info.getResult().getList().getData());
                            // A full page is 10 rows. Both branches end the load-more as
                            // successful, and the second marks the list as having no more data.
                            if (info.getResult().getList().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }

                        } else {
                            // A non-zero error code undoes the page advance, just as onError does.
                            currentPage -= 1;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });

                break;
        }
    }


    private void makecall(String shop_user_id) {
        // Reports a call to the given shop user id on the server; the reply is not used.
        ContentApi.addCallNum(getContext(), shop_user_id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                return null;
            }
        });
    }

    /**
     * The row at position is taken at tap time, and that same row is updated when the reply
     * arrives.
     */
    private void adfabu(String adid, final int position) {
        // The row object is captured now, so the reply updates this object even if mDataList has
        // been replaced by a refresh in the meantime.
        final NyqOneInfo.ResultBean.ListBean.DataBean item = mDataList.get(position);
        ContentApi.addAttention(getContext(), adid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("收藏成功");
                    int adverfabunum = item.getAdverfabunum();
                    // On success the save count goes up by one (4 becomes 5) and the row is marked
                    // saved; then every row is redrawn.
                    item.setAdverfabunum(adverfabunum + 1);
                    item.setIsfabu(1);
                    mAdapter.notifyDataSetChanged();

                } else {
                    // On a non-zero error code the server's message is shown, and the row is left
                    // unchanged.
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private void share(String wxUrl, String title, String description, String iamgeUrl) {

        // Downloads the image at iamgeUrl on a new thread and decodes it into the runnable's
        // bitmap field; wxUrl, title and description are not read.
        new Thread(new Runnable() {
            Bitmap bitmap = null;

            @Override
            public void run() {
                try {
                    // A malformed URL skips the download, and an I/O error leaves bitmap null;
                    // both only print the stack trace.
                    URL url = new URL(iamgeUrl);

                    try {
                        InputStream is = url.openConnection().getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis); //这里就是生成的bitmap了
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }
}
