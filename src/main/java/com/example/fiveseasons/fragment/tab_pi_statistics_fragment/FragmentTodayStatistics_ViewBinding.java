/*
 * Attaches a FragmentTodayStatistics's list and refresh-layout fields to the views with ids
 * rv_view and refreshLayout in the given root view, and clears them again in unbind; the root must
 * already contain both views.
 */
package com.example.fiveseasons.fragment.tab_pi_statistics_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentTodayStatistics_ViewBinding implements Unbinder {
  private FragmentTodayStatistics target;

  public FragmentTodayStatistics_ViewBinding(FragmentTodayStatistics target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentTodayStatistics target = this.target;
    // A second unbind finds target already null and throws, so the bindings can only be cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
  }
}
