/*
 * Shows a searchable, paginated list of today's debt records, fetched through
 * ContentApi.recordLists with the "today" scope, along with their total price.
 * FragmentToday_ViewBinding fills the view fields, and initView then builds the adapter and wires
 * every listener. Becoming visible, resuming, searching and clearing the search all call
 * autoRefresh, which reaches onRefresh and getData("first") to reload from page 1, while scrolling
 * to the end calls getData("more") to append the next page. The search listeners and the requests
 * share the currentPage and keywords fields. The item click handler looks rows up in mDataList.
 */
package com.example.fiveseasons.fragment.tab_new_bill_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.bill.AddRecordActivity;
import com.example.fiveseasons.activity.nongpi.ArrearsDetailsActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.ArrearsInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentToday extends AppFragment {

    /**
     * Last requested page: a first load resets it to 1, a load-more raises it before the request,
     * and a failed load-more lowers it back.
     */
    private int currentPage = 1;
    /**
     * Trimmed search text sent with every request; only the keyboard search action or the clear
     * icon changes it, so typing alone does not alter the query.
     */
    private String keywords = "";

    /**
     * These fields are set by FragmentToday_ViewBinding, so they are package-visible and stay null
     * until binding has run.
     */
    RecyclerView rvView;
    SmartRefreshLayout mRefresh;
    EditText searchView;
    ImageView cleanSearchView;
    TextView totalPriceView;
    Button addBillBtn;
    private ArrearsAdapter mAdapter;
    private View mEmpty;

    /**
     * Holds the rows of the latest first-page response; the item click handler reads the record id
     * from it by position.
     */
    private List<ArrearsInfo.ResultBean.ListBean.DataBean> mDataList = new ArrayList<>();

    /**
     * Single handler for the add button and the clear-search icon, told apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_bill_btn: {
                    //添加补账
                    goActivity(AddRecordActivity.class);
                }
                break;
                // Text and stored keywords are both reset before autoRefresh, so the reloaded
                // first page is unfiltered.
                case R.id.clean_search_view: {
                    searchView.setText("");
                    keywords = "";
                    mRefresh.autoRefresh();
                    Utils.goneForced(mActivity, searchView);
                    cleanSearchView.setVisibility(View.GONE);
                }
                break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragmengt_bill_today;
    }

    @Override
    protected void initView(View rootView, @Nullable Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected void initData() {

    }

    /**
     * Reloads each time the page becomes visible; the null check covers calls that arrive before
     * the views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mRefresh != null) {
            mRefresh.autoRefresh();
        }
    }

    /**
     * Reloads the first page on every resume, so returning from AddRecordActivity or the details
     * screen shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        mRefresh.autoRefresh();
    }

    private void initView() {
        // Inflated without a parent; the adapter shows it when a first load fails or returns no
        // rows.
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        // A one-column grid, which lays rows out as a plain vertical list.
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mAdapter = new ArrearsAdapter(R.layout.item_fragmengt_arrears, null);
        rvView.setAdapter(mAdapter);

        addBillBtn.setOnClickListener(onClickListener);
        cleanSearchView.setOnClickListener(onClickListener);
        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The details screen receives the record id as a string under the key "id".
                bundle.putString("id", "" + mDataList.get(position).getId());
                goActivity(ArrearsDetailsActivity.class, bundle);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every autoRefresh call elsewhere ends up here, so page-1 loading lives only in
                // getData.
                getData("first", refreshlayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData("more", refreshlayout);
            }
        });

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action stores new keywords and reloads; any other action just
                // hides the keyboard and sets the icon from the current keywords.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = getSearchStr();
                    mRefresh.autoRefresh();
                }
                Utils.goneForced(mActivity, searchView);

                if (TextUtils.isEmpty(keywords)) {
                    cleanSearchView.setVisibility(View.GONE);
                } else {
                    cleanSearchView.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the default editor action handling in place.
                return false;
            }
        });

    }

    /**
     * Loads one page of today's records: "first" replaces the list starting at page 1, "more"
     * appends the next page, and any other flag does nothing.
     */
    private void getData(String flag, RefreshLayout layout) {
        switch (flag) {
            case "first": {
                currentPage = 1;
                ContentApi.recordLists(getContext(), "today", keywords, currentPage, new StringCallbacks() {
                    // Set only when the response carries error 0, so finishRefresh in onFinish
                    // reports success just in that case.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // Old rows are cleared before the error code is checked, so a failed
                        // response leaves an empty list with the empty view.
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        // The body is parsed twice, first for the error field alone and then, when
                        // it is 0, as the full ArrearsInfo.
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            ArrearsInfo info = JSONObject.parseObject(data, ArrearsInfo.class);
                            if (info.getResult().getList().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                            mDataList = info.getResult().getList().getData();
                            mAdapter.setNewData(mDataList);
                            if (totalPriceView != null) {
                                totalPriceView.setText(info.getResult().getTotal_price() + "元");
                            }
                        } else {
                            mAdapter.setEmptyView(mEmpty);
                        }
                        return null;

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                });
            }
            break;
            case "more": {
                // Raised before the request and lowered again on error, so the same page is
                // retried: page 2 becomes 3, the request fails, and it goes back to 2.
                currentPage++;
                ContentApi.recordLists(getContext(), "today", keywords, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        currentPage--;
                        layout.finishLoadMore(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            ArrearsInfo info = JSONObject.parseObject(data, ArrearsInfo.class);
                            // New rows are appended to those already shown, not swapped in.
                            mAdapter.addData(info.getResult().getList().getData());
                            if (totalPriceView != null) {
                                totalPriceView.setText(info.getResult().getTotal_price() + "元");
                            }
                            // A full page of 10 rows means more may follow; a shorter page, for
                            // example 7 rows, passes noMoreData true so the footer stops offering
                            // load-more.
                            if (info.getResult().getList().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            currentPage--;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(false);
                    }
                });
            }
            break;
        }
    }

    /**
     * Returns the trimmed search text, or an empty string when the box is empty.
     */
    private String getSearchStr() {
        String keywords = searchView.getText().toString();
        if (!TextUtils.isEmpty(keywords)) {
            return keywords.trim();
        }
        return "";
    }

    /**
     * Binds each record row to its name, creation time, debt amount and avatar.
     */
    public class ArrearsAdapter extends BaseQuickAdapter<ArrearsInfo.ResultBean.ListBean.DataBean, BaseViewHolder> {

        public ArrearsAdapter(int layoutResId, @Nullable List<ArrearsInfo.ResultBean.ListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArrearsInfo.ResultBean.ListBean.DataBean item) {
            helper.setText(R.id.user_name_view, item.getUser_name());
            helper.setText(R.id.debt_date_view, item.getCreate_time());
            helper.setText(R.id.debt_price_view, "欠款：" + item.getDebt_price() + "元");

            CircleImageView circleImageView = helper.getView(R.id.head_image_view);
            // The avatar URL loads through Glide, and the touxiang2 image is shown if loading
            // fails.
            Glide.with(mContext)
                    .load(item.getUser_headimg())
                    .error(R.mipmap.touxiang2)
                    .into(circleImageView);

            // Taps on call_view go to the adapter's child click listener instead of the row click
            // listener.
            helper.addOnClickListener(R.id.call_view);
        }
    }

}
