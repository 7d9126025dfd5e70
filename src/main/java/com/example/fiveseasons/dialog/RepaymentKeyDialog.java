/*
 * Bottom sheet for entering a received payment against a due amount, with an optional toggle to
 * use a prepaid balance. onCreate lays out the window and binds the views and the AddKeyBoardView,
 * then getAdvance fetches the balance for the linked user and shows the toggle only when that
 * balance is nonzero. The keyboard's confirm checks the typed amount against the due amount,
 * reports the amount and useAdvance through HomeStateInterface, and dismisses. useAdvance is
 * shared between the balance reply, the toggle and the confirm.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.entity.AdvanceInfo;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.utils.Utils;
import com.example.fiveseasons.view.AddKeyBoardView;
import com.lzy.okgo.model.Response;

import java.util.List;

public class RepaymentKeyDialog extends Dialog {

    private Context mContext;
    private TextView amountView, goodsNameView, surplusView;
    private ImageView mCloseView, selectTyleView;
    private AddKeyBoardView mAddKeyBoardView;
    private HomeStateInterface mHomeStateInterface;

    /**
     * Due amount as text; it is shown in goodsNameView and parsed with Float.parseFloat on
     * confirm, so it must be a decimal number or the parse throws NumberFormatException.
     */
    private String mNum;
    /**
     * Toggle state for the prepaid-balance row, flipped on each tap of surplusLayout.
     */
    private boolean isSelect = false;
    private AdvanceInfo mAdvanceInfo;
    /**
     * 1 when the user has chosen to use the prepaid balance, else 0; it is sent with the amount on
     * confirm.
     */
    private int useAdvance = 0;
    private LinearLayout surplusLayout;

    private String mLinkUserId;

    public RepaymentKeyDialog(Context context, String num, String link_user_id, HomeStateInterface homeStateInterface) {
        super(context, R.style.dialog_style_other);
        mContext = context;
        mNum = num;
        mLinkUserId = link_user_id;
        mHomeStateInterface = homeStateInterface;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repayment_key);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initView();
        // Runs after initView so the reply can write to surplusLayout and surplusView; the reply
        // arrives asynchronously, so the row may appear after the sheet is already visible.
        getAdvance();
    }

    private void initView() {
        amountView = (TextView) findViewById(R.id.amount_view);
        mCloseView = (ImageView) findViewById(R.id.close_view);
        mAddKeyBoardView = (AddKeyBoardView) findViewById(R.id.cash_register_view);
        surplusLayout = (LinearLayout) findViewById(R.id.surplus_layout);
        surplusView = (TextView) findViewById(R.id.surplus_view);
        selectTyleView = (ImageView) findViewById(R.id.select_tyle_view);
        goodsNameView = (TextView) findViewById(R.id.goods_name_view);

        // The keyboard view writes its digits into amountView, which is then the source of the
        // amount on confirm.
        mAddKeyBoardView.setTextView(amountView);
        mAddKeyBoardView.setInterface(new AddKeyBoardView.CashRegisterInterface() {
            // The type argument is not examined; every confirm from the keyboard runs the same
            // checks.
            @Override
            public void onClickBtn(int type) {
                // Empty input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(amountView.getText().toString())) {
                    Utils.shortToast("请输入实收金额");
                    return;
                }
                float num = Float.parseFloat(mNum);
                // Example: with mNum "50", typing 60 is rejected with a toast, while 50 or 49.5
                // passes, because only amounts strictly above the due amount are blocked.
                float amount = Float.parseFloat(amountView.getText().toString());
                if (amount > num) {
                    Utils.shortToast("实收不允许收超出欠款金额");
                    return;
                }
                // The raw text is reported rather than the parsed float, so the receiver gets
                // exactly what the keyboard produced.
                mHomeStateInterface.homeStateBack(amountView.getText().toString(), useAdvance);
                dismiss();
            }
        });

        goodsNameView.setText("应收金额：" + mNum + "元");

        mCloseView.setOnClickListener(onClickListener);
        surplusLayout.setOnClickListener(onClickListener);
    }

    private void getAdvance() {
        ContentApi.getAdvance(mContext, mLinkUserId, new StringCallbacks() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected List<String> onSure(String data, String error) {
                DataBean mInfo = JSONObject.parseObject(data, DataBean.class);
                // A nonzero error code changes nothing, so the row keeps the visibility set in the
                // layout.
                if (mInfo.getError() == 0) {
                    mAdvanceInfo = JSONObject.parseObject(data, AdvanceInfo.class);
                    // A zero balance hides the row so it cannot be toggled; otherwise the label
                    // shows the balance. Both branches set useAdvance to 0, so the balance is used
                    // only after a tap on the row.
                    if (mAdvanceInfo.getResult().getAdvance() == 0) {
                        surplusLayout.setVisibility(View.GONE);
                        useAdvance = 0;
                    } else {
                        surplusView.setText("使用预付款" + " (余额" + mAdvanceInfo.getResult().getAdvance() + ")");
                        surplusLayout.setVisibility(View.VISIBLE);
                        useAdvance = 0;
                    }
                }
                return null;
            }
        });
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_view:
                    dismiss();
                    break;

                case R.id.surplus_layout:
                    // Each tap flips isSelect, useAdvance and the check icon together, keeping the
                    // three in step.
                    if (isSelect) {
                        isSelect = false;
                        useAdvance = 0;
                        selectTyleView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_unselected_1));
                    } else {
                        isSelect = true;
                        useAdvance = 1;
                        selectTyleView.setBackground(mContext.getResources().getDrawable(R.mipmap.xz));
                    }
                    break;


            }
        }
    };


    /**
     * amount is the typed text exactly as shown; use_advance is 0 or 1.
     */
    public interface HomeStateInterface {
        void homeStateBack(String amount, int use_advance);
    }

}
