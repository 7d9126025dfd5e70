/*
 * Shows a keyword search screen with a tappable list of recent searches, and hands the chosen
 * keyword back to the caller as result code 3 under the extra "result". History is one
 * comma-separated string in shared preferences, newest first. init loads it into keyWordList and
 * updateKeywords turns it into labels. The search action prepends the new keyword and saves it,
 * and the delete button empties it. Tapping a label returns that entry without changing the stored
 * order.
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

import butterknife.BindView;

import com.example.fiveseasons.R;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FiledSearchActivity extends AppActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.delect_view)
    ImageView delectView;
    @BindView(R.id.container)
    WrapLayout container;
    /**
     * Comma-separated search history as last loaded or cleared; never null after init.
     */
    private String keyWordList;

    /**
     * Trimmed text of the latest submitted search.
     */
    private String keywords;

    @Override
    protected int getContentView() {
        return R.layout.activity_filed_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AppSharedPreferences preferences = AppSharedPreferences.getInstance(mContext);
        keyWordList = preferences.getMarketSearch();
        // Falling back to an empty string spares the later split and length checks from handling
        // null.
        if (keyWordList == null){
            keyWordList = "";
        }
        initView();
        updateKeywords();
    }


    private void initView() {
        backView.setOnClickListener(onClickListener);
        delectView.setOnClickListener(onClickListener);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action submits; whitespace-only input trims to empty
                // and shows the toast instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    keywords = getSearchStr();
                    if (TextUtils.isEmpty(keywords)) {
                        shortToast("请输入关键字");
                    } else {
                        if (keyWordList != null && keyWordList.length() != 0) {
                            String[] oldStrs = keyWordList.split(",");
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < oldStrs.length; i++) {
                                list.add(oldStrs[i]);
                            }
                            // Dropping the oldest entry before prepending keeps a five-entry
                            // history at five; e.g. stored "a,b,c,d,e" plus search "x" saves
                            // "x,a,b,c,d". An equal earlier entry is not removed, so a repeated
                            // keyword appears twice.
                            if(list.size()==5){
                                list.remove(4);
                            }
                            String keyWords = keywords + ",";
                            for (int i = 0; i < list.size(); i++) {
                                keyWords += list.get(i) + ",";
                            }
                            // Strips the trailing comma left by the join loop.
                            keyWords = keyWords.substring(0, keyWords.length() - 1);
                            AppSharedPreferences preferences = AppSharedPreferences.getInstance(mContext);
                            preferences.set("marketSearch", keyWords);
                            Intent intent = new Intent();
                            intent.putExtra("result", keywords);
                            setResult(3, intent);
                            finish();
                        } else if (keyWordList.length() == 0) {
                            AppSharedPreferences preferences = AppSharedPreferences.getInstance(mContext);
                            preferences.set("marketSearch", keywords);
                            Intent intent = new Intent();
                            intent.putExtra("result", keywords);
                            setResult(3, intent);
                            finish();
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // for the action still runs.
                return false;
            }
        });
    }

    private void updateKeywords() {
        // Removing the old labels first lets this be called again after the history is cleared
        // without duplicating entries.
        container.removeAllViews();

        List<String> list = new ArrayList<>();
        if (keyWordList == null)
            return;
        if (keyWordList.length() != 0) {
            String[] oldStrs = keyWordList.split(",");
            for (int i = 0; i < oldStrs.length; i++) {
                list.add(oldStrs[i]);
            }
        }

        for (int i = 0; i < list.size(); i++) {
            TextView testView = TextViewUtils.createHistoryLabel(list.get(i));
            // Final copy captured so each click listener returns its own label's text.
            final String his = list.get(i);
            testView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("result", his);
                    setResult(3, intent);
                    finish();
                }
            });
            container.addView(testView);
        }
    }

    /**
     * Returns the field's text trimmed, or an empty string when nothing was typed; e.g. "  tea "
     * gives "tea".
     */
    private String getSearchStr() {
        String searchStr = searchView.getText().toString();
        if (TextUtils.isEmpty(searchStr))
            return "";
        return searchStr.trim();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                case R.id.delect_view:
                    // Clears both the stored and the in-memory history, then rebuilds the label
                    // area so it shows nothing.
                    AppSharedPreferences preferences = AppSharedPreferences.getInstance(mContext);
                    preferences.set("marketSearch", "");
                    keyWordList = "";
                    updateKeywords();
                    break;
            }
        }
    };
}
