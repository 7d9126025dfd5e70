/*
 * Shows the cart's items as a one-column list, lets the user pick a contact and type a remark,
 * then submits them as an order. init builds the views first and then loads the cart into
 * mCartList. The adapter displays that list, and orderAdd later reads it to build the order lines.
 * After a successful order, a dialog asks whether to print. Choosing print fetches the order
 * detail by the returned id and passes it to print, which merges it with stall settings from
 * shared preferences into a PrintInfo for PrintUtils.
 */
package com.example.fiveseasons.activity.nongpi;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.example.fiveseasons.dialog.ConfirmPrintDialog;
import com.example.fiveseasons.entity.CartInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.OrderAddInfo;
import com.example.fiveseasons.entity.OrderDetailInfo;
import com.example.fiveseasons.entity.PrintInfo;
import com.example.fiveseasons.entity.ReserveOverInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.ButtonUtils;
import com.example.fiveseasons.utils.PrintUtils;
import com.example.fiveseasons.utils.ThermalPrintUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ReserveActivity extends AppActivity {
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
    private ReserveAdapter mAdapter;
    /**
     * Contact id chosen in MailListActivity; stays 0 until one is returned, and is sent with the
     * order as a decimal string, so 0 is sent as "0".
     */
    private int mMailId = 0;
    /**
     * Cart lines shared by the adapter and orderAdd; getCartList only appends to it, never clears
     * it.
     */
    private List<CartInfo.ResultBean> mCartList = new ArrayList<>();
    /**
     * Gate for the print path in backConfirm: set false once a detail request is sent, set true
     * again by the countdown timer's onFinish.
     */
    private boolean print = true;
    private ReserveOverInfo mReserveOverInfo;
    /**
     * Holds the most recent countdown timer started when print is chosen.
     */
    private CountDownTimer tiemr;

    @Override
    protected int getContentView() {
        return R.layout.activity_reserve;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setFinishBtn();
        setTopTitle("预定", true);
        initView();
        // Runs after initView because its callback calls mAdapter.setNewData, so the adapter must
        // already exist.
        getCartList();
    }

    private void initView() {
        // A span count of 1 lays the items out one per row.
        rvView.setLayoutManager(new GridLayoutManager(this, 1));
        // Starts with no data; the next step hands it the mCartList reference, which the cart
        // callback later fills.
        mAdapter = new ReserveAdapter(R.layout.item_reserve, null);
        rvView.setAdapter(mAdapter);

        mAdapter.setNewData(mCartList);

        sureBtn.setOnClickListener(onClickListener);
        mSeleUserLayout.setOnClickListener(onClickListener);

        remarkView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String desc = editable.toString().trim();
                // The counter shows the trimmed length over 200, so typing "  ab " shows "2/200",
                // while orderAdd still sends the untrimmed text.
                hintView.setText(desc.length() + "/200");
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sure_btn:
                    // orderAdd runs only when ButtonUtils.isFastDoubleClick returns false for this
                    // button's id, so a quick repeat tap is dropped.
                    if (!ButtonUtils.isFastDoubleClick(R.id.sure_btn))
                        orderAdd();
                    break;
                case R.id.selected_user_layout:
                    Bundle bundle = new Bundle();
                    // The picker is opened with type 1 under request code 1, and its answer is
                    // read in onActivityResult.
                    bundle.putInt("type", 1);
                    goActivityForResult(MailListActivity.class, 1, bundle);
                    break;
            }

        }
    };

    //接口：获取购物车列表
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
            protected List<String> onSure(String data, String msg) {
                // The reply is first read as a DataBean for its error code and message; the full
                // CartInfo is parsed only when the error is 0.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    CartInfo info = JSONObject.parseObject(data, CartInfo.class);
                    // Appends into the list the adapter already holds, then refreshes the adapter
                    // with it.
                    mCartList.addAll(info.getResult());
                    mAdapter.setNewData(mCartList);
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    //接口：提交订单
    private void orderAdd() {
        // The loading dialog opened here is closed from each of the three callbacks below.
        showDialog("");
        // Copies id, name, quantity and unit of every cart line into an OrderAddInfo; an empty
        // cart yields an empty list, and the request is still sent.
        final List<OrderAddInfo> goodsList = new ArrayList<>();
        for (int i = 0; i < mCartList.size(); i++) {
            OrderAddInfo orderAddInfo = new OrderAddInfo();
            orderAddInfo.setGoods_id(mCartList.get(i).getGoods_id());
            orderAddInfo.setGoods_name(mCartList.get(i).getGoods_name());
            orderAddInfo.setNum(mCartList.get(i).getNum());
            orderAddInfo.setUnit(mCartList.get(i).getUnit());
            goodsList.add(orderAddInfo);
        }

        final String remark = remarkView.getText().toString();
        ContentApi.orderAdd(mContext, goodsList, remark, mMailId + "", new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                closeDialog();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeDialog();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                closeDialog();
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    // The parsed result supplies the new order's id for the detail request.
                    final ReserveOverInfo reserveOverInfo = JSONObject.parseObject(data, ReserveOverInfo.class);
                    new ConfirmPrintDialog(mContext, "是否打印小票？", new ConfirmPrintDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm(int type) {
                            // Type 0 closes the screen without printing; any other type starts the
                            // print path and is passed on through orderDetail and print, for
                            // example type 1 goes to orderDetail(id, 1) and then print(detail, 1).
                            if (type == 0) {
                                finish();
                            } else {
                                //选择打印
                                tiemr = new CountDownTimer(5000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        print = true;
                                    }
                                }.start();
                                if (print) {
                                    //获取订单详情数据
                                    orderDetail(reserveOverInfo.getResult().getId() + "", type);
                                    //5秒内只能打印一次
                                    print = false;
                                }
                            }
                        }
                    }).show();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 3 is read as a chosen contact; any other result
        // leaves mMailId and the label unchanged.
        if (requestCode == 1 && resultCode == 3) {
            mMailId = data.getIntExtra("id", 0);
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            // Shows the contact as name followed by the phone in parentheses, so name Ann and
            // phone 555 display as "Ann(555)".
            mailNameView.setText(name + "(" + phone + ")");
        }
    }

    //接口：获取订单详情
    private void orderDetail(String orderId, final int type) {
        // No loading dialog is shown for this request; on success the detail goes straight to
        // print with the same type.
        ContentApi.orderDetail(mContext, orderId, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    OrderDetailInfo orderDetailInfo = JSONObject.parseObject(data, OrderDetailInfo.class);
                    print(orderDetailInfo, type);
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * description：打印数据
     */
    private void print(OrderDetailInfo mOrderDetailInfo, final int type) {
        // Stall name and number come from local shared preferences, not from the order detail.
        String stallName = AppSharedPreferences.getInstance(mContext).getStallName();
        String stallNum = AppSharedPreferences.getInstance(mContext).getStallNum();
        PrintInfo printInfo = new PrintInfo();
        printInfo.setShopName(stallName);//档口名称
        printInfo.setDkNum(stallNum);//档口编号
        printInfo.setType(type);
        // The real name is used when present; TextUtils.isEmpty treats null and "" alike, so
        // either falls back to the nickname.
        if (TextUtils.isEmpty(mOrderDetailInfo.getResult().getLink_user().getReal_name())) {
            printInfo.setNickname(mOrderDetailInfo.getResult().getLink_user().getNickname());
        } else {
            printInfo.setNickname(mOrderDetailInfo.getResult().getLink_user().getReal_name());
        }
        printInfo.setPhone(mOrderDetailInfo.getResult().getLink_user().getLink_phone());
        printInfo.setOrder_sn(mOrderDetailInfo.getResult().getOrder_sn());
        printInfo.setCreate_time(mOrderDetailInfo.getResult().getCreate_time());
        // An empty or null remark is replaced with a fixed placeholder text so the ticket's remark
        // line is not blank.
        if (TextUtils.isEmpty(mOrderDetailInfo.getResult().getRemark())) {
            printInfo.setRemark("无");
        } else {
            printInfo.setRemark(mOrderDetailInfo.getResult().getRemark());
        }
        // The three message lines are taken from the printer section of the order detail.
        printInfo.setMessage1(mOrderDetailInfo.getResult().getPrinter().getMessage1());
        printInfo.setMessage2(mOrderDetailInfo.getResult().getPrinter().getMessage2());
        printInfo.setMessage3(mOrderDetailInfo.getResult().getPrinter().getMessage3());

        List<PrintInfo.GoodsBean> goodsList = new ArrayList<>();
        for (int i = 0; i < mOrderDetailInfo.getResult().getGoods().size(); i++) {
            PrintInfo.GoodsBean goodsBean = new PrintInfo.GoodsBean();
            goodsBean.setGoods_name(mOrderDetailInfo.getResult().getGoods().get(i).getGoods_name());
            // A non-empty description is wrapped in parentheses, so "large" becomes "(large)"; a
            // null or empty one becomes "".
            if (!TextUtils.isEmpty(mOrderDetailInfo.getResult().getGoods().get(i).getDescript())) {
                goodsBean.setDescript("(" + mOrderDetailInfo.getResult().getGoods().get(i).getDescript() + ")");
            } else {
                goodsBean.setDescript("");
            }
            goodsBean.setNum(mOrderDetailInfo.getResult().getGoods().get(i).getNum());
            goodsBean.setUnit(mOrderDetailInfo.getResult().getGoods().get(i).getUnit());
            goodsList.add(goodsBean);
        }
        printInfo.setGoods(goodsList);
        // When printing reports back through printInter, the screen is closed only if type is 0.
        PrintUtils printUtils = new PrintUtils(mContext, printInfo, new ThermalPrintUtils.PrintInter() {
            @Override
            public void printInter() {
                if (type == 0) {
                    finish();
                }
            }
        });
        printUtils.print();
    }
}
