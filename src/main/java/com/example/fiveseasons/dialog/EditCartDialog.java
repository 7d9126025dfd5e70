/*
 * Shows a bottom-anchored, full-width dialog for changing the quantity and unit of one cart entry,
 * then sends the change to the server. onCreate sets up the window and calls initView. initView
 * fills in the goods name, shows the unit buttons listed for the entry, and preselects the entry's
 * current unit and number. The unit buttons and the close icon share one click listener, which
 * writes the chosen unit into mAddUnit. The keypad's button callback calls cartAddGoods, which
 * reads amountView and mAddUnit. On a response with error 0 the caller is told through
 * HomeStateInterface and the dialog closes.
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
import com.example.fiveseasons.entity.CartInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.AddKeyBoardView;
import com.lzy.okgo.model.Response;

import java.util.Arrays;
import java.util.List;

public class EditCartDialog extends Dialog {

    private TextView amountView;
    private ImageView mCloseView;
    private AddKeyBoardView mAddKeyBoardView;
    private TextView mGoodsNameView;
    private Button unitBtn1, unitBtn2, unitBtn3;
    /**
     * Unit to send; empty means no unit has been picked, which cartAddGoods rejects before any
     * request is made. Only "件", "斤" or "公斤" are ever written into it.
     */
    private String mAddUnit = "";
    /**
     * Cart entry being edited; its id, name, descript, unit_list, unit and num drive both the
     * initial view and the request.
     */
    private CartInfo.ResultBean mDataBean;

    private Context mContext;
    private HomeStateInterface mHomeStateInterface;

    public EditCartDialog(Context context, CartInfo.ResultBean dataBean, HomeStateInterface homeStateInterface) {
        super(context, R.style.dialog_style_other);
        mContext = context;
        mDataBean = dataBean;
        mHomeStateInterface = homeStateInterface;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_cart);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // initView must run after setContentView, because every findViewById in it looks up views
        // in this layout.
        initView();
    }

    private void initView() {
        amountView = (TextView) findViewById(R.id.amount_view);
        mCloseView = (ImageView) findViewById(R.id.close_view);
        mAddKeyBoardView = (AddKeyBoardView) findViewById(R.id.cash_register_view);
        mGoodsNameView = (TextView) findViewById(R.id.goods_name_view);


        unitBtn1 = (Button) findViewById(R.id.unit_btn_1);
        unitBtn2 = (Button) findViewById(R.id.unit_btn_2);
        unitBtn3 = (Button) findViewById(R.id.unit_btn_3);


        // The keypad is handed amountView. Its button press is reported through onClickBtn, which
        // submits via cartAddGoods; the int it receives is not read.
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

        // A non-empty descript is appended in parentheses, e.g. name "A" with descript "B" shows
        // "A(B)".
        if (TextUtils.isEmpty(mDataBean.getDescript())) {
            mGoodsNameView.setText(mDataBean.getGoods_name());
        } else {
            mGoodsNameView.setText(mDataBean.getGoods_name() + "(" + mDataBean.getDescript() + ")");
        }

        // unit_list is a comma-separated string and split does not trim, so "件, 斤" yields " 斤",
        // which matches no button; a null unit_list throws NullPointerException here.
        List<String> unitList = Arrays.asList(mDataBean.getUnit_list().split(","));

        // This loop only makes buttons visible; a button whose unit is absent from the list keeps
        // whatever visibility the layout gives it. Example: "件,公斤" shows unitBtn1 and unitBtn3.
        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).equals("件")){
                unitBtn1.setVisibility(View.VISIBLE);
            }
            if (unitList.get(i).equals("斤")){
                unitBtn2.setVisibility(View.VISIBLE);
            }
            if (unitList.get(i).equals("公斤")){
                unitBtn3.setVisibility(View.VISIBLE);
            }
        }

        // The stored quantity is shown as text, so the keypad starts from the current number.
        amountView.setText(mDataBean.getNum() + "");

        // Preselects the entry's current unit: it highlights that button and sets mAddUnit, so an
        // unchanged submit still passes the unit check. Any other unit value leaves mAddUnit
        // empty. getUnit() must not be null here.
        if (mDataBean.getUnit().equals("件")){
            mAddUnit = "件";
            unitBtn1.setTextColor(mContext.getResources().getColor(R.color.white));
            unitBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
        }else if (mDataBean.getUnit().equals("斤")){
            mAddUnit = "斤";
            unitBtn2.setTextColor(mContext.getResources().getColor(R.color.white));
            unitBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
        }else if (mDataBean.getUnit().equals("公斤")){
            mAddUnit = "公斤";
            unitBtn3.setTextColor(mContext.getResources().getColor(R.color.white));
            unitBtn3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
        }
    }

    /**
     * 修改购物车中的商品
     */
    private void cartAddGoods() {
        // num is the raw text of amountView; only emptiness is checked, not whether it is a
        // number.
        String num = amountView.getText().toString();
        if (TextUtils.isEmpty(mAddUnit)) {
            Toast.makeText(mContext, "请选择预订单位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(mContext, "请输入数量", Toast.LENGTH_SHORT).show();
            return;
        }

        // The entry id is turned into a string for the request; the reply is handled in onSure
        // below.
        ContentApi.editCartGoods(getContext(), "" + mDataBean.getId(), num, mAddUnit, new StringCallbacks() {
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

                // data is parsed as a DataBean; error 0 means the server accepted the change.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    // The caller is notified with 0 before dismiss. On any other error the dialog
                    // stays open and shows the server's message, so the user can retry.
                    mHomeStateInterface.homeStateBack(0);
                    dismiss();
                } else {
                    Utils.shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }


    /**
     * One listener serves all three unit buttons and the close icon by switching on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.unit_btn_1:
                    mAddUnit = "件";
                    // cleanUnitBtn resets all three buttons first, so after each tap exactly one
                    // unit button is highlighted.
                    cleanUnitBtn();
                    unitBtn1.setTextColor(mContext.getResources().getColor(R.color.white));
                    unitBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
                    break;

                case R.id.unit_btn_2:
                    mAddUnit = "斤";
                    cleanUnitBtn();
                    unitBtn2.setTextColor(mContext.getResources().getColor(R.color.white));
                    unitBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
                    break;

                case R.id.unit_btn_3:
                    mAddUnit = "公斤";
                    cleanUnitBtn();
                    unitBtn3.setTextColor(mContext.getResources().getColor(R.color.white));
                    unitBtn3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
                    break;


                case R.id.close_view:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Restores the grey text and unselected background on all three unit buttons.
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
     * Implemented by the caller to learn that an edit succeeded; this dialog only ever passes 0.
     */
    public interface HomeStateInterface {
        /**
         * 返回的值
         *
         * @param type 0 修改成功
         */
        void homeStateBack(int type);
    }
}
