/*
 * Renders html and, once laid out, may replace it with a version that ends in a link. setMyText
 * shows the full text at once and posts a step that reads the layout. If there are more lines than
 * maxShowLines, that step cuts the text and remembers it in foldedText. If the text fits but
 * equals the last text that was cut, the step appends a collapse link instead.
 */
package com.example.fiveseasons.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows html text (font tags, line breaks) cut to getMaxShowLines() lines with a "...全文" link;
 * text that was cut shows a "收起" link once it fits. Both links call the listener.
 */
public class ShowAllTextView extends AppCompatTextView {

    /**
     * Unlimited by default, so nothing is cut until a limit is set.
     */
    private int maxShowLines = Integer.MAX_VALUE;
    private ShowAllSpan.OnAllSpanClickListener onAllSpanClickListener;
    /**
     * Raw text of the last call that was cut. A later call with the same text that then fits gets
     * the "收起" link.
     */
    private String foldedText;
    private Runnable fold;

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxShowLines(int maxShowLines) {
        this.maxShowLines = maxShowLines;
    }

    public int getMaxShowLines() {
        return maxShowLines;
    }

    public void setOnAllSpanClickListener(ShowAllSpan.OnAllSpanClickListener onAllSpanClickListener) {
        this.onAllSpanClickListener = onAllSpanClickListener;
    }

    /** Lines are known only after layout, so the cut is made in a posted step. */
    public void setMyText(final String text) {
        final Spanned html = Html.fromHtml(text == null ? "" : text);
        setText(html);
        // Drops the step posted by an earlier call so that it cannot overwrite this text.
        removeCallbacks(fold);
        fold = new Runnable() {
            @Override
            public void run() {
                Layout layout = getLayout();
                if (layout == null) {
                    return;
                }
                SpannableStringBuilder sb;
                String link;
                if (layout.getLineCount() > maxShowLines) {
                    // Worked cut: with maxShowLines 3 and the third line ending at index 60, two
                    // trailing whitespace characters bring end to 58. Then 54 characters are kept
                    // and "..." follows.
                    int end = layout.getLineEnd(maxShowLines - 1);
                    while (end > 0 && Character.isWhitespace(html.charAt(end - 1))) {
                        end--;
                    }
                    sb = new SpannableStringBuilder(html.subSequence(0, Math.max(0, end - 4))).append("...");
                    link = "全文";
                    foldedText = text;
                } else if (text != null && text.equals(foldedText)) {
                    sb = new SpannableStringBuilder(html).append(" ");
                    link = "收起";
                } else {
                    return;
                }
                // The wrapper reads onAllSpanClickListener at click time, so a listener set after
                // setMyText still gets the click.
                sb.append(link, new ShowAllSpan(new ShowAllSpan.OnAllSpanClickListener() {
                    @Override
                    public void onClick(View widget) {
                        if (onAllSpanClickListener != null) {
                            onAllSpanClickListener.onClick(widget);
                        }
                    }
                }), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the span would receive no touches.
                setMovementMethod(LinkMovementMethod.getInstance());
                setText(sb);
            }
        };
        post(fold);
    }
}
