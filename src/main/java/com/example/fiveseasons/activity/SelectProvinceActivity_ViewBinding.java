/*
 * Looks up SelectProvinceActivity's five views by id (two recycler views, the title, the back icon
 * and the hint) and assigns them to its fields; unbind nulls them again. The one-argument
 * constructor searches the window's decor view. unbind works once and throws IllegalStateException
 * on any later call, because the target is cleared before the fields.
 */
package com.example.fiveseasons.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class SelectProvinceActivity_ViewBinding implements Unbinder {
  private SelectProvinceActivity target;

  @UiThread
  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target) {
    // The decor view is the window's root, so lookups cover all of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProvinceActivity_ViewBinding(SelectProvinceActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // expected type, so the layout must contain all five views.
    target.provinceView = Utils.findRequiredViewAsType(source, R.id.province_view, "field 'provinceView'", RecyclerView.class);
    target.markesView = Utils.findRequiredViewAsType(source, R.id.markes_view, "field 'markesView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", ImageView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProvinceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind finds null and throws above.
    this.target = null;

    target.provinceView = null;
    target.markesView = null;
    target.titleView = null;
    target.leftView = null;
    target.hintView = null;
  }
}
