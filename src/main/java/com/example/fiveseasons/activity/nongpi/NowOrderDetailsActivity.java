/*
 * Shows one accepted order, loaded from the server by the id passed in the launching intent, and
 * lets the user print it as a receipt, open the linked contact's edit screen, dial that contact,
 * or delete the order. orderDetail() parses the response into mOrderDetailInfo and rebuilds the
 * goods rows in listLayout. Every click handler and print() read that field, so the handlers do
 * nothing until a load has succeeded. The detail request runs from both initView() and onResume(),
 * so the first start sends it twice and each return to the screen refreshes it. Deleting asks for
 * confirmation first and closes the screen once the server reports error 0.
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

import butterknife.BindView;

public class NowOrderDetailsActivity extends AppActivity {

    @BindView(R.id.list_layout)
    LinearLayout listLayout;
    @BindView(R.id.real_name_view)
    TextView realNameView;
    @BindView(R.id.remark_view)
    TextView remarkView;
    @BindView(R.id.create_time_view)
    TextView createTimeView;
    @BindView(R.id.order_sn_view)
    TextView orderSnView;
    @BindView(R.id.print_btn)
    Button printBtn;
    @BindView(R.id.head_image_view)
    CircleImageView headImageView;
    @BindView(R.id.user_name_view)
    TextView userNameNiew;
    @BindView(R.id.call_view)
    ImageView callView;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;

    /**
     * Last successfully parsed order. It is null until the first response with error 0, and each
     * later successful load replaces it whole.
     */
    private OrderDetailInfo mOrderDetailInfo;
    /**
     * Working copy of the order's goods. It is cleared and refilled on each load, so repeated
     * loads never append duplicate rows.
     */
    private List<OrderDetailInfo.ResultBean.GoodsBean> mDataList = new ArrayList<>();

    /**
     * Order id taken from the "order_id" extra, or 0 when that key is absent.
     */
    private int mOrderId;

    /**
     * Kept in a field so that the callback created together with it can dismiss this same dialog
     * instance.
     */
    private ConfirmPrintDialog confirmPrintDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_now_order_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the order each time the screen returns to the foreground, so edits made in the
        // contact screens opened from userLayout show up on return.
        orderDetail();
    }

    private void initView() {
        setFinishBtn();
        setTopTitle("已接订单", true);
        // getExtras() is dereferenced directly, so callers must start this screen with a Bundle
        // attached.
        mOrderId = getIntent().getExtras().getInt("order_id", 0);
        orderDetail();
        clickListener();
    }

    private void clickListener() {
        printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a detail response has been parsed, because print()
                // dereferences mOrderDetailInfo without checks.
                if (mOrderDetailInfo == null) {
                    return;
                }
                confirmPrintDialog = new ConfirmPrintDialog(mContext, "是否打印小票？", new ConfirmPrintDialog.ConfirmInterface() {
                    @Override
                    public void backConfirm(int type) {
                        // The dialog reports a non-zero type to print with, and that type is
                        // passed on into PrintInfo. A type of 0 means cancel, and only that path
                        // dismisses the dialog here.
                        if (type != 0) {
                            print(type);
                        } else {
                            confirmPrintDialog.dismiss();
                        }
                    }
                });

                confirmPrintDialog.show();
            }
        });

        userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderDetailInfo == null) {
                    return;
                }
                // A link user whose user_id is 0 opens EditMailActivity under the key "id"; any
                // other opens EditSupplierActivity under "user_id". In both cases the value sent
                // is the link user's id, so user_id 0 with id 15 sends "id" = "15".
                if (mOrderDetailInfo.getResult().getLink_user().getUser_id() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + mOrderDetailInfo.getResult().getLink_user().getId());
                    goActivity(EditMailActivity.class, bundle);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", "" + mOrderDetailInfo.getResult().getLink_user().getId());
                    goActivity(EditSupplierActivity.class, bundle);
                }
            }
        });

        callView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOrderDetailInfo == null) {
                    return;
                }
                // ACTION_DIAL only fills the dialer with the number and the user still places the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mOrderDetailInfo.getResult().getLink_user().getLink_phone());
                intent.setData(data);
                startActivity(intent);
            }
        });

        // The title-bar delete action reaches rejectOrder() only after the user confirms the
        // dialog.
        setDelBtn("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(mContext, "确定删除该订单？", new ConfirmDialog.ConfirmInterface() {
                    @Override
                    public void backConfirm() {
                        rejectOrder();
                    }
                }).show();
            }
        });
    }

    private void orderDetail() {
        ContentApi.orderDetail(mContext, "" + mOrderId, new StringCallbacks() {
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
                // The body is parsed twice: first as DataBean to read the error code, then, on 0,
                // as OrderDetailInfo for the full result.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    mOrderDetailInfo = JSONObject.parseObject(data, OrderDetailInfo.class);

                    mDataList.clear();
                    mDataList.addAll(mOrderDetailInfo.getResult().getGoods());

                    // When the head image URL fails to load, Glide shows the default avatar
                    // resource instead.
                    Glide.with((Activity) mContext).load(mOrderDetailInfo.getResult().getLink_user().getHeadimg()).error(R.mipmap.touxiang2).into(headImageView);
                    // The name view first gets the remark and is then overwritten by the real
                    // name, or by the nickname when the real name is empty. If both are empty, the
                    // remark stays.
                    userNameNiew.setText(mOrderDetailInfo.getResult().getRemark());
                    createTimeView.setText("时间　　　　 " + mOrderDetailInfo.getResult().getCreate_time());
                    orderSnView.setText("订单号 　　    " + mOrderDetailInfo.getResult().getOrder_sn());

                    if (!TextUtils.isEmpty(mOrderDetailInfo.getResult().getLink_user().getReal_name())) {
                        userNameNiew.setText(mOrderDetailInfo.getResult().getLink_user().getReal_name());
                    } else if (!TextUtils.isEmpty(mOrderDetailInfo.getResult().getLink_user().getNickname())) {
                        userNameNiew.setText(mOrderDetailInfo.getResult().getLink_user().getNickname());
                    }

                    // An empty or null remark is replaced by a fixed placeholder text.
                    if (TextUtils.isEmpty(mOrderDetailInfo.getResult().getRemark())) {
                        remarkView.setText("无");
                    } else {
                        remarkView.setText(mOrderDetailInfo.getResult().getRemark());
                    }

                    // Previous rows are removed first, because each load adds one inflated row per
                    // goods item.
                    listLayout.removeAllViews();

                    for (int i = 0; i < mDataList.size(); i++) {
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pending_order_details, null);
                        TextView goodsNameView = view.findViewById(R.id.goods_name_view);
                        TextView numView = view.findViewById(R.id.num_view);

                        // The description is appended in parentheses only when present, so name
                        // "apple" with description "large" reads "apple  (large) ".
                        if (TextUtils.isEmpty(mDataList.get(i).getDescript())) {
                            goodsNameView.setText(mDataList.get(i).getGoods_name());
                        } else {
                            goodsNameView.setText(mDataList.get(i).getGoods_name() + "  (" + mDataList.get(i).getDescript() + ") ");
                        }
                        // Number and unit are joined without a space, so num 3 and unit "kg" show
                        // as "3kg" after the prefix.
                        numView.setText("数量： " + mDataList.get(i).getNum() + mDataList.get(i).getUnit());

                        listLayout.addView(view);
                    }

                } else {
                    // On a non-zero error, whatever was already shown stays in place and only the
                    // server message is toasted.
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private void rejectOrder() {
        // On error 0 the screen shows a toast and finishes. Otherwise it shows the server message
        // and stays open.
        ContentApi.rejectOrder(mContext, mOrderId, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    shortToast("已删除");
                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    private void print(int type) {
        String stallName, stallNum;

        // Shop name and stall number come from the app's stored preferences, not from the order
        // response.
        stallName = AppSharedPreferences.getInstance(mContext).getStallName();
        stallNum = AppSharedPreferences.getInstance(mContext).getStallNum();

        PrintInfo printInfo = new PrintInfo();
        printInfo.setShopName(stallName);
        printInfo.setDkNum(stallNum);
        printInfo.setType(type);
        // Real name is used when present, else nickname. This is the same choice as the on-screen
        // name, but without the remark fallback.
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
        // getPrinter() is dereferenced directly, so the response must carry a printer object for
        // printing to work.
        printInfo.setMessage1(mOrderDetailInfo.getResult().getPrinter().getMessage1());
        printInfo.setMessage2(mOrderDetailInfo.getResult().getPrinter().getMessage2());
        printInfo.setMessage3(mOrderDetailInfo.getResult().getPrinter().getMessage3());

        List<PrintInfo.GoodsBean> goodsList = new ArrayList<>();

        // Goods are read from the order result itself rather than mDataList; after a load both
        // hold the same items.
        for (int i = 0; i < mOrderDetailInfo.getResult().getGoods().size(); i++) {
            PrintInfo.GoodsBean goodsBean = new PrintInfo.GoodsBean();
            goodsBean.setGoods_name(mOrderDetailInfo.getResult().getGoods().get(i).getGoods_name() );

            // Unlike the screen rows, a missing description becomes an empty string, and a present
            // one is wrapped in parentheses with no extra spaces.
            if (!TextUtils.isEmpty(mOrderDetailInfo.getResult().getGoods().get(i).getDescript())) {
                goodsBean.setDescript( "(" + mOrderDetailInfo.getResult().getGoods().get(i).getDescript() + ")");
            } else {
                goodsBean.setDescript("");
            }

            goodsBean.setNum(mOrderDetailInfo.getResult().getGoods().get(i).getNum());

            goodsBean.setUnit(mOrderDetailInfo.getResult().getGoods().get(i).getUnit());

            goodsList.add(goodsBean);
        }

        printInfo.setGoods(goodsList);

        // The completion callback is empty, so nothing on this screen reacts when printing ends.
        PrintUtils printUtils = new PrintUtils(mContext, printInfo, new ThermalPrintUtils.PrintInter() {
            @Override
            public void printInter() {

            }
        });

        printUtils.print();
    }
}
