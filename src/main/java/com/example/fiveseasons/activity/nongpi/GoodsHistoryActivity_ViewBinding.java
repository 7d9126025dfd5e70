/*
 * Binds GoodsHistoryActivity.rvView to the R.id.rv_view RecyclerView, looked up in the decor view
 * unless a source view is given, and clears it on unbind.
 */
package com.example.fiveseasons.activity.nongpi;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class GoodsHistoryActivity_ViewBinding implements Unbinder {
  private GoodsHistoryActivity target;

  public GoodsHistoryActivity_ViewBinding(GoodsHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsHistoryActivity_ViewBinding(GoodsHistoryActivity target, View source) {
    this.target = target;

    // Throws if rv_view is absent or not a RecyclerView.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsHistoryActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
  }
}
