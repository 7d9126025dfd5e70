/*
 * A text block that collapses long text to five lines, with a toggle label below it. setText shows
 * the text, resets the toggle and decides the toggle's visibility from the current line count. It
 * then registers a one-shot pre-draw listener that repeats the test after layout, when
 * getLineCount reflects the new text. Clicking the toggle switches between five lines with the
 * label "更多" and up to 1000 lines with the label "收起".
 */
package com.example.fiveseasons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.fiveseasons.R;

public class MoreTextView extends LinearLayout {
    private TextView textView;
    private TextView moreView;
    /**
     * True until the pending pre-draw recheck for the latest text has run.
     */
    private boolean isstate = true;
    public MoreTextView(Context context) {
        super(context);
        initViews();
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public MoreTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews(){
        inflate(getContext(), R.layout.view_more_textview, this);
        textView = findViewById(R.id.text_view);
        moreView = findViewById(R.id.more_view);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label itself holds the state: "收起" means the text is expanded, so a click
                // collapses it back to five lines.
                if(moreView.getText().equals("收起")){
                    moreView.setText("更多");
                    textView.setMaxLines(5);
                }else {
                    moreView.setText("收起");
                    textView.setMaxLines(1000);
                }

            }
        });

    }
    public void setText(final String text){
        textView.setText(text);
        moreView.setText("更多");
        isstate = true;
        // Both conditions must hold, five or more lines and more than 90 characters, so a
        // 100-character text on 3 lines keeps the toggle hidden.
        if((textView.getLineCount()>=5) && (text.length()>90)){
            textView.setMaxLines(5);
            moreView.setVisibility(VISIBLE);
        }else {
            moreView.setVisibility(GONE);
        }
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // isstate is set back to true by each setText call, so this recheck runs once
                // per text. The listener removes itself after its first run.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                if(isstate){
                    isstate = false;
                    if((textView.getLineCount()>=5) && (textView.getText().length()>90)){
                        textView.setMaxLines(5);
                        moreView.setVisibility(VISIBLE);
                        moreView.setText("更多");
                    }else {
                        moreView.setVisibility(GONE);
                    }
                }
                // Returning true lets this frame draw with the updated maximum line count and
                // toggle.
                return true;
            }
        });

    }

}
