/*
 * Bottom-anchored, full-width choice sheet showing two caller-supplied labels and a third fixed
 * row. The constructor stores the labels and the callback, onCreate lays out the window, and
 * initView then binds the labels and one shared click listener. Tapping the first or second label
 * reports 0 or 1 through HomeStateInterface and then dismisses, while the third row dismisses
 * without reporting.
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

public class HomeState2Dialog extends Dialog {

    private Context mContext;
    private TextView mTextView1, mTextView2, mTextView3;
    /**
     * Label texts for the first two rows; they are applied only when onCreate runs, so changing
     * them after the dialog is shown has no effect.
     */
    private String mV1, mV2;

    /**
     * Receiver of the chosen index; it is called without a null check, so callers must pass a
     * non-null instance.
     */
    private HomeStateInterface mHomeStateInterface;

    public HomeState2Dialog(Context context, String v1, String v2, HomeStateInterface homeStateInterface) {
        super(context, R.style.dialog_style_other);
        mContext = context;
        mHomeStateInterface = homeStateInterface;
        mV1 = v1;
        mV2 = v2;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_state_2);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // Bottom gravity plus MATCH_PARENT width makes the dialog a sheet along the bottom edge,
        // with its height fitted to the layout.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // Must come after setContentView, since findViewById searches the inflated layout.
        initView();
    }

    private void initView() {
        mTextView1 = (TextView) findViewById(R.id.text_view_1);
        mTextView2 = (TextView) findViewById(R.id.text_view_2);
        mTextView3 = (TextView) findViewById(R.id.text_view_3);

        mTextView1.setText(mV1);
        mTextView2.setText(mV2);

        mTextView1.setOnClickListener(onClickListener);
        mTextView2.setOnClickListener(onClickListener);
        mTextView3.setOnClickListener(onClickListener);
    }


    /**
     * One listener serves all three rows and branches on the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_view_1:
                    // The callback fires before dismiss, so the receiver sees the choice while the
                    // dialog is still showing.
                    mHomeStateInterface.homeStateBack(0);
                    dismiss();
                    break;
                case R.id.text_view_2:
                    mHomeStateInterface.homeStateBack(1);
                    dismiss();
                    break;
                case R.id.text_view_3:
                    // Closing row: it sends no callback, so the receiver cannot tell it apart from
                    // a back press or a touch outside.
                    dismiss();
                    break;
            }
        }
    };


    public interface HomeStateInterface {
        void homeStateBack(int state);
    }

}
