/*
 * A three-choice dialog shows a title and reports which button was tapped as a number. Close
 * reports 0 and dismisses. fix_btn_1 and fix_btn_2 report 1 and 2 but leave the dialog open, so
 * the caller decides whether to dismiss it. The back key and outside taps cannot close it.
 */
package com.example.fiveseasons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.fiveseasons.R;

public class ConfirmPrintDialog extends Dialog {

    private Context mContext;
    private ConfirmInterface mConfirmInterface;
    private String mTitle;
    private TextView closeBtn;
    private TextView fixBtn1;
    private TextView fixBtn2;
    private TextView titleView;

    public ConfirmPrintDialog(Context context, String title, ConfirmInterface editInterface) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mConfirmInterface = editInterface;
        this.mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_print);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = -1;
        p.height = -2;
        window.setAttributes(p);
        initView();
    }

    private void initView() {
        closeBtn = (TextView) findViewById(R.id.close_btn);
        fixBtn1 = (TextView) findViewById(R.id.fix_btn_1);
        fixBtn2 = (TextView) findViewById(R.id.fix_btn_2);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(mTitle);
        fixBtn1.setOnClickListener(onClickListener);
        fixBtn2.setOnClickListener(onClickListener);
        closeBtn.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_btn://取消
                    // Close also goes through the callback, with 0, before the dialog is
                    // dismissed.
                    mConfirmInterface.backConfirm(0);
                    dismiss();
                    break;
                case R.id.fix_btn_1:
                    // There is no dismiss here, so each repeated tap calls the callback again with
                    // the same value.
                    mConfirmInterface.backConfirm(1);
                    break;
                case R.id.fix_btn_2:
                    mConfirmInterface.backConfirm(2);
                    break;
            }
        }
    };

    /**
     * Receives 0 for close, 1 for fix_btn_1 and 2 for fix_btn_2.
     */
    public interface ConfirmInterface {
        void backConfirm(int rightView);
    }
}
