/*
 * Binds the RecyclerView and SmartRefreshLayout of FragmentUserThree by id, and throws an
 * exception naming the field if either id is missing or has the wrong type. unbind nulls both
 * fields and the held target, and a second call throws IllegalStateException.
 */
package com.example.fiveseasons.fragment.tab_user_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentUserThree_ViewBinding implements Unbinder {
  private FragmentUserThree target;

  @UiThread
  public FragmentUserThree_ViewBinding(FragmentUserThree target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUserThree target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
  }
}
