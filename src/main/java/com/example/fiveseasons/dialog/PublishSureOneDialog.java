/*
 * Full-screen confirmation with a close icon and one button; it cannot be cancelled. Both controls
 * report through ConfirmInterface, 0 for close and 1 for the button, and neither dismisses, so the
 * caller must close the dialog itself. The constructor's ad id goes into a static field shared by
 * all instances.
 */
package com.example.fiveseasons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.example.fiveseasons.R;

public class PublishSureOneDialog extends Dialog {

    private Context mContext;

    private ImageView cloreView;
    private Button fixBtn;

    /**
     * Static: the most recently constructed dialog's id replaces any earlier one and is visible as
     * PublishSureOneDialog.mAdid.
     */
    public static String mAdid;

    private ConfirmInterface mConfirmInterface;

    public PublishSureOneDialog(Context context, String adid, ConfirmInterface confirmInterface) {
        super(context, R.style.dialog_style);
        mContext = context;
        mAdid = adid;

        mConfirmInterface = confirmInterface;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_sure_one);
        // Back presses and outside touches are ignored, and the listener never dismisses, so the
        // dialog stays up until the caller dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Unlike the bottom sheets, height is MATCH_PARENT here, so the window covers the whole
        // screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initView();
    }

    private void initView() {

        fixBtn = (Button) findViewById(R.id.fix_btn);
        cloreView = (ImageView) findViewById(R.id.clore_view);

        cloreView.setOnClickListener(onClickListener);
        fixBtn.setOnClickListener(onClickListener);

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clore_view:
                    // No dismiss follows either callback.
                    mConfirmInterface.backConfirm(0);
                    break;
                case R.id.fix_btn:
                    mConfirmInterface.backConfirm(1);
                    break;
            }
        }
    };

    public interface ConfirmInterface {
        void backConfirm(int position);
    }

}
