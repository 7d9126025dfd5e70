/*
 * Binds the two views GoodsPublishListActivity needs. The one-argument constructor looks them up
 * under the window's decor view, and the two-argument one under any given root. Each lookup fails
 * if its id is missing or of the wrong type. unbind clears both fields and the stored target, and
 * a second call throws.
 */
package com.example.fiveseasons.activity.nongpi;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsPublishListActivity_ViewBinding implements Unbinder {
  private GoodsPublishListActivity target;

  public GoodsPublishListActivity_ViewBinding(GoodsPublishListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsPublishListActivity_ViewBinding(GoodsPublishListActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsPublishListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
  }
}
