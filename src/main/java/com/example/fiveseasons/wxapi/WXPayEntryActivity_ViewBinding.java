/*
 * Binds the four image views of WXPayEntryActivity by id from a root view. If any view is missing
 * or is not an ImageView, binding fails. The one-argument constructor uses the window's decor view
 * as that root. unbind nulls the fields and can run only once.
 */
package com.example.fiveseasons.wxapi;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
    this.target = target;

    target.byeeView1 = Utils.findRequiredViewAsType(source, R.id.byee_1_view, "field 'byeeView1'", ImageView.class);
    target.byeeView2 = Utils.findRequiredViewAsType(source, R.id.byee_2_view, "field 'byeeView2'", ImageView.class);
    target.byeeView3 = Utils.findRequiredViewAsType(source, R.id.byee_3_view, "field 'byeeView3'", ImageView.class);
    // backView gets its value only here. WXPayEntryActivity's own initView does not look it up.
    target.backView = Utils.findRequiredViewAsType(source, R.id.pay_back_view, "field 'backView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // target was nulled by the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.byeeView1 = null;
    target.byeeView2 = null;
    target.byeeView3 = null;
    target.backView = null;
  }
}
