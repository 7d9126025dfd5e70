/*
 * Wires the view fields of ArrearsDetailsActivity to the views in its layout, and clears them
 * again in unbind. Each field is looked up by its resource id and cast to its declared type.
 * Binding happens once in the constructor; unbind may run only once afterwards.
 */
package com.example.fiveseasons.activity.nongpi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class ArrearsDetailsActivity_ViewBinding implements Unbinder {
  private ArrearsDetailsActivity target;

  @UiThread
  public ArrearsDetailsActivity_ViewBinding(ArrearsDetailsActivity target) {
    // With no source view given, the search covers the activity window's decor view, i.e. the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrearsDetailsActivity_ViewBinding(ArrearsDetailsActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with the quoted field name when an id is missing or of
    // the wrong type, so a layout change shows up at bind time.
    target.imageRvView = Utils.findRequiredViewAsType(source, R.id.image_rv_view, "field 'imageRvView'", RecyclerView.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", CircleImageView.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", TextView.class);
    target.debtDateView = Utils.findRequiredViewAsType(source, R.id.debt_date_View, "field 'debtDateView'", TextView.class);
    target.debtPriceView = Utils.findRequiredViewAsType(source, R.id.debt_price_view, "field 'debtPriceView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", TextView.class);
    target.backDateLayout = Utils.findRequiredViewAsType(source, R.id.back_date_layout, "field 'backDateLayout'", RelativeLayout.class);
    target.backDateView = Utils.findRequiredViewAsType(source, R.id.back_date_view, "field 'backDateView'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.hisBtn = Utils.findRequiredViewAsType(source, R.id.his_btn, "field 'hisBtn'", Button.class);
    target.foundDateView = Utils.findRequiredViewAsType(source, R.id.found_date_view, "field 'foundDateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrearsDetailsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any code touching them
    // afterwards gets null.
    target.imageRvView = null;
    target.headImageView = null;
    target.userNameView = null;
    target.userPhoneView = null;
    target.debtDateView = null;
    target.debtPriceView = null;
    target.remarkView = null;
    target.backDateLayout = null;
    target.backDateView = null;
    target.saveBtn = null;
    target.topView = null;
    target.hisBtn = null;
    target.foundDateView = null;
  }
}
