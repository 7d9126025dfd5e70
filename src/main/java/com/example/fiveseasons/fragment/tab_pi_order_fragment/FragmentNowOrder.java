/*
 * Shows a second paged, pull-to-refresh order list. It is built like FragmentNewOrder but has its
 * own adapter and row layout, passes 1 as the list request's third argument, and has no delete
 * action or count badge. Resuming triggers a refresh, and pull-to-refresh and load-more both go
 * through getData, which tracks the page in currentPage. Tapping a row opens
 * NowOrderDetailsActivity with that order's id.
 */
package com.example.fiveseasons.fragment.tab_pi_order_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi.NowOrderDetailsActivity;
import com.example.fiveseasons.adapter.OrderNowAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.OrderListInfo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentNowOrder extends AppFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    /**
     * Last page requested: 1 after each refresh, raised before a load-more and lowered when that
     * load fails.
     */
    private int currentPage = 1;

    private View mEmpty;
    private OrderNowAdapter mAdapter;
    private List<OrderListInfo.ResultBean.DataBean> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Reuses the fragment_new_order layout, so the same rv_view and refreshLayout ids are
        // bound.
        return R.layout.fragment_new_order;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        initView();
        setListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs the OnRefreshListener, so page 1 is reloaded on every resume.
        mRefresh.autoRefresh();
    }

    private void initView() {
        // Kept as a field so every failure or empty result reuses one empty view.
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Starts with no data; rows arrive through setNewData on refresh and addData on load-more.
        mAdapter = new OrderNowAdapter(R.layout.item_order_now_list, null);
        rvView.setAdapter(mAdapter);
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
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Ids are read from mDataList by adapter position, so mDataList has to hold the
                // rows the adapter shows.
                bundle.putInt("order_id", mDataList.get(position).getId());
                goActivity(NowOrderDetailsActivity.class, bundle);
            }
        });
    }

    /*
     * 获取数据
     * */
    private void getData(String type, final RefreshLayout layout) {
        switch (type) {
            case "first":
                // Every refresh restarts at page 1, so the following load-more requests page 2.
                currentPage = 1;
                ContentApi.orderList(getContext(), currentPage, 1, new StringCallbacks() {
                    // Starts false and becomes true only for a reply with error code 0; onFinish
                    // reports it to finishRefresh.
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
                        // Clearing happens before the error check, so a reply with an error code
                        // still clears mDataList and notifies the adapter.
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            OrderListInfo orderListInfo = JSONObject.parseObject(data, OrderListInfo.class);
                            // For an empty page the empty view is set before the empty list is
                            // installed.
                            if (orderListInfo.getResult().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                            mDataList = orderListInfo.getResult().getData();
                            mAdapter.setNewData(mDataList);
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // Example: with currentPage at 1 this requests page 2. A failure sets it back to
                // 1, so the next load-more asks for page 2 again.
                currentPage += 1;
                ContentApi.orderList(getContext(), currentPage, 1, new StringCallbacks() {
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
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            OrderListInfo orderListInfo = JSONObject.parseObject(data, OrderListInfo.class);
                            mAdapter.addData(orderListInfo.getResult().getData());
                            // Exactly 10 rows means the page was full and more may follow. Any
                            // other count, for example 7, ends loading with the no-more-data flag
                            // set.
                            if (orderListInfo.getResult().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);//没有更多
                            }
                        } else {
                            currentPage -= 1;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }
    }

}
