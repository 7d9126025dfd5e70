/*
 * Shows a full-width sheet at the bottom of the screen with two tappable text options and tells
 * the caller which one was tapped. The caller passes a HomeStateInterface to the constructor.
 * onCreate inflates the layout and sizes the window, then initView wires both options to one
 * shared listener. That listener reports 0 or 1 through the interface and then closes the dialog.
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

/**
 *   保存图片 dialog
 */

public class SaveImageDialog extends Dialog {
    private Context mContext;
    private int mValue;
    private TextView mTextView1;
    private TextView mTextView2;

    /**
     * Receives the choice from the click listener, which calls it before the dialog is dismissed.
     */
    private HomeStateInterface mHomeStateInterface;
    public interface HomeStateInterface {
        void homeStateBack(int value);
    }

    public SaveImageDialog(Context context, HomeStateInterface homeStateInterface) {
        super(context, R.style.dialog_style_other);
        this.mContext = context;
        this.mHomeStateInterface = homeStateInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_image);
        // The back key and outside taps close the dialog without calling homeStateBack, so in
        // those cases the caller gets no value.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        initView();
    }

    private void initView() {
        mTextView1 = (TextView)findViewById(R.id.text_view_1);
        mTextView2 = (TextView)findViewById(R.id.text_view_2);

        mTextView1.setOnClickListener(onClickListener);
        mTextView2.setOnClickListener(onClickListener);
    }

    /**
     * text_view_1 maps to 0 and text_view_2 to 1; clicks from any other view id fall through the
     * switch and do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.text_view_1:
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
}
