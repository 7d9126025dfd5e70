/*
 * Shows one user's details and a paged list of shops filed under a remark name, and lets the user
 * save a remark name for that user. init reads user_id and real_name from the intent, then
 * autoRefresh fires the refresh listener, which calls getData("first") to fetch page 1 through
 * ContentApi.userRemarkShop. Pulling up calls getData("more") for the following pages. Both paths
 * share currentPage and the adapter. The first-page reply also fills the header views and stores
 * mUserRemarkShopInfo, which the save button reads when the name field is blank.
 */
package com.example.fiveseasons.activity.nongpi_user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.UserRemarkShopInfo;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddSupplierOtherActivity extends AppActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.real_name_view)
    EditText realNameView;
    @BindView(R.id.head_image_view)
    CircleImageView headImageView;
    @BindView(R.id.nick_name_view)
    TextView nickNameView;
    @BindView(R.id.user_phone_view)
    TextView userPhoneView;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.finish_btn)
    ImageView finishBtn;
    /**
     * Bound to dele_view and hidden in initView, since this screen offers no delete action.
     */
    @BindView(R.id.dele_view)
    TextView delView2;
    @BindView(R.id.title_head_view)
    TextView titleHeadView;
    @BindView(R.id.hint_view)
    TextView hintView;
    /**
     * Bound to hint_text_view and filled with the remark name and the number of shops on page 1.
     */
    @BindView(R.id.hint_text_view)
    TextView allView;

    /**
     * Taken from the "user_id" extra and sent with every list request and with saveUser; it stays
     * null when the intent has no extras.
     */
    private String user_id;
    /**
     * Set only by a first-page reply whose error code is 0.
     */
    private UserRemarkShopInfo mUserRemarkShopInfo;
    /**
     * Remark name from the intent, used as the query for both list paths and in the summary text;
     * edits to realNameView do not change it.
     */
    private String real_name;


    @Override
    protected int getContentView() {
        return R.layout.activity_add_supplier_details_other;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before setListener and autoRefresh, because it creates mAdapter, which every
        // getData callback uses.
        initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user_id = bundle.getString("user_id");
            real_name = bundle.getString("real_name");
            realNameView.setText(real_name);
        }

        setListener();
        // Starts the pull-to-refresh animation, which calls the refresh listener and so loads page
        // 1 without user input.
        mRefresh.autoRefresh();
    }


    /**
     * Placeholder that is set as the adapter's empty view when page 1 is empty or a request fails.
     */
    private View mEmpty;

    private void initView() {
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A span count of 1 lays the rows out as a single column.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // The adapter starts with no data; rows arrive through setNewData on page 1 and through
        // addData on later pages.
        mAdapter = new SupplierAdapter(R.layout.item_add_supplier_details_other, null);
        rvView.setAdapter(mAdapter);

        titleHeadView.setText("采购商详情");
        delView2.setVisibility(View.GONE);

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank field falls back to the nickname from the last loaded page 1. For
                // example, a blank field with a loaded nickname "Li" saves "Li". If no page has
                // loaded yet, the click does nothing.
                String realName = realNameView.getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    if (mUserRemarkShopInfo == null) return;
                    realName= mUserRemarkShopInfo.getResult().getUser().getNickname();
                }
                saveUser(realName);
            }
        });

        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Number of the last requested page. "first" resets it to 1. "more" raises it before the
     * request and lowers it again on a network error or a nonzero error code, so the next pull
     * asks for the same page again.
     */
    private int currentPage = 1;
    //默认分页页数为1
    private SupplierAdapter mAdapter;
    /**
     * Holds the page-1 list, so the summary count in allView covers only page 1.
     */
    private List<UserRemarkShopInfo.ResultBean.ShopListBean.DataBean> mDataList = new ArrayList<>();


    private void setListener() {
        //顶部下拉刷新
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData("first", refreshlayout);
            }
        });
        //底部加载更多
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData("more", refreshlayout);
            }
        });
    }


    /**
     * Only "first" and "more" are handled; any other type sends no request.
     */
    private void getData(String type, final RefreshLayout refreshLayout) {
        switch (type) {
            case "first":
                currentPage = 1;
                ContentApi.userRemarkShop(mContext, user_id, real_name, currentPage, new StringCallbacks(){
                    // Becomes true only when the page-1 reply has error code 0, and onFinish
                    // passes it to finishRefresh so the header ends as a success or a failure.
                    private boolean mLoaded;

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refreshLayout.finishRefresh(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String result, String msg) {
                        DataBean dataBean = JSONObject.parseObject(result, DataBean.class);
                        // The previous page-1 list is emptied before the error code is checked.
                        mDataList.clear();
                        mAdapter.notifyDataSetChanged();
                        // Error code 0 means success, and the same JSON is then parsed a second
                        // time into the full UserRemarkShopInfo model.
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            UserRemarkShopInfo userRemarkShopInfo = JSONObject.parseObject(result, UserRemarkShopInfo.class);
                            mUserRemarkShopInfo = userRemarkShopInfo;
                            // An empty page 1 shows the placeholder view instead of blank space.
                            if (userRemarkShopInfo.getResult().getShop_list().getData().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                            mDataList = userRemarkShopInfo.getResult().getShop_list().getData();
                            mAdapter.setNewData(mDataList);

                            // Loads the user's avatar and falls back to the touxiang2 drawable if
                            // loading fails.
                            Glide.with(mContext).load(mUserRemarkShopInfo.getResult().getUser().getHeadimg()).error(R.mipmap.touxiang2).into(headImageView);
                            nickNameView.setText("微信名：" + userRemarkShopInfo.getResult().getUser().getNickname());
                            userPhoneView.setText("电话：" + userRemarkShopInfo.getResult().getUser().getPhone());
                            allView.setText("备注为 ("+real_name+") 商家 (" + mDataList.size() +") ");
                        }
                        refreshLayout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // The page is raised before the request is sent, so a failure has to undo it.
                currentPage = currentPage + 1;
                ContentApi.userRemarkShop(mContext, user_id, real_name, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        currentPage = currentPage - 1;
                        refreshLayout.finishLoadMore(false);
                        mAdapter.setEmptyView(mEmpty);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    protected List<String> onSure(String result, String msg) {
                        DataBean dataBean = JSONObject.parseObject(result, DataBean.class);
                        if (dataBean.getError() == 0) {
                            UserRemarkShopInfo userRemarkShopInfo = JSONObject.parseObject(result, UserRemarkShopInfo.class);
                            mAdapter.addData(userRemarkShopInfo.getResult().getShop_list().getData());
                            // A page of exactly 20 items is taken to mean more pages may follow. A
                            // shorter page, for example 7 items on page 3, calls finishLoadMore(0,
                            // true, true), which ends with the no-more-data state and stops
                            // further load-more pulls.
                            if (userRemarkShopInfo.getResult().getShop_list().getData().size() == 20) {
                                refreshLayout.finishLoadMore(true);
                            } else {
                                refreshLayout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A nonzero error code rolls the page back and reports a failed load.
                            currentPage = currentPage - 1;
                            refreshLayout.finishLoadMore(false);
                        }
                        return null;
                    }
                });
                break;
        }
    }


    /**
     * Sends user_id and the chosen name. Error code 0 shows a toast and closes the screen, and any
     * other code shows the server's message. Network errors run only the base onError.
     */
    private void saveUser(String realName) {
        ContentApi.saveUser(mContext, user_id, realName, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String result, String msg) {
                DataBean dataBean = JSONObject.parseObject(result, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("添加成功");
                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }


    /**
     * Each row shows a shop's head image, stall name and stall number.
     */
    public class SupplierAdapter extends BaseQuickAdapter<UserRemarkShopInfo.ResultBean.ShopListBean.DataBean, BaseViewHolder> {

        public SupplierAdapter(int layoutResId, @Nullable List<UserRemarkShopInfo.ResultBean.ShopListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserRemarkShopInfo.ResultBean.ShopListBean.DataBean item) {
            // This local view belongs to the row and hides the activity's header field of the same
            // name.
            CircleImageView headImageView = helper.getView(R.id.head_image_view);
            Glide.with(mContext).load(item.getHead_img()).error(R.mipmap.touxiang2).into(headImageView);
            helper.setText(R.id.nick_name_view, item.getStall_name());
            helper.setText(R.id.user_phone_view, item.getStall_num());
        }
    }
}
