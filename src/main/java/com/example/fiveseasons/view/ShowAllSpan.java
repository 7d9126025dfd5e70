/*
 * Clickable span that passes its clicks to the listener given at construction and styles its text
 * as one of ShowAllTextView's fold links.
 */
package com.example.fiveseasons.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The clickable "全文"/"收起" tail of a ShowAllTextView.
 */
public class ShowAllSpan extends ClickableSpan {

    private final OnAllSpanClickListener clickListener;

    public ShowAllSpan(OnAllSpanClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        clickListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces ClickableSpan's default link look with a fixed color and no underline.
        ds.setColor(0xFF69BB65);
        ds.setUnderlineText(false);
    }

    public interface OnAllSpanClickListener {
        void onClick(View widget);
    }
}
