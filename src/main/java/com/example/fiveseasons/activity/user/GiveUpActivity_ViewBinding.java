/*
 * Binds GiveUpActivity's back button, list and refresh layout to the views with matching ids, and
 * clears those fields on unbind. The one-argument constructor searches the window's decor view.
 */
package com.example.fiveseasons.activity.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiveUpActivity_ViewBinding implements Unbinder {
  private GiveUpActivity target;

  @UiThread
  public GiveUpActivity_ViewBinding(GiveUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveUpActivity_ViewBinding(GiveUpActivity target, View source) {
    this.target = target;

    // The quoted field name identifies which binding failed if the id is missing or the view has
    // another type.
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GiveUpActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws and the fields are released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.rvView = null;
    target.mRefresh = null;
  }
}
