/*
 * Centred summary dialog for a recorded entry: it shows a head image, name, phone, amount and debt
 * date supplied by the caller, and reports the user's choice back as an int. The share button
 * passes 2 and the close icon passes 0 to ConfirmInterface, and both then dismiss.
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
import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class AddRecordDialog extends Dialog {

    private Context mContext;
    private String mHeadimg, mName, mPhone, mMoney, mDebtDate;
    private CircleImageView mHeadView;
    private TextView nameView, phoneView, moneyView, debtDateView;
    private Button shareBtn;
    private ImageView cloreView;

    private ConfirmInterface mConfirmInterface;

    /**
     * All display values are stored here and written to the views only in initView, once the
     * layout exists.
     */
    public AddRecordDialog(Context context, String headimg, String name, String phone,
                           String money, String debtDate, ConfirmInterface editInterface) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mConfirmInterface = editInterface;

        this.mHeadimg = headimg;
        this.mName = name;
        this.mPhone = phone;
        this.mMoney = money;
        this.mHeadimg = headimg;
        this.mDebtDate = debtDate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_record);
        // Back presses and outside touches are both disabled, so the two buttons are the only ways
        // out and each produces a callback.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);
        initView();
    }

    private void initView() {
        mHeadView = findViewById(R.id.head_image_view);
        nameView = findViewById(R.id.user_name_view);
        phoneView = findViewById(R.id.user_phone_view);
        moneyView = findViewById(R.id.money_view);
        debtDateView = findViewById(R.id.debt_date_view);
        shareBtn = findViewById(R.id.share_btn);
        cloreView = findViewById(R.id.clore_view);

        nameView.setText(mName);
        phoneView.setText(mPhone);
        // The amount is shown as given with the suffix 元, so "100" becomes "100元".
        moneyView.setText(mMoney + "元");
        debtDateView.setText(mDebtDate);
        // Glide loads the head image asynchronously and falls back to the touxiang2 mipmap if
        // loading fails.
        Glide.with(mContext).load(mHeadimg).error(R.mipmap.touxiang2).into(mHeadView);

        shareBtn.setOnClickListener(onClickListener);
        cloreView.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.share_btn:
                    mConfirmInterface.backConfirm(2);
                    AddRecordDialog.this.dismiss();
                    break;

                case R.id.clore_view:
                    mConfirmInterface.backConfirm(0);
                    AddRecordDialog.this.dismiss();
                    break;

            }
        }
    };

    /**
     * The int tells the host which button was pressed: 2 for share, 0 for close.
     */
    public  interface ConfirmInterface {
        public void backConfirm(int type);

    }

}
