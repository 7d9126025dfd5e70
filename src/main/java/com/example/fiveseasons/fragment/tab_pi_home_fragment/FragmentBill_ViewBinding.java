package com.example.fiveseasons.fragment.tab_pi_home_fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Looks up the tab strip and pager in the inflated layout and assigns them into FragmentBill's
 * fields, then clears them again on unbind. A missing or wrongly typed view makes the constructor
 * throw.
 */
public class FragmentBill_ViewBinding implements Unbinder {
  private FragmentBill target;

  public FragmentBill_ViewBinding(FragmentBill target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentBill target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVp = null;
  }
}
