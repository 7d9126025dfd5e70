/*
 * Shows the current user's own published ads as a paged, pull-to-refresh list and handles the
 * actions on each row. Every resume triggers a refresh, which reloads page 1 and replaces the
 * list; scrolling to the end requests the next page and appends it. Row buttons delete an ad after
 * confirmation, open the editor matching the ad type, share it to WeChat, open the publisher's
 * home page, or start the payment screen. Item lookups go through mDataList by adapter position,
 * so that list has to match what the adapter shows.
 */
package com.example.fiveseasons.fragment.tab_my_publish;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nyq.CustomerHomeActivity;
import com.example.fiveseasons.activity.nyq_publish.EditPublishOwnerActivity;
import com.example.fiveseasons.activity.nyq_publish.EditPublishPlaceActivity;
import com.example.fiveseasons.activity.nyq_publish.EditPublishSellActivity;
import com.example.fiveseasons.adapter.OnePublishAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.dialog.PublishSureOneDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.OnePublishInfo;
import com.example.fiveseasons.utils.WxShareUtils;
import com.example.fiveseasons.wxapi.WXPayEntryActivity;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentOnePublish extends AppFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    /**
     * Empty-state view, shown when a refresh fails or returns no items.
     */
    private View mEmpty;
    private OnePublishAdapter mAdapter;
    /**
     * 1-based number of the last page requested; the load-more path raises it before the request
     * and lowers it again when the request fails.
     */
    private int currentPage = 1;
    /**
     * Rows looked up by position in click handlers; a successful refresh replaces this reference
     * with the list parsed from the server.
     */
    private List<OnePublishInfo.ResultBean.DataBean> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_one;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        // Inflated without a parent, because the adapter attaches it as its empty view later.
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A span count of 1 makes the grid a single-column list.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Starts with no data; rows arrive only through the refresh callback.
        mAdapter = new OnePublishAdapter(R.layout.item_publish_one, null);
        rvView.setAdapter(mAdapter);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers the refresh listener, so returning from an edit, payment or delete screen
        // always reloads page 1.
        mRefresh.autoRefresh();
    }

    private void setListener() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                getData("first", refreshLayout);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                getData("more", refreshLayout);
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Long-pressing a row copies that ad's text content to the clipboard as plain
                // text.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", mDataList.get(position).getAdvercontent());
                cm.setPrimaryClip(mClipData);
                shortToast("已复制到剪贴板");
                return false;
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.delect_view:
                        // Deletion only happens after the user confirms; the position is captured
                        // as final so the callback can read the row later.
                        ConfirmDialog dialog = new ConfirmDialog(mActivity, "是否删除该信息?", new ConfirmDialog.ConfirmInterface() {
                            @Override
                            public void backConfirm() {
                                addel("" + mDataList.get(position).getAdid());
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.edit_layout:
                        // The ad type value chooses the editor: 1 opens the place editor, 2 the
                        // sell editor, 3 or 4 the owner editor, and any other value does nothing.
                        // The whole row object is passed under "info".
                        int type = mDataList.get(position).getAdvertype().getValue();
                        if (type == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", mDataList.get(position));
                            goActivity(EditPublishPlaceActivity.class, bundle);
                        } else if (type == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", mDataList.get(position));
                            goActivity(EditPublishSellActivity.class, bundle);
                        } else if (type == 3 || type == 4) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", mDataList.get(position));
                            goActivity(EditPublishOwnerActivity.class, bundle);
                        }
                        break;
                    case R.id.share_layout:
                        String title = mDataList.get(position).getShop_user().getComname();
                        // For example, userid 42 with company role value 2 gives
                        // "/pages/detailPage/index?id=42&industryType=2".
                        String mPath = "/pages/detailPage/index?id=" + mDataList.get(position).getUserid() + "&industryType=" + mDataList.get(position).getShop_user().getComrole().getValue();
                        // The image list is one comma-separated string; when it is empty a bundled
                        // image is shared instead.
                        if (TextUtils.isEmpty(mDataList.get(position).getAdverimglist())) {
                            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.share_nyq);
                            //没有图片时使用默认分享图片
                            WxShareUtils.shareMediaToWx(getContext(), mPath, title, title, mBitmap);
                        } else {
                            //自定义分享图片网络图片
                            String[] strings = mDataList.get(position).getAdverimglist().split(",");
                            // Only the first URL is shared: "a.jpg,b.jpg" splits to "a.jpg".
                            WxShareUtils.share(getContext(), mPath, title, title, strings[0]);
                        }
                        break;
                    case R.id.head_view:
                        Bundle bundle = new Bundle();
                        bundle.putString("aduserid", "" + mDataList.get(position).getUserid());
                        goActivity(CustomerHomeActivity.class, bundle);
                        break;
                    case R.id.set_view:
                        // The ad id is stored in a static field on the dialog class as well as
                        // passed in the bundle.
                        PublishSureOneDialog.mAdid = "" + mDataList.get(position).getAdid();
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("adid", "" + mDataList.get(position).getAdid());
                        goActivity(WXPayEntryActivity.class, bundle1);
                        // The host activity is closed after the payment screen is started.
                        getActivity().finish();
                        break;
                }
            }
        });
    }


    /**
     * Handles both paging modes: "first" loads page 1 and replaces the list, "more" loads the next
     * page and appends it. Every other value sends no request.
     */
    private void getData(String type, final RefreshLayout layout) {
        switch (type) {
            case "first":
                currentPage = 1;
                ContentApi.getUserAdver(getContext(), currentPage, "0", new StringCallbacks() {
                    // Set only when the server reports no error, so onFinish can tell the refresh
                    // layout whether the refresh succeeded.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        // On a network failure the empty view is set so the list area is not left
                        // blank.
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
                        // The old rows are cleared before the error code is checked, so a server
                        // error leaves an empty list rather than stale rows.
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            OnePublishInfo info = JSONObject.parseObject(data, OnePublishInfo.class);
                            // The parsed list becomes both mDataList and the adapter data, keeping
                            // click lookups by position aligned with the rows shown.
                            mDataList = info.getResult().getData();
                            mAdapter.setNewData(mDataList);
                            // An empty first page shows the empty view.
                            if (info.getResult().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // The page is raised before the request so the callback knows which page was asked
                // for.
                currentPage = currentPage + 1;
                ContentApi.getUserAdver(getContext(), currentPage, "0", new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The page increment is undone on failure, so the next load-more asks for
                        // the same page again.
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
                            OnePublishInfo info = JSONObject.parseObject(data, OnePublishInfo.class);
                            mAdapter.addData(info.getResult().getData());
                            // Pages are treated as full at 10 rows: exactly 10 keeps load-more
                            // enabled, while fewer, e.g. 7 on page 3, finishes with no delay,
                            // success, and no more data, which stops further load-more calls.
                            if (info.getResult().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A server-side error also rolls back the page number and reports the
                            // load as failed.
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
     * Sends a delete request for one ad id, given as a string.
     */
    private void addel(String adid) {
        ContentApi.deleteAdver(getContext(), adid, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    // On success the list is reloaded from page 1 instead of removing the row
                    // locally, so positions stay in step with the server.
                    mRefresh.autoRefresh();
                    shortToast("删除成功");
                } else {
                    // On failure the server's own message is shown.
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

}
