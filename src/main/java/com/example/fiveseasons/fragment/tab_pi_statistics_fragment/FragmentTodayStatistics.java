/*
 * Shows today's statistics as a single-column list, paged from ContentApi.todayCount, whose rows
 * sit under result.data in each response. Every resume triggers autoRefresh, whose listener calls
 * getData("first") to reload page 1 and replace the rows, while reaching the end calls
 * getData("more") to append the next page. Both paths share currentPage and mDataList and treat
 * error code 0 as success. Tapping a row opens TodayStatisticsDetailsActivity with that row passed
 * in a Bundle.
 */
package com.example.fiveseasons.fragment.tab_pi_statistics_fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi.TodayStatisticsDetailsActivity;
import com.example.fiveseasons.adapter.TodayStatisticsAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppFragment;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.TodayCountInfo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 今日统计
 */
public class FragmentTodayStatistics extends AppFragment {


    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;

    /**
     * Inflated once with no parent; shown when a first page is empty or a request fails.
     */
    private View mEmpty; //空布局
    /**
     * Page last requested: 1 after a refresh, one more per load-more, and lowered again when a
     * load-more fails.
     */
    private int currentPage = 1; //记录当前页数
    /**
     * Rows of the latest first page; the click handler takes the tapped row from this list by
     * position.
     */
    private List<TodayCountInfo.ResultBean.DataBean> mDataList = new ArrayList<>();
    private TodayStatisticsAdapter mAdapter;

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

    private void initView() {
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mAdapter = new TodayStatisticsAdapter(R.layout.item_today_statistics, null);
        rvView.setAdapter(mAdapter);

        // Gives the adapter the initially empty list until the first refresh replaces it.
        mAdapter.setNewData(mDataList);
    }

    /**
     * Every resume reloads from page 1, dropping pages appended by earlier load-mores.
     */
    @Override
    public void onResume() {
        super.onResume();
        //已进入页面就自动下拉刷新网络数据
        mRefresh.autoRefresh();
    }

    private void setListener() {
        //下拉刷新
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData("first", refreshLayout);
            }
        });

        //加载更多
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData("more", refreshLayout);
            }
        });


        //进入今日统计订单详情页面
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row is cast to Serializable and stored under the key "order" for the details
                // screen to read.
                bundle.putSerializable("order", (Serializable) mDataList.get(position));
                goActivity(TodayStatisticsDetailsActivity.class,bundle);
            }
        });
    }

    //获取数据
    private void getData(String operate, RefreshLayout layout) {

        // Only "first" and "more" send a request; other values do nothing.
        switch (operate) {
            case "first":
                currentPage = 1;

                ContentApi.todayCount(getContext(), currentPage, new StringCallbacks() {
                    // True only after a response with error code 0; onFinish reports it as the
                    // refresh result.
                    private boolean mLoaded;

                    @Override
                    protected List<String> onSure(String data, String msg) {

                        // Parsed as DataBean only to read the error code; the rows come from the
                        // second parse as TodayCountInfo.
                        DataBean _bean = JSONObject.parseObject(data, DataBean.class);
                        // Cleared before the error check, so a response with a nonzero code still
                        // drops the rows held here.
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();


                        if (_bean.getError() == 0) {
                            mLoaded = true;
                            TodayCountInfo info = JSONObject.parseObject(data, TodayCountInfo.class);

                            // An empty result.data shows the empty layout, and the empty list is
                            // still handed to the adapter.
                            if (info.getResult().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }

                            mDataList = info.getResult().getData();
                            mAdapter.setNewData(mDataList);
                        }

                        layout.finishRefresh();

                        return null;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Called after the response or error callback, so a failed request or
                        // nonzero code ends the refresh as unsuccessful.
                        layout.finishRefresh(mLoaded); //加载完成
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false); //加载完成
                        mAdapter.setEmptyView(mEmpty);
                    }
                });


                break;
            case "more":
                // Advanced before the request and rolled back when the request fails or
                // returns an error code.
                currentPage++;
                ContentApi.todayCount(getContext(), currentPage, new StringCallbacks() {
                    @Override
                    protected List<String> onSure(String data, String msg) {

                        DataBean _bean = JSONObject.parseObject(data, DataBean.class);

                        if (_bean.getError() == 0) {

                            TodayCountInfo info = JSONObject.parseObject(data, TodayCountInfo.class);
                            mAdapter.addData(info.getResult().getData());

                            // Ten rows count as a full page and keep load-more open; fewer, say 4,
                            // end loading with delay 0, success and no more data.
                            if (info.getResult().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A nonzero code puts currentPage back so the same page is asked for
                            // next time.
                            currentPage--;
                            layout.finishLoadMore(false);
                        }

                        return null;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(false); //加载完成
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false); //加载完成
                        // Undoes the early increment: failing on page 2 sets currentPage back to
                        // 1, so the next load-more asks for page 2 again.
                        currentPage--;
                        layout.finishLoadMore(false);
                        mAdapter.setEmptyView(mEmpty);
                    }
                });
                break;
        }
    }



}
