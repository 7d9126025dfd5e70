/*
 * Finds the ten views RepaymentDetailsListActivity uses and assigns them to its fields, then
 * clears them again on unbind. The lookups must succeed before the activity touches any of these
 * fields, and unbind may run only once.
 */
package com.example.fiveseasons.activity.bill;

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

public class RepaymentDetailsListActivity_ViewBinding implements Unbinder {
  private RepaymentDetailsListActivity target;

  /**
   * Uses the window's decor view as the search root, which covers the whole content the activity
   * has set.
   */
  public RepaymentDetailsListActivity_ViewBinding(RepaymentDetailsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches only below the given source view. Each required lookup throws if its id is absent
   * there or if the view found is not of the requested class.
   */
  public RepaymentDetailsListActivity_ViewBinding(RepaymentDetailsListActivity target, View source
      ) {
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
    RepaymentDetailsListActivity target = this.target;
    // A repeated unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped before the fields are cleared, so afterwards it holds
    // nothing from the activity.
    this.target = null;

    // Clears every field set in the constructor, in the same order. A view added to one list must
    // be added to the other too.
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
