/*
 * Connects NewOrderDetailsActivity's @BindView fields to the views in its layout and releases them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id under the given source view, and findRequiredViewAsType throws when
 * an id is missing or the view has the wrong class. unbind() nulls every field once and throws if
 * it is called a second time.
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

public class NewOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private NewOrderDetailsActivity target;

  public NewOrderDetailsActivity_ViewBinding(NewOrderDetailsActivity target) {
    // The decor view must already hold the content layout, so this must run after the layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public NewOrderDetailsActivity_ViewBinding(NewOrderDetailsActivity target, View source) {
    this.target = target;

    target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", LinearLayout.class);
    target.realNameView = Utils.findRequiredViewAsType(source, R.id.real_name_view, "field 'realNameView'", TextView.class);
    target.createTimeView = Utils.findRequiredViewAsType(source, R.id.create_time_view, "field 'createTimeView'", TextView.class);
    target.noDoBtn = Utils.findRequiredViewAsType(source, R.id.no_do_btn, "field 'noDoBtn'", Button.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", TextView.class);
    target.doBtn = Utils.findRequiredViewAsType(source, R.id.do_btn, "field 'doBtn'", Button.class);
    target.refuseBtn = Utils.findRequiredViewAsType(source, R.id.refuse_btn, "field 'refuseBtn'", Button.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", CircleImageView.class);
    target.userNameNiew = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameNiew'", TextView.class);
    target.callView = Utils.findRequiredViewAsType(source, R.id.call_view, "field 'callView'", ImageView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewOrderDetailsActivity target = this.target;
    // A second unbind fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.listLayout = null;
    target.realNameView = null;
    target.createTimeView = null;
    target.noDoBtn = null;
    target.remarkView = null;
    target.doBtn = null;
    target.refuseBtn = null;
    target.headImageView = null;
    target.userNameNiew = null;
    target.callView = null;
    target.userLayout = null;
  }
}
