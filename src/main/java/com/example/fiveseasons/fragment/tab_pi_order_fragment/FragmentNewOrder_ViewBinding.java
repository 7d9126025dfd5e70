/*
 * Connects FragmentNewOrder's rvView and mRefresh to views under a root view and clears them on
 * unbind. Each lookup throws if its id is missing or the view has another type.
 */
package com.example.fiveseasons.fragment.tab_pi_order_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentNewOrder_ViewBinding implements Unbinder {
  private FragmentNewOrder target;

  @UiThread
  public FragmentNewOrder_ViewBinding(FragmentNewOrder target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewOrder target = this.target;
    // Calling unbind() twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
  }
}
