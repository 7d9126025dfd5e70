/*
 * Shows the saved market search history as tappable labels and returns a chosen keyword to the
 * caller. init loads the comma-separated history string from AppSharedPreferences into
 * keyWordList. initView then wires the buttons and the keyboard search action, and updateKeywords
 * rebuilds the labels from that string. Submitting typed text or tapping a label sends the keyword
 * back under the extra "result" with result code 8 and finishes the activity. Submitting also puts
 * the text at the front of the stored history, which keeps at most five entries, and the clear
 * button empties both the stored and the in-memory history.
 */
package com.example.fiveseasons.activity;

import am.widget.wraplayout.WrapLayout;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.fiveseasons.R;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketSearchActivity extends AppActivity {

    WrapLayout container;
    ImageView backView;
    EditText searchView;
    ImageView delectView;
    private String keywords;
    /**
     * Comma-separated history with the newest entry first; init and the clear button keep it
     * non-null.
     */
    private String keyWordList;

    @Override
    protected int getContentView() {
        return R.layout.activity_market_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppSharedPreferences appSharedPreferences = AppSharedPreferences.getInstance(mContext);
        keyWordList = appSharedPreferences.getMarketSearch();
        // A missing stored value becomes an empty string, so the history is treated as empty
        // rather than skipped.
        if (keyWordList == null) {
            keyWordList = "";
        }
        initView();
        updateKeywords();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_view://返回
                    finish();
                    break;
                case R.id.delect_view://清空
                    AppSharedPreferences appSharedPreferences = AppSharedPreferences.getInstance(mContext);
                    // Resets the in-memory copy as well, so updateKeywords redraws an empty list
                    // without reading preferences again.
                    appSharedPreferences.set("marketSearch", "");
                    keyWordList = "";
                    updateKeywords();
                    break;
            }
        }
    };

    private void initView() {
        backView.setOnClickListener(onClickListener);
        delectView.setOnClickListener(onClickListener);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search key is handled; the false returned below leaves the
                // editor's default handling in place for every action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//直接点击搜索
                    keywords = getSearchStr();
                    // getSearchStr trims the text, so input made only of spaces also lands here.
                    if (TextUtils.isEmpty(keywords)) {
                        shortToast("请输入关键字");
                    } else {
                        if (keyWordList != null && keyWordList.length() != 0) {
                            String[] s = keyWordList.split(",");
                            List<String> keyWordList = new ArrayList<>();
                            for (int i = 0; i < s.length; i++) {
                                keyWordList.add(s[i]);
                            }
                            // Drops the oldest of five entries so the new one keeps the history at
                            // five, e.g. "a,b,c,d,e" plus "x" gives [a,b,c,d] and then
                            // "x,a,b,c,d".
                            if (keyWordList.size() == 5) {
                                keyWordList.remove(4);
                            }
                            String theKeyStr = keywords + ",";
                            for (int i = 0; i < keyWordList.size(); i++) {
                                theKeyStr += keyWordList.get(i) + ",";
                            }
                            // Removes the trailing comma the loop leaves; there is always at least
                            // one, because keywords was added with a comma.
                            theKeyStr = theKeyStr.substring(0, theKeyStr.length() - 1);
                            AppSharedPreferences appSharedPreferences = AppSharedPreferences.getInstance(mContext);
                            appSharedPreferences.set("marketSearch", theKeyStr);
                            Intent intent = new Intent();
                            intent.putExtra("result", keywords);
                            setResult(8, intent);
                            finish();
                        } else if (keyWordList.length() == 0) {
                            AppSharedPreferences appSharedPreferences = AppSharedPreferences.getInstance(mContext);
                            appSharedPreferences.set("marketSearch", keywords);
                            Intent intent = new Intent();
                            intent.putExtra("result", keywords);
                            setResult(8, intent);
                            finish();
                        }
                    }

                }
                return false;
            }
        });
    }

    //更新搜索内容
    private void updateKeywords() {
        // Clears the old labels first so repeated calls, such as after clearing the history, do
        // not stack duplicates.
        container.removeAllViews();
        List<String> keyWordList = new ArrayList<>();
        if (this.keyWordList == null) {
            return;
        }
        if (this.keyWordList.length() != 0) {
            String[] s = this.keyWordList.split(",");
            for (int i = 0; i < s.length; i++) {
                keyWordList.add(s[i]);
            }
        }
        for (int index = 0; index < keyWordList.size(); index++) {
            TextView textView = TextViewUtils.createHistoryLabel(keyWordList.get(index));
            // Captured as final so each label's listener returns its own keyword.
            final String keyword = keyWordList.get(index);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("result", keyword);
                    // Uses the same result code and extra as a typed search, so the caller handles
                    // both paths alike.
                    setResult(8, intent);
                    finish();
                }
            });
            container.addView(textView);
        }
    }

    private String getSearchStr() {
        // Returns the text with surrounding whitespace removed, or "" when the field is empty.
        String trim = searchView.getText().toString();
        if (!TextUtils.isEmpty(trim)) {
            return trim.trim();
        }
        return "";
    }

}
