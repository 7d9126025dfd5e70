/*
 * Binds five views of AddMailActivity into its fields: the back image, the confirm button, the
 * name and company edit texts and the input button. unbind sets all five back to null. The
 * one-argument constructor uses the window's decor view as the root to search.
 */
package com.example.fiveseasons.activity.nongpi_user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class AddMailActivity_ViewBinding implements Unbinder {
  private AddMailActivity target;

  @UiThread
  public AddMailActivity_ViewBinding(AddMailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMailActivity_ViewBinding(AddMailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the cast type. Binding therefore stops at the first view that fails.
    target.mFinishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'mFinishBtn'", ImageView.class);
    target.mSureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'mSureBtn'", Button.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'companyView'", EditText.class);
    target.mInputBtn = Utils.findRequiredViewAsType(source, R.id.input_btn, "field 'mInputBtn'", Button.class);
  }

  @Override
  public void unbind() {
    AddMailActivity target = this.target;
    // unbind clears target before the fields, so a repeated call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFinishBtn = null;
    target.mSureBtn = null;
    target.nameView = null;
    target.companyView = null;
    target.mInputBtn = null;
  }
}
