// Stand-in for CalendarView's CalendarView: a month grid with prev/next month arrows; tapping a day selects it.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;

public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange, since it sets no date range; the library
         * calls it when a day outside its range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Calendar mToday;
    private final TextView mTitle;
    private final TextView[] mCells = new TextView[42];
    private int mYear, mMonth, mThemeColor = 0xff046cea;
    private Calendar mSelected;
    private OnCalendarSelectListener mListener;

    public CalendarView(Context context) { this(context, null); }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GregorianCalendar now = new GregorianCalendar();
        mToday = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
        mSelected = mToday;
        LinearLayout head = row();
        TextView prev = cell(head, "<"), next;
        mTitle = cell(head, "");
        next = cell(head, ">");
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { showMonth(mYear, mMonth - 1); }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { showMonth(mYear, mMonth + 1); }
        });
        LinearLayout week = row();
        for (String w : new String[]{"日", "一", "二", "三", "四", "五", "六"}) cell(week, w);
        for (int r = 0; r < 6; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 7; c++) {
                final TextView t = mCells[r * 7 + c] = cell(line, "");
                t.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (t.getTag() != null) select(new Calendar(mYear, mMonth, (Integer) t.getTag()), true);
                    }
                });
            }
        }
        showMonth(mToday.getYear(), mToday.getMonth());
    }

    private LinearLayout row() {
        LinearLayout l = new LinearLayout(getContext());
        addView(l, new LayoutParams(-1, -2));
        return l;
    }

    private TextView cell(LinearLayout parent, String text) {
        TextView t = new TextView(getContext());
        t.setText(text);
        t.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        t.setPadding(0, pad, 0, pad);
        parent.addView(t, new LayoutParams(0, -2, 1));
        return t;
    }

    private void showMonth(int year, int month) {
        GregorianCalendar first = new GregorianCalendar(year, month - 1, 1);
        mYear = first.get(java.util.Calendar.YEAR);
        mMonth = first.get(java.util.Calendar.MONTH) + 1;
        mTitle.setText(mYear + "年" + mMonth + "月");
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1, days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < 42; i++) {
            int day = i - offset + 1;
            // Cells before the first and after the last day of the month stay blank and can't be
            // tapped here, while the library's month view shows the neighbouring months' days in
            // them.
            boolean in = day >= 1 && day <= days;
            TextView t = mCells[i];
            t.setText(in ? String.valueOf(day) : "");
            t.setTag(in ? day : null);
            t.setEnabled(in);
            boolean sel = in && mSelected.getYear() == mYear && mSelected.getMonth() == mMonth && mSelected.getDay() == day;
            t.setBackgroundColor(sel ? mThemeColor : 0);
            t.setTextColor(sel ? 0xffffffff : 0xff333333);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        showMonth(calendar.getYear(), calendar.getMonth());
        if (mListener != null) mListener.onCalendarSelect(calendar, isClick);
    }

    public int getCurYear() { return mToday.getYear(); }

    public int getCurMonth() { return mToday.getMonth(); }

    public int getCurDay() { return mToday.getDay(); }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) { mListener = listener; }

    /** Shows the given day's month and selects that day (reported with isClick false). */
    public void scrollToCalendar(int year, int month, int day) { select(new Calendar(year, month, day), false); }

    /** The selected day's background; there is no lunar text here for the second colour. */
    public void setThemeColor(int selectedThemeColor, int selectedLunarTextColor) {
        mThemeColor = selectedThemeColor;
        showMonth(mYear, mMonth);
    }
}
