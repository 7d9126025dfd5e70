/*
 * Binds ten views of AddSupplierActivity into its annotated fields: the list, the real-name input,
 * the avatar, the nickname, phone, delete, title and hint text views, and the confirm and back
 * buttons. unbind sets every one of them back to null. The one-argument constructor searches the
 * window's decor view, while the two-argument form searches any root view it is given.
 */
package com.example.fiveseasons.activity.nongpi_user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class AddSupplierActivity_ViewBinding implements Unbinder {
  private AddSupplierActivity target;

  @UiThread
  public AddSupplierActivity_ViewBinding(AddSupplierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSupplierActivity_ViewBinding(AddSupplierActivity target, View source) {
    this.target = target;

    // The lookups run in order, and each throws an exception naming its field if the id is missing
    // or the view is of another type. The fields that the activity's initView uses right away,
    // such as rvView and titleHeadView, must therefore all exist in the layout.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.realNameView = Utils.findRequiredViewAsType(source, R.id.real_name_view, "field 'realNameView'", EditText.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", CircleImageView.class);
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'nickNameView'", TextView.class);
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", ImageView.class);
    target.delView2 = Utils.findRequiredViewAsType(source, R.id.dele_view, "field 'delView2'", TextView.class);
    target.titleHeadView = Utils.findRequiredViewAsType(source, R.id.title_head_view, "field 'titleHeadView'", TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", TextView.class);
  }

  @Override
  public void unbind() {
    AddSupplierActivity target = this.target;
    // unbind works only once. target is set to null before the fields are cleared, so a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the references to null stops the activity from keeping these views reachable through
    // the fields after unbinding.
    target.rvView = null;
    target.realNameView = null;
    target.headImageView = null;
    target.nickNameView = null;
    target.userPhoneView = null;
    target.sureBtn = null;
    target.finishBtn = null;
    target.delView2 = null;
    target.titleHeadView = null;
    target.hintView = null;
  }
}
