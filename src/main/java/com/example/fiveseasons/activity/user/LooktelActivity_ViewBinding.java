/*
 * Binds LooktelActivity's list, refresh layout, back button and title to the views with matching
 * ids, and nulls them on unbind. The one-argument constructor looks them up under the window's
 * decor view, so the content view must be set before binding.
 */
package com.example.fiveseasons.activity.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LooktelActivity_ViewBinding implements Unbinder {
  private LooktelActivity target;

  @UiThread
  public LooktelActivity_ViewBinding(LooktelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LooktelActivity_ViewBinding(LooktelActivity target, View source) {
    this.target = target;

    // The quoted field name identifies which binding failed if a required id is missing or the
    // view has another type.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.home_title_view, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    LooktelActivity target = this.target;
    // target is nulled on the first unbind, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
    target.backView = null;
    target.titleView = null;
  }
}
