/*
 * Declares an empty activity on the AppActivity base whose two hooks carry no behavior.
 */
package com.example.fiveseasons.activity.nongpi;

import android.os.Bundle;

import com.example.fiveseasons.base.AppActivity;

/**
 * 欠款列表
 */

public class ArrearsListActivity extends AppActivity {
    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected int getContentView() {
        return 0;
    }
}
