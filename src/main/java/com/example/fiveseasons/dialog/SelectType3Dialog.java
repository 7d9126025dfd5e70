/*
 * Presents three caller-supplied labels as a bottom sheet and returns the 1-based position of the
 * chosen label through SelectInterface. The constructor stores the labels and the callback.
 * onCreate inflates dialog_select_type_3 and pins the window to the bottom at full width and
 * content height. initView then puts the labels on the rows and attaches one shared click listener
 * to the rows and the close view. A selection calls backDate once and then dismisses; closing
 * sends nothing.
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
 *  下拉选择dialog  三条
 */

public class SelectType3Dialog extends Dialog {
    private Context mContext;
    private String mTitle1, mTitle2, mTitle3;
    private TextView selectType1, selectType2, selectType3, closeview;

    private SelectInterface mSelectInterface;
    public interface SelectInterface {
        void backDate(int value);
    }


    /**
     * Positions are 1-based: tapping the second row gives backDate(2). close_view only dismisses,
     * so a caller that hears nothing should treat the dialog as cancelled.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.select_type_1:
                    mSelectInterface.backDate(1);
                    dismiss();
                    break;
                case R.id.select_type_2:
                    mSelectInterface.backDate(2);
                    dismiss();
                    break;
                case R.id.select_type_3:
                    mSelectInterface.backDate(3);
                    dismiss();
                    break;
                case R.id.close_view:
                    dismiss();
                    break;

            }
        }
    };

    public SelectType3Dialog(Context context, String title_1, String title_2, String title_3, SelectInterface selectInterface) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mSelectInterface = selectInterface;
        this.mTitle1 = title_1;
        this.mTitle2 = title_2;
        this.mTitle3 = title_3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_type_3);
        setCancelable(false);
        // setCanceledOnTouchOutside(true) also turns cancelable back on, overriding the line
        // above, so the back key and outside taps both dismiss without a callback.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        initView();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout. The titles
     * are applied here rather than in the constructor because the views do not exist until then.
     */
    private void initView() {
        selectType1 = (TextView)findViewById(R.id.select_type_1);
        selectType2 = (TextView)findViewById(R.id.select_type_2);
        selectType3 = (TextView)findViewById(R.id.select_type_3);
        closeview = (TextView)findViewById(R.id.close_view);
        selectType1.setText(mTitle1);
        selectType2.setText(mTitle2);
        selectType3.setText(mTitle3);
        selectType1.setOnClickListener(onClickListener);
        selectType2.setOnClickListener(onClickListener);
        selectType3.setOnClickListener(onClickListener);
        closeview.setOnClickListener(onClickListener);

    }

}
