/*
 * Binds FragmentUserTwo's rvView and mRefresh fields to the views with ids rv_view and
 * refreshLayout found in the given root view, and clears both fields again on unbind.
 */
package com.example.fiveseasons.fragment.tab_user_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentUserTwo_ViewBinding implements Unbinder {
  private FragmentUserTwo target;

  public FragmentUserTwo_ViewBinding(FragmentUserTwo target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentUserTwo target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
  }
}
