/*
 * Centred dialog that asks only for an advance payment amount, with no date. Confirm passes the
 * entered text to ConfirmInterface and dismisses; an empty amount shows a toast and keeps the
 * dialog open, and close dismisses without any callback.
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
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fiveseasons.R;

public class AddPayAdvanceNewDialog extends Dialog {

    private Context mContext;
    private TextView closeBtn, fixBtn;
    private EditText valueView;

    private ConfirmInterface mConfirmInterface;

    public AddPayAdvanceNewDialog(Context context, ConfirmInterface editInterface) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mConfirmInterface = editInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_pay_advance_new);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Shown centred at full screen width, with height following the layout.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);
        initView();
    }


    private void initView() {
        closeBtn = findViewById(R.id.close_btn);
        fixBtn = findViewById(R.id.fix_btn);
        valueView = findViewById(R.id.value_view);

        // Only these two views get listeners, so the click switch below has no other cases to
        // reach.
        fixBtn.setOnClickListener(onClickListener);
        closeBtn.setOnClickListener(onClickListener);

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.fix_btn:
                    // Only emptiness is checked, and the amount is handed over unchanged.
                    String amount = valueView.getText().toString();

                    if (TextUtils.isEmpty(amount)) {
                        Toast.makeText(mContext, "请输入预付款金额", Toast.LENGTH_SHORT).show();
                    } else {
                        // The host callback runs before dismissal.
                        mConfirmInterface.backConfirm(amount);
                        AddPayAdvanceNewDialog.this.dismiss();
                    }

                    break;

                case R.id.close_btn:
                    // Closing does not call the interface, so the host hears nothing when the user
                    // backs out here.
                    AddPayAdvanceNewDialog.this.dismiss();
                    break;

            }
        }
    };

    /**
     * Single-argument counterpart of AddPayAdvanceDialog.ConfirmInterface, carrying only the
     * amount text.
     */
    public  interface ConfirmInterface {
        public void backConfirm(String amount);

    }

}
