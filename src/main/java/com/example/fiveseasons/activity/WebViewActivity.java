/*
 * Shows the software license and service agreement page in a WebView, under a title with a finish
 * button, loading one fixed page. Links tapped inside the page load in the same WebView instead of
 * being handed to another app.
 */
package com.example.fiveseasons.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.fiveseasons.R;
import com.example.fiveseasons.base.AppActivity;

public class WebViewActivity extends AppActivity {

    @BindView(R.id.webView)
    WebView webView;


    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setTopTitle("软件许可及服务协议", true);
        setFinishBtn();

        webView.loadUrl("http://terms.example/xieyi.html");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Loading the link here and returning true keeps every navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
    }

}
