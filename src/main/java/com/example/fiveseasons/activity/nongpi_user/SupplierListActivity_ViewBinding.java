/*
 * Butter Knife binding for SupplierListActivity. The constructor looks up six views by id under a
 * root view and stores them in the activity's fields, and unbind sets those fields back to null.
 */
package com.example.fiveseasons.activity.nongpi_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class SupplierListActivity_ViewBinding implements Unbinder {
  private SupplierListActivity target;

  @UiThread
  public SupplierListActivity_ViewBinding(SupplierListActivity target) {
    // With no root given, the activity window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierListActivity_ViewBinding(SupplierListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.allImageView = Utils.findRequiredViewAsType(source, R.id.all_image_view, "field 'allImageView'", ImageView.class);
    target.selectAllLayout = Utils.findRequiredViewAsType(source, R.id.select_all_layout, "field 'selectAllLayout'", LinearLayout.class);
    target.clearKeyView = Utils.findRequiredViewAsType(source, R.id.clear_key_view, "field 'clearKeyView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierListActivity target = this.target;
    // A second unbind call throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so the binding holds no reference to the
    // activity afterwards.
    this.target = null;

    target.rvView = null;
    target.searchView = null;
    target.sureBtn = null;
    target.allImageView = null;
    target.selectAllLayout = null;
    target.clearKeyView = null;
  }
}
