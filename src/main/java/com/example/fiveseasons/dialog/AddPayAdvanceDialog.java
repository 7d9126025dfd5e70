/*
 * Centred dialog that collects an advance payment amount together with a date. The date label
 * starts at DateUtils.getNowDate2() and is replaced by whatever ChoiceDateDialog returns when the
 * date row is tapped. Confirming reads both texts, passes them to ConfirmInterface as (date,
 * amount) and dismisses, while an empty amount only shows a toast.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fiveseasons.R;
import com.example.fiveseasons.utils.DateUtils;

public class AddPayAdvanceDialog extends Dialog {

    private Context mContext;
    private TextView closeBtn, fixBtn, dateView;
    private EditText valueView;
    private RelativeLayout dateLayout;

    private ConfirmInterface mConfirmInterface;

    public AddPayAdvanceDialog(Context context, ConfirmInterface editInterface) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mConfirmInterface = editInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_pay_advance);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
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
        dateView = findViewById(R.id.data_view);
        valueView = findViewById(R.id.value_view);
        dateLayout = findViewById(R.id.date_layout);


        fixBtn.setOnClickListener(onClickListener);
        closeBtn.setOnClickListener(onClickListener);
        dateLayout.setOnClickListener(onClickListener);

        // Preset so that confirming without opening the picker still sends a date.
        dateView.setText(DateUtils.getNowDate2());

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.fix_btn:
                    // Only emptiness is checked, and the amount is passed on as typed, as the
                    // second argument.
                    String amount = valueView.getText().toString();
                    // The date comes from the label text, so it is either the initial value or the
                    // last date picked.
                    String date = dateView.getText().toString();

                    if (TextUtils.isEmpty(amount)) {
                        Toast.makeText(mContext, "请输入预付款金额", Toast.LENGTH_SHORT).show();
                    } else {
                        // The host is notified before dismissal; with an empty amount the dialog
                        // stays open.
                        mConfirmInterface.backConfirm(date,amount);
                        AddPayAdvanceDialog.this.dismiss();
                    }

                    break;

                case R.id.close_btn:
                    AddPayAdvanceDialog.this.dismiss();
                    break;

                case R.id.date_layout:

                    // Opens the picker on top of this dialog, which stays open; the picked string
                    // is written to the label as given.
                    new ChoiceDateDialog(mContext, new ChoiceDateDialog.ChoiceDateInter() {
                        @Override
                        public void backDate(String date) {
                            dateView.setText(date);
                        }
                    }).show();

                    break;
            }
        }
    };

    /**
     * Receives the date first and the amount second, both as the strings shown in the views.
     */
    public  interface ConfirmInterface {
        public void backConfirm(String date, String amount);

    }

}
