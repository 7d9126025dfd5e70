// Stand-in for MagicIndicator's CommonNavigator: a scrollable row of the adapter's titles with its indicator over it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the titles and the indicator on each setAdapter, selecting page 0; page events before
 * setAdapter hit the null indicator, and it never scrolls to the selected title.
 */
public class CommonNavigator extends HorizontalScrollView {
    private final List<View> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
    }

    // Titles here are only ever coloured for the page left and the page entered, so a jump always skims over.
    public void setSkimOver(boolean skimOver) { }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        mTitles.clear();
        FrameLayout frame = new FrameLayout(getContext());
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            mTitles.add(title);
            row.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        frame.addView(row, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mIndicator = adapter.getIndicator(getContext());
        frame.addView((View) mIndicator, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        onPageSelected(0);
    }

    public void onPageScrolled(int position, float offset) {
        for (int i = 0; i < mTitles.size(); i++) {
            // Position 2 at offset 0.3 gives title 2 a fraction of 0.7, title 3 0.3, and every
            // other title 0.
            float f = i == position ? 1 - offset : i == position + 1 ? offset : 0;
            ((IPagerTitleView) mTitles.get(i)).onSelectedFraction(f);
        }
        mIndicator.onPageScrolled(mTitles, position, offset);
    }

    public void onPageSelected(int position) {
        onPageScrolled(position, 0);
    }
}
