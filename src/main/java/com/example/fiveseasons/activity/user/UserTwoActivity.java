/*
 * Works the same way as the paged list in UserThreeActivity, but requests ContentApi.userfabu with
 * type argument 1. Row and head-view taps open LellshowActivity with the row's user id, and video
 * taps open VideoPlayerActivity. Refresh sets currentPage to 1 and replaces mUserOneList;
 * load-more appends the next page and rolls currentPage back on failure. Unlike UserThreeActivity,
 * a refresh clears the existing rows before checking the response's error code.
 */
package com.example.fiveseasons.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.LellshowActivity;
import com.example.fiveseasons.activity.VideoPlayerActivity;
import com.example.fiveseasons.adapter.UserTwoAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.UserfabuInfo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class UserTwoActivity extends AppActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.home_title_view)
    TextView titleView;
    /**
     * Holds the UserTwoAdapter that initView creates with no initial data; item taps are resolved
     * against mUserOneList.
     */
    private UserTwoAdapter mUserTwoAdapter;
    /**
     * Page number for the next request, counted from 1; it is reset on refresh, raised on
     * load-more and lowered when a load fails.
     */
    private int currentPage = 1;
    /**
     * Indexed by adapter position in both click handlers; each successful refresh assigns the
     * parsed list to this field.
     */
    private List<UserfabuInfo.ResultBean.FabuadlistBean> mUserOneList = new ArrayList<>();
    /**
     * Shared empty view, inflated without a parent, shown after errors or when page 1 comes back
     * empty.
     */
    private View mEmpty;

    @Override
    protected int getContentView() {
        return R.layout.fragment_user_one;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Listeners must be installed before autoRefresh. autoRefresh triggers onRefresh and
        // thereby getData("first").
        initView();
        mRefresh.autoRefresh();
    }

    private void initView() {
        titleView.setText("点赞的代卖");
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // Span count 1 makes the grid a single vertical column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        mUserTwoAdapter = new UserTwoAdapter(R.layout.item_user_two, null);
        rvView.setAdapter(mUserTwoAdapter);
        itemOnClickListener();
    }

    /**
     * Connects refresh and load-more gestures to getData and taps to navigation; it relies on the
     * adapter already being created in initView.
     */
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
        mUserTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Either branch reads mUserOneList at the clicked position, so an index outside
                // that list would throw.
                if (view.getId() == R.id.video_layout) {
                    Bundle bundle = new Bundle();
                    bundle.putString("videoUrl", mUserOneList.get(position).getAdvervodlist());
                    goActivity(VideoPlayerActivity.class, bundle);
                } else if (view.getId() == R.id.head_view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("aduserid",mUserOneList.get(position).getUserid());
                    goActivity(LellshowActivity.class, bundle);
                }
            }
        });
        mUserTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("aduserid",mUserOneList.get(position).getUserid());
                goActivity(LellshowActivity.class, bundle);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * "first" reloads from page 1 and "more" fetches currentPage + 1. Any other value falls
     * through the switch without a request.
     */
    private void getData(String select, final RefreshLayout layout) {
        switch (select) {
            case "first":
                currentPage = 1;
                ContentApi.userfabu(mContext, 1, currentPage, new StringCallbacks() {
                    // Set only when the body's error code is 0; onFinish reports it through
                    // finishRefresh.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        layout.finishRefresh(false);
                        // On a failed request the empty view is set on the adapter.
                        mUserTwoAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String msg) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // The list is cleared and the adapter notified before the error code is
                        // checked. For example, a response with error code 5 leaves the list empty
                        // and mLoaded false.
                        mUserOneList.clear();
                        mUserTwoAdapter.notifyDataSetChanged();
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            UserfabuInfo userfabuInfo = JSONObject.parseObject(data, UserfabuInfo.class);
                            mUserOneList = userfabuInfo.getResult().getFabuadlist();
                            mUserTwoAdapter.setNewData(mUserOneList);
                            // A successful page 1 with no entries shows the empty view.
                            if (userfabuInfo.getResult().getFabuadlist().size() == 0) {
                                mUserTwoAdapter.setEmptyView(mEmpty);
                            }
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // Incremented before the call so the request targets the next page. For example,
                // after page 1 this requests page 2.
                currentPage++;
                ContentApi.userfabu(mContext, 1, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Reverts the increment so the next load-more requests the same page
                        // again.
                        currentPage--;
                        layout.finishLoadMore(false);
                        mUserTwoAdapter.setEmptyView(mEmpty);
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
                            UserfabuInfo userfabuInfo = JSONObject.parseObject(data, UserfabuInfo.class);

                            mUserTwoAdapter.addData(userfabuInfo.getResult().getFabuadlist());
                            // a full page of 5 means more items may follow
                            if (userfabuInfo.getResult().getFabuadlist().size() == 5) {
                                layout.finishLoadMore(true);
                            } else {
                                // A shorter page ends the load-more with no delay, as a
                                // success, and marks that no more data follows.
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A nonzero error code lowers the page counter and reports load-more
                            // as failed.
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
