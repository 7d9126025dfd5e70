/*
 * Binds FragmentFieldOther's six layout fields from the inflated view by id and nulls them on
 * unbind. Any missing id or wrong view type makes the constructor fail at bind time.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentFieldOther_ViewBinding implements Unbinder {
    private FragmentFieldOther target;

    public FragmentFieldOther_ViewBinding(FragmentFieldOther target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up each id under source and casts it to the given class.
        // The quoted field name is used in its error message.
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MagicIndicator.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVp'", ViewPager.class);
        target.newView = Utils.findRequiredViewAsType(source, R.id.new_text_view, "field 'newView'", TextView.class);
        target.hotView = Utils.findRequiredViewAsType(source, R.id.hot_text_view, "field 'hotView'", TextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.switchTypeLayout = Utils.findRequiredViewAsType(source, R.id.switch_type_layout, "field 'switchTypeLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FragmentFieldOther target = this.target;
        // unbind may run only once. The target reference is dropped first, so a second call throws
        // instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTab = null;
        target.mVp = null;
        target.newView = null;
        target.hotView = null;
        target.searchLayout = null;
        target.switchTypeLayout = null;
    }
}
