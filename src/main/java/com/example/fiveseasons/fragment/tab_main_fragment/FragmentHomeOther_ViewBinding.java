/*
 * Assigns FragmentHomeOther's non-static view fields from the inflated layout by id and nulls them
 * again on unbind. The constructor must run before FragmentHomeOther.initView, which calls methods
 * on these fields. The static fields searchView, switchTypeView and mNullView are not touched
 * here; initView finds them itself.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentHomeOther_ViewBinding implements Unbinder {
  private FragmentHomeOther target;

  @UiThread
  public FragmentHomeOther_ViewBinding(FragmentHomeOther target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or the view
    // has another type.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVp'", ViewPager.class);
    target.newView = Utils.findRequiredViewAsType(source, R.id.new_text_view, "field 'newView'", TextView.class);
    target.hotView = Utils.findRequiredViewAsType(source, R.id.hot_text_view, "field 'hotView'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.switchTypeLayout = Utils.findRequiredViewAsType(source, R.id.switch_type_layout, "field 'switchTypeLayout'", LinearLayout.class);
    target.dwLayout = Utils.findRequiredViewAsType(source, R.id.dw_layout, "field 'dwLayout'", LinearLayout.class);
    target.provinceName = Utils.findRequiredViewAsType(source, R.id.province_name, "field 'provinceName'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeOther target = this.target;
    // target is cleared before the fields, so a second unbind hits this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVp = null;
    target.newView = null;
    target.hotView = null;
    target.searchLayout = null;
    target.switchTypeLayout = null;
    target.dwLayout = null;
    target.provinceName = null;
  }
}
