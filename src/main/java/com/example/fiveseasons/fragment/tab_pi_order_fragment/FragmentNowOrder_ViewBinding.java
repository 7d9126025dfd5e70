/*
 * Attaches a FragmentNowOrder's list and refresh-layout fields to the views with ids rv_view and
 * refreshLayout inside the given root view, and detaches them again in unbind; the constructor
 * needs a root that already holds both views.
 */
package com.example.fiveseasons.fragment.tab_pi_order_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentNowOrder_ViewBinding implements Unbinder {
  private FragmentNowOrder target;

  public FragmentNowOrder_ViewBinding(FragmentNowOrder target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentNowOrder target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
  }
}
