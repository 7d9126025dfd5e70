/*
 * Lists the user's history debt records with a search box, a total amount and pull-to-refresh
 * paging. The list reloads from page 1 on resume, when the fragment becomes visible, on a search
 * action and when the search is cleared. Every request sends the current keywords, so load-more
 * pages keep the same filter. getData shares currentPage and mDataList between its first-page and
 * next-page paths. Item taps read mDataList by position to open the record screen for that row's
 * linked user.
 */
package com.example.fiveseasons.fragment.tab_new_bill_fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.bill.BillRecordHisActivity;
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

public class FragmentHistory extends AppFragment {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    private ArrearsAdapter mAdapter;
    private View mEmpty;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.clean_search_view)
    ImageView cleanSearchView;
    @BindView(R.id.total_price_view)
    TextView totalPriceView;
    /**
     * 1-based page index. A refresh resets it to 1, load-more raises it, and a failed load-more
     * lowers it again.
     */
    private int currentPage = 1;
    /**
     * Last searched text, already trimmed. It changes only on a search action or the clear button,
     * so typing without pressing search leaves the query unchanged.
     */
    private String keywords = "";
    /**
     * Row data used for position lookups. A successful refresh replaces it and passes the same
     * reference to the adapter.
     */
    private List<ArrearsInfo.ResultBean.ListBean.DataBean> mDataList=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragmengt_bill_history;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        initView();

    }

    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mRefresh is null before the views are bound, so a visibility change that arrives earlier
        // is skipped. Because onResume also refreshes, both triggers may fire.
        if (isVisibleToUser&&mRefresh!=null){
            mRefresh.autoRefresh();
        }
    }

    private void initView(){
        mEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter starts with null data; rows appear after the first successful refresh.
        mAdapter = new ArrearsAdapter(R.layout.item_fragmengt_arrears, null);
        rvView.setAdapter(mAdapter);
        cleanSearchView.setOnClickListener(onClickListener);
        setListener();
    }
    @Override
    public void onResume() {
        super.onResume();
        mRefresh.autoRefresh();
    }

    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle  bundle = new Bundle();
                bundle.putString("user_id",mDataList.get(position).getLink_user_id());
                goActivity(BillRecordHisActivity.class,bundle);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                getData("first", refreshLayout);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                getData("more",refreshLayout);
            }
        });
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action updates keywords and reloads. Any editor action still
                // hides the keyboard and shows or hides the clear icon based on the current
                // keywords.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = getSearchStr();
                    mRefresh.autoRefresh();
                }
                Utils.goneForced(mActivity,searchView);
                if (TextUtils.isEmpty(keywords)){
                    cleanSearchView.setVisibility(View.GONE);
                }else {
                    cleanSearchView.setVisibility(View.VISIBLE);
                }
                // Returning false lets the default editor handling continue.
                return false;
            }
        });
    }
    /**
     * Text and keywords are reset before autoRefresh, so the reload asks for the unfiltered list.
     */
    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.clean_search_view:
                    searchView.setText("");
                    keywords="";
                    mRefresh.autoRefresh();
                    Utils.goneForced(mActivity,searchView);
                    cleanSearchView.setVisibility(View.GONE);
                    break;
            }
        }
    };
    private void getData(String type, final RefreshLayout layout) {
        switch (type) {
            case "first":
                currentPage = 1;
                // Clears the no-more-data state that a short page may have set, so load-more works
                // again after a refresh.
                layout.setNoMoreData(false);
                ContentApi.recordLists(getContext(), "history",keywords, currentPage, new StringCallbacks() {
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
                        // Rows are cleared before the error check; a failed response leaves the
                        // list empty and shows the placeholder.
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            ArrearsInfo arrearsInfo = JSONObject.parseObject(data, ArrearsInfo.class);
                            // Checked on the new page before it is assigned, so an empty result
                            // shows the placeholder.
                            if (arrearsInfo.getResult().getList().getData().size()==0){
                                mAdapter.setEmptyView(mEmpty);
                            }
                            mDataList=arrearsInfo.getResult().getList().getData();
                            mAdapter.setNewData(mDataList);
                            // Unbinding sets this field to null, so the check covers a response
                            // that arrives after the views are released. A total of 350 is shown
                            // as "350元".
                            if (totalPriceView!=null){
                                totalPriceView.setText(arrearsInfo.getResult().getTotal_price()+"元");
                            }

                        }else {
                            mAdapter.setEmptyView(mEmpty);
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // Raised before the request so that it fetches the next page with the same
                // keywords.
                currentPage++;
                ContentApi.recordLists(getContext(), "history",keywords, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network error undoes the increment so the same page can be retried.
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
                            ArrearsInfo recordsListInfo = JSONObject.parseObject(data, ArrearsInfo.class);
                            mAdapter.addData(recordsListInfo.getResult().getList().getData());
                            // Ten rows means another page may exist and load-more stays enabled.
                            // Six rows, for example, marks no more data until the next refresh
                            // resets it.
                            if (recordsListInfo.getResult().getList().getData().size()==10) {
                                layout.finishLoadMore(true);//传入false表示刷新失败
                            }else {
                                layout.finishLoadMore(0,true,true);
                            }
                        }else {
                            // A non-zero error code also undoes the increment.
                            currentPage--;
                            layout.finishLoadMore(false);//传入false表示刷新失败
                        }
                        return null;
                    }
                });
                break;
        }
    }
    /**
     * Binds one debt record per row: name, phone number, a total-debt label and a round avatar.
     */
    public  class ArrearsAdapter extends BaseQuickAdapter<ArrearsInfo.ResultBean.ListBean.DataBean, BaseViewHolder> {

        public ArrearsAdapter(int layoutResId, List<ArrearsInfo.ResultBean.ListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ArrearsInfo.ResultBean.ListBean.DataBean item) {
            helper.setText(R.id.user_name_view,item.getUser_name());
            helper.setText(R.id.debt_date_view,item.getUser_phone());
            // The debt is shown behind a fixed label with a "元" suffix, so a debt of 120 shows as
            // "总欠款：120元".
            helper.setText(R.id.debt_price_view,"总欠款："+item.getDebt_price()+"元");
            CircleImageView circleImageView=helper.getView(R.id.head_image_view);
            // Glide loads the avatar URL into the round image and falls back to touxiang2 if
            // loading fails.
            Glide.with(mContext).load(item.getUser_headimg()).error(R.mipmap.touxiang2).into(circleImageView);
            // Registers call_view so taps on it are sent to the adapter's item-child click
            // listener.
            helper.addOnClickListener(R.id.call_view);
        }
    }
    /**
     * 获取搜索框中去除首尾空格的字符串
     */
    private String getSearchStr() {
        String string = searchView.getText().toString();
        if (!TextUtils.isEmpty(string)) {
            return string.trim();
        }
        return "";
    }
}
