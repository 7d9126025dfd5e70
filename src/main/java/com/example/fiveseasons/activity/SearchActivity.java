/*
 * Lets the user pick a market search keyword, either by typing one and confirming from the
 * keyboard or by tapping a label from the list the server returns, and hands it back to the caller
 * as the "result" extra with result code 3. init binds the listeners, requests the saved keyword
 * list and logs an analytics event. A typed keyword is sent to the server first, and the screen
 * closes only when the reply reports error 0. The keywords field is shared between the editor
 * listener and the search callback, so the value returned is the latest one read from the input.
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

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.SearchInfo;
import com.example.fiveseasons.utils.AppSharedPreferences;
import com.example.fiveseasons.utils.TextViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends AppActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.searchView)
    EditText searchView;
    @BindView(R.id.delect_view)
    ImageView delectView;

    @BindView(R.id.container)
    WrapLayout container;
    /**
     * Last trimmed keyword read from the input; set in the editor listener and returned by
     * searchkey's callback instead of that method's parameter.
     */
    private String keywords;

    @Override
    protected int getContentView() {
        return R.layout.activity_market_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        searchmykey();
        Map<String,Object>map=new HashMap<>();
        map.put("click","Market_search");
        // Both the event id and its "click" attribute are "Market_search", so the event is
        // recorded once each time the screen opens.
        MobclickAgent.onEventObject(mContext,"Market_search",map);
    }

    private void initView() {
        backView.setOnClickListener(onClickListener);
        delectView.setOnClickListener(onClickListener);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other actions do nothing
                // here, and returning false lets the default handling of the action run too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = getSearchStr();

                    // getSearchStr trims the text, so input made only of spaces also counts as
                    // empty and shows the toast without any request.
                    if (TextUtils.isEmpty(keywords)) {
                        shortToast("请输入关键字");

                    } else {
                        searchkey(keywords);

                    }
                }
                return false;
            }
        });

    }

    /**
     * On error 0 the activity returns the keywords field with code 3 and closes; on any other
     * error code it shows the server's message and stays open so the user can edit the keyword.
     */
    private void searchkey(String searchkey) {
        ContentApi.searchkey(mContext, searchkey, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                // The reply is parsed as DataBean only to read its error code and message; the
                // rest of the reply is not used.
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("result", keywords);
                    setResult(3, intent);
                    finish();
                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }

        });
    }

    /**
     * Each entry's keysname becomes a label appended to the container in the order the server
     * sends them. Tapping a label returns that keysname with result code 3, like a typed search
     * but without a second server call.
     */
    private void searchmykey() {
        ContentApi.searchmykey(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String data, String msg) {
                DataBean dataBean = JSONObject.parseObject(data, DataBean.class);
                if (dataBean.getError() == 0) {
                    SearchInfo searchInfo = JSONObject.parseObject(data, SearchInfo.class);
                    for (int i = 0; i < searchInfo.getResult().getDbData().size(); i++) {
                        TextView TV = TextViewUtils.createHistoryLabel(searchInfo.getResult().getDbData().get(i).getKeysname());
                        // Held in a local declared inside the loop, so each click listener
                        // captures its own label's text rather than one from a later iteration.
                        String his = searchInfo.getResult().getDbData().get(i).getKeysname();
                        TV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.putExtra("result", his);
                                setResult(3, intent);
                                finish();
                            }
                        });
                        // Labels are appended without clearing the container first.
                        container.addView(TV);
                    }


                } else {
                    shortToast(dataBean.getMsg());
                }
                return null;
            }


        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Views are told apart by id; back closes without setting a result, so the caller gets
            // its default cancelled result.
            switch (view.getId()) {
                case R.id.back_view: {//返回
                    finish();
                }
                break;
                case R.id.delect_view: {

                    // Writes an empty string under the "marketSearch" preference key and takes the
                    // shown labels away.
                    AppSharedPreferences.getInstance(mContext).set("marketSearch", "");
                    container.removeAllViews();

                }
                break;

            }
        }
    };

    /**
     * Never returns null: empty input gives "", anything else is trimmed, e.g. "  apple " gives
     * "apple" and "   " gives "".
     */
    private String getSearchStr() {

        String searchStr = searchView.getText().toString();
        if (!TextUtils.isEmpty(searchStr)) {
            return searchStr.trim();
        }
        return "";
    }
}
