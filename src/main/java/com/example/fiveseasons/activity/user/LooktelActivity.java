/*
 * Shows a paged list of records from ContentApi.getCallList, each naming a company with its phone
 * number, a formatted time and an avatar. Pull-to-refresh reloads page 1 through getData("first"),
 * and load-more appends pages through getData("more"). currentPage and mUserOneList are shared
 * with the handlers. Tapping a row opens CustomerHomeActivity for that record's userid, and the
 * back button closes the screen. init builds the views and listeners before autoRefresh starts the
 * first load.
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
import com.example.fiveseasons.entity.LooktelInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class LooktelActivity extends AppActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.home_title_view)
    TextView titleView;

    /**
     * Instance of the inner LooktelAdapter; it starts with no data, is filled through setNewData
     * on refresh and is extended through addData on load-more.
     */
    private LooktelAdapter mUserTwoAdapter;
    /**
     * Empty-state view attached when page 1 has zero items or a request fails.
     */
    private View mEmpty;
    /**
     * 1-based page for getCallList. It is reset to 1 on refresh and incremented before each
     * load-more, then decremented again when that load fails.
     */
    private int currentPage = 1;
    /**
     * List the row handler reads by adapter position; a successful refresh replaces this reference
     * with the parsed page.
     */
    private List<LooktelInfo.ResultBean.DataBean> mUserOneList=new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_looktel;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        // Runs after initView, so the refresh listener is registered before page 1 is requested.
        mRefresh.autoRefresh();
    }

    private void initView(){
        mEmpty= LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout,null);
        // A span count of 1 gives a single column of rows.
        rvView.setLayoutManager(new GridLayoutManager(mContext,1));
        mUserTwoAdapter=new LooktelAdapter(R.layout.item_looktel,null);
        rvView.setAdapter(mUserTwoAdapter);
        titleView.setText("谁浏览了我");
        itemOnClickListener();
    }

    /**
     * Registers the refresh and load-more listeners, the back button and the row and child tap
     * handlers.
     */
    private void itemOnClickListener(){
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData("first",refreshLayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData("more",refreshLayout);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mUserTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // Passes the tapped record's userid as a string under the key "aduserid".
                bundle.putString("aduserid",mUserOneList.get(position).getUserid()+"");
                goActivity(CustomerHomeActivity.class,bundle);
            }
        });
        mUserTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tel_view:
                        break;
                }
            }
        });
    }

    /**
     * type selects between reloading page 1 ("first") and appending the next page ("more"); other
     * values do nothing. Each branch closes its state on the refreshLayout it was given.
     */
    private void getData(String type, RefreshLayout refreshLayout) {
        switch (type) {
            case "first":
                currentPage = 1;
                ContentApi.getCallList(mContext, currentPage, new StringCallbacks() {
                    // Set only when the page-1 response has error 0; onFinish passes it to
                    // finishRefresh as the success flag.
                    private boolean mLoaded;

                    @Override
                    protected List<String> onSure(String jsonStr, String message) {
                        DataBean dataBean = JSONObject.parseObject(jsonStr, DataBean.class);
                        // Runs before the error check, so a response with a nonzero code still
                        // clears mUserOneList.
                        mUserOneList.clear();
                        mUserTwoAdapter.notifyDataSetChanged();
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            LooktelInfo looktelInfo = JSONObject.parseObject(jsonStr, LooktelInfo.class);
                            // mUserOneList now refers to the new page list, which is also handed
                            // to the adapter.
                            mUserOneList = looktelInfo.getResult().getData();
                            mUserTwoAdapter.setNewData(mUserOneList);
                            if (looktelInfo.getResult().getData().size() == 0) {
                                mUserTwoAdapter.setEmptyView(mEmpty);
                            }
                        }
                        refreshLayout.finishRefresh();
                        return null;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshLayout.finishRefresh(false);
                        mUserTwoAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the refresh with mLoaded, which is false unless onSure saw error
                        // 0.
                        refreshLayout.finishRefresh(mLoaded);
                    }
                });
                break;
            case "more":
                // Advanced before the request is sent; both failure paths below step it back.
                currentPage++;
                ContentApi.getCallList(mContext, currentPage, new StringCallbacks() {
                    @Override
                    protected List<String> onSure(String jsonStr, String message) {
                        DataBean dataBean = JSONObject.parseObject(jsonStr, DataBean.class);
                        if (dataBean.getError() == 0) {
                            LooktelInfo looktelInfo = JSONObject.parseObject(jsonStr, LooktelInfo.class);
                            mUserTwoAdapter.addData(looktelInfo.getResult().getData());
                            // Exactly 10 items finishes through finishLoadMore(true). Other sizes
                            // finish with no delay and success, with the no-more-data flag set.
                            if (looktelInfo.getResult().getData().size() == 10) {
                                refreshLayout.finishLoadMore(true);
                            } else {
                                refreshLayout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A nonzero code adds nothing and steps the page back, for example
                            // from 4 to 3, so the same page is requested next time.
                            currentPage--;
                            refreshLayout.finishLoadMore(false);
                        }
                        return null;
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request also steps the page back and closes load-more as
                        // failed.
                        currentPage--;
                        refreshLayout.finishLoadMore(false);
                        mUserTwoAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after the response is handled and calls finishLoadMore(false) in
                        // every case.
                        refreshLayout.finishLoadMore(false);
                    }
                });
                break;
        }
    }

    /**
     * Fills each item_looktel row from one record: company name, the newtime value formatted by
     * DateUtils.getStrTime6 with a fixed suffix, the phone number after a label, and the avatar.
     */
    public class LooktelAdapter extends BaseQuickAdapter<LooktelInfo.ResultBean.DataBean, BaseViewHolder> {

        public LooktelAdapter(int layoutResId, @Nullable List<LooktelInfo.ResultBean.DataBean> data) {
            super(layoutResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, LooktelInfo.ResultBean.DataBean item) {
            helper.setText(R.id.user_name_view,item.getComname());
            helper.setText(R.id.debt_date_view, DateUtils.getStrTime6(item.getNewtime())+" 浏览了您的电话");
            helper.setText(R.id.tel_view,"电话："+item.getComtel());
            // Registers tel_view as a child click target, so taps on it reach the activity's child
            // click listener.
            helper.addOnClickListener(R.id.tel_view);
            CircleImageView headImgView=(CircleImageView)helper.getView(R.id.head_image_view);
            // Glide shows the bundled touxiang2 image when the avatar URL fails to load.
            Glide.with(mContext).load(item.getWxheadimgurl()).error(R.mipmap.touxiang2).into(headImgView);
        }
    }
}
