/*
 * A single-button confirmation dialog. It shows a title, and only fix_btn is given the listener,
 * which calls a ConfirmDialog.ConfirmInterface and then dismisses. The back key and outside taps
 * are disabled, so the confirm button is the only way to close it.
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

public class ConfirmOtherDialog extends Dialog {

    private Context mContext;
    /**
     * The field has ConfirmDialog's interface type, so callers pass that type rather than this
     * class's nested interface.
     */
    private ConfirmDialog.ConfirmInterface mConfirmInterface;
    private String mTitle;
    private TextView fixBtn;
    private TextView titleView;

    public ConfirmOtherDialog(Context context, String title,ConfirmDialog.ConfirmInterface editInterface) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mConfirmInterface = editInterface;
        this.mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_other);
        setCancelable(false);
        // Neither the back key nor outside touches can close this dialog.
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
        fixBtn = (TextView) findViewById(R.id.fix_btn);
        titleView = (TextView) findViewById(R.id.title);

        titleView.setText(mTitle);
        fixBtn.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_btn://取消
                    dismiss();
                    break;
                case R.id.fix_btn:
                    // The callback runs before dismiss, while the dialog is still on screen.
                    mConfirmInterface.backConfirm();
                    dismiss();
                    break;
            }
        }
    };

    /**
     * The constructor does not accept this nested interface; it takes
     * ConfirmDialog.ConfirmInterface instead.
     */
    public interface ConfirmInterface {
        void backConfirm();
    }
}
