/*
 * Connects LoginFragment's @BindView fields to views in the inflated layout and clears them again.
 * The constructor looks up each id in source and assigns the result to the matching field on
 * target, and unbind nulls those same fields and drops target.
 */
package com.example.fiveseasons.fragment.tab_login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view is not of
   * the given class; the quoted field name appears in that error message.
   */
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.passLayout = Utils.findRequiredViewAsType(source, R.id.pass_layout, "field 'passLayout'", LinearLayout.class);
    target.msgLayout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'msgLayout'", LinearLayout.class);
    target.loginTypeView = Utils.findRequiredViewAsType(source, R.id.login_type_view, "field 'loginTypeView'", TextView.class);
    target.lossPassView = Utils.findRequiredViewAsType(source, R.id.loss_pass_view, "field 'lossPassView'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", EditText.class);
    target.passWordView = Utils.findRequiredViewAsType(source, R.id.pass_word_view, "field 'passWordView'", EditText.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.phonePassEdt = Utils.findRequiredViewAsType(source, R.id.phone_pass_edt, "field 'phonePassEdt'", EditText.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_code_btn, "field 'getCodeBtn'", Button.class);
    target.wxLoginView = Utils.findRequiredViewAsType(source, R.id.wx_login_view, "field 'wxLoginView'", ImageView.class);
    target.xyBtn = Utils.findRequiredViewAsType(source, R.id.xy_btn, "field 'xyBtn'", ImageView.class);
    target.xyView = Utils.findRequiredViewAsType(source, R.id.xy_view, "field 'xyView'", TextView.class);
  }

  /**
   * Clearing this.target first means a second unbind finds null and throws IllegalStateException
   * instead of running twice; nulling the fields drops the fragment's references to the views.
   */
  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passLayout = null;
    target.msgLayout = null;
    target.loginTypeView = null;
    target.lossPassView = null;
    target.loginBtn = null;
    target.userNameView = null;
    target.passWordView = null;
    target.phoneEdt = null;
    target.phonePassEdt = null;
    target.getCodeBtn = null;
    target.wxLoginView = null;
    target.xyBtn = null;
    target.xyView = null;
  }
}
