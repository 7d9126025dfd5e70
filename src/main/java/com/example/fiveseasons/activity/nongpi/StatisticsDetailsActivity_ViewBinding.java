/*
 * Looks up the three views that StatisticsDetailsActivity declares with @BindView and stores them
 * in its fields. unbind sets them back to null. The one-argument constructor searches the window's
 * decor view, while the two-argument one searches whatever root view is passed in.
 */
package com.example.fiveseasons.activity.nongpi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class StatisticsDetailsActivity_ViewBinding implements Unbinder {
  private StatisticsDetailsActivity target;

  @UiThread
  public StatisticsDetailsActivity_ViewBinding(StatisticsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsDetailsActivity_ViewBinding(StatisticsDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is not in the layout
    // or the view is a different type.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.totalNumView = Utils.findRequiredViewAsType(source, R.id.total_num_view, "field 'totalNumView'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsDetailsActivity target = this.target;
    // Only one unbind is allowed. target is set to null first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.goodsName = null;
    target.totalNumView = null;
  }
}
