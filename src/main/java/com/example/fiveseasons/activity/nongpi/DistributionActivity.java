/*
 * Runs a dispatch screen that turns the server-side cart into an order for a chosen recipient,
 * then optionally prints a receipt for it. At start the cart is fetched into mCartList, which the
 * list adapter shows. Tapping the recipient row opens a picker, and its result sets mMailId and
 * the label. The confirm button sends every cart line together with the remark and mMailId. On
 * success a dialog asks about printing; confirming fetches the new order's details, maps them into
 * a PrintInfo and prints it, and the print callback then closes the screen.
 */
package com.example.fiveseasons.activity.nongpi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi_user.MailListActivity;
import com.example.fiveseasons.adapter.ReserveAdapter;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.entity.CartInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.OrderAddInfo;
import com.example.fiveseasons.entity.OrderDetailInfo;
import com.example.fiveseasons.entity.PrintInfo;
import com.example.fiveseasons.entity.ReserveOverInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.PrintUtils;
import com.example.fiveseasons.utils.ThermalPrintUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class DistributionActivity extends AppActivity {
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.mail_name_view)
    TextView mailNameView;
    @BindView(R.id.remark_view)
    EditText remarkView;
    @BindView(R.id.hint_view)
    TextView hintView;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.selected_user_layout)
    LinearLayout mSeleUserLayout;

    /**
     * Built in initView; getCartList refreshes it after loading, so initView must run before that
     * callback arrives.
     */
    private ReserveAdapter mAdapter;

    /**
     * Stays 0 until onActivityResult receives a pick, and orderAdd sends it as text, so an order
     * placed with no pick carries "0".
     */
    private int mMailId = 0; // 选择的收件人id
    /**
     * This list object is handed to the adapter in initView and again after loading; getCartList
     * appends to it and orderAdd reads from it.
     */
    private List<CartInfo.ResultBean> mCartList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_reserve;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views are wired before the cart request starts, because the request's success callback
        // uses mAdapter.
        setFinishBtn();
        setTopTitle("配货", true);
        initView();

        getCartList();
    }

    private void initView() {
        // A one-column grid lays the rows out as a plain vertical list.
        rvView.setLayoutManager(new GridLayoutManager(DistributionActivity.this, 1));
        // The adapter starts with no data and receives mCartList on the next line.
        mAdapter = new ReserveAdapter(R.layout.item_reserve, null);
        rvView.setAdapter(mAdapter);
        mAdapter.setNewData(mCartList);

        sureBtn.setOnClickListener(onClickListener);
        mSeleUserLayout.setOnClickListener(onClickListener);

        remarkView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter counts the trimmed text, so "  ab " shows "2/200", while orderAdd
                // sends the remark untrimmed.
                String s = editable.toString().trim();
                hintView.setText(s.length() + "/200");
            }
        });
    }

    /**
     * Fetches the cart and appends its items to mCartList, so each call adds to what is already
     * there; init calls it once.
     */
    private void getCartList() {
        ContentApi.getCart(mContext, new StringCallbacks() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String content, String id) {
                // The reply is parsed twice: first as the common envelope to read the error code,
                // then as CartInfo for the item list.
                DataBean dataBean = JSONObject.parseObject(content, DataBean.class);
                if (dataBean.getError() == 0) {
                    CartInfo cartInfo = JSONObject.parseObject(content, CartInfo.class);
                    mCartList.addAll(cartInfo.getResult());
                    mAdapter.setNewData(mCartList);
                } else {
                    // A non-zero error code leaves the list unchanged and shows the server's
                    // message.
                    shortToast(dataBean.getMsg());
                }

                return null;
            }
        });
    }

    /**
     * A single listener serves both clickable views and picks the action by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.selected_user_layout: //  收货人
                    Bundle bundle = new Bundle();
                    // Request code 1 is the one onActivityResult checks, together with result code
                    // 3, to accept the picked recipient.
                    bundle.putInt("type", 1);
                    goActivityForResult(MailListActivity.class, 1, bundle);
                    break;
                case R.id.sure_btn:
                    orderAdd();
                    break;
            }
        }
    };

    /**
     * Copies goods id, name, quantity and unit from each cart line; an empty cart still sends a
     * request with an empty goods list.
     */
    private void orderAdd() {
        List<OrderAddInfo> goodsList = new ArrayList<>();
        for (int i = 0; i < mCartList.size(); i++) {
            OrderAddInfo orderAddInfo = new OrderAddInfo();
            orderAddInfo.setGoods_id(mCartList.get(i).getGoods_id());
            orderAddInfo.setGoods_name(mCartList.get(i).getGoods_name());
            orderAddInfo.setNum(mCartList.get(i).getNum());
            orderAddInfo.setUnit(mCartList.get(i).getUnit());
            goodsList.add(orderAddInfo);
        }
        String remark = remarkView.getText().toString();
        // The recipient id goes out as text, so id 12 becomes "12".
        ContentApi.orderAdd(mContext, goodsList, remark, mMailId + "", new StringCallbacks() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String content, String id) {
                DataBean dataBean = JSONObject.parseObject(content, DataBean.class);
                if (dataBean.getError() == 0) {
                    // Parsed only after the envelope reports success, to get the id of the new
                    // order.
                    ReserveOverInfo reserveOverInfo = JSONObject.parseObject(content, ReserveOverInfo.class);

                    // 是否打印
                    final ConfirmDialog confirmDialog = new ConfirmDialog(mContext, "是否打印小票？", new ConfirmDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm() {
                            // Confirming converts the new order's id to text and fetches its full
                            // detail, which then drives printing.
                            orderDetail(reserveOverInfo.getResult().getId() + "");
                        }
                    });
                    confirmDialog.show();
                } else {
                    shortToast(dataBean.getMsg());
                }

                return null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair of request 1 and result 3 is handled; any other result leaves mMailId and
        // the label as they were.
        if (requestCode == 1 && resultCode == 3) { // 选择收货人
            // Falls back to 0 when the result carries no id.
            mMailId = data.getIntExtra("id", 0);
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");

            // A name A with phone 100 shows as "A(100)".
            mailNameView.setText(name + "(" + phone + ")");
        }
    }

    /**
     * Loads one order by id and, on success, passes the parsed detail straight to print.
     */
    private void orderDetail(final String id) {
        ContentApi.orderDetail(mContext, id, new StringCallbacks() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String content, String id) {
                DataBean dataBean = JSONObject.parseObject(content, DataBean.class);
                if (dataBean.getError() == 0) {
                    OrderDetailInfo orderDetailInfo = JSONObject.parseObject(content, OrderDetailInfo.class);
                    print(orderDetailInfo);
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * Fills a PrintInfo from locally stored stall data and from the order detail, then starts
     * printing.
     */
    private void print(final OrderDetailInfo mOrderDetailInfo) {
        PrintInfo printInfo = new PrintInfo();
        // The shop name and stall number come from shared preferences, not from the order reply.
        printInfo.setShopName(AppSharedPreferences.getInstance(mContext).getStallName()); // 店铺名称
        printInfo.setDkNum(AppSharedPreferences.getInstance(mContext).getStallNum());

        // The receipt uses the contact's nickname, or the real name when the nickname is empty.
        if (TextUtils.isEmpty(mOrderDetailInfo.getResult().getLink_user().getNickname())) {
            printInfo.setNickname(mOrderDetailInfo.getResult().getLink_user().getReal_name());
        } else {
            printInfo.setNickname(mOrderDetailInfo.getResult().getLink_user().getNickname());
        }

        printInfo.setPhone(mOrderDetailInfo.getResult().getLink_user().getLink_phone());
        printInfo.setOrder_sn(mOrderDetailInfo.getResult().getOrder_sn());
        printInfo.setCreate_time(mOrderDetailInfo.getResult().getCreate_time());

        if (TextUtils.isEmpty(mOrderDetailInfo.getResult().getRemark())) {
            // An empty remark prints a fixed placeholder so the receipt never shows a blank
            // remark.
            printInfo.setRemark("无");
        } else {
            printInfo.setRemark(mOrderDetailInfo.getResult().getRemark());
        }

        printInfo.setMessage1(mOrderDetailInfo.getResult().getPrinter().getMessage1());
        printInfo.setMessage2(mOrderDetailInfo.getResult().getPrinter().getMessage2());
        printInfo.setMessage3(mOrderDetailInfo.getResult().getPrinter().getMessage3());

        List<PrintInfo.GoodsBean> goodsList = new ArrayList<>();
        for (int i = 0; i < mOrderDetailInfo.getResult().getGoods().size(); i++) {
            PrintInfo.GoodsBean goodsBean = new PrintInfo.GoodsBean();
            // A goods line with a description prints as name plus description in parentheses, so
            // "Apple" with "large" becomes "Apple(large)".
            if (!TextUtils.isEmpty(mOrderDetailInfo.getResult().getGoods().get(i).getDescript())) {
                goodsBean.setGoods_name(mOrderDetailInfo.getResult().getGoods().get(i).getGoods_name() + "(" + mOrderDetailInfo.getResult().getGoods().get(i).getDescript() + ")");
            } else {
                goodsBean.setGoods_name(mOrderDetailInfo.getResult().getGoods().get(i).getGoods_name());
            }
            goodsBean.setNum(mOrderDetailInfo.getResult().getGoods().get(i).getNum());
            goodsBean.setUnit(mOrderDetailInfo.getResult().getGoods().get(i).getUnit());
            goodsList.add(goodsBean);
        }

        printInfo.setGoods(goodsList);

        // The activity closes only when the print helper invokes printInter.
        PrintUtils printUtils = new PrintUtils(mContext, printInfo, new ThermalPrintUtils.PrintInter() {

            @Override
            public void printInter() {
                finish();
            }
        });
        printUtils.print();
    }
}
