/*
 * Shows the current user's saved ad entries as a paged list and lets the user act on each row.
 * Pull-to-refresh calls getData("first"), which loads page 1 through ContentApi.getAttentionList
 * and replaces the list. Load-more calls getData("more"), which appends the next page. The row
 * handlers read mDataList by adapter position: long-press copies the ad text, and child taps
 * confirm removal, show and report a phone number, share the entry, or open the poster's home
 * page. Shared state is currentPage and mDataList. initView must create the adapter before
 * setListener registers handlers on it, and autoRefresh starts the first load.
 */
package com.example.fiveseasons.activity.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.LoginActivity;
import com.example.fiveseasons.activity.nyq.CustomerHomeActivity;
import com.example.fiveseasons.adapter.GiveUpInfoAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.CallShowDialog;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.dialog.PerfectInfoCallDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.GiveUpInfo;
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

public class GiveUpActivity extends AppActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    /**
     * Created in initView with no data; a successful refresh fills it through setNewData and
     * load-more extends it through addData.
     */
    private GiveUpInfoAdapter mAdapter;
    /**
     * Empty-state view, inflated once and attached to the adapter when page 1 has zero items or a
     * request fails.
     */
    private View mEmpty;
    /**
     * 1-based page sent to getAttentionList. A refresh resets it to 1, and each load-more
     * increments it before the request. Both load-more failure paths decrement it again, so a
     * failed page is requested again next time.
     */
    private int currentPage = 1;
    /**
     * List the click handlers index by adapter position; a successful refresh points this field at
     * the parsed page list and passes that list to setNewData.
     */
    private List<GiveUpInfo.ResultBean.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_give_up_list;
    }

    /**
     * Order matters: setListener needs mAdapter to exist, and autoRefresh comes last so the
     * refresh listener is registered before page 1 is requested.
     */
    private void initView() {
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A span count of 1 lays the rows out in a single column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mAdapter = new GiveUpInfoAdapter(R.layout.item_give_up_list, null);
        rvView.setAdapter(mAdapter);
        backView.setOnClickListener(onClickListener);
        setListener();
        mRefresh.autoRefresh();
    }

    /**
     * Connects the refresh layout to getData, using "first" for pull-to-refresh and "more" for
     * load-more, and installs the row handlers.
     */
    private void setListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData("first", refreshLayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData("more", refreshLayout);
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the long-pressed row's advercontent as plain text and confirms with a
                // toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("Label", mDataList.get(position).getAdvercontent());
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                return false;
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the id of the child view tapped inside the row.
                switch (view.getId()) {
                    case R.id.delect_view:

                        // Removal only starts from the dialog's confirm callback; with no stored
                        // user id it opens the login screen instead of sending the request.
                        new ConfirmDialog(mContext, "是否取消收藏", new ConfirmDialog.ConfirmInterface() {
                            @Override
                            public void backConfirm() {
                                if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getUserId())) {
                                    goActivity(LoginActivity.class);
                                } else {
                                    // Uses the position captured when the dialog opened; the
                                    // response handler removes the item found at that index.
                                    deleteAttention(mDataList.get(position).getAdid() + "", position);
                                }
                            }
                        }).show();

                        break;
                    case R.id.comtel_layout:
                        // Calling requires the current user's own company name to be set; without
                        // it a PerfectInfoCallDialog is shown and no number is revealed.
                        if (TextUtils.isEmpty(AppSharedPreferences.getInstance(mContext).getComname())) {
                            PerfectInfoCallDialog perfectInfoCallDialog = new PerfectInfoCallDialog(mContext);
                            perfectInfoCallDialog.show();
                        } else {
                            if (TextUtils.isEmpty(mDataList.get(position).getShop_user().getComtel())) {
                                shortToast("该用户没有留下电话");
                            } else {
                                CallShowDialog callShowDialog = new CallShowDialog(mContext, mDataList.get(position).getShop_user().getComtel());
                                callShowDialog.show();
                                // After the number is shown, the shop user's id is reported
                                // through makecall.
                                makecall(mDataList.get(position).getShop_user().getId() + "");
                            }
                        }
                        break;
                    case R.id.share_view:
                        String description = mDataList.get(position).getShop_user().getComname();
                        // Path sent with the share, built from the shop user's id and role value;
                        // for example, id 42 with role value 3 gives
                        // /pages/detailPage/index?id=42&industryType=3.
                        String pathUrl = "/pages/detailPage/index?id=" + mDataList.get(position).getShop_user().getId() + "&industryType=" + mDataList.get(position).getShop_user().getComrole().getValue();
                        // With no ad images a bundled bitmap is shared. Otherwise adverimglist is
                        // split on commas and only the first entry is passed, so "a.jpg,b.jpg"
                        // shares a.jpg.
                        if (TextUtils.isEmpty(mDataList.get(position).getAdverimglist())) {
                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_nyq);
                            WxShareUtils.shareMediaToWx(mContext, pathUrl, description, description, bitmap);
                        } else {
                            String[] imgArr = mDataList.get(position).getAdverimglist().split(",");
                            WxShareUtils.share(mContext, pathUrl, description, description, imgArr[0]);
                        }
                        break;
                    case R.id.head_view:
                        // Opens the poster's home page, passing the row's userid as a string under
                        // the key "aduserid".
                        Bundle bundle = new Bundle();
                        bundle.putString("aduserid", mDataList.get(position).getUserid() + "");
                        goActivity(CustomerHomeActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * type picks between reloading page 1 ("first") and appending the next page ("more"); any
     * other string does nothing. Each branch closes the refresh or load-more state on the
     * refreshLayout it was given.
     */
    private void getData(String type, RefreshLayout refreshLayout) {
        switch (type) {
            case "first":
                currentPage = 1;
                ContentApi.getAttentionList(mContext, currentPage, new StringCallbacks() {
                    // Set only when the page-1 response has error 0; onFinish passes it to
                    // finishRefresh, so the refresh reports success only in that case.
                    private boolean mLoaded;

                    @Override
                    protected List<String> onSure(String jsonStr, String message) {
                        // The body is parsed twice: as DataBean to read the error code, then as
                        // GiveUpInfo for the items when the code is 0.
                        DataBean dataBean = JSONObject.parseObject(jsonStr, DataBean.class);
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            // The old list is cleared, then mDataList is pointed at the new page,
                            // so the handlers see only page-1 items after a refresh.
                            mDataList.clear();
                            GiveUpInfo giveUpInfo = JSONObject.parseObject(jsonStr, GiveUpInfo.class);
                            mDataList = giveUpInfo.getResult().getData();
                            mAdapter.setNewData(mDataList);
                            // The empty view is attached only when page 1 comes back with zero
                            // items.
                            if (giveUpInfo.getResult().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                        }
                        refreshLayout.finishRefresh();
                        return null;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshLayout.finishRefresh(false);
                        // A failed request attaches the empty view, and the refresh is closed as
                        // unsuccessful.
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the refresh with mLoaded, which stays false unless onSure saw
                        // error code 0.
                        refreshLayout.finishRefresh(mLoaded);
                    }
                });
                break;
            case "more":
                // The page is advanced before the request is sent; the error-code branch and
                // onError below undo this.
                currentPage++;
                ContentApi.getAttentionList(mContext, currentPage, new StringCallbacks() {
                    @Override
                    protected List<String> onSure(String jsonStr, String message) {
                        DataBean dataBean = JSONObject.parseObject(jsonStr, DataBean.class);
                        if (dataBean.getError() == 0) {
                            GiveUpInfo giveUpInfo = JSONObject.parseObject(jsonStr, GiveUpInfo.class);
                            mAdapter.addData(giveUpInfo.getResult().getData());
                            // Exactly 10 items finishes through finishLoadMore(true). Any other
                            // size finishes with no delay and success, with the no-more-data flag
                            // set.
                            if (giveUpInfo.getResult().getData().size() == 10) {
                                refreshLayout.finishLoadMore(true);
                            } else {
                                refreshLayout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A nonzero error code adds no items and steps the page back, for
                            // example from 3 to 2, so the next load-more asks for page 3 again.
                            currentPage--;
                        }
                        return null;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request likewise steps the page back before closing load-more
                        // as failed.
                        currentPage--;
                        refreshLayout.finishLoadMore(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after the response is handled and calls finishLoadMore(false)
                        // whatever the outcome.
                        refreshLayout.finishLoadMore(false);
                    }
                });
                break;
        }
    }

    /**
     * Reports a call to the shop user with the given id through addCallNum; the response body is
     * not read.
     */
    private void makecall(String id) {
        ContentApi.addCallNum(mContext, id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String jsonStr, String message) {

                return null;
            }
        });
    }

    //取消关注
    private void deleteAttention(String adId, int position) {
        // The row object is captured before the request, so a success removes that object rather
        // than whatever sits at position when the response arrives.
        final GiveUpInfo.ResultBean.DataBean item = mDataList.get(position);
        ContentApi.deleteAttention(mContext, adId, new StringCallbacks() {
            @Override
            protected List<String> onSure(String jsonStr, String message) {
                DataBean dataBean = JSONObject.parseObject(jsonStr, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("取消成功");
                    mDataList.remove(item);
                    // Redraws the whole list after the removal.
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A nonzero error code shows the server's message instead.
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Handles only back_view, which closes the screen; as a field initializer it is already set
     * when initView attaches it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.back_view:
                    finish();
                    break;
            }
        }
    };

    private void share(String url, String title, String description, String iamgeUrl) {

        new Thread(new Runnable() {
            Bitmap bitmap = null;

            @Override
            public void run() {
                try {
                    URL imgUrl = new URL(iamgeUrl);
                    try {
                        InputStream is = imgUrl.openConnection().getInputStream();
                        BufferedInputStream bis = new BufferedInputStream(is);
                        bitmap = BitmapFactory.decodeStream(bis);
                        WxShareUtils.shareMediaToWx(mContext, url, title, description, bitmap);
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
