/*
 * Search screen: it reads commarke and type from the intent extras, loads past search keywords
 * from the server and shows each one as a tappable label. A search can start from the keyboard's
 * search action, a tap on the search text or a tap on a history label. Each path opens
 * NyqSearchResultActivity with the keywords and the type, adds commarke only when it is nonzero,
 * then finishes this screen. The listeners read the commarke and mType fields when they fire, so
 * the values init stores are the ones passed on.
 */
package com.example.fiveseasons.activity.nyq;

import am.widget.wraplayout.WrapLayout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.fiveseasons.R;
import com.example.fiveseasons.api.ContentApi;
import com.example.fiveseasons.api.StringCallbacks;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.entity.DataBean;
import com.example.fiveseasons.entity.SearchLogInfo;
import com.example.fiveseasons.utils.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NyqSearchActivity extends AppActivity {

    ImageView backView;
    EditText searchView;
    TextView searchText;
    WrapLayout container;

    private String keywords;
    /**
     * Zero means no value, and then no commarke extra is forwarded to the result screen.
     */
    private int commarke = 0;
    private int mType = 0;
    private List<String> keywordList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_nyq_search;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras, both commarke and mType stay 0.
        if (bundle != null) {
            commarke = bundle.getInt("commarke", 0);
            mType = bundle.getInt("type", 0);
        }
        initView();
        getSearchLog();
    }

    private void initView() {
        backView.setOnClickListener(onClickListener);
        searchText.setOnClickListener(onClickListener);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = getSearchStr();
                    // getSearchStr trims the input, so text of only spaces counts as empty and
                    // only shows a toast.
                    if (keywords.isEmpty()) {
                        shortToast("请输入关键字");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("keywords", keywords);
                        bundle.putInt("type",mType);
                        if (commarke != 0) {
                            bundle.putInt("commarke", commarke);
                        }
                        goActivity(NyqSearchResultActivity.class, bundle);
                        finish();
                    }
                }
                // Returning false leaves the event to the default handling, even after a search
                // has started.
                return false;
            }
        });
    }


    private void getSearchLog() {
        ContentApi.getSearchLog(mContext, new StringCallbacks() {
            @Override
            protected List<String> onSure(String s, String msg) {
                // The body is parsed twice: first as DataBean to check the error code, then as
                // SearchLogInfo for the keyword list. A nonzero error shows the server's message
                // instead.
                DataBean dataBean = JSONObject.parseObject(s, DataBean.class);
                if (dataBean.getError() == 0) {
                    SearchLogInfo searchLogInfo = JSONObject.parseObject(s, SearchLogInfo.class);
                    // The field is replaced by the server list, not merged with earlier contents.
                    keywordList = searchLogInfo.getResult();
                    for (int i = 0; i < keywordList.size(); i++) {
                        TextView tv = TextViewUtils.createHistoryLabel(keywordList.get(i));
                        // A final local copy lets each label's listener capture its own keyword
                        // instead of the changing loop index.
                        final String his = keywordList.get(i);
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("keywords", his);
                                bundle.putInt("type", mType);
                                if (commarke != 0) {
                                    bundle.putInt("commarke", commarke);
                                }
                                goActivity(NyqSearchResultActivity.class, bundle);
                                finish();
                            }
                        });
                        // Labels are appended in list order, and the WrapLayout flows them onto
                        // new rows as needed.
                        container.addView(tv);
                    }
                } else {
                    shortToast(dataBean.getMsg());
                }
                // All work happens through side effects on the container, so the callback returns
                // null.
                return null;
            }
        });
    }

    /**
     * Returns the trimmed text, or an empty string when the field is empty; for example "  rice "
     * gives "rice".
     */
    private String getSearchStr() {
        String str=searchView.getText().toString();
        if(!TextUtils.isEmpty(str)){
            return str.trim();
        }
        return "";
    }

    /**
     * The back view and the search text share this listener; clicks from any other id fall through
     * the switch and do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_view:
                    finish();
                    break;
                case R.id.search_text:
                    keywords = getSearchStr();
                    if (keywords.isEmpty()) {
                        shortToast("请输入关键字");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("keywords", keywords);
                        bundle.putInt("type", mType);
                        if (commarke != 0) {
                            bundle.putInt("commarke", commarke);
                        }
                        goActivity(NyqSearchResultActivity.class, bundle);
                        finish();
                    }
                    break;
            }
        }
    };
}
