/*
 * Shows the user's publications on two swipeable tabs. The pager gets page titles and fragments as
 * two lists that match by position, and the tab strip is then tied to that pager so its labels and
 * selection follow the pages.
 */
package com.example.fiveseasons.activity.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.example.fiveseasons.R;
import com.example.fiveseasons.adapter.FragmentAdapter;
import com.example.fiveseasons.base.AppActivity;
import com.example.fiveseasons.fragment.tab_my_publish.FragmentOnePublish;
import com.example.fiveseasons.fragment.tab_my_publish.FragmentVipPublish;

import java.util.Arrays;

/**
 * 我的发布: my ordinary publications and my VIP (auto-release) publications.
 */
public class MyPublishActivity extends AppActivity {

    @Override
    protected int getContentView() {
        // init looks up view_pager and tab by id, so this layout has to contain both.
        return R.layout.activity_my_publish;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopTitle("我的发布", true);
        setFinishBtn();
        ViewPager viewPager = findView(R.id.view_pager);
        // Titles and fragments pair by index: "普通发布" labels FragmentOnePublish at position 0 and
        // "VIP发布" labels FragmentVipPublish at position 1, so reordering one list without the
        // other mislabels the tabs.
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), Arrays.asList("普通发布", "VIP发布"),
                Arrays.<Fragment>asList(new FragmentOnePublish(), new FragmentVipPublish())));
        TabLayout tab = findView(R.id.tab);
        // The tabs take their labels from the adapter's getPageTitle, which is why the adapter is
        // set first.
        tab.setupWithViewPager(viewPager);
    }
}
