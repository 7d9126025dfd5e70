/*
 * Connects EditMailActivity's @BindView fields to the views of its layout. The constructor finds
 * each view by id under a root view, checks its type, and assigns it to the activity's field.
 * unbind later sets those fields back to null, and it can run only once.
 */
package com.example.fiveseasons.activity.nongpi_user;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class EditMailActivity_ViewBinding implements Unbinder {
  private EditMailActivity target;

  @UiThread
  public EditMailActivity_ViewBinding(EditMailActivity target) {
    // Uses the window's decor view as the root, so the whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMailActivity_ViewBinding(EditMailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field from the quoted string in that message.
    target.mFinishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'mFinishBtn'", ImageView.class);
    target.mSureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'mSureBtn'", Button.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'companyView'", EditText.class);
    target.mInputBtn = Utils.findRequiredViewAsType(source, R.id.input_btn, "field 'mInputBtn'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_head_view, "field 'title'", TextView.class);
    target.delView2 = Utils.findRequiredViewAsType(source, R.id.dele_view, "field 'delView2'", TextView.class);
    target.nullTextView = Utils.findRequiredViewAsType(source, R.id.null_text_view, "field 'nullTextView'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WrapLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMailActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views, including the
    // history-label container.
    target.mFinishBtn = null;
    target.mSureBtn = null;
    target.nameView = null;
    target.companyView = null;
    target.mInputBtn = null;
    target.title = null;
    target.delView2 = null;
    target.nullTextView = null;
    target.container = null;
  }
}
