/*
 * Lists customers' advance-payment balances in a paged, pull-to-refresh list and shows a total
 * balance in the header. Each resume calls autoRefresh, whose listener runs getData("first") to
 * reload page 1 and replace the rows; scrolling to the end runs getData("more") to fetch the next
 * page and append it. currentPage is the shared page cursor: it is reset to 1 on refresh,
 * incremented before a load-more request, and decremented when that request fails. Tapping a row
 * opens the per-user screen with the row's id and display name. Tapping a row's delete area asks
 * for confirmation, calls the delete endpoint, then refreshes.
 */
package com.example.fiveseasons.activity.pay_advance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.PayAdvanceNewInfo;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PayAdvanceActivity extends AppActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.add_btn)
    Button addBtn;
    @BindView(R.id.total_price_view)
    TextView totalPriceView;
    private PayAdvanceAdapter mAdapter;
    /**
     * Number of the last page requested, counted from 1 because the refresh path resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Placeholder the adapter shows when a page is empty or a request fails; it is inflated once
     * in initView with no parent.
     */
    private View mEmpty;
    /**
     * Rows indexed by adapter position in both click handlers; a successful refresh replaces this
     * reference with the server's list and passes that same list to setNewData.
     */
    private List<PayAdvanceNewInfo.ResultBean.UserListBean> mDataList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_advance;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setFinishBtn();
        setTopTitle("预付款", true);

        initView();

        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so a recharge added in PayAdvanceAddActivity
        // appears once that activity finishes.
        mRefresh.autoRefresh();
    }

    private void initView() {
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        // A one-column grid, which lays the items out as a plain vertical list.
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Starts with no data; rows arrive later through setNewData and addData in getData.
        mAdapter = new PayAdvanceAdapter(R.layout.item_pay_advance, null);
        rvView.setAdapter(mAdapter);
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


        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(PayAdvanceAddActivity.class);
            }
        });


        // Sends the real name as userName when it is present and falls back to the nickname
        // otherwise, the same rule convert uses for the row title.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mDataList.get(position).getId() + "");
                if (TextUtils.isEmpty(mDataList.get(position).getReal_name())) {
                    bundle.putString("userName", mDataList.get(position).getNickname());
                } else {
                    bundle.putString("userName", mDataList.get(position).getReal_name());
                }
                goActivity(PayAdvanceUserActivity.class, bundle);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete area reacts here; convert hides that area for used advances, so
                // only unused entries offer deletion.
                if (view.getId() == R.id.delect_layout) {
                    new ConfirmDialog(mContext, "是否删除该预付款?", new ConfirmDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm() {
                            // Reads the advance id from the position captured when the dialog was
                            // opened.
                            deleteAdvance(mDataList.get(position).getAdvance_id());
                        }
                    }).show();
                }
            }
        });

    }

    /**
     * Loads one page from advanceUserList. Type "first" reloads page 1 and replaces the rows;
     * "more" requests the next page and appends it; any other type does nothing. layout is the
     * refresh layout that triggered the call, and it is told when the load ends.
     */
    private void getData(String type, RefreshLayout layout) {
        switch (type) {
            case "first":
                currentPage = 1;
                ContentApi.advanceUserList(mContext, currentPage, new StringCallbacks() {
                    // Set only when the server reports error 0, so onFinish reports the refresh as
                    // failed for both network errors and error codes.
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
                        // Ends the refresh with mLoaded as its success flag.
                        layout.finishRefresh(mLoaded);
                    }

                    @Override
                    protected List<String> onSure(String data, String tips) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        // Clears the current rows before the error code is checked; on a nonzero
                        // code the list stays empty, and the else branch shows the placeholder and
                        // redraws.
                        mDataList.clear();
                        if (dataBean.getError() == 0) {
                            mLoaded = true;
                            PayAdvanceNewInfo bean = JSONObject.parseObject(data, PayAdvanceNewInfo.class);
                            // An empty first page shows the placeholder, and setNewData below
                            // still runs with the empty list.
                            if (bean.getResult().getUserList().size() == 0) {
                                mAdapter.setEmptyView(mEmpty);
                            }
                            mDataList = bean.getResult().getUserList();
                            mAdapter.setNewData(mDataList);
                            // The header total comes from the result's total_balance, not from
                            // summing the rows.
                            totalPriceView.setText(bean.getResult().getTotal_balance() + "元");
                        } else {
                            mAdapter.setEmptyView(mEmpty);
                            mAdapter.notifyDataSetChanged();
                        }
                        layout.finishRefresh();
                        return null;
                    }
                });
                break;
            case "more":
                // Advances the cursor before the request, and every failure path rolls it back so
                // that the next attempt asks for the same page. For example, after page 1 the
                // cursor becomes 2; if the request fails it returns to 1, and the next load-more
                // asks for page 2 again.
                currentPage++;

                ContentApi.advanceUserList(mContext, currentPage, new StringCallbacks() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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
                    protected List<String> onSure(String data, String tips) {
                        DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                        if (dataBean.getError() == 0) {
                            PayAdvanceNewInfo bean = JSONObject.parseObject(data, PayAdvanceNewInfo.class);
                            // Appends the page after the existing rows, so adapter positions
                            // continue on from the previous pages.
                            mAdapter.addData(bean.getResult().getUserList());
                            // The server returns pages of 20. A full page means more may follow; a
                            // shorter one ends with the no-more-data footer. For example, 43 rows
                            // load as 20, 20 and 3, and the page of 3 stops further loading.
                            if (bean.getResult().getUserList().size() == 20) {
                                layout.finishLoadMore(true);
                            } else {
                                layout.finishLoadMore(0, true, true);
                            }
                        } else {
                            // A nonzero error code rolls the page back and ends the load-more as
                            // a failure, with no rows added.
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
     * Deletes one advance by its advance_id. On error code 0 it shows a toast and calls
     * autoRefresh, which reloads page 1 through the refresh listener; on any other code it shows
     * the server's message.
     */
    private void deleteAdvance(String advance_id) {
        ContentApi.deleteAdvance(mContext, advance_id, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String tips) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("删除成功");
                    mRefresh.autoRefresh();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }


    /**
     * Binds one customer row for each position the list displays.
     */
    public class PayAdvanceAdapter extends BaseQuickAdapter<PayAdvanceNewInfo.ResultBean.UserListBean, BaseViewHolder> {
        public PayAdvanceAdapter(int id, @Nullable List<PayAdvanceNewInfo.ResultBean.UserListBean> datas) {
            super(id, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayAdvanceNewInfo.ResultBean.UserListBean item) {
            // Shows the real name and falls back to the nickname when the real name is empty.
            if (TextUtils.isEmpty(item.getReal_name())) {
                helper.setText(R.id.user_name_view, item.getNickname());
            } else {
                helper.setText(R.id.user_name_view, item.getReal_name());
            }
            CircleImageView headImageView = (CircleImageView) helper.getView(R.id.head_image_view);
            // Shows the bundled avatar image when the head image fails to load.
            Glide.with(mContext).load(item.getHeadimg()).error(R.mipmap.touxiang2).into(headImageView);
            helper.setText(R.id.total_balance_view, "余额：" + item.getTotal_balance() + "元");
            TextView totalPriceView = helper.getView(R.id.total_price_view);
            // Type value 1 shows the amount with a plus sign in the theme color; any other value
            // shows a minus sign in yellow.
            if (item.getType().getValue() == 1) {
                // 充值
                totalPriceView.setText("+" + item.getTotal_price());
                totalPriceView.setTextColor(getResources().getColor(R.color.theme_color));

            } else {
                totalPriceView.setText("-" + item.getTotal_price());
                totalPriceView.setTextColor(getResources().getColor(R.color.color_yellow));
            }

            RelativeLayout delectLayout = helper.getView(R.id.delect_layout);
            ImageView rightIcon = helper.getView(R.id.right_icon);
            // is_used equal to 1 hides the delete area and shows the arrow icon; any other value
            // shows the delete area instead.
            if (item.getIs_used() == 1) {
                delectLayout.setVisibility(View.GONE);
                rightIcon.setVisibility(View.VISIBLE);
            } else {
                delectLayout.setVisibility(View.VISIBLE);
                rightIcon.setVisibility(View.GONE);
            }

            // Registers the delete area so its taps go to the OnItemChildClickListener in
            // setListener and not to the row click.
            helper.addOnClickListener(R.id.delect_layout);
        }
    }

}
