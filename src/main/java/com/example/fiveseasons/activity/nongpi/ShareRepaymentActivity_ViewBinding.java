/*
 * Finds the six views of ShareRepaymentActivity by resource id and stores them in its fields: the
 * stall name and number, avatar, time, price and the share layout. unbind() clears them. A missing
 * id or a wrong view type fails when the binding is created.
 */
package com.example.fiveseasons.activity.nongpi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class ShareRepaymentActivity_ViewBinding implements Unbinder {
  private ShareRepaymentActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public ShareRepaymentActivity_ViewBinding(ShareRepaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareRepaymentActivity_ViewBinding(ShareRepaymentActivity target, View source) {
    this.target = target;

    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.shop_name_view, "field 'shopNameView'", TextView.class);
    target.shopNumView = Utils.findRequiredViewAsType(source, R.id.shop_num_view, "field 'shopNumView'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.sharelayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'sharelayout'", LinearLayout.class);
  }

  /**
   * Only the first call clears anything; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    ShareRepaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopNameView = null;
    target.shopNumView = null;
    target.headView = null;
    target.timeView = null;
    target.priceView = null;
    target.sharelayout = null;
  }
}
