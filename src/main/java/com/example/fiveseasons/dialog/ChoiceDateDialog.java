/*
 * A calendar dialog anchored to the bottom of the screen. The header first shows today's date and
 * then follows each selection. A selection made by a click is formatted as year-MM-dd, passed to
 * backDate, and closes the dialog. Selections that are not clicks only update the header.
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
import android.widget.TextView;

import com.example.fiveseasons.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

public class ChoiceDateDialog extends Dialog implements CalendarView.OnCalendarSelectListener {

    private Context mContext;
    private TextView tv_month_day, tv_year, submit_view;
    private CalendarView mCalendarView;
    private ChoiceDateInter mChoiceDateInter;

    public ChoiceDateDialog(Context context, ChoiceDateInter choiceDateInter) {
        super(context, R.style.dialog_style);
        this.mContext = context;
        this.mChoiceDateInter = choiceDateInter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_date);
        setCancelable(false);
        // Touch-outside cancel also re-enables cancelable, so the back key closes the dialog
        // without reporting a date.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = -1;
        p.height = -2;
        window.setAttributes(p);
        initView();
    }

    private void initView() {
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        tv_month_day = (TextView) findViewById(R.id.tv_month_day);
        tv_year = (TextView) findViewById(R.id.tv_year);
        submit_view = (TextView) findViewById(R.id.submit_view);

        // The header starts from the calendar's current date, before any selection event arrives.
        tv_month_day.setText(mCalendarView.getCurMonth() + "月"+mCalendarView.getCurDay()+"日");
        tv_year.setText(String.valueOf(mCalendarView.getCurYear()));
        mCalendarView.setOnCalendarSelectListener(this);

        submit_view.setOnClickListener(onClickListener);

        // Sets the calendar's theme colors to white and red.
        mCalendarView.setThemeColor(mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.red));

    }


    /**
     * Out-of-range dates are ignored: no header change and no callback.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * The most recently selected date, zero-padded, e.g. month 3 and day 7 become "03" and "07".
     */
    private String mDateStr;

    /**
     * 日期变化监听
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        tv_month_day.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        tv_year.setText(String.valueOf(calendar.getYear()));

        // Months and days below 10 get a leading zero, and two-digit values pass through
        // unchanged, so the string always has the form year-MM-dd.
        mDateStr = calendar.getYear() + "-" + (calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "") +
                "-" + (calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "");
        if (isClick) {
            if (TextUtils.isEmpty(mDateStr)) {
                mDateStr = getDate(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
            }
            // Only click selections report the date and close the dialog.
            mChoiceDateInter.backDate(mDateStr);
            dismiss();
        }
    }

    /**
     * getDate applies the same zero-padding to the calendar's current year, month and day.
     */
    private String getDate(int year, int month, int day) {
        String monthStr = month < 10 ? "0" + month : month + "";
        String dayStr = day < 10 ? "0" + day : day + "";
        return year + "-" + monthStr + "-" + dayStr;
    }


    /**
     * Taps on submit_view arrive here, but the body only reads the view id, so dates are reported
     * from onCalendarSelect instead.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.getId();
        }
    };

    /**
     * Receives the chosen date as a year-MM-dd string.
     */
    public interface ChoiceDateInter {
        void backDate(String date);
    }

}
