package com.example.fiveseasons.fragment.tab_pi_home_fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Assigns FragmentPiStatistics' tab strip and pager from the layout by id, then nulls them on
 * unbind. A missing or wrongly typed view makes the constructor throw.
 */
public class FragmentPiStatistics_ViewBinding implements Unbinder {
  private FragmentPiStatistics target;

  public FragmentPiStatistics_ViewBinding(FragmentPiStatistics target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FragmentPiStatistics target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVp = null;
  }
}
