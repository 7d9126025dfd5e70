/*
 * Supplies a view pager with a fixed set of fragments and titles, both held by reference as the
 * caller passed them.
 */
package com.example.fiveseasons.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over the given fragments; page titles come from titles by index.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from fragments, so extra titles are ignored.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives "" instead of an IndexOutOfBoundsException; with two fragments and
        // one title, page 1 has no label.
        return position < titles.size() ? titles.get(position) : "";
    }
}
