/*
 * Binds PublishSureActivity's three tier image views by id and clears them again. The constructor
 * looks up each view in the source view and assigns it to the activity's package-private field.
 * unbind nulls those fields and drops the target, so a second unbind call throws.
 */
package com.example.fiveseasons.activity.nyq;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class PublishSureActivity_ViewBinding implements Unbinder {
  private PublishSureActivity target;

  public PublishSureActivity_ViewBinding(PublishSureActivity target) {
    // Without an explicit source view, the lookup runs over the activity window's whole decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public PublishSureActivity_ViewBinding(PublishSureActivity target, View source) {
    this.target = target;

    target.byeeView1 = Utils.findRequiredViewAsType(source, R.id.byee_1_view, "field 'byeeView1'", ImageView.class);
    target.byeeView2 = Utils.findRequiredViewAsType(source, R.id.byee_2_view, "field 'byeeView2'", ImageView.class);
    target.byeeView3 = Utils.findRequiredViewAsType(source, R.id.byee_3_view, "field 'byeeView3'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishSureActivity target = this.target;
    // The target is cleared on the first call, which makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.byeeView1 = null;
    target.byeeView2 = null;
    target.byeeView3 = null;
  }
}
