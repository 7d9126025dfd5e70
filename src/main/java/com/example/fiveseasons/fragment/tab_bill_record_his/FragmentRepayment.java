/*
 * Shows a paged list of repayment records for the user in BillRecordHisActivity.mUserId, fetched
 * through ContentApi.repaymentLog. Pull-to-refresh calls getData with "first", which resets
 * currentPage to 1 and replaces the adapter's rows. Load-more calls it with "more", which fetches
 * the next page and appends. A refresh is started when the fragment becomes visible, on every
 * resume, and when BillRecordHisActivity fires the registered UpDataInterface. Tapping a row opens
 * RepaymentDetailsActivity with that row's id, and the date icon opens a ChoiceDateDialog whose
 * date is sent with the user id to RepaymentDetailsListActivity.
 */
package com.example.fiveseasons.fragment.tab_bill_record_his;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.bill.BillRecordHisActivity;
import com.example.fiveseasons.activity.bill.RepaymentDetailsListActivity;
import com.example.fiveseasons.activity.nongpi.RepaymentDetailsActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.ChoiceDateDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.RepaymentInfo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class FragmentRepayment extends AppFragment {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.select_data_view)
    ImageView selectDataView;
    private ArrearsAdapter mAdapter;
    /**
     * Page number sent with each request. A refresh resets it to 1, and a failed load-more steps
     * it back so the same page is asked for next time.
     */
    private int currentPage = 1;
    /**
     * Day filter sent with every request; nothing in this class reassigns it.
     */
    private String mDay = "";

    /**
     * Holds the most recently parsed response from either kind of request.
     */
    private RepaymentInfo mRepaymentInfo;

    /**
     * Rows of the current list; a successful refresh replaces this reference with the list from
     * the response and hands that same list to the adapter.
     */
    private List<RepaymentInfo.ResultBean.ListBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Empty-state view, inflated once in initView and attached to the adapter when a request fails
     * or a refresh returns no rows.
     */
    private View mEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repayment;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initView();

    }

    @Override
    protected void initData() {
    }

    /**
     * This can be called before the views are bound, while mRefresh is still null, hence the
     * check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mRefresh != null)
                mRefresh.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so coming back from a details screen reloads page 1.
        mRefresh.autoRefresh();
    }

    private void initView() {
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);

        // A one-column grid, which lays the rows out like a vertical list.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // Starts with no data; rows arrive later through setNewData and addData in getData.
        mAdapter = new ArrearsAdapter(R.layout.item_fragment_repayment, null);
        rvView.setAdapter(mAdapter);

        setListener();

        // Registers a callback through a static method of BillRecordHisActivity; when it fires,
        // the list reloads from page 1.
        BillRecordHisActivity.setUpDataInterface(new BillRecordHisActivity.UpDataInterface() {
            @Override
            public void upData() {
                mRefresh.autoRefresh();
            }
        });
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle repayment = new Bundle();
                // String concatenation turns the row's id into text for the link_user_id extra.
                repayment.putString("link_user_id", "" + mAdapter.getItem(position).getId());
                goActivity(RepaymentDetailsActivity.class, repayment);
            }
        });

        selectDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date comes back through backDate and is forwarded with the current
                // user id; it does not filter this list.
                ChoiceDateDialog choiceDateDialog = new ChoiceDateDialog(getContext(), new ChoiceDateDialog.ChoiceDateInter() {
                    @Override
                    public void backDate(String date) {
                        Bundle bundle = new Bundle();
                        bundle.putString("date", date);
                        bundle.putString("link_user_id", BillRecordHisActivity.mUserId);
                        goActivity(RepaymentDetailsListActivity.class, bundle);
                    }
                });
                choiceDateDialog.show();
            }
        });

        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reload page 1 and replace the rows.
                getData("first", refreshLayout);

            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetch the next page and append it.
                getData("more", refreshLayout);
            }
        });
    }

    /**
     * Dispatches on "first" or "more", and any other value does nothing. The layout passed in is
     * the one whose listener fired, and it is finished here once the request settles.
     */
    private void getData(String s, final RefreshLayout layout) {
        switch (s) {
            //刷新
            case "first":

                currentPage = 1;
                ContentApi.repaymentLog(getContext(), mDay, BillRecordHisActivity.mUserId, currentPage, new StringCallbacks() {
                    // Set only when a response with error code 0 is parsed. onFinish passes it to
                    // finishRefresh, so the refresh is reported as failed otherwise.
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
                    protected List<String> onSure(String t, String msg) {

                        // The body is parsed once as DataBean just to read the error code, then
                        // again as RepaymentInfo for the rows.
                        DataBean dataBean = JSONObject.parseObject(t, DataBean.class);
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            mDataList.clear();
                            RepaymentInfo repaymentInfo = JSONObject.parseObject(t, RepaymentInfo.class);
                            mRepaymentInfo = repaymentInfo;

                            // With no rows on page 1 the empty view is attached, and the adapter
                            // shows it because its data is then empty.
                            if (repaymentInfo.getResult().getList().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }

                            mDataList = repaymentInfo.getResult().getList().getData();
                            mAdapter.setNewData(mDataList);
                        }

                        layout.finishRefresh();
                        return null;
                    }
                });

                break;

            //加载
            case "more":
                // Advanced before the request so it names the page being fetched; both error paths
                // below undo it.
                currentPage++;
                ContentApi.repaymentLog(getContext(), mDay, BillRecordHisActivity.mUserId, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        currentPage--;
                        layout.finishRefresh(false);
                        layout.finishLoadMore(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(false);

                    }

                    @Override
                    protected List<String> onSure(String t, String msg) {
                        DataBean dataBean = JSONObject.parseObject(t, DataBean.class);

                        if (dataBean.getError() == 0) {
                            RepaymentInfo repaymentInfo = JSONObject.parseObject(t, RepaymentInfo.class);
                            mRepaymentInfo = repaymentInfo;

                            // New rows go after the ones already shown.
                            mAdapter.addData(repaymentInfo.getResult().getList().getData());
                            // a full page of 10 means more may follow
                            if (repaymentInfo.getResult().getList().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                // Fewer than 10 rows, for example 4, means this was the last page.
                                // finishLoadMore(0, true, true) ends loading at once as a success
                                // and marks that no more data follows.
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A nonzero error code leaves the page number where it was before this
                            // attempt.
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
     * Fills each item_fragment_repayment row with the record's creation time and real repayment
     * price.
     */
    public class ArrearsAdapter extends BaseQuickAdapter<RepaymentInfo.ResultBean.ListBean.DataBean, BaseViewHolder> {
        public ArrearsAdapter(int layoutResId, List<RepaymentInfo.ResultBean.ListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RepaymentInfo.ResultBean.ListBean.DataBean item) {

            TextView date_view = helper.getView(R.id.date_view);
            TextView num_view = helper.getView(R.id.num_view);

            date_view.setText(item.getCreate_time());
            // For a price of 100 the text reads 收款：100元.
            num_view.setText("收款：" + item.getReal_repayment_price() + "元");
        }
    }
}
