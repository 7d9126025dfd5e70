package com.example.fiveseasons.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.fiveseasons.App;
import com.example.fiveseasons.R;

/**
 * Builds the rounded grey keyword labels shown in search-history rows.
 */
public class TextViewUtils {

    public static TextView createHistoryLabel(String text) {
        TextView textView = new TextView(App.getApp());
        int dp = Math.round(App.getApp().getResources().getDisplayMetrics().density);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(App.getApp().getResources().getColor(R.color.color_f0f0f0));
        bg.setCornerRadius(15 * dp);
        textView.setBackground(bg);
        textView.setText(text);
        textView.setTextSize(13);
        textView.setTextColor(App.getApp().getResources().getColor(R.color.color_666666));
        textView.setPadding(12 * dp, 5 * dp, 12 * dp, 5 * dp);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 10 * dp, 10 * dp);
        textView.setLayoutParams(lp);
        return textView;
    }
}
