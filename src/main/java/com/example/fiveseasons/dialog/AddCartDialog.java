/*
 * Bottom sheet that adds one goods item to the cart: it shows the item's name, offers the units
 * found in its unit_list, and takes a quantity through an AddKeyBoardView bound to amountView. Any
 * keyboard callback triggers cartAddGoods, which checks the unit and quantity, posts them through
 * ContentApi.cartAddGoods, and on a zero error code notifies HomeStateInterface and closes. The
 * chosen unit lives in mAddUnit, set either by the single-unit preselection in initView or by a
 * tap on a unit button.
 */
package com.example.fiveseasons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.GoodsListInfo;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.AddKeyBoardView;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * bottom enter的输入框的操作弹窗
 */
public class AddCartDialog extends Dialog {

    private Context mContext;

    private TextView amountView, mGoodsNameView, hintTitleView, unitView;
    private ImageView mCloseView;
    private AddKeyBoardView mAddKeyBoardView;
    private Button unitBtn1, unitBtn2, unitBtn3;

    /**
     * Item being added; its id, name, description, unit list and pack type are all read from here,
     * so it must be non-null before onCreate runs.
     */
    private GoodsListInfo.ResultBean.DataBean mDataBean;

    private HomeStateInterface mHomeStateInterface;

    /**
     * Selected unit; empty means none chosen yet, which cartAddGoods rejects unless the item's
     * pack type text is 散装.
     */
    private String mAddUnit = "";

