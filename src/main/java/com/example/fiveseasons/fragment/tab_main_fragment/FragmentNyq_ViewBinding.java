/*
 * Looks up the six views FragmentNyq uses in the inflated view and stores them straight into its
 * fields, and unbind sets them back to null.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentNyq_ViewBinding implements Unbinder {
    private FragmentNyq target;

    public FragmentNyq_ViewBinding(FragmentNyq target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field if the id is absent.
        // The AsType form also checks that the view has the given class.
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MagicIndicator.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVp'", ViewPager.class);
        target.tabText1 = Utils.findRequiredViewAsType(source, R.id.tab_text_1, "field 'tabText1'", TextView.class);
        target.tabText2 = Utils.findRequiredViewAsType(source, R.id.tab_text_2, "field 'tabText2'", TextView.class);
        // The tab lines are plain View fields, so this lookup needs no type check.
        target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line_1, "field 'tabLine1'");
        target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line_2, "field 'tabLine2'");
    }

    @Override
    public void unbind() {
        FragmentNyq target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mVp = null;
        target.tabText1 = null;
        target.tabText2 = null;
        target.tabLine1 = null;
        target.tabLine2 = null;
    }
}
