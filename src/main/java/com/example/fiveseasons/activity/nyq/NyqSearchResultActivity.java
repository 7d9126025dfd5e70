/*
 * Shows a paged, pull-to-refresh list of ad posts that match a search keyword, a type filter and a
 * commarke value, all taken from the launching intent. init reads those extras, wires the views
 * and listeners, then calls autoRefresh, which fires the refresh listener and getData("first").
 * Scrolling to the end fires getData("more") for the following page. Both loads call
 * ContentApi.getAdverList with the shared currentPage, keywords, mType and commarke, so changing
 * keywords or mType and refreshing starts again at page 1. Taps on row children share a post,
 * favourite it, open a customer page or show a call dialog, and several of these first check for a
 * stored user id.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.LoginActivity;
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
import com.example.fiveseasons.utils.Utils;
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

public class NyqSearchResultActivity extends AppActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.all_view)
    ImageView menuView;
    @BindView(R.id.to_top_view)
    ImageView toTopView;

    /**
     * Page number sent with the next request: reset to 1 on refresh, raised by one before a
     * load-more, and lowered again if that load fails.
     */
    private int currentPage = 1;
    /**
     * Sent to the server as a string, so 0 becomes "0"; stays 0 when the intent has no "commarke"
     * extra.
     */
    private int commarke = 0;
    /**
     * Current search term: set from the extras, then replaced by the trimmed box text each time a
     * search is submitted.
     */
    private String keywords = "";
    /**
     * Type filter passed to getAdverList; it comes from the "type" extra and later from the menu
     * dialog's choice of 0 to 6.
     */
    private int mType = 0;
    private NyqOneAdapter mAdapter;
    /**
     * Inflated once and reused as the adapter's empty view whenever a first-page load fails or
     * returns no rows.
     */
    private View mEmpty;
    /**
     * Rows that the click handlers read by adapter position. A first-page load swaps this
     * reference for the parsed list and hands that same list to the adapter.
     */
    private List<NyqOneInfo.ResultBean.ListBean.DataBean> mDataList = new ArrayList<>();
    /**
     * The cast holds because GridLayoutManager extends LinearLayoutManager; the scroll listener
     * uses it to find the first visible row.
     */
    private LinearLayoutManager manager;

    @Override
    protected int getContentView() {
        return R.layout.activity_nyq_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Extras are read before intView so the search box shows the incoming keyword. A missing
        // "keywords" extra gives null, and a missing "type" gives 0. autoRefresh must come after
        // setListener, because the refresh listener is what sends the first request.
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            keywords = extras.getString("keywords");
            mType = extras.getInt("type");
            commarke = extras.getInt("commarke",0);
            searchView.setText(keywords);
        }
        intView();
        setListener();
        mRefresh.autoRefresh();
    }

    private void intView() {
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A grid with a single span lays the rows out as one column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // The adapter starts with no data; rows arrive later through setNewData and addData in
        // getData.
        mAdapter = new NyqOneAdapter(R.layout.item_nyq_one, null);
        rvView.setAdapter(mAdapter);
        manager = (LinearLayoutManager) rvView.getLayoutManager();
        backView.setOnClickListener(onClickListener);
        searchText.setOnClickListener(onClickListener);
        toTopView.setOnClickListener(onClickListener);
        menuView.setOnClickListener(onClickListener);
    }

    private void setListener() {
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search. Returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = getSearchStr();
                    // Input that is empty or only whitespace trims to "", so keywords becomes ""
                    // and a prompt is shown, but no request is sent.
                    if (TextUtils.isEmpty(keywords)){
                        shortToast("请输入关键字");
                    }else{
                        mRefresh.autoRefresh();
                        Utils.goneForced(mContext, searchText);
                    }
                }
                return false;
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both autoRefresh and a manual pull land here, so every refresh restarts at page
                // 1.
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
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the row's advercontent text. Returning false means the long click is not
                // reported as handled.
                ClipData mClipData = ClipData.newPlainText("Label", mDataList.get(position).getAdvercontent());
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                return false;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.share_view:
                        // The shop user's comname serves as both the title and the description
                        // passed to WxShareUtils.
                        String description = mDataList.get(position).getShop_user().getComname();// 分享图文描述
                        // The path is built from the row's user id and its comrole value; for
                        // example, userid 42 with value 3 gives
                        // "/pages/detailPage/index?id=42&industryType=3".
                        String url = "/pages/detailPage/index?id=" +
                                mDataList.get(position).getUserid()+
                                "&industryType=" +
                                mDataList.get(position).getShop_user().getComrole().getValue() ;//跳转网页地址
                        // With no image list, a bundled bitmap is shared. Otherwise adverimglist
                        // is split on commas and only the first entry is passed, so "a.jpg,b.jpg"
                        // shares "a.jpg".
                        if (TextUtils.isEmpty(mDataList.get(position).getAdverimglist())){
                            Bitmap bitmap = BitmapFactory.decodeResource(NyqSearchResultActivity.this.getResources(), R.mipmap.share_nyq);
                            WxShareUtils.shareMediaToWx(mContext, url, description, description, bitmap);
                        }else{
                            String[] imgList = mDataList.get(position).getAdverimglist().split(",");
                            WxShareUtils.share(mContext, url, description, description, imgList[0]);
                        }
                        break;
                    case R.id.dz_view:
                        // Favouriting needs a stored user id; without one, the login screen opens
                        // instead.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserId())){
                            goActivity(LoginActivity.class);
                            return;
                        }
                        // isfabu 1 marks a row as already favourited, so no second request is sent
                        // for it.
                        if (mDataList.get(position).getIsfabu() == 1){
                            shortToast("已收藏");
                            return;
                        }
                        adfabu(mDataList.get(position).getAdid()+"",position);
                        break;
                    case R.id.head_view:
                        Bundle bundle = new Bundle();
                        // The customer page receives the row's user id as a string under
                        // "aduserid".
                        bundle.putString("aduserid", ""+mDataList.get(position).getUserid());
                        goActivity(CustomerHomeActivity.class, bundle);
                        break;
                    case R.id.comtel_layout:
                        // Calling passes three checks in order. A missing stored user id opens
                        // login with overInfo 1, a missing stored comname shows PerfectInfoDialog,
                        // and an empty comtel on the row shows a toast.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserId())){
                            bundle = new Bundle();
                            bundle.putInt("overInfo", 1);
                            goActivity(LoginActivity.class, bundle);
                            return;
                        }
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getComname())) {
                            new PerfectInfoDialog(mContext).show();
                            return;
                        }
                        if (TextUtils.isEmpty(mDataList.get(position).getShop_user().getComtel())){
                            shortToast("该用户没有留下电话");
                            return;
                        }
                        // The dialog shows the row's phone number, and makecall then sends the
                        // shop user's id to the server.
                        CallShowDialog callDialog = new CallShowDialog(mContext, mDataList.get(position).getShop_user().getComtel());
                        callDialog.show();
                        makecall(""+mDataList.get(position).getShop_user().getId());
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
                // The back-to-top button appears once the first visible row is past index 0 and
                // hides again at index 0. Checking its current visibility first avoids resetting
                // it on every scroll event.
                int firstItemPosition = manager.findFirstVisibleItemPosition();
                if (firstItemPosition >= 1 && toTopView.getVisibility() == View.GONE){
                    toTopView.setVisibility(View.VISIBLE);
                }else if (firstItemPosition == 0 && toTopView.getVisibility() == View.VISIBLE){
                    toTopView.setVisibility(View.GONE);
                }
            }
        });
    }
    // 初始化数据
    private void getData(String type, final RefreshLayout layout) {
        // "first" loads page 1 and replaces the list, while "more" loads the next page and appends
        // it; any other string does nothing.
        switch (type){
            case "first":
                currentPage = 1;
                ContentApi.getAdverList(mContext, currentPage, ""+commarke, mType, keywords, "", new StringCallbacks() {
                    // Set only when the first-page reply has error 0, so onFinish reports success
                    // only when a page was parsed.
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
                        // Closes the refresh with mLoaded, which stays false unless onSure
                        // accepted a page.
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // An error value of 0 means success. The reply is parsed twice: once as
                        // DataBean for the error code, and once as NyqOneInfo for the rows.
                        if (dataBean.getError() == 0){
                            mLoaded = true;
                            // The old rows are cleared, then the reference is replaced by the
                            // parsed page, which the adapter shows through setNewData.
                            mDataList.clear();
                            NyqOneInfo info = JSONObject.parseObject(data, NyqOneInfo.class);
                            mDataList = info.getResult().getList().getData();
                            mAdapter.setNewData(mDataList);
                            // A zero-row first page shows the empty view instead of a blank list.
                            if (info.getResult().getList().getData().size() == 0) mAdapter.setEmptyView(mEmpty);
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // The page is raised before the request so that the new number is sent. onError
                // and a non-zero error both lower it again, so a failed page 3 returns currentPage
                // to 2 and the next load-more asks for page 3 again.
                currentPage = currentPage + 1;
                ContentApi.getAdverList(mContext, currentPage, ""+commarke, mType, keywords, "", new StringCallbacks() {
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
                        if (dataBean.getError() == 0){
                            NyqOneInfo info = JSONObject.parseObject(data, NyqOneInfo.class);
                            // Appended rows go straight to the adapter, after the rows already
                            // shown.
                            mAdapter.addData(info.getResult().getList().getData());
                            // A full page of 10 ends the load normally. Any other size ends it
                            // with no delay, marked successful and with the no-more-data flag.
                            if (info.getResult().getList().getData().size() == 10){
                                layout.finishLoadMore(true);
                            }else{
                                layout.finishLoadMore(0, true, true);
                            }
                        }else{
                            currentPage = currentPage - 1;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }
    }

    //拨打电话
    private void makecall(String shop_user_id) {
        // The shop user id is sent to ContentApi.addCallNum after the call dialog is already
        // showing.
        ContentApi.addCallNum(mContext, shop_user_id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                //拨打电话不考虑返回值
                return null;
            }
        });
    }

    // 点赞
    private void adfabu(String adid, final int position) {
        // The row at position is captured at tap time and updated when the reply arrives.
        final NyqOneInfo.ResultBean.ListBean.DataBean item = mDataList.get(position);
        ContentApi.addAttention(mContext, adid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                // On error 0, the captured row is marked favourited and its count goes up by one
                // (for example, adverfabunum 7 becomes 8), then the whole list is redrawn.
                // Otherwise the server's msg is shown.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0){
                    shortToast("收藏成功");
                    int adverfabunum = item.getAdverfabunum();
                    item.setIsfabu(1);
                    item.setAdverfabunum(adverfabunum+1);
                    mAdapter.notifyDataSetChanged();
                }else{
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    // 分享
    private void share(final String wxUrl, final String title, final String description, final String iamgeUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(iamgeUrl);
                    try {
                        InputStream is = url.openConnection().getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        Bitmap bitmap = BitmapFactory.decodeStream(bis);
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

    /**
     * Returns the box text trimmed, so "  apple " becomes "apple"; whitespace-only input becomes
     * "", which the callers treat as empty.
     */
    private String getSearchStr(){
        String s = searchView.getText().toString();
        if (!TextUtils.isEmpty(s)){
            return s.trim();
        }else{
            return "";
        }
    }

    /**
     * A single listener, shared by the four views set up in intView, chooses its action by view
     * id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back_view:
                    finish();
                    break;
                case R.id.search_text:
                    // The search button follows the same path as the keyboard search action: trim,
                    // check for empty, then refresh from page 1.
                    keywords = getSearchStr();
                    if (TextUtils.isEmpty(keywords)){
                        shortToast("请输入关键字");
                    }else{
                        mRefresh.autoRefresh();
                        Utils.goneForced(mContext, searchText);
                    }
                    break;
                case R.id.to_top_view:
                    // Jumps to the first row without animation, and the scroll listener then hides
                    // the button again.
                    rvView.scrollToPosition(0);
                    break;
                case R.id.all_view:
                    // Each dialog choice from 0 to 6 sets mType to that same number and refreshes
                    // from page 1; any other value leaves mType and the list unchanged.
                    QyqHomeDialog qyqHomeDialog = new QyqHomeDialog(mContext, new QyqHomeDialog.HomeStateInterface() {
                        @Override
                        public void homeStateBack(int i) {
                            switch (i){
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
                    });
                    qyqHomeDialog.show();
                    break;
            }
        }
    };
}
