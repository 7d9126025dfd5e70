/*
 * Binds SetActivity's logout button, back image and version label to its fields and clears them
 * once in unbind. Views are looked up under the window's decor view unless another root is passed.
 */
package com.example.fiveseasons.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view found is of another class.
    target.loginOutBtn = Utils.findRequiredViewAsType(source, R.id.login_out_btn, "field 'loginOutBtn'", Button.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.versionNameView = Utils.findRequiredViewAsType(source, R.id.version_name_view, "field 'versionNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginOutBtn = null;
    target.backView = null;
    target.versionNameView = null;
  }
}
