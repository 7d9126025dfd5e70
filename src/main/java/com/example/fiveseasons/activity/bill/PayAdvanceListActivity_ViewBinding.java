/*
 * Connects PayAdvanceListActivity's two view fields to their layout views by looking up rv_view
 * and add_btn in a source view, which by default is the activity window's decor view. unbind
 * clears both fields and the stored target.
 */
package com.example.fiveseasons.activity.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class PayAdvanceListActivity_ViewBinding implements Unbinder {
  private PayAdvanceListActivity target;

  @UiThread
  public PayAdvanceListActivity_ViewBinding(PayAdvanceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAdvanceListActivity_ViewBinding(PayAdvanceListActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PayAdvanceListActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.addBtn = null;
  }
}