    public AddCartDialog(Context context, GoodsListInfo.ResultBean.DataBean dataBean, HomeStateInterface homeStateInterface) {
        super(context, R.style.dialog_style_other);
        this.mContext = context;
        this.mDataBean = dataBean;
        this.mHomeStateInterface = homeStateInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_cart);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        initView();
    }

    private void initView() {
        amountView = findViewById(R.id.amount_view);
        mCloseView = findViewById(R.id.close_view);
        mAddKeyBoardView = findViewById(R.id.cash_register_view);
        mGoodsNameView = findViewById(R.id.goods_name_view);
        hintTitleView = findViewById(R.id.hint_title_view);
        unitView = findViewById(R.id.unit_view);
        unitBtn1 = findViewById(R.id.unit_btn_1);
        unitBtn2 = findViewById(R.id.unit_btn_2);
        unitBtn3 = findViewById(R.id.unit_btn_3);

        // The keyboard is bound to amountView, and cartAddGoods reads the quantity back from that
        // view's text.
        mAddKeyBoardView.setTextView(amountView);
        mAddKeyBoardView.setInterface(new AddKeyBoardView.CashRegisterInterface() {
            @Override
            public void onClickBtn(int text) {
                cartAddGoods();
            }
        });
        mCloseView.setOnClickListener(onClickListener);
        unitBtn1.setOnClickListener(onClickListener);
        unitBtn2.setOnClickListener(onClickListener);
        unitBtn3.setOnClickListener(onClickListener);
        // An empty description shows the bare name; otherwise it is appended in parentheses, so
        // name A with description B shows as "A(B)".
        if (TextUtils.isEmpty(mDataBean.getDescript()))
            mGoodsNameView.setText(mDataBean.getGoods_name());
        else
            mGoodsNameView.setText(mDataBean.getGoods_name() + "(" + mDataBean.getDescript() + ")");

        // An empty unit_list leaves this list empty, so no button is made visible here;
        // String.split also drops trailing empty parts, so "件," yields a single entry.
        List<String> stringList = new ArrayList<>();
        if (mDataBean.getUnit_list().length() != 0) {
            stringList = Arrays.asList(mDataBean.getUnit_list().split(","));
        }
        // Each recognised unit string shows its button, and only a list of exactly one entry
        // preselects and highlights that unit. For "件,斤" both buttons appear and mAddUnit stays
        // empty; for "件,箱" only the first button appears and nothing is preselected, because the
        // unknown entry still counts toward the size.
        for (int i = 0; i < stringList.size(); i++) {
            if (stringList.get(i).equals("件")) {
                unitBtn1.setVisibility(View.VISIBLE);
                if (stringList.size() == 1) {
                    mAddUnit = "件";
                    unitView.setText("件");
                    unitBtn1.setTextColor(mContext.getResources().getColor(R.color.white));
                    unitBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
                }
            }
            if (stringList.get(i).equals("斤")) {
                unitBtn2.setVisibility(View.VISIBLE);
                if (stringList.size() == 1) {
                    mAddUnit = "斤";
                    unitView.setText("斤");
                    unitBtn2.setTextColor(mContext.getResources().getColor(R.color.white));
                    unitBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
                }
            }
            if (stringList.get(i).equals("公斤")) {
                unitBtn3.setVisibility(View.VISIBLE);
                if (stringList.size() == 1) {
                    mAddUnit = "公斤";
                    unitView.setText("公斤");
                    unitBtn3.setTextColor(mContext.getResources().getColor(R.color.white));
                    unitBtn3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
                }
            }
        }
    }

    /**
     * Shared by the three unit buttons and the close icon; a unit tap records the unit, shows it
     * in unitView and highlights only that button.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.unit_btn_1:
                    mAddUnit = "件";
                    // All buttons are reset before the chosen one is highlighted, so at most one
                    // looks selected; doing it the other way round would wipe the new highlight.
                    cleanUnitBtn();
                    unitView.setText("件");
                    unitBtn1.setTextColor(mContext.getResources().getColor(R.color.white));
                    unitBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
                    break;

                case R.id.unit_btn_2:
                    mAddUnit = "斤";
                    cleanUnitBtn();
                    unitView.setText("斤");
                    unitBtn2.setTextColor(mContext.getResources().getColor(R.color.white));
                    unitBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
                    break;

                case R.id.unit_btn_3:
                    mAddUnit = "公斤";
                    cleanUnitBtn();
                    unitView.setText("公斤");
                    unitBtn3.setTextColor(mContext.getResources().getColor(R.color.white));
                    unitBtn3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
                    break;


                case R.id.close_view:
                    AddCartDialog.this.dismiss();
                    break;
            }

        }
    };

    /**
     * 添加至购物车
     */
    private void cartAddGoods() {
        // Checks run in order: a unit is required unless the pack type text is 散装, then the
        // quantity text must be non-empty, so a bulk item can be sent with an empty unit.
        String num = amountView.getText().toString();
        if (TextUtils.isEmpty(mAddUnit) && !mDataBean.getPack_type().getText().equals("散装")) {
            Toast.makeText(mContext, "请选择预订单位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(mContext, "请输入数量", Toast.LENGTH_SHORT).show();
            return;
        }
        // The quantity goes out as the raw text of amountView, together with the item id and the
        // current mAddUnit.
        ContentApi.cartAddGoods(getContext(), mDataBean.getId(), num, mAddUnit, new StringCallbacks() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // The body is parsed as DataBean; error 0 notifies the host with 0 and then closes,
            // while any other code shows the server's msg and keeps the dialog open for another
            // try.
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    mHomeStateInterface.homeStateBack(0);
                    AddCartDialog.this.dismiss();
                } else {
                    Utils.shortToast(dataBean.getMsg());
                }
                return null;
            }
        });

    }

    /**
     * Restores the grey text and plain background on all three unit buttons, whether or not they
     * are visible.
     */
    private void cleanUnitBtn() {
        unitBtn1.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        unitBtn2.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        unitBtn3.setTextColor(mContext.getResources().getColor(R.color.color_999999));

        unitBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_2_20dp));
        unitBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_2_20dp));
        unitBtn3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_btn_2_20dp));
    }

    /**
     * Callback to the host; this dialog only ever passes 0, after a successful add.
     */
    public  interface HomeStateInterface {
        public void homeStateBack(int type);
    }

}
