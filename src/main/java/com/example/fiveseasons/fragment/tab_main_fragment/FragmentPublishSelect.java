/*
 * Shows three choices, each of which opens a different publish activity when tapped. initView
 * attaches the listeners and initData does nothing.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.fiveseasons.R;
import com.example.fiveseasons.activity.nyq_publish.PublishOwnerActivity;
import com.example.fiveseasons.activity.nyq_publish.PublishPlaceActivity;
import com.example.fiveseasons.activity.nyq_publish.PublishSellActivity;
import com.example.fiveseasons.base.AppFragment;

public class FragmentPublishSelect extends AppFragment {

    /**
     * These must hold views when initView runs, since it calls setOnClickListener on each one.
     */
    TextView type_1;
    TextView type_2;
    TextView type_3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_select;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type_1 opens PublishPlaceActivity, type_2 opens PublishSellActivity and type_3
                // opens PublishOwnerActivity. goActivity takes the class of the activity to start.
                goActivity(PublishPlaceActivity.class);
            }
        });

        type_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(PublishSellActivity.class);
            }
        });

        type_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActivity(PublishOwnerActivity.class);
            }
        });
    }

    @Override
    protected void initData() {

    }


}
