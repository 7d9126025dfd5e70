/*
 * Connects PublishOwnerActivity's view fields to views in its layout and later releases them. The
 * one-argument constructor searches the activity window's decor view. The two-argument one accepts
 * any root view, finds each field's view by id and casts it to the field's type. unbind nulls the
 * same eight fields and works only once per binding.
 */
package com.example.fiveseasons.activity.nyq_publish;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

@UiThread
public class PublishOwnerActivity_ViewBinding implements Unbinder {
  private PublishOwnerActivity target;

  @UiThread
  public PublishOwnerActivity_ViewBinding(PublishOwnerActivity target) {
    // The decor view is the window's top-level view, so ids in the activity's content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishOwnerActivity_ViewBinding(PublishOwnerActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field and casts the found view to that field's
    // declared type.
    target.selectLayout1 = Utils.findRequiredViewAsType(source, R.id.select_layout_1, "field 'selectLayout1'", LinearLayout.class);
    target.selectLayout2 = Utils.findRequiredViewAsType(source, R.id.select_layout_2, "field 'selectLayout2'", LinearLayout.class);
    target.selectView1 = Utils.findRequiredViewAsType(source, R.id.select_view_1, "field 'selectView1'", ImageView.class);
    target.selectView2 = Utils.findRequiredViewAsType(source, R.id.select_view_2, "field 'selectView2'", ImageView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", EditText.class);
    target.mbView1 = Utils.findRequiredViewAsType(source, R.id.mb_view_1, "field 'mbView1'", TextView.class);
    target.mbView2 = Utils.findRequiredViewAsType(source, R.id.mb_view_2, "field 'mbView2'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PublishOwnerActivity target = this.target;
    // this.target is cleared before the fields, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to these views after
    // unbinding.
    target.selectLayout1 = null;
    target.selectLayout2 = null;
    target.selectView1 = null;
    target.selectView2 = null;
    target.editView = null;
    target.mbView1 = null;
    target.mbView2 = null;
    target.saveBtn = null;
  }
}
