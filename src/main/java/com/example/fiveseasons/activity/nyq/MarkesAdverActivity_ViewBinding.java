/*
 * Binds the seven views MarkesAdverActivity uses to its fields by looking each one up by id in a
 * view tree. The activity's fields can be used only after construction, and unbind clears them
 * all.
 */
package com.example.fiveseasons.activity.nyq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarkesAdverActivity_ViewBinding implements Unbinder {
  private MarkesAdverActivity target;

  @UiThread
  public MarkesAdverActivity_ViewBinding(MarkesAdverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkesAdverActivity_ViewBinding(MarkesAdverActivity target, View source) {
    this.target = target;

    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'menuView'", ImageView.class);
    target.toTopView = Utils.findRequiredViewAsType(source, R.id.to_top_view, "field 'toTopView'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkesAdverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.titleView = null;
    target.rvView = null;
    target.mRefresh = null;
    target.menuView = null;
    target.toTopView = null;
    target.searchView = null;
  }
}
