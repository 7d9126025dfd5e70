/*
 * Uses the same bottom sheet layout to either add goods to the cart or edit an existing entry held
 * as a CartBean, chosen by whether the entry id is "0". initView fills in the name, shows the
 * listed unit buttons, mirrors the unit into unitView, and preselects the stored unit and number.
 * The shared click listener keeps mAddUnit and unitView in step with the tapped unit button. On
 * the keypad's button, cartAddGoods or cartEditGoods checks the input and sends the request. On
 * error 0 it reports type 0 with the quantity and unit that were sent, then closes.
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
import com.example.fiveseasons.entity.CartBean;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.AddKeyBoardView;
import com.lzy.okgo.model.Response;

import java.util.Arrays;
import java.util.List;

public class EditCartOtherDialog extends Dialog {

    private TextView amountView;
    private ImageView mCloseView;
    private AddKeyBoardView mAddKeyBoardView;
    /**
     * unitView is the unit label beside the amount. It first follows the last matching unit in
     * unit_list, then the preselected unit, then each unit tap.
     */
    private TextView mGoodsNameView, unitView;
    private Button unitBtn1, unitBtn2, unitBtn3;
    /**
     * Empty until a unit is preselected or tapped. cartEditGoods rejects an empty value;
     * cartAddGoods rejects it unless the pack type is "散装".
     */
    private String mAddUnit = "";
    private CartBean mDataBean;
    private Context mContext;
    private HomeStateInterface mHomeStateInterface;

    public EditCartOtherDialog(Context context, CartBean dataBean, HomeStateInterface homeStateInterface) {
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
        initView();
    }

    private void initView() {
        amountView = (TextView) findViewById(R.id.amount_view);
        mCloseView = (ImageView) findViewById(R.id.close_view);
        mAddKeyBoardView = (AddKeyBoardView) findViewById(R.id.cash_register_view);
        mGoodsNameView = (TextView) findViewById(R.id.goods_name_view);

        unitView = (TextView) findViewById(R.id.unit_view);
        unitBtn1 = (Button) findViewById(R.id.unit_btn_1);
        unitBtn2 = (Button) findViewById(R.id.unit_btn_2);
        unitBtn3 = (Button) findViewById(R.id.unit_btn_3);


        mAddKeyBoardView.setTextView(amountView);
        mAddKeyBoardView.setInterface(new AddKeyBoardView.CashRegisterInterface() {
            @Override
            public void onClickBtn(int text) {
                // An id of "0" is treated as goods not yet in the cart, so they are added by
                // goods_id; any other id is edited in place. getId() must not be null.
                if (mDataBean.getId().equals("0")) {
                    cartAddGoods();
                } else {
                    cartEditGoods();
                }
            }
        });


        mCloseView.setOnClickListener(onClickListener);
        unitBtn1.setOnClickListener(onClickListener);
        unitBtn2.setOnClickListener(onClickListener);
        unitBtn3.setOnClickListener(onClickListener);

        if (TextUtils.isEmpty(mDataBean.getDescript())) {
            mGoodsNameView.setText(mDataBean.getGoods_name());
        } else {
            mGoodsNameView.setText(mDataBean.getGoods_name() + "(" + mDataBean.getDescript() + ")");
        }

        // unit_list is split on commas without trimming, e.g. "件,斤" gives two entries that both
        // match a button; a null unit_list throws here.
        List<String> unitList = Arrays.asList(mDataBean.getUnit_list().split(","));

        // Each match overwrites unitView. With "件,斤", unitView ends as "斤" while mAddUnit is still
        // empty, unless the preselection below sets it.
        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).equals("件")) {
                unitView.setText("件");
                unitBtn1.setVisibility(View.VISIBLE);
            }
            if (unitList.get(i).equals("斤")) {
                unitView.setText("斤");
                unitBtn2.setVisibility(View.VISIBLE);
            }
            if (unitList.get(i).equals("公斤")) {
                unitView.setText("公斤");
                unitBtn3.setVisibility(View.VISIBLE);
            }
        }

        amountView.setText(mDataBean.getNum() + "");

        // Preselection replaces the loop's unitView text with the stored unit and sets mAddUnit.
        // An unrecognised or empty unit leaves the loop's text and an empty mAddUnit. getUnit()
        // must not be null.
        if (mDataBean.getUnit().equals("件")) {
            mAddUnit = "件";
            unitView.setText("件");
            unitBtn1.setTextColor(mContext.getResources().getColor(R.color.white));
            unitBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
        } else if (mDataBean.getUnit().equals("斤")) {
            mAddUnit = "斤";
            unitView.setText("斤");
            unitBtn2.setTextColor(mContext.getResources().getColor(R.color.white));
            unitBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
        } else if (mDataBean.getUnit().equals("公斤")) {
            mAddUnit = "公斤";
            unitView.setText("公斤");
            unitBtn3.setTextColor(mContext.getResources().getColor(R.color.white));
            unitBtn3.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
        }
    }


    /**
     * 修改加入购物车
     */
    private void cartEditGoods() {
        // num and unit are copied into finals so the success callback can hand them to the caller.
        final String num = amountView.getText().toString();
        final String unit = mAddUnit;
        if (TextUtils.isEmpty(mAddUnit)) {
            Toast.makeText(mContext, "请选择预订单位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(mContext, "请输入数量", Toast.LENGTH_SHORT).show();
            return;
        }

        // The id is sent as the string the entry already holds, unlike the add path, which sends
        // goods_id as an int.
        ContentApi.editCartGoods(getContext(), mDataBean.getId(), num, mAddUnit, new StringCallbacks() {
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

                // error 0 means success; any other code shows the server message and keeps the
                // dialog open for another try.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    // num and unit are both captured when the request is sent.
                    mHomeStateInterface.homeStateBack(0, num, unit);
                    dismiss();
                } else {
                    Utils.shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }

    /**
     * 加入购物车
     */
    private void cartAddGoods() {
        final String num = amountView.getText().toString();
        // Because the unit is copied here, a unit tapped while the request is pending does not
        // change what the callback reports.
        final String unit = mAddUnit;
        // Bulk goods, whose pack type text is "散装", may be added with no unit; then an empty unit
        // string is both sent and reported back. getPack_type() must not be null.
        if (TextUtils.isEmpty(mAddUnit) && !mDataBean.getPack_type().getText().equals("散装")) {
            Toast.makeText(mContext, "请选择预订单位", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(mContext, "请输入数量", Toast.LENGTH_SHORT).show();
            return;
        }

        // goods_id is parsed to an int; a non-numeric value throws NumberFormatException before
        // any request is made.
        ContentApi.cartAddGoods(getContext(), Integer.parseInt(mDataBean.getGoods_id()), num, mAddUnit, new StringCallbacks() {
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
                // On success the caller gets type 0 with the captured num and unit before the
                // dialog closes; otherwise the server message is shown and the dialog stays open.
                if (dataBean.getError() == 0) {
                    mHomeStateInterface.homeStateBack(0, num, unit);
                    dismiss();
                } else {
                    Utils.shortToast(dataBean.getMsg());
                }
                return null;
            }
        });
    }


    /**
     * One listener serves the three unit buttons and the close icon by switching on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.unit_btn_1:
                    mAddUnit = "件";
                    // unitView is updated together with mAddUnit, so the label beside the amount
                    // matches the highlighted button.
                    unitView.setText("件");
                    // Resetting all three buttons before highlighting one leaves exactly one unit
                    // button highlighted after each tap.
                    cleanUnitBtn();
                    unitBtn1.setTextColor(mContext.getResources().getColor(R.color.white));
                    unitBtn1.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
                    break;

                case R.id.unit_btn_2:
                    mAddUnit = "斤";
                    unitView.setText("斤");
                    cleanUnitBtn();
                    unitBtn2.setTextColor(mContext.getResources().getColor(R.color.white));
                    unitBtn2.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_20dp));
                    break;

                case R.id.unit_btn_3:
                    mAddUnit = "公斤";
                    unitView.setText("公斤");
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
     * The caller receives type 0 plus the num and unit strings that were sent, for both adding and
     * editing; num is the raw keypad text.
     */
    public interface HomeStateInterface {
        /**
         * 返回的值
         *
         * @param type 0 加入购物车成功
         */
        void homeStateBack(int type, String num, String unit);
    }
}
