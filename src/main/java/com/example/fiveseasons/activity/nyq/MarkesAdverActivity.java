/*
 * Shows the supply-and-demand listings of one market, whose id, name and market type arrive as
 * intent extras, in a pull-to-refresh list that can load further pages. A refresh resets
 * currentPage to 1 and replaces the rows; it runs at start-up, on pull-down, or after a filter is
 * picked in the menu dialog. Load-more requests the next page, appends it, and rolls the page
 * counter back if the request fails. Each request sends the market id, the filter mType and the
 * market type, so changing mType and refreshing re-queries the same market. Row controls copy
 * text, dial a contact, add a favourite, open the poster's page or share to WeChat.
 */
package com.example.fiveseasons.activity.nyq;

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
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.login.LoginNewActivity;
import com.example.fiveseasons.adapter.NyqOneAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.CallShowDialog;
import com.example.fiveseasons.dialog.PerfectInfoDialog;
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

import butterknife.BindView;

/**
 * 二级市场对应供求信息
 */
public class MarkesAdverActivity extends AppActivity {
    @BindView(R.id.left_view)
    ImageView leftView;
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.all_view)
    ImageView menuView;
    @BindView(R.id.to_top_view)
    ImageView toTopView;
    @BindView(R.id.search_view)
    ImageView searchView;
    /**
     * Adapter created with no data; rows arrive later through setNewData on refresh and addData on
     * load-more.
     */
    private NyqOneAdapter mAdapter;
    private String commarkeName;
    //市场id
    private int commarke;
    /**
     * 1-based page number of the last page requested; refresh sets it to 1 and load-more advances
     * it.
     */
    private int currentPage = 1;
    /**
     * Listing filter sent with every request, from 0 to 6 as chosen in the menu dialog, and passed
     * on to the search screen.
     */
    private int mType = 0;
    /**
     * Rows the click handlers index by adapter position; a successful refresh swaps in the newly
     * parsed list.
     */
    private List<NyqOneInfo.ResultBean.ListBean.DataBean> mDataList = new ArrayList<>();
    private View mEmpty;
    //市场类型
    private int markettype;
    /**
     * Kept so the scroll listener can ask for the first visible position without casting on every
     * scroll event.
     */
    private LinearLayoutManager manager;

    @Override
    protected int getContentView() {
        return R.layout.activity_markes_adver;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Missing keys fall back to an empty name and zero ids.
        Bundle extra = getIntent().getExtras();
        commarkeName = extra.getString("commarkeName", "");
        commarke = extra.getInt("commarke", 0);
        markettype = extra.getInt("markettype", 0);
        // The views and the adapter must exist before setListener attaches handlers to them, and
        // both must run before autoRefresh, which fires the refresh listener registered in
        // setListener.
        intView();
        setListener();
        //自动刷新
        mRefresh.autoRefresh();
    }

    private void intView() {
        titleView.setText(commarkeName);
        leftView.setOnClickListener(onClickListener);
        // Inflated once and with no parent, so the same view can be handed to the adapter as its
        // empty view on any later empty or failed load.
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A one-column grid, which lays rows out like a vertical list.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mAdapter = new NyqOneAdapter(R.layout.item_nyq_one, null);
        rvView.setAdapter(mAdapter);
        // The cast works because GridLayoutManager is a subclass of LinearLayoutManager.
        manager = (LinearLayoutManager) rvView.getLayoutManager();
        toTopView.setOnClickListener(onClickListener);
        menuView.setOnClickListener(onClickListener);
        searchView.setOnClickListener(onClickListener);
    }

    private void setListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                getData("first", layout);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                getData("more", layout);
            }
        });

        // Long press copies the row's advert text, read from mDataList at the tapped position, to
        // the system clipboard.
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
                // Returning false leaves the long press unreported as consumed.
                return false;
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.comtel_layout:
                        // The call button is gated in three steps: no stored user id sends the
                        // user to login with overInfo set to 1, an empty company name opens the
                        // profile dialog, and a row without a phone number only shows a toast.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserId())) {
                            Bundle b = new Bundle();
                            b.putInt("overInfo", 1);
                            goActivity(LoginNewActivity.class, b);
                        } else {
                            if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getComname())) {
                                new PerfectInfoDialog(mContext).show();
                            } else {
                                if (TextUtils.isEmpty(mDataList.get(position).getShop_user().getComtel())) {
                                    shortToast("该用户没有留下电话");
                                } else {
                                    //拨打电话
                                    new CallShowDialog(mContext, mDataList.get(position).getShop_user().getComtel()).show();
                                    // Once the call dialog is shown, the call is also recorded on
                                    // the server under the shop user's id.
                                    makecall("" + mDataList.get(position).getShop_user().getId());
                                }
                            }
                        }
                        break;
                    // A favourite needs a logged-in user; a row already marked with isfabu equal
                    // to 1 only gets a toast, so it is never sent twice from here.
                    case R.id.dz_view:
                        //收藏
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserId())) {
                            goActivity(LoginNewActivity.class);
                        } else {
                            if (mDataList.get(position).getIsfabu() == 1) {
                                shortToast("已收藏");
                            } else {
                                adfabu("" + mDataList.get(position).getAdid(), position);
                            }
                        }
                        break;

                    case R.id.head_view:
                        // Opens the poster's page, passing the user id as a string under the key
                        // aduserid.
                        Bundle b = new Bundle();
                        b.putString("aduserid", "" + mDataList.get(position).getUserid());
                        goActivity(CustomerHomeActivity.class, b);
                        break;

                    case R.id.share_view:

                        // The share uses the company name as both title and description, and a
                        // mini-program path built from the poster's user id and the numeric value
                        // of their company role.
                        String title = mDataList.get(position).getShop_user().getComname();
                        String wxUrl = "/pages/detailPage/index?id=" + mDataList.get(position).getUserid() + "&industryType=" + mDataList.get(position).getShop_user().getComrole().getValue();
                        // With no advert images the bundled share_nyq picture is decoded and sent
                        // as a bitmap; otherwise the comma-separated list is split and only the
                        // first entry is passed on, so a list of a.jpg,b.jpg shares a.jpg.
                        if (TextUtils.isEmpty(mDataList.get(position).getAdverimglist())) {
                            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.share_nyq);
                            WxShareUtils.shareMediaToWx(mContext, wxUrl, title, title, bmp);
                        } else {
                            String[] strs = mDataList.get(position).getAdverimglist().split(",");
                            WxShareUtils.share(mContext, wxUrl, title, title, strs[0]);
                        }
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

                //获取屏幕中第一条子项的position
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                // The back-to-top button is shown once the first row has scrolled off and hidden
                // again when row 0 is first visible; a position of -1, as on an empty list,
                // matches neither branch and leaves the button as it was.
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

    /**
     * Called by the refresh layout with tag first or more; each branch finishes the same layout's
     * refresh or load-more animation from its callbacks.
     */
    private void getData(String tag, RefreshLayout layout) {
        switch (tag) {
            case "first":
                // Refresh always restarts from page 1, whatever page load-more had reached.
                currentPage = 1;
                ContentApi.getAdverList(mContext, currentPage, commarke + "", mType, "", markettype + "", new StringCallbacks() {
                    // Starts false and turns true only when the server's error code is 0, so
                    // onFinish reports the refresh as failed after a network error or a non-zero
                    // error code.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        // A failed refresh shows the empty view; rows already in the adapter are
                        // not cleared here.
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        NyqOneInfo nyqOneInfo;
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            // Old rows are dropped from mDataList only after the error code is checked.
                            mDataList.clear();
                            nyqOneInfo = JSONObject.parseObject(data, NyqOneInfo.class);
                            // The adapter gets the freshly parsed list, and an empty first page
                            // shows the empty view.
                            mDataList = nyqOneInfo.getResult().getList().getData();
                            mAdapter.setNewData(mDataList);
                            if (nyqOneInfo.getResult().getList().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                        }

                        layout.finishRefresh();
                        return null;
                    }
                });
                break;

            //上拉加载
            case "more":
                // The page counter is advanced before the request, so each failure path below
                // steps it back; if page 3 fails the counter returns to 2, and the next pull asks
                // for page 3 again.
                currentPage += 1;
                ContentApi.getAdverList(mContext, currentPage, commarke + "", mType, "", markettype + "", new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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
                        NyqOneInfo nyqOneInfo;
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            nyqOneInfo = JSONObject.parseObject(data, NyqOneInfo.class);
                            mAdapter.addData(nyqOneInfo.getResult().getList().getData());
                            // A full page of 10 rows means more may follow; a shorter page
                            // finishes load-more with no delay and marks that no more data
                            // remains, so further pulls stop.
                            if (nyqOneInfo.getResult().getList().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A non-zero error code is treated like a network failure: the page is
                            // rolled back and load-more is finished as unsuccessful.
                            currentPage -= 1;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }
    }

    //记录拨打次数
    private void makecall(String shop_user_id) {
        // Only sends the call record; the response is ignored.
        ContentApi.addCallNum(mContext, shop_user_id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                return null;
            }
        });
    }

    //收藏供求信息
    private void adfabu(String adid, int position) {
        // The row object is captured before the request, so the callback updates that object
        // rather than re-reading a position that a later refresh may have changed.
        final NyqOneInfo.ResultBean.ListBean.DataBean item = mDataList.get(position);
        ContentApi.addAttention(mContext, adid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("收藏成功");
                    // On success the favourite count goes up by one and the row is marked
                    // favourited, so a second tap only shows the toast; the whole list is then
                    // redrawn.
                    int adverfabunum = item.getAdverfabunum();
                    item.setAdverfabunum(adverfabunum + 1);
                    item.setIsfabu(1);
                    mAdapter.notifyDataSetChanged();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.left_view:
                    finish();
                    break;

                case R.id.all_view:
                    // Each choice from 0 to 6 stores its index as mType and starts an auto
                    // refresh, which reloads from page 1 with the new filter; other indexes are
                    // ignored.
                    new QyqHomeDialog(mContext, new QyqHomeDialog.HomeStateInterface() {
                        @Override
                        public void homeStateBack(int index) {
                            switch (index) {
                                case 0:
                                    mType = 0;
                                    mRefresh.autoRefresh();
                                    break;
                                case 1:
                                    mType = 1;
                                    mRefresh.autoRefresh();
                                    break;
                                case 2:
                                    mType = 2;
                                    mRefresh.autoRefresh();
                                    break;
                                case 3:
                                    mType = 3;
                                    mRefresh.autoRefresh();
                                    break;
                                case 4:
                                    mType = 4;
                                    mRefresh.autoRefresh();
                                    break;
                                case 5:
                                    mType = 5;
                                    mRefresh.autoRefresh();
                                    break;
                                case 6:
                                    mType = 6;
                                    mRefresh.autoRefresh();
                                    break;
                            }
                        }
                    }).show();
                    break;

                case R.id.to_top_view:
                    // Jumps without animation; the scroll listener then hides the button once row
                    // 0 is visible.
                    rvView.scrollToPosition(0);
                    break;

                case R.id.search_view:
                    // Search needs a logged-in user, like the call button, and sends the current
                    // filter and market id to the search screen.
                    if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserId())) {
                        Bundle b1 = new Bundle();
                        b1.putInt("overInfo", 1);
                        goActivity(LoginNewActivity.class, b1);
                    } else {
                        Bundle b = new Bundle();
                        b.putInt("type", mType);
                        b.putInt("commarke", commarke);
                        goActivity(NyqSearchActivity.class, b);
                    }
                    break;
            }
        }
    };

    private void share(String wxUrl, String title, String description, String imageUrl) {
        new Thread(new Runnable() {
            Bitmap bitmap = null;

            @Override
            public void run() {
                try {
                    // 获取网络图片
                    URL url = new URL(imageUrl);
                    try {
                        InputStream is = url.openConnection().getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                        WxShareUtils.shareMediaToWx(mContext, wxUrl, title, description, bitmap);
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
