/*
 * Looks up WhoAttentionActivity's four annotated view fields by id in a root view and assigns
 * them; unbind sets them back to null. The one-argument constructor uses the activity's window
 * decor view as that root.
 */
package com.example.fiveseasons.activity.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WhoAttentionActivity_ViewBinding implements Unbinder {
  private WhoAttentionActivity target;

  @UiThread
  public WhoAttentionActivity_ViewBinding(WhoAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhoAttentionActivity_ViewBinding(WhoAttentionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the field
    // name is included in the error message.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.home_title_view, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    WhoAttentionActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
    target.backView = null;
    target.titleView = null;
  }
}
