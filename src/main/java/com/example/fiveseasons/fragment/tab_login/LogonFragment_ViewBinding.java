/*
 * Binds eight views of a LogonFragment layout to the fragment's fields and clears them again. The
 * constructor looks each view up by id in the given root and casts it to its widget type, and
 * unbind sets the same fields back to null exactly once.
 */
package com.example.fiveseasons.fragment.tab_login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class LogonFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards marks the binding as cleared.
   */
  private LogonFragment target;

  public LogonFragment_ViewBinding(LogonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has another class, so binding fails for a layout missing any of these ids.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.phonePassEdt = Utils.findRequiredViewAsType(source, R.id.phone_pass_edt, "field 'phonePassEdt'", EditText.class);
    target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
    target.invCodeEdt = Utils.findRequiredViewAsType(source, R.id.inv_code_edt, "field 'invCodeEdt'", EditText.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.get_code_btn, "field 'getCodeBtn'", Button.class);
    target.logonBtn = Utils.findRequiredViewAsType(source, R.id.logon_btn, "field 'logonBtn'", Button.class);
    target.xyBtn = Utils.findRequiredViewAsType(source, R.id.xy_btn, "field 'xyBtn'", ImageView.class);
    target.xyView = Utils.findRequiredViewAsType(source, R.id.xy_view, "field 'xyView'", TextView.class);
  }

  @Override
  public void unbind() {
    LogonFragment target = this.target;
    // Throws on a second unbind instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding can no longer reach the fragment.
    this.target = null;

    target.phoneEdt = null;
    target.phonePassEdt = null;
    target.passwordEdt = null;
    target.invCodeEdt = null;
    target.getCodeBtn = null;
    target.logonBtn = null;
    target.xyBtn = null;
    target.xyView = null;
  }
}
