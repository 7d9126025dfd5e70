/*
 * Binds the six ReserveActivity view fields to their views by id and clears them again. The
 * one-argument constructor uses the activity's window decor view as the root to search.
 * findRequiredViewAsType looks up each id and casts the view to the given class, using the quoted
 * field name in its error message.
 */
package com.example.fiveseasons.activity.nongpi;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class ReserveActivity_ViewBinding implements Unbinder {
  private ReserveActivity target;

  @UiThread
  public ReserveActivity_ViewBinding(ReserveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReserveActivity_ViewBinding(ReserveActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mailNameView = Utils.findRequiredViewAsType(source, R.id.mail_name_view, "field 'mailNameView'", TextView.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", EditText.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.mSeleUserLayout = Utils.findRequiredViewAsType(source, R.id.selected_user_layout, "field 'mSeleUserLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReserveActivity target = this.target;
    // target is nulled before the fields, so unbind works once and any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mailNameView = null;
    target.remarkView = null;
    target.hintView = null;
    target.sureBtn = null;
    target.mSeleUserLayout = null;
  }
}
