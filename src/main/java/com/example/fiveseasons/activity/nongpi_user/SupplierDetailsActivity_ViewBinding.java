/*
 * Binds SupplierDetailsActivity's container, a WrapLayout, and its confirm button to the container
 * and sure_btn ids, then nulls both on unbind.
 */
package com.example.fiveseasons.activity.nongpi_user;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class SupplierDetailsActivity_ViewBinding implements Unbinder {
  private SupplierDetailsActivity target;

  @UiThread
  public SupplierDetailsActivity_ViewBinding(SupplierDetailsActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDetailsActivity_ViewBinding(SupplierDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WrapLayout.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailsActivity target = this.target;
    // A repeat unbind throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.sureBtn = null;
  }
}
