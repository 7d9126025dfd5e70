/*
 * Shows a centered card with a person's avatar, name, phone, amount and date, and reports whether
 * the user chose to share or to close. The constructor stores the display strings and the
 * ConfirmInterface. onCreate inflates dialog_share_repayment and centers a full-width window, and
 * initView fills the views and loads the avatar with Glide. The share button reports 1 and the
 * close image reports 0, each followed by dismiss. From the user's side, the dialog closes only
 * through those two controls.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

/**
 *  分享还款页面
 */

public class ShareRepaymentDialog extends Dialog {
    private Context mContext;
    private String mHeadimg;
    private String mName;
    private String mPhone;
    private String mMoney;
    private String mDebtDate;
    private CircleImageView mHeadView;
    private TextView nameView, phoneView, moneyView, debtDateView;
    private Button shareBtn;
    private ImageView cloreView;

    private ConfirmInterface mConfirmInterface;
    public interface ConfirmInterface {
        void backConfirm(int value);
    }


    /**
     * 0 means the close image was tapped and 1 means the share button. The value is sent before
     * dismiss, so the caller can start sharing while the card is still on screen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.clore_view:
                    mConfirmInterface.backConfirm(0);
                    dismiss();
                    break;
                case R.id.share_btn:
                    mConfirmInterface.backConfirm(1);
                    dismiss();
                    break;

            }
        }
    };

    public ShareRepaymentDialog(Context context, String headImg, String name, String phone, String money, String debtDate, ConfirmInterface editInterface) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mConfirmInterface = editInterface;
        this.mHeadimg = headImg;
        this.mName = name;
        this.mPhone = phone;
        this.mMoney = money;
        this.mHeadimg = headImg;
        this.mDebtDate = debtDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_repayment);
        // Both cancel routes are off, so a user can close the dialog only through the listener,
        // and the caller receives a value each time.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        initView();
    }

    private void initView() {
        mHeadView = (CircleImageView)findViewById(R.id.head_image_view);
        nameView = (TextView)findViewById(R.id.user_name_view);
        phoneView = (TextView)findViewById(R.id.user_phone_view);
        moneyView = (TextView)findViewById(R.id.money_view);
        debtDateView = (TextView)findViewById(R.id.debt_date_view);
        shareBtn = (Button)findViewById(R.id.share_btn);
        cloreView = (ImageView)findViewById(R.id.clore_view);

        nameView.setText(mName);
        phoneView.setText(mPhone);
        // The unit 元 is appended to the raw string with no formatting or rounding: a money of
        // "120.5" shows as "120.5元".
        moneyView.setText(mMoney + "元");
        // After the text fields, Glide loads mHeadimg asynchronously into the circular view and
        // shows the touxiang2 mipmap if the load fails.
        debtDateView.setText(mDebtDate);
        ((RequestBuilder) Glide.with(mContext)
                .load(mHeadimg)
                .error(R.mipmap.touxiang2))
                .into(mHeadView);

        // The listeners are attached only after the views are filled, so a tap cannot report
        // before the card shows its data.
        shareBtn.setOnClickListener(onClickListener);
        cloreView.setOnClickListener(onClickListener);
    }

}
