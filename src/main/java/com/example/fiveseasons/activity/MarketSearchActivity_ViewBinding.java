/*
 * Binds MarketSearchActivity's four view fields by resource ID and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view, so the layout must already be
 * set. Any ID missing from the source view, or bound to a view of another type, makes
 * findRequiredViewAsType throw, naming the field in its message. unbind nulls the fields and the
 * target, so a second call throws IllegalStateException.
 */
package com.example.fiveseasons.activity;

import am.widget.wraplayout.WrapLayout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class MarketSearchActivity_ViewBinding implements Unbinder {
  private MarketSearchActivity target;

  public MarketSearchActivity_ViewBinding(MarketSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketSearchActivity_ViewBinding(MarketSearchActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.delectView = Utils.findRequiredViewAsType(source, R.id.delect_view, "field 'delectView'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WrapLayout.class);
  }

  @Override
  public void unbind() {
    MarketSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.searchView = null;
    target.delectView = null;
    target.container = null;
  }
}
