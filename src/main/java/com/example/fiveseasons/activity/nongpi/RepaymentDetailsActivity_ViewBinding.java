/*
 * Binds RepaymentDetailsActivity's list, header and contact views from its layout by id into the
 * activity's package-private fields, and unbind sets them back to null. The one-argument form
 * searches the window's decor view, so the layout must already be inflated. Any id that is absent
 * or of the wrong class makes the constructor throw an exception naming the field.
 */
package com.example.fiveseasons.activity.nongpi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class RepaymentDetailsActivity_ViewBinding implements Unbinder {
  private RepaymentDetailsActivity target;

  public RepaymentDetailsActivity_ViewBinding(RepaymentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepaymentDetailsActivity_ViewBinding(RepaymentDetailsActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", CircleImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
    target.repaymentPriceView = Utils.findRequiredViewAsType(source, R.id.repayment_price_view, "field 'repaymentPriceView'", TextView.class);
    target.lastRepaymentTimeView = Utils.findRequiredViewAsType(source, R.id.last_repayment_time_view, "field 'lastRepaymentTimeView'", TextView.class);
    // The activity routes clicks on call_view and top_view through one shared listener, which
    // tells them apart by these same ids.
    target.callView = Utils.findRequiredViewAsType(source, R.id.call_view, "field 'callView'", ImageView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RepaymentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so calling unbind twice throws IllegalStateException instead of
    // silently passing.
    this.target = null;

    target.rvView = null;
    target.headImageView = null;
    target.userNameView = null;
    target.userPhoneView = null;
    target.totalPriceView = null;
    target.repaymentPriceView = null;
    target.lastRepaymentTimeView = null;
    target.callView = null;
    target.topView = null;
  }
}
