/*
 * Binds the repayment detail screen's ten views by id from a root view into the activity's fields,
 * and clears them again on unbind. Each lookup is required, so a layout that lacks one of these
 * ids, or holds a view of another type there, fails when the binding is constructed rather than
 * later. The one-argument constructor uses the window's decor view as the root.
 */
package com.example.fiveseasons.activity.pay_advance;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class RepaymentDetailsListOtherActivity_ViewBinding implements Unbinder {
  private RepaymentDetailsListOtherActivity target;

  @UiThread
  public RepaymentDetailsListOtherActivity_ViewBinding(RepaymentDetailsListOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentDetailsListOtherActivity_ViewBinding(RepaymentDetailsListOtherActivity target,
      View source) {
    // The activity is kept so that unbind can clear the same instance's fields.
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", CircleImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
    target.repaymentPriceView = Utils.findRequiredViewAsType(source, R.id.repayment_price_view, "field 'repaymentPriceView'", TextView.class);
    target.lastRepaymentTimeView = Utils.findRequiredViewAsType(source, R.id.last_repayment_time_view, "field 'lastRepaymentTimeView'", TextView.class);
    target.callView = Utils.findRequiredViewAsType(source, R.id.call_view, "field 'callView'", ImageView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RepaymentDetailsListOtherActivity target = this.target;
    // Setting target to null before clearing the fields makes a second unbind throw instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.headImageView = null;
    target.userNameView = null;
    target.userPhoneView = null;
    target.totalPriceView = null;
    target.repaymentPriceView = null;
    target.lastRepaymentTimeView = null;
    target.callView = null;
    target.layout1 = null;
    target.topView = null;
  }
}
