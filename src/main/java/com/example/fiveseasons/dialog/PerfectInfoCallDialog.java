/*
 * Centered prompt with a fixed two-line title and two buttons. onCreate sizes the window, then
 * initView sets the title and routes both buttons to one listener. The close button only
 * dismisses, while the fix button opens NyqPerfectInfoActivity from the stored context and then
 * dismisses.
 */
package com.example.fiveseasons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.user.NyqPerfectInfoActivity;

public class PerfectInfoCallDialog extends Dialog {

    private Context mContext;

    private TextView titleView, fixBtn, closeBtn;

    public PerfectInfoCallDialog(Context context) {
        super(context, R.style.dialog_style);
        mContext = context;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_perfect_info);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initView();
    }

    private void initView() {
        fixBtn = (TextView) findViewById(R.id.fixBtn);
        closeBtn = (TextView) findViewById(R.id.close_Btn);

        titleView = (TextView) findViewById(R.id.title_view);
        // The \n splits the prompt across two lines inside the TextView.
        titleView.setText("花5秒时间完善个人信息后\n就可以联系对方啦~");

        closeBtn.setOnClickListener(onClickListener);
        fixBtn.setOnClickListener(onClickListener);


    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The id is close_Btn with a capital B, matching the findViewById call above;
                // renaming it in the layout means updating both places.
                case R.id.close_Btn:
                    dismiss();
                    break;
                case R.id.fixBtn:
                    Intent intent = new Intent(mContext, NyqPerfectInfoActivity.class);
                    // The launch and the dismiss happen on the same tap, so the prompt does not
                    // remain behind the opened screen.
                    mContext.startActivity(intent);
                    dismiss();
                    break;
            }
        }
    };
}
