/*
 * Connects BillRecordHisActivity's seven @BindView fields to views in its layout, and clears them
 * again through ButterKnife's Unbinder. The one-argument constructor searches the activity's
 * window decor view; the two-argument one searches any given root. unbind works once and then
 * marks the binding as cleared.
 */
package com.example.fiveseasons.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BillRecordHisActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. null means the views were already released.
   */
  private BillRecordHisActivity target;

  @UiThread
  public BillRecordHisActivity_ViewBinding(BillRecordHisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillRecordHisActivity_ViewBinding(BillRecordHisActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so layout and field types must stay in step.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVp'", ViewPager.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", CircleImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.payAdvanceLayout = Utils.findRequiredViewAsType(source, R.id.pay_advance_layout, "field 'payAdvanceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRecordHisActivity target = this.target;
    // A second unbind call throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's view references after unbinding.
    target.mTab = null;
    target.mVp = null;
    target.headImageView = null;
    target.userNameView = null;
    target.userPhoneView = null;
    target.topView = null;
    target.payAdvanceLayout = null;
  }
}
