/*
 * Binds each @BindView field of LellshowActivity to its view by id, and clears those fields again
 * on unbind. Every lookup is required: Butterknife's Utils throws if the id is missing from the
 * source view, the AsType variant also checks the view's class, and the quoted field name is used
 * in the error message. unbind may run only once; a second call throws because target is already
 * null.
 */
package com.example.fiveseasons.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LellshowActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a repeated call is detected.
   */
  private LellshowActivity target;

  /**
   * Activity form: searches the window's decor view, so the content view must already be set.
   */
  public LellshowActivity_ViewBinding(LellshowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every view field directly on the target, so those fields must stay non-private.
   */
  public LellshowActivity_ViewBinding(LellshowActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", TextView.class);
    target.userAddressView = Utils.findRequiredViewAsType(source, R.id.user_address_view, "field 'userAddressView'", TextView.class);
    target.fabunum = Utils.findRequiredViewAsType(source, R.id.fabunum, "field 'fabunum'", TextView.class);
    target.infonum = Utils.findRequiredViewAsType(source, R.id.infonum, "field 'infonum'", TextView.class);
    target.telnum = Utils.findRequiredViewAsType(source, R.id.telnum, "field 'telnum'", TextView.class);
    target.imageRvView = Utils.findRequiredViewAsType(source, R.id.image_rv_view, "field 'imageRvView'", RecyclerView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.comcontentView = Utils.findRequiredViewAsType(source, R.id.comcontent_view, "field 'comcontentView'", TextView.class);
    target.comcontentLayout = Utils.findRequiredViewAsType(source, R.id.comcontent_layout, "field 'comcontentLayout'", LinearLayout.class);
    // These two divider lines are typed as plain View, so no class check is done.
    target.introduceLineView = Utils.findRequiredView(source, R.id.introduce_line_view, "field 'introduceLineView'");
    target.dynamicLineView = Utils.findRequiredView(source, R.id.dynamic_line_view, "field 'dynamicLineView'");
    target.introduceView = Utils.findRequiredViewAsType(source, R.id.introduce_view, "field 'introduceView'", TextView.class);
    target.dynamicView = Utils.findRequiredViewAsType(source, R.id.dynamic_view, "field 'dynamicView'", TextView.class);
    target.comroleView = Utils.findRequiredViewAsType(source, R.id.comrole_view, "field 'comroleView'", TextView.class);
    target.comindustryView = Utils.findRequiredViewAsType(source, R.id.comindustry_view, "field 'comindustryView'", TextView.class);
    target.callBtn = Utils.findRequiredViewAsType(source, R.id.call_btn, "field 'callBtn'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    LellshowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding is marked spent; nulling the fields drops the
    // activity's references to its views.
    this.target = null;

    target.backView = null;
    target.headView = null;
    target.userView = null;
    target.userAddressView = null;
    target.fabunum = null;
    target.infonum = null;
    target.telnum = null;
    target.imageRvView = null;
    target.rvView = null;
    target.mRefresh = null;
    target.comcontentView = null;
    target.comcontentLayout = null;
    target.introduceLineView = null;
    target.dynamicLineView = null;
    target.introduceView = null;
    target.dynamicView = null;
    target.comroleView = null;
    target.comindustryView = null;
    target.callBtn = null;
  }
}
