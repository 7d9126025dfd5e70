/*
 * Shows one linked user's debt records in a paged list, lets the user tick unpaid records, totals
 * them and submits a repayment. Pull-to-refresh reloads page 1 and replaces mDataList, while
 * load-more fetches the next page and adds its rows to the adapter; both requests use
 * BillRecordHisActivity.mUserId and write totals into that activity's static views. Every change
 * of selection calls statisticsSelect, which recomputes the count, decimal sum and select-all
 * state that the pay button and the repayment dialog read. A successful repayment reloads the list
 * and opens a share screen filled with the name, avatar and phone kept from the last first-page
 * load. Tapping a row opens its details, and the date icon opens a date picker that leads to a
 * per-date records screen.
 */
package com.example.fiveseasons.fragment.tab_bill_record_his;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.bill.BillRecordHisActivity;
import com.example.fiveseasons.activity.bill.RecordDetailsActivity;
import com.example.fiveseasons.activity.nongpi.ArrearsDetailsActivity;
import com.example.fiveseasons.activity.nongpi.ShareRepaymentActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.dialog.ChoiceDateDialog;
import com.example.fiveseasons.dialog.RepaymentKeyDialog;
import com.example.fiveseasons.entity.ArrearsBackInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.RecordUserInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class FragmentlRecord extends AppFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.select_all_layout)
    LinearLayout selectAllLayout;
    @BindView(R.id.all_image_view)
    ImageView allImageView;
    @BindView(R.id.order_num_view)
    TextView orderNumView;
    @BindView(R.id.money_amount_view)
    TextView moneyAmountView;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.select_data_view)
    ImageView selectDataView;
    /**
     * Empty-list view, inflated once in initView and reused whenever a load fails or returns no
     * rows.
     */
    private View mEmpty;
    private Context mContext;
    private ArrearsListAdapter mAdapter;
    /**
     * Rows behind the adapter, addressed by list position in the click handlers, statisticsSelect
     * and repayment; a first-page load replaces the whole list.
     */
    private List<RecordUserInfo.ResultBean.ListBean.DataBean> mDataList = new ArrayList<>();
    /**
     * Set only by statisticsSelect: the selected sum as a plain decimal string, passed to the
     * repayment dialog.
     */
    private String mSelectPrice;
    /**
     * Count of ticked valid rows from the last statisticsSelect; zero blocks the pay button.
     */
    private int mSelectNum;
    /**
     * Day filter sent with every list request; nothing in this class changes it from "".
     */
    private String mDay = "";
    /**
     * Decides whether the select-all button clears or sets the ticks; statisticsSelect keeps it in
     * step with the rows.
     */
    private boolean isSelectAll = false;
    private RecordUserInfo mRecordUserInfo;
    /**
     * Taken from the user in the first-page response so the share screen after a repayment can
     * show them; mName is the real name, or the nickname when the real name is empty.
     */
    private String mName, mHeadimg, mPhone;
    /**
     * Last page requested; a refresh resets it to 1 and load-more moves it one page at a time.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentl_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with a null parent, so the adapter decides how to place it.
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A one-span grid, so rows are laid out in a single column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Starts with no data; rows arrive later through setNewData in the first-page callback.
        mAdapter = new ArrearsListAdapter(R.layout.list_arrears_list, null);
        rvView.setAdapter(mAdapter);
        // Must run after the adapter is created, because setListener registers item listeners on
        // it.
        setListener();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // rvView is null until the views are bound, so a visibility change that comes before
        // initView does not touch mRefresh.
        if (isVisibleToUser && rvView != null) {
            mRefresh.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1, for example when coming back from the details or share
        // screens.
        mRefresh.autoRefresh();
    }

    private void setListener() {
        saveBtn.setOnClickListener(onClickListener);
        selectAllLayout.setOnClickListener(onClickListener);
        selectDataView.setOnClickListener(onClickListener);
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes mDataList, which is the list last handed to the adapter;
                // the numeric id is sent as a string.
                bundle.putString("id", mDataList.get(position).getId() + "");
                goActivity(ArrearsDetailsActivity.class, bundle);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose deal_status is 0 can be toggled. Unticking is always allowed,
                // but ticking also needs invalid to be 0; a row with invalid 1 and no tick stays
                // unticked.
                if (view.getId() == R.id.select_tyle_layout && mDataList.get(position).getDeal_status().getValue() == 0) {
                    if (mDataList.get(position).isSelect()) {
                        mDataList.get(position).setSelect(false);
                    } else if (!mDataList.get(position).isSelect() && mDataList.get(position).getInvalid().getValue() == 0) {
                        mDataList.get(position).setSelect(true);
                    }
                    statisticsSelect();
                    // Redraws the whole list so the row's tick icon matches its new state.
                    mAdapter.setNewData(mDataList);
                }
            }
        });
    }

    private void getData(String type, RefreshLayout layout) {
        switch (type) {
            case "first":
                currentPage = 1;
                // A refresh always asks for page 1, no matter which page was last loaded.
                ContentApi.billRecordUserList(mContext, 1, mDay, BillRecordHisActivity.mUserId, new StringCallbacks() {
                    // Stays false unless onSure parses a response with error 0, so onFinish
                    // reports a failed refresh for server errors as well as network errors.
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
                        if (dataBean.getError() == 0) {
                            mRecordUserInfo = JSONObject.parseObject(data, RecordUserInfo.class);

                            mLoaded = true;
                            mDataList.clear();
                            // Sets the empty view before the new list is installed, so a first
                            // page with zero rows shows it.
                            if (mRecordUserInfo.getResult().getList().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                            mDataList = mRecordUserInfo.getResult().getList().getData();
                            mAdapter.setNewData(mDataList);

                            // The activity's static views can be null, so each one is written only
                            // when it is present.
                            if (BillRecordHisActivity.totalPriceView != null) {
                                BillRecordHisActivity.totalPriceView.setText("总欠款：" + mRecordUserInfo.getResult().getTotal_price() + "元");
                            }
                            if (BillRecordHisActivity.payAdvanceView != null) {
                                BillRecordHisActivity.payAdvanceView.setText("预付款余额:" + mRecordUserInfo.getResult().getAdvance() + "元");
                            }
                            if (TextUtils.isEmpty(mRecordUserInfo.getResult().getUser().getReal_name())) {
                                mName = mRecordUserInfo.getResult().getUser().getNickname();
                            } else {
                                mName = mRecordUserInfo.getResult().getUser().getReal_name();
                            }
                            mHeadimg = mRecordUserInfo.getResult().getUser().getHeadimg();
                            mPhone = mRecordUserInfo.getResult().getUser().getPhone();

                            // The new rows replace the old ones, so the count, sum and select-all
                            // icon are recomputed from the rows as they arrived.
                            statisticsSelect();

                        } else {
                            shortToast(dataBean.getMsg());
                        }
                        return null;
                    }
                });
                break;
            case "more":
                // The page is advanced before the request and rolled back on error, so a
                // failed page is asked for again on the next try.
                currentPage = currentPage + 1;
                ContentApi.billRecordUserList(mContext, currentPage, mDay, BillRecordHisActivity.mUserId, new StringCallbacks() {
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
                        if (dataBean.getError() == 0) {
                            mRecordUserInfo = JSONObject.parseObject(data, RecordUserInfo.class);

                            // Adds this page's rows to the adapter; no empty view or refresh of
                            // the totals happens on this path.
                            mAdapter.addData(mRecordUserInfo.getResult().getList().getData());
                            // Page size is 31. A full page of exactly 31 ends with
                            // finishLoadMore(true). Any other size ends with zero delay.
                            if (mRecordUserInfo.getResult().getList().getData().size() == 31) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }

                            // Recounts the selection over mDataList after the page is added.
                            statisticsSelect();
                        } else {
                            // A server-side error rolls back the page the same way a network error
                            // does.
                            currentPage = currentPage - 1;
                            layout.finishLoadMore(false);
                            shortToast(dataBean.getMsg());
                        }
                        return null;
                    }
                });
                break;
        }
    }

    /**
     * price is the string the dialog returns; it is sent to the server as is and shown on the
     * share screen, and useAdvance is passed through unchanged.
     */
    private void repayment(final String price, int useAdvance) {
        List<String> idList = new ArrayList<>();
        // Collects the ids of rows that are both unpaid (deal_status 0) and ticked; ticked rows
        // with another status are not sent.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getDeal_status().getValue() == 0 && mDataList.get(i).isSelect()) {
                idList.add(mDataList.get(i).getId() + "");
            }
        }

        // Stops before any request when no qualifying row is ticked.
        if (idList.size() == 0) {
            shortToast("请选择欠款记录");
            return;
        }

        ContentApi.repayment(mContext, idList, price, useAdvance, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    // Reloads page 1 so the paid rows show their new status and the selection is
                    // rebuilt.
                    mRefresh.autoRefresh();
                    ArrearsBackInfo arrearsBackInfo = JSONObject.parseObject(data, ArrearsBackInfo.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("price", price);
                    // The time shown on the share screen is taken locally when the response
                    // arrives.
                    bundle.putString("time", DateUtils.getNowDate3());
                    bundle.putString("id", arrearsBackInfo.getResult().getId());
                    bundle.putString("username", mName);
                    bundle.putString("headimg", mHeadimg);
                    bundle.putString("phone", mPhone);
                    goActivity(ShareRepaymentActivity.class, bundle);
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Recomputes the selection summary from mDataList. A valid row (invalid 0) without a tick
     * clears allSelect, and each ticked valid row adds 1 to the count and its debt_price to the
     * sum; rows with invalid 1 are skipped. Example: two valid rows, both ticked, plus one invalid
     * row gives allSelect true, count 2, and the icon set to xz.
     */
    private void statisticsSelect() {
        boolean allSelect = true;
        int total = 0;
        BigDecimal price = BigDecimal.ZERO;
        for (int i = 0; i < mDataList.size(); i++) {
            if (!mDataList.get(i).isSelect() && mDataList.get(i).getInvalid().getValue() == 0) {
                allSelect = false;
            } else if (mDataList.get(i).isSelect() && mDataList.get(i).getInvalid().getValue() == 0) {
                total = total + 1;
                // Each debt_price must parse as a decimal, or this throws NumberFormatException.
                // Example: "10.10" + "20.20" gives 2 orders and "合计30.30元".
                price = price.add(new BigDecimal(mDataList.get(i).getDebt_price()));
            }
        }
        // noSelect stays true only when no row is valid, that is the list is empty or every row is
        // invalid.
        boolean noSelect = true;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getInvalid().getValue() == 0) {
                noSelect = false;
            }
        }
        // Without this check an empty or all-invalid list would leave allSelect true from the
        // first loop and show the icon as fully selected.
        if (mDataList.size() == 0 || noSelect) {
            allSelect = false;
        }
        // Uses the same xz and wx icons as the rows' tick marks, and sets isSelectAll to match.
        if (allSelect) {
            isSelectAll = true;
            allImageView.setBackgroundResource(R.mipmap.xz);
        } else {
            isSelectAll = false;
            allImageView.setBackgroundResource(R.mipmap.wx);
        }
        orderNumView.setText("已选：" + total + "单");
        moneyAmountView.setText("合计" + price.toPlainString() + "元");
        // The decimal sum keeps its places, e.g. "30.30". This string is what the repayment dialog
        // receives.
        mSelectPrice = price.toPlainString();
        mSelectNum = total;
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.save_btn://还款
                    // mSelectNum comes from the last statisticsSelect, so this check uses the
                    // current ticks.
                    if (mSelectNum == 0) {
                        shortToast("请选择欠款记录");
                        return;
                    }
                    // The dialog receives the current sum and user id; its callback hands the
                    // returned key and advance flag to repayment.
                    new RepaymentKeyDialog(mContext, mSelectPrice, BillRecordHisActivity.mUserId, new RepaymentKeyDialog.HomeStateInterface() {
                        @Override
                        public void homeStateBack(String key, int advance_repay) {
                            repayment(key, advance_repay);
                        }
                    }).show();
                    break;
                case R.id.select_all_layout://全选
                    // Clearing touches only rows with deal_status 0, and isSelectAll is set false
                    // here before statisticsSelect recomputes it.
                    if (isSelectAll) {
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).getDeal_status().getValue() == 0) {
                                mDataList.get(i).setSelect(false);
                            }
                        }
                        isSelectAll = false;
                    } else {
                        for (int i = 0; i < mDataList.size(); i++) {
                            // Ticks only positions 0 to 30 that are unpaid and valid, so with more
                            // rows loaded the rest stay unticked and statisticsSelect then reports
                            // the list as not fully selected.
                            if (i < 31 && mDataList.get(i).getDeal_status().getValue() == 0 && mDataList.get(i).getInvalid().getValue() == 0) {
                                mDataList.get(i).setSelect(true);
                            }
                        }
                    }
                    // Redraws the rows before recounting; statisticsSelect then sets isSelectAll
                    // and the header icon from the result.
                    mAdapter.setNewData(mDataList);
                    statisticsSelect();
                    break;
                case R.id.select_data_view://选择日期
                    // The picked date and the user id are passed to the per-date records screen.
                    new ChoiceDateDialog(mContext, new ChoiceDateDialog.ChoiceDateInter() {
                        @Override
                        public void backDate(String date) {
                            Bundle args = new Bundle();
                            args.putString("date", date);
                            args.putString("link_user_id", BillRecordHisActivity.mUserId);
                            goActivity(RecordDetailsActivity.class, args);
                        }
                    }).show();
                    break;
                case R.id.call_view://拨打电话
                    // Reads the phone from the last list response; an empty phone shows a toast
                    // instead of opening the dialer.
                    if (!TextUtils.isEmpty(mRecordUserInfo.getResult().getUser().getPhone())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + mRecordUserInfo.getResult().getUser().getPhone());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        shortToast("电话号码为空");
                    }
                    break;
            }
        }
    };


    /**
     * Binds one debt record per row; its only child click target is select_tyle_layout, which the
     * fragment's child-click listener handles.
     */
    public class ArrearsListAdapter extends BaseQuickAdapter<RecordUserInfo.ResultBean.ListBean.DataBean, BaseViewHolder> {

        public ArrearsListAdapter(int layoutResId, List<RecordUserInfo.ResultBean.ListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordUserInfo.ResultBean.ListBean.DataBean item) {
            ImageView selectTyleView = helper.getView(R.id.select_tyle_view);
            TextView timeView = helper.getView(R.id.date_view);
            TextView dealStatus = helper.getView(R.id.deal_status_view);
            TextView numView = helper.getView(R.id.num_view);
            timeView.setText(item.getDebt_date());
            numView.setText("欠款：" + item.getDebt_price() + "元");

            TextView invalidView = helper.getView(R.id.invalid_view);
            // The invalid marker is shown only when invalid is 1 and hidden for every other value.
            if (item.getInvalid().getValue() == 1) {
                invalidView.setVisibility(View.VISIBLE);
            } else {
                invalidView.setVisibility(View.GONE);
            }
            // The status label is always hidden, and the date and amount colours are reset each
            // time because row views are reused.
            dealStatus.setVisibility(View.GONE);
            timeView.setTextColor(getResources().getColor(R.color.color_333333));
            numView.setTextColor(getResources().getColor(R.color.red));

            // Drawn from the row's select flag, so a change to the flag shows only after the
            // adapter redraws the row.
            if (item.isSelect()) {
                selectTyleView.setBackgroundResource(R.mipmap.xz);
            } else {
                selectTyleView.setBackgroundResource(R.mipmap.wx);
            }

            // Registers the tick area so taps on it reach onItemChildClick instead of the
            // whole-row click.
            helper.addOnClickListener(R.id.select_tyle_layout);
        }
    }

}
