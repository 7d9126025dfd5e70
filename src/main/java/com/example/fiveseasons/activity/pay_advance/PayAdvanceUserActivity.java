/*
 * Shows the advance-payment ledger for one linked user: entries are fetched by link_user_id and
 * shown in a one-column list with the running balance above or below it. Each add or delete
 * request reloads the whole list when the server answers with error 0. init reads the intent
 * extras first, because the title, the fetch and new entries all use link_user_id and userName.
 * mDataList feeds the click handlers' position lookups and is handed to the adapter, so each load
 * replaces it. Rows with type value 1 are drawn with a plus sign in the theme color; every other
 * type gets a minus sign, yellow text and a detail arrow.
 */
package com.example.fiveseasons.activity.pay_advance;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi.RepaymentDetailsActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.AddPayAdvanceNewDialog;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.PayAdvanceUserInfo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class PayAdvanceUserActivity extends AppActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.add_btn)
    Button addBtn;
    @BindView(R.id.total_balance_view)
    TextView totalBalanceView;
    private View mEmpty;
    private PayAdvanceAdapter mAdapter;
    /**
     * Replaced by the server list on each successful load. The click handlers index into it by
     * adapter position, so it has to match what the adapter shows.
     */
    private List<PayAdvanceUserInfo.ResultBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Used both as the filter for the list request and as the owner of new advances. It stays null
     * if the intent carried no "id" extra.
     */
    private String link_user_id;
    private String userName;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_advance_user;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without extras, link_user_id and userName stay null, and the fetch and title still run
        // with those nulls.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            link_user_id = extras.getString("id");
            userName = extras.getString("userName");
        }
        // initView must run before getList and setListener, because both use the mAdapter it
        // creates.
        initView();
        setFinishBtn();
        setTopTitle(userName, true);
        getList();
        setListener();
    }

    private void initView() {
        addBtn.setOnClickListener(onClickListener);

        // Inflated once and reused as the empty view, both for an empty result and for a failed
        // request.
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);
        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // The adapter starts with no data; getList supplies the list once the response arrives.
        mAdapter = new PayAdvanceAdapter(R.layout.item_pay_advance_user, null);
        rvView.setAdapter(mAdapter);
    }


    private void setListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only type 2 rows open the detail screen, which gets the row's order id under the
                // key link_user_id. Taps on other rows do nothing.
                if (mDataList.get(position).getType().getValue() == 2) {//类型: 1充值, 2扣款
                    Bundle bundle = new Bundle();
                    bundle.putString("link_user_id", mDataList.get(position).getOrder_id() + "");
                    goActivity(RepaymentDetailsActivity.class, bundle);

                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Delete taps arrive here because convert registers delect_layout as a child
                    // click target. A row shows that area only when its canDelete is 1.
                    case R.id.delect_layout:
                        new ConfirmDialog(mContext, "是否删除该预付款?", new ConfirmDialog.ConfirmInterface() {
                            @Override
                            public void backConfirm() {
                                // The id is read when the user confirms, using the position
                                // captured when the row was tapped.
                                deleteAdvance(mDataList.get(position).getId() + "");
                            }
                        }).show();
                        break;
                }
            }
        });


    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_btn:
                    // The dialog hands back the entered amount as a string, and it is sent
                    // unchanged together with link_user_id.
                    new AddPayAdvanceNewDialog(mContext, new AddPayAdvanceNewDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm(String price) {
                            addAdvance(link_user_id, price);
                        }
                    }).show();
                    break;
            }
        }
    };

    public class PayAdvanceAdapter extends BaseQuickAdapter<PayAdvanceUserInfo.ResultBean.ListBean, BaseViewHolder> {

        public PayAdvanceAdapter(int layoutResId, List<PayAdvanceUserInfo.ResultBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayAdvanceUserInfo.ResultBean.ListBean item) {
            TextView typeView = helper.getView(R.id.type_view);
            TextView totalPriceView = helper.getView(R.id.total_price_view);

            // Example: a type 1 row with total price 50 shows "+50" in the theme color. Any other
            // type value, not only 2, shows "-50" in yellow.
            if (item.getType().getValue() == 1) {//类型: 1充值, 2扣款
                typeView.setText("充值");
                totalPriceView.setText("+" + item.getTotal_price());
                totalPriceView.setTextColor(getResources().getColor(R.color.theme_color));
                typeView.setTextColor(getResources().getColor(R.color.theme_color));
            } else {
                typeView.setText("扣款");
                totalPriceView.setText("-" + item.getTotal_price());
                totalPriceView.setTextColor(getResources().getColor(R.color.color_yellow));
                typeView.setTextColor(getResources().getColor(R.color.color_yellow));
            }
            helper.setText(R.id.create_time_view, item.getCreate_time());
            helper.setText(R.id.balance_view, "余额：" + item.getTotal_balance() + "元");

            RelativeLayout delectLayout = helper.getView(R.id.delect_layout);
            ImageView rightIcon = helper.getView(R.id.right_icon);

            // Only a canDelete of exactly 1 shows the delete area, so the server decides which
            // entries can be removed.
            if (item.getCanDelete() == 1) {
                delectLayout.setVisibility(View.VISIBLE);
            } else {
                delectLayout.setVisibility(View.GONE);
            }

            // The arrow appears on the same type 2 rows that onItemClick opens, so the visual cue
            // matches the clickable rows.
            if (item.getType().getValue() == 2) {
                rightIcon.setVisibility(View.VISIBLE);

            } else {
                rightIcon.setVisibility(View.GONE);

            }

            // Registered on every bind so that onItemChildClick receives taps on the delete area.
            helper.addOnClickListener(R.id.delect_layout);

        }
    }

    private void getList() {
        ContentApi.advanceList2(mContext, link_user_id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                // Parsed into DataBean only to read the error code. The full PayAdvanceUserInfo
                // parse happens only when that code is 0.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                // Cleared before the error check. On a non-zero error it stays empty, and the
                // adapter is told so.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                if (dataBean.getError() == 0) {
                    PayAdvanceUserInfo payAdvanceInfo = JSONObject.parseObject(data, PayAdvanceUserInfo.class);
                    // An empty result attaches the empty view. setNewData below still runs with
                    // the empty list, so the empty view is what gets shown.
                    if (payAdvanceInfo.getResult().getList().size() == 0) {
                        mAdapter.setEmptyView(mEmpty);
                    }

                    mDataList = payAdvanceInfo.getResult().getList();
                    mAdapter.setNewData(mDataList);
                    // The total is written on every load, so an emptied ledger shows its new
                    // balance.
                    totalBalanceView.setText(payAdvanceInfo.getResult().getTotal_balance() + "元");

                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request leaves the list as it was and only attaches the empty view,
                // which shows once the list has no rows.
                mAdapter.setEmptyView(mEmpty);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    private void addAdvance(String link_user_id, String total_price) {
        ContentApi.addAdvance(mContext, link_user_id, total_price, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("添加成功");
                    // On success the whole ledger is reloaded, so the new row and the updated
                    // balance both come from the server.
                    getList();
                } else {
                    // On a non-zero error the server's message is shown and the list is left
                    // untouched.
                    shortToast(dataBean.getMsg());
                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * advance_id is the row's own id, not the order id that the detail screen receives.
     */
    private void deleteAdvance(String advance_id) {
        ContentApi.deleteAdvance(mContext, advance_id, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("删除成功");
                    // A successful delete refetches the list, which also refreshes the balance and
                    // every row's canDelete flag.
                    getList();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
