/*
 * Lets the user pick an hour and minute on a 24-hour TimePicker and returns them as one string
 * joined by a colon. Two string fields hold the current selection. They start from DateUtils
 * values at construction, the picker's change listener overwrites them with zero-padded text, and
 * the confirm button joins them and passes the result to ConfirmInterface before dismissing. The
 * close button dismisses without a callback.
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
import android.widget.TimePicker;

import com.example.fiveseasons.R;
import com.example.fiveseasons.utils.DateUtils;

/**
 *  时间选择
 */

public class TimePickerDialog extends Dialog {
    private Context mContext;
    private TextView closeBtn, fixBtn;
    private TimePicker mTimePicker;
    /**
     * The starting values come from DateUtils, not from the picker. If the user confirms without
     * moving the picker, these strings are sent unchanged.
     */
    private String mHourOfDay = DateUtils.getNowDate9();
    private String mMinute = DateUtils.getNowDate10();


    private ConfirmInterface mConfirmInterface;
    public interface ConfirmInterface {
        void backConfirm(String value);
    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.close_btn:
                    dismiss();
                    break;
                case R.id.fix_btn:
                    // For example, mHourOfDay "09" and mMinute "05" give "09:05".
                    mConfirmInterface.backConfirm(mHourOfDay + ":" + mMinute);
                    dismiss();
                    break;

            }
        }
    };

    public TimePickerDialog(Context context, ConfirmInterface editInterface) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mConfirmInterface = editInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_picker);
        setCancelable(false);
        // This re-enables cancelable, so the back key and outside taps close the dialog with no
        // callback, just like the close button.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        initView();
    }

    private void initView() {
        closeBtn = (TextView)findViewById(R.id.close_btn);
        fixBtn = (TextView)findViewById(R.id.fix_btn);
        mTimePicker = (TimePicker)findViewById(R.id.timepicker);
        fixBtn.setOnClickListener(onClickListener);
        closeBtn.setOnClickListener(onClickListener);
        // Only the display changes here; onTimeChanged always gets hourOfDay in 0..23, which the
        // padding below relies on.
        mTimePicker.setIs24HourView(true);
        mTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
                // zero-pad to two digits
                if (hourOfDay < 10) {
                    // hourOfDay 7 becomes "07", while 14 takes the else branch and stays "14".
                    // Concatenating with a string turns the int into its decimal text.
                    mHourOfDay = "0" + hourOfDay;
                } else {
                    mHourOfDay = "" + hourOfDay;
                }

                if (minute < 10) {
                    // minute 5 becomes "05" and 30 stays "30", so each field is always two
                    // characters.
                    mMinute = "0" + minute;
                } else {
                    mMinute = "" + minute;
                }
            }
        });

    }

}
