/*
 * Binds the publish-list fragment's RecyclerView and refresh layout from an inflated root view and
 * clears both on unbind. A second unbind throws IllegalStateException because the target reference
 * is already null.
 */
package com.example.fiveseasons.fragment.tab_my_publish;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentOnePublish_ViewBinding implements Unbinder {
  private FragmentOnePublish target;

  @UiThread
  public FragmentOnePublish_ViewBinding(FragmentOnePublish target, View source) {
    this.target = target;

    // Throws if either id is missing from source or names a view of another type.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FragmentOnePublish target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
  }
}
