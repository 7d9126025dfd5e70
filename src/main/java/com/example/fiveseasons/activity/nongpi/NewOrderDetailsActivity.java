/*
 * Shows one pending order fetched by id, lets the user accept or reject it, call or open the
 * linked customer, and print a receipt after accepting. The order id comes from the launching
 * intent's extras. orderDetail() loads the order into mOrderDetailInfo and mDataList and redraws
 * the header, status buttons and goods rows; it runs from init and again on every onResume. A
 * single click listener routes the taps: reject and accept each go through a ConfirmDialog before
 * the server is called. A successful accept opens a print prompt, whose choice either closes the
 * screen or refetches the order into a separate object that print() turns into a PrintInfo for
 * PrintUtils.
 */
package com.example.fiveseasons.activity.nongpi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nongpi_user.EditMailActivity;
import com.example.fiveseasons.activity.nongpi_user.EditSupplierActivity;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.dialog.ConfirmDialog;
import com.example.fiveseasons.dialog.ConfirmPrintDialog;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.OrderDetailInfo;
import com.example.fiveseasons.entity.PrintInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.PrintUtils;
import com.example.fiveseasons.utils.ThermalPrintUtils;
import com.example.fiveseasons.view.CircleImageView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class NewOrderDetailsActivity extends AppActivity {

    @BindView(R.id.list_layout)
    LinearLayout listLayout;
    @BindView(R.id.real_name_view)
    TextView realNameView;
    @BindView(R.id.create_time_view)
    TextView createTimeView;
    @BindView(R.id.no_do_btn)
    Button noDoBtn;
    @BindView(R.id.remark_view)
    TextView remarkView;
    @BindView(R.id.do_btn)
    Button doBtn;
    @BindView(R.id.refuse_btn)
    Button refuseBtn;
    @BindView(R.id.head_image_view)
    CircleImageView headImageView;
    @BindView(R.id.user_name_view)
    TextView userNameNiew;
    @BindView(R.id.call_view)
    ImageView callView;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;

    /**
     * Read once in initView from the "order_id" extra and defaults to 0 when the key is absent. It
     * is sent as a string for details and as an int for accept and reject.
     */
    private int mOrderId; //订单id
    /**
     * Null until the first successful detail response and replaced on each reload. The call and
     * customer-row clicks check for null, so taps before loading do nothing.
     */
    private OrderDetailInfo mOrderDetailInfo;

    /**
     * Goods of the last loaded order. The list is cleared and refilled on each successful
     * response, so the same list instance is kept.
     */
    private List<OrderDetailInfo.ResultBean.GoodsBean> mDataList = new ArrayList<>();

    private View mEmpty;

    @Override
    protected int getContentView() {
        return R.layout.activity_new_order_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first so that mOrderId is set before the request is sent.
        initView();
        orderDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the screen comes back, so the view shows the server's current
        // state. On first start this follows the request already sent from init.
        orderDetail();
    }

    private void initView() {
        setFinishBtn();
        setTopTitle("待处理订单", true);

        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws.
        mOrderId = getIntent().getExtras().getInt("order_id", 0);

        noDoBtn.setOnClickListener(onClickListener);
        doBtn.setOnClickListener(onClickListener);
        callView.setOnClickListener(onClickListener);
        userLayout.setOnClickListener(onClickListener);
    }


    /**
     * 订单详情
     */
    private void orderDetail() {
        // Only onSure does work. It parses the body twice: first as DataBean to read the error
        // code, then, when that code is 0, as the full OrderDetailInfo.
        ContentApi.orderDetail(mContext, mOrderId + "", new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String s, String msg) {
                DataBean data = JSONObject.parseObject(s, DataBean.class);
                if (data.getError() == 0) {
                    mOrderDetailInfo = JSONObject.parseObject(s, OrderDetailInfo.class);
                    mDataList.clear();
                    // addAll needs getGoods() to be non-null in the response.
                    mDataList.addAll(mOrderDetailInfo.getResult().getGoods());

                    // Loads the customer avatar into the round image view and shows touxiang2 if
                    // loading fails.
                    Glide.with((Activity) mContext).load(mOrderDetailInfo.getResult().getLink_user().getHeadimg()).error(R.mipmap.touxiang2).into(headImageView);
                    // Prefers real_name, then nickname. If both are empty, the view keeps whatever
                    // text it already had, from the layout or from an earlier load.
                    if (!TextUtils.isEmpty(mOrderDetailInfo.getResult().getLink_user().getReal_name())) {
                        userNameNiew.setText(mOrderDetailInfo.getResult().getLink_user().getReal_name());
                    } else if (!TextUtils.isEmpty(mOrderDetailInfo.getResult().getLink_user().getNickname())) {
                        userNameNiew.setText(mOrderDetailInfo.getResult().getLink_user().getNickname());
                    }
                    remarkView.setText(mOrderDetailInfo.getResult().getRemark());
                    createTimeView.setText("时间     " + mOrderDetailInfo.getResult().getCreate_time());
                    if (!TextUtils.isEmpty(mOrderDetailInfo.getResult().getLink_user().getReal_name())) {
                        realNameView.setText("客户　　" + mOrderDetailInfo.getResult().getLink_user().getReal_name());
                    } else if (!TextUtils.isEmpty(mOrderDetailInfo.getResult().getLink_user().getNickname())) {
                        realNameView.setText("客户　　" + mOrderDetailInfo.getResult().getLink_user().getNickname());
                    }
                    // Replaces the remark set above, so an empty remark reads 无 instead of blank.
                    if (TextUtils.isEmpty(mOrderDetailInfo.getResult().getRemark())) {
                        remarkView.setText("无");
                    } else {
                        remarkView.setText(mOrderDetailInfo.getResult().getRemark());
                    }

                    // Status 2 hides accept and reject and shows refuseBtn with its layout text.
                    // Status 4 does the same but labels it 对方已取消. Any other value leaves
                    // visibility as it was, so a reload never brings hidden buttons back.
                    if (mOrderDetailInfo.getResult().getStatus().getValue() == 2) {
                        doBtn.setVisibility(View.GONE);
                        noDoBtn.setVisibility(View.GONE);
                        refuseBtn.setVisibility(View.VISIBLE);
                    } else if (mOrderDetailInfo.getResult().getStatus().getValue() == 4) {
                        doBtn.setVisibility(View.GONE);
                        noDoBtn.setVisibility(View.GONE);
                        refuseBtn.setText("对方已取消");
                        refuseBtn.setVisibility(View.VISIBLE);
                    }

                    // Rows are rebuilt from scratch on every load, so repeated onResume calls do
                    // not stack duplicate rows.
                    listLayout.removeAllViews();
                    for (int i = 0; i < mDataList.size(); i++) {
                        // Inflated with a null parent, so the item root's XML layout params are
                        // not applied when it is added.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pending_order_details, null);

                        TextView goodsNameView = view.findViewById(R.id.goods_name_view);
                        TextView numView = view.findViewById(R.id.num_view);

                        // A row shows the name alone, or the name plus descript in parentheses;
                        // for example, Apple with descript large becomes "Apple  (large) ".
                        if (TextUtils.isEmpty(mDataList.get(i).getDescript())) {
                            goodsNameView.setText(mDataList.get(i).getGoods_name());
                        } else {
                            goodsNameView.setText(mDataList.get(i).getGoods_name() + "  (" + mDataList.get(i).getDescript() + ") ");
                        }
                        // Number and unit are joined with no separator; for example, num 3 and
                        // unit kg give "数量： 3kg".
                        numView.setText("数量： " + mDataList.get(i).getNum() + mDataList.get(i).getUnit());

                        listLayout.addView(view);
                    }
                } else {
                    shortToast(data.getMsg());
                }

                return null;
            }
        });
    }

    /**
     * One listener serves the four views wired in initView and picks the action by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.no_do_btn:
                    // The server is called only if the user confirms the dialog.
                    new ConfirmDialog(mContext, "是否拒接订单？", new ConfirmDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm() {
                            rejectOrder();
                        }
                    }).show();
                    break;
                case R.id.do_btn:
                    new ConfirmDialog(mContext, "是否接单？", new ConfirmDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm() {
                            acceptOrder();
                        }
                    }).show();
                    break;
                case R.id.call_view:
                    // Ignores taps that arrive before the first detail load has finished.
                    if (mOrderDetailInfo == null) {
                        break;
                    }
                    // ACTION_DIAL opens the dialer prefilled with link_phone and needs no call
                    // permission; the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mOrderDetailInfo.getResult().getLink_user().getLink_phone());
                    intent.setData(data);
                    startActivity(intent);
                    break;
                case R.id.user_layout:
                    if (mOrderDetailInfo == null) {
                        break;
                    }
                    // A link_user whose user_id is 0 opens EditMailActivity under the key "id";
                    // otherwise EditSupplierActivity opens under "user_id". Both branches pass
                    // link_user's id field.
                    if (mOrderDetailInfo.getResult().getLink_user().getUser_id() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mOrderDetailInfo.getResult().getLink_user().getId() + "");
                        goActivity(EditMailActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", mOrderDetailInfo.getResult().getLink_user().getId() + "");
                        goActivity(EditSupplierActivity.class, bundle);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 拒接订单
     */
    private void rejectOrder() {
        // Sends the int id. On success it toasts and closes the screen; otherwise it shows the
        // server message and stays.
        ContentApi.rejectOrder(mContext, mOrderId, new StringCallbacks() {

            @Override
            protected List<String> onSure(String s, String msg) {
                DataBean data = JSONObject.parseObject(s, DataBean.class);
                if (data.getError() == 0) {
                    shortToast("已拒接");
                    finish();
                } else {
                    shortToast(data.getMsg());
                }
                return null;
            }
        });
    }




    /**
     * 接单
     */
    private void acceptOrder() {
        // On success the screen stays open until the print prompt is answered. On failure only the
        // server message is shown.
        ContentApi.acceptOrder(mContext, mOrderId, new StringCallbacks() {

            @Override
            protected List<String> onSure(String s, String msg) {
                DataBean data = JSONObject.parseObject(s, DataBean.class);
                if (data.getError() == 0) {
                    new ConfirmPrintDialog(mContext, "是否打印小票？",new ConfirmPrintDialog.ConfirmInterface() {
                        @Override
                        public void backConfirm(int type) {
                            // Choice 0 closes the screen without printing. Any other value becomes
                            // the print type and triggers a fresh detail fetch.
                            switch (type) {
                                case 0 :
                                    finish();
                                    break;
                                default:
                                    orderDetail(mOrderId + "", type);
                            }
                        }
                    }).show();
                } else {
                    shortToast(data.getMsg());
            }
            return null;
        }
    }) ;
}


    /**
     * 订单详情
     */
    private void orderDetail(String id, int type) {
        // Unlike the no-argument overload, this keeps the parsed order in a local variable and
        // leaves mOrderDetailInfo and the views unchanged. Its only effect on success is to print.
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
            protected List<String> onSure(String s, String msg) {
                DataBean data = JSONObject.parseObject(s, DataBean.class);
                if (data.getError() == 0) {
                    OrderDetailInfo orderDetailInfo = JSONObject.parseObject(s, OrderDetailInfo.class);

                    print(orderDetailInfo, type);
                } else {
                    shortToast(data.getMsg());
                }

                return null;
            }
        });
    }

    /**
     * Builds a PrintInfo from the stall name and number saved in AppSharedPreferences plus the
     * given order, then hands it to PrintUtils. The parameter shadows the field of the same name,
     * so the field is not read here.
     */
    private void print(OrderDetailInfo mOrderDetailInfo, int type) {
        String stallName = AppSharedPreferences.getInstance(mContext).getStallName();
        String stallNum = AppSharedPreferences.getInstance(mContext).getStallNum();

        PrintInfo printInfo = new PrintInfo();

        printInfo.setShopName(stallName);
        printInfo.setDkNum(stallNum);
        printInfo.setType(type);
        // Unlike the screen, this falls back to nickname whenever real_name is empty, even when
        // nickname is empty too.
        if (TextUtils.isEmpty(mOrderDetailInfo.getResult().getLink_user().getReal_name())) {
            printInfo.setNickname(mOrderDetailInfo.getResult().getLink_user().getNickname());
        } else {
            printInfo.setNickname(mOrderDetailInfo.getResult().getLink_user().getReal_name());
        }
        printInfo.setPhone(mOrderDetailInfo.getResult().getLink_user().getLink_phone());
        printInfo.setOrder_sn(mOrderDetailInfo.getResult().getOrder_sn());
        printInfo.setCreate_time(mOrderDetailInfo.getResult().getCreate_time());
        if (TextUtils.isEmpty(mOrderDetailInfo.getResult().getRemark())) {
            printInfo.setRemark("无");
        } else {
            printInfo.setRemark(mOrderDetailInfo.getResult().getRemark());
        }
        // The response must include a non-null printer object, or this line throws.
        printInfo.setMessage1(mOrderDetailInfo.getResult().getPrinter().getMessage1());
        printInfo.setMessage2(mOrderDetailInfo.getResult().getPrinter().getMessage2());
        printInfo.setMessage3(mOrderDetailInfo.getResult().getPrinter().getMessage3());

        List<PrintInfo.GoodsBean> goodsList = new ArrayList<>();
        for (int i = 0 ; i < mOrderDetailInfo.getResult().getGoods().size(); i++) {
            PrintInfo.GoodsBean goodsBean = new PrintInfo.GoodsBean();
            goodsBean.setGoods_name(mOrderDetailInfo.getResult().getGoods().get(i).getGoods_name());
            // descript is stored already wrapped in parentheses, so large becomes "(large)". When
            // it is absent, an empty string is stored instead, never null.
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

        // When PrintUtils invokes printInter, the screen closes only if type is 0; for any other
        // type it stays open.
        PrintUtils printUtils = new PrintUtils(mContext ,printInfo, new ThermalPrintUtils.PrintInter() {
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
