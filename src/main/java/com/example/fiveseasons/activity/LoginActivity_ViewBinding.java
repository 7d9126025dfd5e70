/*
 * Connects LoginActivity's six @BindView fields to the views with matching ids in a view tree, and
 * clears them again on unbind. The constructor fills every field, and unbind may run only once
 * after that.
 */
package com.example.fiveseasons.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    target.mCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_code_btn, "field 'mCodeBtn'", Button.class);
    target.wxLoginView = Utils.findRequiredViewAsType(source, R.id.wx_login_view, "field 'wxLoginView'", ImageView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'mPhoneView'", EditText.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.phone_code_edt, "field 'mCodeEdt'", EditText.class);
    target.mInvitcodeView = Utils.findRequiredViewAsType(source, R.id.invitcode_view, "field 'mInvitcodeView'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginBtn = null;
    target.mCodeBtn = null;
    target.wxLoginView = null;
    target.mPhoneView = null;
    target.mCodeEdt = null;
    target.mInvitcodeView = null;
  }
}
