/*
 * Binds the list, the goods name and the total text view of TodayStatisticsDetailsActivity into
 * its annotated fields, and clears them in unbind. The one-argument constructor uses the window's
 * decor view as the root to search.
 */
package com.example.fiveseasons.activity.nongpi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class TodayStatisticsDetailsActivity_ViewBinding implements Unbinder {
  private TodayStatisticsDetailsActivity target;

  @UiThread
  public TodayStatisticsDetailsActivity_ViewBinding(TodayStatisticsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayStatisticsDetailsActivity_ViewBinding(TodayStatisticsDetailsActivity target,
      View source) {
    this.target = target;

    // If the rv_view, goods_name or total_num_view id is missing from the searched view tree, or
    // has the wrong type, this throws an exception that names the field.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.totalNumView = Utils.findRequiredViewAsType(source, R.id.total_num_view, "field 'totalNumView'", TextView.class);
  }

  @Override
  public void unbind() {
    TodayStatisticsDetailsActivity target = this.target;
    // After the first unbind, target is null, so calling it again throws instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.goodsName = null;
    target.totalNumView = null;
  }
}
