/*
 * Centered notice that shows a formatted contact message and offers two actions. onCreate sizes
 * the window, and initView fills the message from an HTML string and attaches one listener to the
 * close icon and to the message text. Closing stores a flag in AppSharedPreferences before
 * dismissing. Tapping the message opens the phone dialer and leaves the dialog open.
 */
package com.example.fiveseasons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fiveseasons.R;
import com.example.fiveseasons.utils.AppSharedPreferences;

public class NoticeDialog extends Dialog {

    private Context mContext;

    private ImageView closeView;
    private TextView customerView;

    public NoticeDialog(Context context) {
        super(context, R.style.dialog_style);
        mContext = context;

    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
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
        closeView = (ImageView) findViewById(R.id.close_view);
        customerView = (TextView) findViewById(R.id.customer_view);


        // The font tag colours only the digits; Html.fromHtml turns the markup into styled text,
        // so the tags are not shown literally.
        String strMsg = "如果没有找到和您相对应的市场请联系客服" +
                "<font color=\"#2766C5\">" +
                "10000000000" +
                "</font>" +
                ",客服会第一时间处理";
        customerView.setText(Html.fromHtml(strMsg));


        closeView.setOnClickListener(onClickListener);
        customerView.setOnClickListener(onClickListener);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_view:
                    // Writes 1 under the key "goog" before dismissing; the key is set only by this
                    // close icon, not by any other way the dialog goes away.
                    AppSharedPreferences.getInstance(mContext).setInt("goog", 1);
                    dismiss();
                    break;

                case R.id.customer_view:
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call, so no call permission is needed here.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // These digits must match the ones in strMsg, because the text shown and the
                    // number dialed are written separately.
                    Uri data = Uri.parse("tel:" + "10000000000");
                    intent.setData(data);
                    mContext.startActivity(intent);
                    // There is no dismiss here, so returning from the dialer finds the notice
                    // still showing.
                    break;
            }
        }
    };

}
