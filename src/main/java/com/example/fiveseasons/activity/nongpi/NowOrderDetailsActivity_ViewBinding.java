/*
 * Assigns NowOrderDetailsActivity's view fields from a root view and clears them again in
 * unbind(). Each lookup fails fast, naming the field, when a required id is missing or has the
 * wrong type. The one-argument constructor uses the activity window's decor view as the root, so
 * it has to run after the content view is set.
 */
package com.example.fiveseasons.activity.nongpi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class NowOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private NowOrderDetailsActivity target;

  public NowOrderDetailsActivity_ViewBinding(NowOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NowOrderDetailsActivity_ViewBinding(NowOrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the field name appears in the message.
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", LinearLayout.class);
    target.realNameView = Utils.findRequiredViewAsType(source, R.id.real_name_view, "field 'realNameView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", TextView.class);
    target.createTimeView = Utils.findRequiredViewAsType(source, R.id.create_time_view, "field 'createTimeView'", TextView.class);
    target.orderSnView = Utils.findRequiredViewAsType(source, R.id.order_sn_view, "field 'orderSnView'", TextView.class);
    target.printBtn = Utils.findRequiredViewAsType(source, R.id.print_btn, "field 'printBtn'", Button.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", CircleImageView.class);
    target.userNameNiew = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameNiew'", TextView.class);
    target.callView = Utils.findRequiredViewAsType(source, R.id.call_view, "field 'callView'", ImageView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NowOrderDetailsActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.listLayout = null;
    target.realNameView = null;
    target.remarkView = null;
    target.createTimeView = null;
    target.orderSnView = null;
    target.printBtn = null;
    target.headImageView = null;
    target.userNameNiew = null;
    target.callView = null;
    target.userLayout = null;
  }
}
