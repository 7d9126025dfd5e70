/*
 * Shows a paged list of entries fetched with ContentApi.getWhoAttention, each row showing a
 * company name, a formatted time and an avatar. init builds the views and calls autoRefresh, which
 * fires the refresh listener and loads page 1; pulling up loads the next page and appends it. Both
 * paths run through getData, which shares currentPage and mUserOneList across requests. Tapping a
 * row opens CustomerHomeActivity with that row's id.
 */
package com.example.fiveseasons.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nyq.CustomerHomeActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.WhoAttentionInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class WhoAttentionActivity extends AppActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.home_title_view)
    TextView titleView;

    /**
     * Rows from the last first-page load. The item click handler reads ids from this list by
     * adapter position.
     */
    private List<WhoAttentionInfo.ResultBean.DataBean> mUserOneList = new ArrayList<>();
    private WhoAttentionAdapter mAdapter;

    /**
     * One-based page number sent with each request. A load-more call advances it first and steps
     * it back if the call fails.
     */
    private int currentPage = 1;
    /**
     * Inflated once without a parent. It is shown when the first page is empty or when a request
     * errors.
     */
    private View mEmpty;

    @Override
    protected int getContentView() {
        return R.layout.activity_looktel;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first: it creates the adapter and registers the refresh listener.
        // autoRefresh then triggers that listener, which calls getData with "first".
        initView();
        mRefresh.autoRefresh();
    }

    private void initView() {
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A span count of 1 lays the rows out as a single column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // The adapter starts with no data; rows arrive through setNewData in the first-page
        // callback.
        mAdapter = new WhoAttentionAdapter(R.layout.item_who_attention, null);
        rvView.setAdapter(mAdapter);
        titleView.setText("谁收藏了我");
        itemOnClickListener();
    }

    public class WhoAttentionAdapter extends BaseQuickAdapter<WhoAttentionInfo.ResultBean.DataBean, BaseViewHolder> {
        public WhoAttentionAdapter(int layoutResId, @Nullable List<WhoAttentionInfo.ResultBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WhoAttentionInfo.ResultBean.DataBean item) {
            helper.setText(R.id.user_name_view, item.getComname());
            // uptime is shown through DateUtils.getStrTime6 rather than as a raw value.
            helper.setText(R.id.debt_date_view, DateUtils.getStrTime6(item.getUptime()));
            // Registers tel_view with the adapter's child-click mechanism, separate from the
            // whole-row click.
            helper.addOnClickListener(R.id.tel_view);
            CircleImageView mHeadTmageView = helper.getView(R.id.head_image_view);
            // If the avatar URL fails to load, Glide shows the touxiang2 image instead.
            Glide.with(mContext)
                    .load(item.getWxheadimgurl())
                    .error(R.mipmap.touxiang2)
                    .into(mHeadTmageView);
        }
    }

    private void itemOnClickListener() {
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

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The id is turned into a String by concatenating it with an empty string.
                bundle.putString("aduserid", mUserOneList.get(position).getId() + "");
                goActivity(CustomerHomeActivity.class, bundle);
            }
        });
    }

    /**
     * "first" resets to page 1 and replaces the rows; "more" moves to the next page and appends.
     * Any other type value sends no request.
     */
    private void getData(String type, RefreshLayout layout) {
        switch (type) {
            case "first":
                currentPage = 1;
                ContentApi.getWhoAttention(mContext, currentPage, new StringCallbacks() {
                    // Stays false unless onSure saw error 0, so onFinish ends the refresh as
                    // failed when the server reports an error.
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
                        // Only error code 0 replaces the rows; on any other code the rows already
                        // shown stay as they are.
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            // Clears the list held before this load; the next lines then point the
                            // field at the newly parsed list.
                            mUserOneList.clear();
                            WhoAttentionInfo info = JSONObject.parseObject(data, WhoAttentionInfo.class);
                            mUserOneList = info.getResult().getData();
                            mAdapter.setNewData(mUserOneList);
                            // A successful but empty first page shows the empty view instead of a
                            // blank list.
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
                currentPage++;
                ContentApi.getWhoAttention(mContext, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Rolls the page back so the same page is retried. For example, if page 3
                        // fails, currentPage returns to 2 and the next pull asks for 3 again.
                        currentPage--;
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
                            WhoAttentionInfo info = JSONObject.parseObject(data, WhoAttentionInfo.class);
                            mAdapter.addData(info.getResult().getData());
                            // Treats 10 rows as a full page. With 10 rows, more may follow and
                            // loading stays enabled. With 7 rows, finishLoadMore(0, true, true)
                            // ends with no delay, marks success and sets the no-more-data state,
                            // so further pull-ups stop.
                            if (info.getResult().getData().size() == 10) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A non-zero error code also rolls the page back, so the failed page
                            // is requested again next time.
                            currentPage--;
                            layout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }
    }
}
