/*
 * Shows a centred, full-width dialog with one text field, which starts with the given text and
 * hint and raises the soft keyboard. When the confirm button is pressed, the typed text goes to a
 * ConfirmInterface. initView wires both buttons to one listener, and the close button only
 * dismisses.
 */
package com.example.fiveseasons.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.example.fiveseasons.R;

public class EditConfirmDialog extends Dialog {

    private TextView closeBtn, fixBtn;
    private EditText titleView;
    private Context mContext;
    private ConfirmInterface mConfirmInterface;
    private String mStr, mHint;

    public EditConfirmDialog(Context context, String text, String hint, ConfirmInterface editInterface) {
        super(context, R.style.dialog_style);
        mContext = context;
        mConfirmInterface = editInterface;
        // mStr is the starting text and mHint the hint; initView applies both.
        mStr = text;
        mHint = hint;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_confirm);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        closeBtn = (TextView) findViewById(R.id.close_btn);
        fixBtn = (TextView) findViewById(R.id.fix_btn);
        titleView = (EditText) findViewById(R.id.title);
        // Only non-empty starting text is put in the field; otherwise the field starts blank and
        // shows the hint.
        if (!TextUtils.isEmpty(mStr)) {
            setValueAndSelection(titleView, mStr);
        }

        titleView.setHint(mHint);
        showKeyboard(titleView);
        fixBtn.setOnClickListener(onClickListener);
        closeBtn.setOnClickListener(onClickListener);
    }

    /**
     * Sets the text and moves the cursor to its end, e.g. "abc" places the cursor at 3. A null
     * value is treated as "", so setSelection gets 0.
     */
    public static void setValueAndSelection(EditText editText, String value) {
        String tempValue;
        if (value == null) {
            tempValue = "";
        } else {
            tempValue = value;
        }
        editText.setText(tempValue);
        editText.setSelection(tempValue.length());
    }

    /**
     * Makes the field focusable in touch mode and gives it focus before asking the input method to
     * show the keyboard; a null field does nothing.
     */
    public void showKeyboard(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.close_btn:
                    dismiss();
                    break;
                case R.id.fix_btn:
                    // Whatever is in the field, empty text included, goes to the callback before
                    // the dialog closes; no check is made here.
                    mConfirmInterface.backConfirm(titleView.getText().toString());
                    dismiss();
                    break;
            }
        }
    };

    public interface ConfirmInterface {
        void backConfirm(String str);
    }
}
