/*
 * Looks up the activity's list, add button and balance label by view id in the given root and
 * assigns them to its fields, then clears those fields on unbind. The one-argument constructor
 * uses the window's decor view as the root.
 */
package com.example.fiveseasons.activity.pay_advance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class PayAdvanceUserActivity_ViewBinding implements Unbinder {
  private PayAdvanceUserActivity target;

  @UiThread
  public PayAdvanceUserActivity_ViewBinding(PayAdvanceUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAdvanceUserActivity_ViewBinding(PayAdvanceUserActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
    target.totalBalanceView = Utils.findRequiredViewAsType(source, R.id.total_balance_view, "field 'totalBalanceView'", TextView.class);
  }

  @Override
  public void unbind() {
    PayAdvanceUserActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.addBtn = null;
    target.totalBalanceView = null;
  }
}
