/*
 * Connects ForgetPassActivity's six view fields, including the new-password field, to views in its
 * layout and releases them again. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one searches any root it is given. Each lookup fails with the
 * field's name when an id is missing or has the wrong type. unbind clears the fields and may run
 * only once.
 */
package com.example.fiveseasons.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class ForgetPassActivity_ViewBinding implements Unbinder {
  private ForgetPassActivity target;

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target) {
    // The search starts from the window's decor view, so it covers the whole layout of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassActivity_ViewBinding(ForgetPassActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.phonePassEdt = Utils.findRequiredViewAsType(source, R.id.phone_pass_edt, "field 'phonePassEdt'", EditText.class);
    // This ties the password field that editPassword checks for a length of at least 6.
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_code_btn, "field 'getCodeBtn'", Button.class);
    target.logonBtn = Utils.findRequiredViewAsType(source, R.id.logon_btn, "field 'logonBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.phoneEdt = null;
    target.phonePassEdt = null;
    target.passwordEdt = null;
    target.getCodeBtn = null;
    target.logonBtn = null;
  }
}
