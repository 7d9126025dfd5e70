/*
 * Connects PersonalDataActivity to its layout. The constructor finds the avatar view, the four
 * stall and market text inputs and the confirm button by id and stores them in the activity's
 * fields; unbind clears those fields again. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set. A view that is missing, or that
 * has another type, makes the lookup throw an exception naming the field.
 */
package com.example.fiveseasons.activity.nongpi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalDataActivity_ViewBinding(PersonalDataActivity target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.stallNameView = Utils.findRequiredViewAsType(source, R.id.stall_name_view, "field 'stallNameView'", EditText.class);
    target.stallNumView = Utils.findRequiredViewAsType(source, R.id.stall_num_view, "field 'stallNumView'", EditText.class);
    target.marketNameView = Utils.findRequiredViewAsType(source, R.id.market_name_view, "field 'marketNameView'", EditText.class);
    target.stallPhoneView = Utils.findRequiredViewAsType(source, R.id.stall_phone_view, "field 'stallPhoneView'", EditText.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind call fails at the
    // null check above.
    this.target = null;

    target.headView = null;
    target.stallNameView = null;
    target.stallNumView = null;
    target.marketNameView = null;
    target.stallPhoneView = null;
    target.sureBtn = null;
  }
}
