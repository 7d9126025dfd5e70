/*
 * Attaches the views of a customer home screen to the matching fields of a CustomerHomeActivity
 * and later detaches them. A constructor looks up each view by resource id under a root view and
 * stores it on the activity. Unbind then clears every one of those fields and the stored activity.
 * The two steps must run in that order, once each: the constructor sets the target, and unbind
 * both needs it and clears it, so a second unbind fails.
 */
package com.example.fiveseasons.activity.nyq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;
import com.example.fiveseasons.view.LylScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CustomerHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; set only by the constructor and nulled by unbind,
   * which treats null as a sign that the bindings were already cleared.
   */
  private CustomerHomeActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below find nothing and throw.
   */
  public CustomerHomeActivity_ViewBinding(CustomerHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and throws IllegalStateException naming the field if
   * the view is absent; the typed lookups also throw when the view found is not of the given
   * class. A failure part way through leaves the earlier fields already assigned.
   */
  public CustomerHomeActivity_ViewBinding(CustomerHomeActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tab_layout_2, "field 'tabLayout2'", LinearLayout.class);
    target.homeTitleView = Utils.findRequiredViewAsType(source, R.id.home_title_view, "field 'homeTitleView'", TextView.class);
    // tabLine1, tabLine2 and the two line views further down are fetched as plain View, so any
    // view type at those ids is accepted.
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line_1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line_2, "field 'tabLine2'");
    target.tabView1 = Utils.findRequiredViewAsType(source, R.id.tab_view_1, "field 'tabView1'", TextView.class);
    target.tabView2 = Utils.findRequiredViewAsType(source, R.id.tab_view_2, "field 'tabView2'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", LylScrollView.class);
    target.headViewLayout = Utils.findRequiredViewAsType(source, R.id.head_view_layout, "field 'headViewLayout'", RelativeLayout.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", TextView.class);
    target.userAddressView = Utils.findRequiredViewAsType(source, R.id.user_address_view, "field 'userAddressView'", TextView.class);
    // Ids need not match field names: user_address_layout fills addressLayout, comcontent_1_layout
    // fills comcontentLayout1 and refreshLayout fills mRefresh, so renaming either side means
    // editing the matching line here.
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.user_address_layout, "field 'addressLayout'", LinearLayout.class);
    target.comcontentLayout1 = Utils.findRequiredViewAsType(source, R.id.comcontent_1_layout, "field 'comcontentLayout1'", LinearLayout.class);
    target.comcontentView1 = Utils.findRequiredViewAsType(source, R.id.comcontent_1_view, "field 'comcontentView1'", TextView.class);
    target.fabunum = Utils.findRequiredViewAsType(source, R.id.fabunum, "field 'fabunum'", TextView.class);
    target.infonum = Utils.findRequiredViewAsType(source, R.id.infonum, "field 'infonum'", TextView.class);
    target.telnum = Utils.findRequiredViewAsType(source, R.id.telnum, "field 'telnum'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.comcontentView = Utils.findRequiredViewAsType(source, R.id.comcontent_view, "field 'comcontentView'", TextView.class);
    target.comcontentLayout = Utils.findRequiredViewAsType(source, R.id.comcontent_layout, "field 'comcontentLayout'", LinearLayout.class);
    target.introduceLineView = Utils.findRequiredView(source, R.id.introduce_line_view, "field 'introduceLineView'");
    target.dynamicLineView = Utils.findRequiredView(source, R.id.dynamic_line_view, "field 'dynamicLineView'");
    target.introduceView = Utils.findRequiredViewAsType(source, R.id.introduce_view, "field 'introduceView'", TextView.class);
    target.dynamicView = Utils.findRequiredViewAsType(source, R.id.dynamic_view, "field 'dynamicView'", TextView.class);
    target.labelView1 = Utils.findRequiredViewAsType(source, R.id.label_view_1, "field 'labelView1'", TextView.class);
    target.labelView2 = Utils.findRequiredViewAsType(source, R.id.label_view_2, "field 'labelView2'", TextView.class);
    target.labelView3 = Utils.findRequiredViewAsType(source, R.id.label_view_3, "field 'labelView3'", TextView.class);
    target.labelView4 = Utils.findRequiredViewAsType(source, R.id.label_view_4, "field 'labelView4'", TextView.class);
    target.labelView5 = Utils.findRequiredViewAsType(source, R.id.label_view_5, "field 'labelView5'", TextView.class);
    target.callBtn = Utils.findRequiredViewAsType(source, R.id.call_btn, "field 'callBtn'", ImageView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Keeps the target in a local before clearing the field, so the view fields can still be reset
    // below.
    CustomerHomeActivity target = this.target;
    // A repeated call ends here, because target is set only in the constructor and is nulled on
    // the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the 34 view fields bound in the constructor, so the activity holds no
    // references to its views; a field added to the constructor must also be cleared here.
    target.topLayout = null;
    target.tabLayout2 = null;
    target.homeTitleView = null;
    target.tabLine1 = null;
    target.tabLine2 = null;
    target.tabView1 = null;
    target.tabView2 = null;
    target.scrollView = null;
    target.headViewLayout = null;
    target.backView = null;
    target.headView = null;
    target.userView = null;
    target.userAddressView = null;
    target.addressLayout = null;
    target.comcontentLayout1 = null;
    target.comcontentView1 = null;
    target.fabunum = null;
    target.infonum = null;
    target.telnum = null;
    target.mRefresh = null;
    target.rvView = null;
    target.comcontentView = null;
    target.comcontentLayout = null;
    target.introduceLineView = null;
    target.dynamicLineView = null;
    target.introduceView = null;
    target.dynamicView = null;
    target.labelView1 = null;
    target.labelView2 = null;
    target.labelView3 = null;
    target.labelView4 = null;
    target.labelView5 = null;
    target.callBtn = null;
    target.shareView = null;
  }
}
