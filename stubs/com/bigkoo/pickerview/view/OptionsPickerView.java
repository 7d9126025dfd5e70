// Stand-in for Android-PickerView's OptionsPickerView: a bottom panel (custom layout on top, option rows below); a tapped row is the selection, returnData reports it.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private static final int TEXT_COLOR_OUT = 0xffa8a8a8;
    private final OptionsPickerBuilder b;
    private final LinearLayout mRows;
    private final View mPanel;
    private FrameLayout mOverlay;
    private Dialog mDialog;
    private int mSelected;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        b = builder;
        LinearLayout panel = new LinearLayout(b.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xffffffff);
        panel.setClickable(true);
        if (b.layoutRes != 0) {
            View custom = LayoutInflater.from(b.context).inflate(b.layoutRes, panel, false);
            panel.addView(custom);
            if (b.customListener != null) b.customListener.customLayout(custom);
        }
        mRows = new LinearLayout(b.context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(b.dividerColor);
        divider.setSize(1, 1);
        mRows.setDividerDrawable(divider);
        mRows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ScrollView scroll = new ScrollView(b.context);
        scroll.addView(mRows);
        int maxHeight = b.context.getResources().getDisplayMetrics().heightPixels / 3;
        panel.addView(scroll, new LinearLayout.LayoutParams(-1, maxHeight));
        mPanel = panel;
    }

    public void setPicker(List<T> items) {
        mRows.removeAllViews();
        mSelected = 0;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = new TextView(b.context);
            row.setText(String.valueOf(items.get(i)));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize);
            int pad = (int) (row.getTextSize() * (b.lineSpacingMultiplier - 1) / 2);
            row.setPadding(0, pad, 0, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { select(index); }
            });
            mRows.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        select(0);
    }

    private void select(int index) {
        mSelected = index;
        for (int i = 0; i < mRows.getChildCount(); i++) {
            ((TextView) mRows.getChildAt(i)).setTextColor(i == index ? b.textColorCenter : TEXT_COLOR_OUT);
        }
    }

    public void show() {
        if (b.isDialog) {
            if (mDialog == null) {
                mDialog = new Dialog(b.context);
                mDialog.setContentView(mPanel);
            }
            mDialog.show();
            return;
        }
        if (mOverlay == null) {
            mOverlay = new FrameLayout(b.context);
            mOverlay.setBackgroundColor(0x60000000);
            mOverlay.setClickable(true);
            mOverlay.addView(mPanel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        }
        ViewGroup content = ((Activity) b.context).getWindow().getDecorView().findViewById(android.R.id.content);
        if (mOverlay.getParent() == null) content.addView(mOverlay, new FrameLayout.LayoutParams(-1, -1));
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
        if (mOverlay != null && mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    /** Reports the selected row to the listener; with no options there is no selection to report. */
    public void returnData() {
        // The view argument is always null here and the second and third indexes are always 0,
        // while the library passes the view that was clicked and the current indexes of its other
        // wheels.
        if (b.listener != null && mRows.getChildCount() > 0) b.listener.onOptionsSelect(mSelected, 0, 0, null);
    }
}
