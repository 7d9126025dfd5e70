/*
 * Lists orders in a paged, pull-to-refresh list where each row can be opened or deleted, and keeps
 * a count badge on PiMainActivity up to date. Pull-to-refresh and load-more both go through
 * getData, which requests page 1 or the next page and tracks the page in currentPage. Resuming the
 * fragment triggers a refresh and a fresh count. MainActivity can also trigger a refresh through
 * the OrderTotalInterface registered in initView. Deleting an order calls hideOrder and, on
 * success, refreshes the whole list.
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
import com.example.fiveseasons.activity.MainActivity;
import com.example.fiveseasons.activity.PiMainActivity;
import com.example.fiveseasons.activity.nongpi.NewOrderDetailsActivity;
import com.example.fiveseasons.adapter.OrderNewAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.NewOrderNumInfo;
import com.example.fiveseasons.entity.OrderListInfo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentNewOrder extends AppFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    /**
     * Last page requested. It is reset to 1 on refresh, raised before each load-more and lowered
     * again when that load fails.
     */
    private int currentPage = 1;

    private View mEmpty;
    private OrderNewAdapter mAdapter;
    /**
     * Rows behind the adapter; item clicks read ids from it by position. After a successful
     * refresh it is the same list object handed to setNewData.
     */
    private List<OrderListInfo.ResultBean.DataBean> mDataList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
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
        // autoRefresh fires the OnRefreshListener set in setListener, so page 1 is reloaded on
        // each resume.
        mRefresh.autoRefresh();
        //更新tab上的订单条数
        orderTotal();
    }

    private void initView() {
        // Inflated with no parent and kept, so every setEmptyView call reuses the same empty view.
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A grid with one span shows the rows as a single column.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter starts with no data; rows arrive through setNewData and addData.
        mAdapter = new OrderNewAdapter(R.layout.item_order_new_list, null);
        rvView.setAdapter(mAdapter);
        // Registers this fragment's refresh as MainActivity's static callback. The null check
        // covers calls that arrive after the views are unbound.
        MainActivity.setOrderTotalInterface(new MainActivity.OrderTotalInterface() {
            @Override
            public void orderTotal() {
                if (mRefresh != null) {
                    mRefresh.autoRefresh();
                }
            }
        });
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
                switch (view.getId()) {
                    case R.id.del_view:
                        // Declared final so the dialog's anonymous callback can capture it.
                        final int orderId = mDataList.get(position).getId();
                        new ConfirmDialog(getContext(), "确定删除该订单？", new ConfirmDialog.ConfirmInterface() {
                            @Override
                            public void backConfirm() {
                                // The order id is read from mDataList at click time, before
                                // the dialog is shown.
                                editSaleStatus(orderId);
                            }
                        }).show();
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The tapped row's id is passed to NewOrderDetailsActivity under the key order_id.
                bundle.putInt("order_id", mDataList.get(position).getId());
                goActivity(NewOrderDetailsActivity.class, bundle);
            }
        });
    }

    /*
     * 获取数据
     * */
    private void getData(String type, final RefreshLayout layout) {
        switch (type) {
            case "first":
                // A refresh always restarts at page 1, so the next load-more asks for page 2.
                currentPage = 1;
                // The same list request as FragmentNowOrder, but with 0 as the third argument.
                ContentApi.orderList(getContext(), currentPage, 0, new StringCallbacks() {
                    // Set only when the reply has error code 0. onFinish passes it to
                    // finishRefresh, so the refresh header reports success only for such a reply.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        // On a network failure the empty view is set, so it shows whenever the
                        // adapter has no rows.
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
                        // The list is cleared only when the reply has no error, just before the
                        // parsed rows replace it.
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            mDataList.clear();
                            OrderListInfo orderListInfo = JSONObject.parseObject(data, OrderListInfo.class);
                            // For an empty page the empty view is set before the empty list is
                            // installed, so it appears at once.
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
                // Example: after a refresh currentPage is 1, so this asks for page 2. If that
                // fails, onError or the error branch sets it back to 1, and the next load-more
                // retries page 2.
                currentPage += 1;
                ContentApi.orderList(getContext(), currentPage, 0, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        currentPage -= 1;
                        layout.finishLoadMore(false);
                        layout.finishRefresh(false);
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
                            // A full page of 10 rows means more may follow. Fewer, for example 4,
                            // finishes with the no-more-data flag set, so load-more stops.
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

    /*
     * 获取最新订单数量
     * */
    private void orderTotal() {
        // Updates the badge view held statically by PiMainActivity; a reply with a non-zero error
        // code leaves the badge as it is.
        ContentApi.newOrderNum(getContext(), new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    NewOrderNumInfo newOrderNumInfo = JSONObject.parseObject(data, NewOrderNumInfo.class);
                    // A count of 0 hides the badge; any other count shows it as text, for example
                    // 3 becomes "3".
                    if (newOrderNumInfo.getResult().getOrderNum() == 0) {
                        PiMainActivity.orderTotalView.setVisibility(View.GONE);
                    } else {
                        PiMainActivity.orderTotalView.setVisibility(View.VISIBLE);
                        PiMainActivity.orderTotalView.setText("" + newOrderNumInfo.getResult().getOrderNum());
                    }
                }
                return null;
            }
        });
    }

    /*
     * 编辑状态
     * */
    private void editSaleStatus(int id) {
        // Sends hideOrder for the confirmed id. On success autoRefresh reloads page 1 from the
        // server; on failure the server's message is toasted.
        ContentApi.hideOrder(getContext(), id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    mRefresh.autoRefresh();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

}
