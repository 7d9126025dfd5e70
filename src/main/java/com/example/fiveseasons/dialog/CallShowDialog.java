/*
 * A full-width, centered dialog shows a title string that also serves as the phone number. Its
 * call button opens the system dialer with "tel:" plus the title and then closes the dialog. The
 * close icon only dismisses it.
 */
package com.example.fiveseasons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fiveseasons.R;

public class CallShowDialog extends Dialog {

    private Context mContext;
    private String mTitle;
    private TextView hintView;
    private TextView callBtn;
    private TextView titleView;
    private ImageView cloreView;

    public CallShowDialog(Context context, String title) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_show);
        setCancelable(false);
        // Passing true to setCanceledOnTouchOutside also makes an Android Dialog cancelable again,
        // so both the back key and outside touches close it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = -1;
        p.height = -2;
        window.setAttributes(p);
        initView();
    }

    private void initView() {
        hintView = (TextView) findViewById(R.id.hint_view);
        callBtn = (TextView) findViewById(R.id.call_btn);
        titleView = (TextView) findViewById(R.id.title);
        cloreView = (ImageView) findViewById(R.id.clore_view);

        titleView.setText(mTitle);
        // Fixed hint text shown under the title, independent of the constructor arguments.
        hintView.setText(" 联系我时请说在“帮农批”上看到的 ");

        callBtn.setOnClickListener(onClickListener);
        cloreView.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.call_btn:
                    // 打开拨号界面,号码为标题
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTitle));

                    // NEW_TASK lets startActivity work even when mContext is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    mContext.startActivity(intent);
                    dismiss();
                    break;
                case R.id.clore_view:
                    dismiss();
                    break;
            }
        }
    };

}
