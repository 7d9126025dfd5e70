/*
 * Lists the advance payments recorded against one linked user and lets the user add or delete
 * them. init reads the "id" and "userName" extras, builds the list, fetches it and wires the
 * delete handler. Adding goes from the add button through AddPayAdvanceDialog into addPay.
 * Deleting goes from a row's delete control through ConfirmDialog into deleteAdvance. Both reload
 * the whole list with getList when the server reports error 0.
 */
package com.example.fiveseasons.activity.bill;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.AddPayAdvanceDialog;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.PayAdvanceInfo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class PayAdvanceListActivity extends AppActivity {

    @BindView(R.id.rv_view)
    RecyclerView rvView;

    /**
     * Rows currently shown; getList replaces it with the parsed server list and hands that list to
     * the adapter, and delete clicks index into it by adapter position.
     */
    private List<PayAdvanceInfo.ResultBean> mDataList = new ArrayList<>();
    private String userName;
    /**
     * Linked user id from the "id" extra; sent with both the list and the add requests, and null
     * if the activity started without extras.
     */
    private String link_user_id;
    /**
     * Inflated once and reused as the adapter's empty view whenever a load fails or returns no
     * rows.
     */
    private View mEmpty;
    private PayAdvanceAdapter mAdapter;
    @BindView(R.id.add_btn)
    Button addBtn;

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_advance_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before getList and setOnClick, which both use mAdapter.
        initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            link_user_id = bundle.getString("id");
            userName = bundle.getString("userName");
        }
        setFinishBtn();
        setTopTitle(userName,true);
        // Starts the first load; rows appear only when the server replies.
        getList();
        setOnClick();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {

        addBtn.setOnClickListener(onClickListener);
        mEmpty = LayoutInflater.from(mContext).inflate(R.layout.empty_list_layout, null);



        rvView.setLayoutManager(new GridLayoutManager(mContext, 1));
        // Starts with no data; rows arrive later through setNewData in getList.
        mAdapter = new PayAdvanceAdapter(R.layout.item_pay_advance_list, null);
        rvView.setAdapter(mAdapter);


    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.add_btn:
                    new AddPayAdvanceDialog(mContext, new AddPayAdvanceDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm(String date, String price) {
                            // The dialog yields date then price, and they are passed in addPay's
                            // order of total_price then receive_date.
                            addPay(link_user_id, price, date);
                        }
                    }).show();
                    break;
            }

        }
    };

    private void setOnClick() {

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.delect_layout:
                        new ConfirmDialog(mContext, "是否删除该笔预付款?", new ConfirmDialog.ConfirmInterface() {
                            @Override
                            public void backConfirm() {
                                // Deletes by the server id of the row at the clicked position,
                                // sent as a string.
                                deleteAdvance(mDataList.get(position).getId() + "");
                            }
                        }).show();
                        break;

                }
            }
        });
    }

    private void getList() {

        ContentApi.advanceList(mContext, link_user_id, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mAdapter.setEmptyView(mEmpty);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String result, String msg) {
                DataBean dataBean = JSONObject.parseObject(result, DataBean.class);
                // Clears the rows before checking the error code, so an error reply leaves an
                // empty list without the empty view.
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                if (dataBean.getError() == 0) {
                    PayAdvanceInfo mData = JSONObject.parseObject(result, PayAdvanceInfo.class);
                    if (mData.getResult().size() == 0) {
                        mAdapter.setEmptyView(mEmpty);
                    }
                    // Points mDataList at the new list, so later delete positions match what the
                    // adapter shows.
                    mDataList = mData.getResult();
                    mAdapter.setNewData(mDataList);

                }
                return null;
            }
        });
    }

    private void addPay(String link_user_id, String total_price, String receive_date) {
        ContentApi.addAdvance(mContext, link_user_id, total_price, receive_date, new StringCallbacks() {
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
                    // Refetches the list from the server rather than inserting the new row
                    // locally.
                    getList();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private void deleteAdvance(String id) {
        ContentApi.deleteAdvance(mContext, id, new StringCallbacks() {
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
                    shortToast("删除成功");
                    getList();

                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    public class PayAdvanceAdapter extends BaseQuickAdapter<PayAdvanceInfo.ResultBean, BaseViewHolder> {

        public PayAdvanceAdapter(int layoutResId, List<PayAdvanceInfo.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayAdvanceInfo.ResultBean item) {

            helper.setText(R.id.receive_date_view, item.getReceive_date());
            helper.setText(R.id.total_price_view, item.getTotal_price() + "元");
            // Only advances whose is_used value is 0 show the delete control; others hide it,
            // though the click listener is still registered below.
            if (item.getIs_used().getValue() == 0) {
                helper.setVisible(R.id.delect_layout,true);
            } else {
                helper.setVisible(R.id.delect_layout,false);

            }
            helper.addOnClickListener(R.id.delect_layout);
        }
    }
}
