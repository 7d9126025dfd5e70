/*
 * Connects AddSupplierOtherActivity's @BindView fields to the views of its layout. The constructor
 * finds each view by id under a root view, checks its type, and assigns it to the activity's
 * field. unbind later sets those fields back to null, and it can run only once.
 */
package com.example.fiveseasons.activity.nongpi_user;

import android.support.annotation.CallSuper;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddSupplierOtherActivity_ViewBinding implements Unbinder {
  private AddSupplierOtherActivity target;

  @UiThread
  public AddSupplierOtherActivity_ViewBinding(AddSupplierOtherActivity target) {
    // Uses the window's decor view as the root, so the whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSupplierOtherActivity_ViewBinding(AddSupplierOtherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field from the quoted string in that message.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.realNameView = Utils.findRequiredViewAsType(source, R.id.real_name_view, "field 'realNameView'", EditText.class);
    target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", CircleImageView.class);
    target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'nickNameView'", TextView.class);
    target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", ImageView.class);
    target.delView2 = Utils.findRequiredViewAsType(source, R.id.dele_view, "field 'delView2'", TextView.class);
    target.titleHeadView = Utils.findRequiredViewAsType(source, R.id.title_head_view, "field 'titleHeadView'", TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", TextView.class);
    target.allView = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'allView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSupplierOtherActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views.
    target.rvView = null;
    target.mRefresh = null;
    target.realNameView = null;
    target.headImageView = null;
    target.nickNameView = null;
    target.userPhoneView = null;
    target.sureBtn = null;
    target.finishBtn = null;
    target.delView2 = null;
    target.titleHeadView = null;
    target.hintView = null;
    target.allView = null;
  }
}
