/*
 * Bottom sheet with two fixed options, coloured to mark the current state passed in as value. The
 * constructor keeps the state and the callback, onCreate positions the window, and initView sets
 * the labels, colours and the shared click listener. Tapping either option reports 0 or 1 to
 * HomeStateInterface and then dismisses. Cancelling by back press or an outside touch reports
 * nothing.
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

public class HomeStateDialog extends Dialog {

    private Context mContext;
    private TextView mTextView1, mTextView2;
    /**
     * Current state: 0 highlights the second option, and any other value highlights the first.
     */
    private int mValue;

    private HomeStateInterface mHomeStateInterface;

    public HomeStateDialog(Context context, int value, HomeStateInterface homeStateInterface) {
        super(context, R.style.dialog_style_other);
        mContext = context;
        mHomeStateInterface = homeStateInterface;
        mValue = value;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_state);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initView();
    }

    private void initView() {
        mTextView1 = (TextView) findViewById(R.id.text_view_1);
        mTextView2 = (TextView) findViewById(R.id.text_view_2);

        mTextView1.setText("开始接单");
        mTextView2.setText("停止接单");

        mTextView1.setOnClickListener(onClickListener);
        mTextView2.setOnClickListener(onClickListener);

        // Example: value 0 colours the first option color_666666 and the second color_yellow, and
        // value 1 (or any nonzero value such as -5) swaps them. With value 0 or 1, the yellow
        // option is therefore the one whose tap reports the other state.
        if (mValue == 0) {
            mTextView1.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            mTextView2.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
        } else {
            mTextView1.setTextColor(mContext.getResources().getColor(R.color.color_yellow));
            mTextView2.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_view_1:
                    // Index 0 for the first option and 1 for the second, matching the value
                    // convention used for the colouring.
                    mHomeStateInterface.homeStateBack(0);
                    dismiss();
                    break;

                case R.id.text_view_2:
                    mHomeStateInterface.homeStateBack(1);
                    dismiss();
                    break;
            }
        }
    };


    /**
     * Same shape as HomeState2Dialog's interface but a separate nested type, so a listener for one
     * dialog does not fit the other unless it implements both.
     */
    public interface HomeStateInterface {
        void homeStateBack(int state);
    }

}
