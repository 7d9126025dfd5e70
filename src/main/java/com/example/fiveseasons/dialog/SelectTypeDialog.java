/*
 * Same bottom-sheet picker as the three-row version, with two caller-supplied labels and the
 * dialog_select_type layout. The constructor keeps the labels and the SelectInterface, and
 * onCreate sizes the window to full width at the bottom. initView then shows the labels and
 * attaches a single listener to both rows and the close view. Choosing a row reports 1 or 2 and
 * dismisses; the close view dismisses silently.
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
 *  下拉选择dialog
 */

public class SelectTypeDialog extends Dialog {
    private Context mContext;
    private String mTitle1, mTitle2;
    private TextView selectType1, selectType2, closeview;

    private SelectInterface mSelectInterface;
    public interface SelectInterface {
        void backDate(int value);
    }


    /**
     * Row one gives backDate(1) and row two gives backDate(2). The callback runs before dismiss,
     * so it may read state while the dialog is still showing.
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
                case R.id.close_view:
                    dismiss();
                    break;

            }
        }
    };

    public SelectTypeDialog(Context context, String title_1, String title_2, SelectInterface selectInterface) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mSelectInterface = selectInterface;
        this.mTitle1 = title_1;
        this.mTitle2 = title_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_type);
        setCancelable(false);
        // Because this call re-enables cancelable, a back press or an outside tap also ends the
        // dialog without any backDate call.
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
     * The title strings are set as given; a null title leaves its row empty.
     */
    private void initView() {
        selectType1 = (TextView)findViewById(R.id.select_type_1);
        selectType2 = (TextView)findViewById(R.id.select_type_2);
        closeview = (TextView)findViewById(R.id.close_view);
        selectType1.setText(mTitle1);
        selectType2.setText(mTitle2);
        selectType1.setOnClickListener(onClickListener);
        selectType2.setOnClickListener(onClickListener);
        closeview.setOnClickListener(onClickListener);

    }

}
