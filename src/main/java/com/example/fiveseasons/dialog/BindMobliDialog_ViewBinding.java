/*
 * A ButterKnife binder fills the dialog's annotated view fields from a view tree and clears them
 * again in unbind. Utils.findRequiredViewAsType requires each id to be present with the given
 * type, otherwise binding fails.
 */
package com.example.fiveseasons.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class BindMobliDialog_ViewBinding implements Unbinder {
  private BindMobliDialog target;

  public BindMobliDialog_ViewBinding(BindMobliDialog target) {
    // Searches the dialog window's decor view, so the dialog's content view must already be set
    // for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobliDialog_ViewBinding(BindMobliDialog target, View source) {
    this.target = target;

    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", Button.class);
    target.mCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_code_btn, "field 'mCodeBtn'", Button.class);
    target.wxLoginView = Utils.findRequiredViewAsType(source, R.id.wx_login_view, "field 'wxLoginView'", ImageView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'mPhoneView'", EditText.class);
    target.mCodeEdt = Utils.findRequiredViewAsType(source, R.id.phone_code_edt, "field 'mCodeEdt'", EditText.class);
  }

  @Override
  public void unbind() {
    BindMobliDialog target = this.target;
    // unbind works only once: target is nulled first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginBtn = null;
    target.mCodeBtn = null;
    target.wxLoginView = null;
    target.mPhoneView = null;
    target.mCodeEdt = null;
  }
}
