/*
 * Looks up twenty views of a CollsshowActivity layout by resource id, stores them in the
 * activity's fields, and clears those fields again on unbind. All binding happens in the
 * constructor, so the layout must already be in place when it runs. unbind() may be called only
 * once, and after it every bound field of the activity is null.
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

public class CollsshowActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is held so unbind() can clear them, and it is set to
   * null afterwards, which marks the bindings as cleared.
   */
  private CollsshowActivity target;

  public CollsshowActivity_ViewBinding(CollsshowActivity target) {
    // Uses the window's decor view as the search root, so each id below must exist somewhere in
    // the activity's current content; calling this before the content view is set makes the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CollsshowActivity_ViewBinding(CollsshowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted field name only appears in that error message, and because each assignment is
    // independent, their order does not matter.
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
    // These two lines keep the plain View type, so any view class at these ids is accepted.
    target.introduceLineView = Utils.findRequiredView(source, R.id.introduce_line_view, "field 'introduceLineView'");
    target.dynamicLineView = Utils.findRequiredView(source, R.id.dynamic_line_view, "field 'dynamicLineView'");
    target.introduceView = Utils.findRequiredViewAsType(source, R.id.introduce_view, "field 'introduceView'", TextView.class);
    target.dynamicView = Utils.findRequiredViewAsType(source, R.id.dynamic_view, "field 'dynamicView'", TextView.class);
    target.comroleView = Utils.findRequiredViewAsType(source, R.id.comrole_view, "field 'comroleView'", TextView.class);
    target.comindustryView = Utils.findRequiredViewAsType(source, R.id.comindustry_view, "field 'comindustryView'", TextView.class);
    target.userAddressLayout = Utils.findRequiredViewAsType(source, R.id.user_address_layout, "field 'userAddressLayout'", LinearLayout.class);
    target.callBtn = Utils.findRequiredViewAsType(source, R.id.call_btn, "field 'callBtn'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CollsshowActivity target = this.target;
    // A second unbind() throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view hierarchy be freed while the activity object
    // may still be reachable; any later use of these fields sees null.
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
    target.userAddressLayout = null;
    target.callBtn = null;
  }
}
