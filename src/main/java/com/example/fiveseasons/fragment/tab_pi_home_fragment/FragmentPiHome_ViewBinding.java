/*
 * Fills nineteen view fields of FragmentPiHome from the inflated layout by resource id, and unbind
 * sets all nineteen back to null. Every lookup is required, so a layout lacking one of these ids,
 * or holding a view of another type, fails when the binding is constructed rather than later as a
 * null field. The constructor must run before the fragment touches any of these fields, and unbind
 * may run only once.
 */
package com.example.fiveseasons.fragment.tab_pi_home_fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentPiHome_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value afterwards marks the binding as spent.
   */
  private FragmentPiHome target;

  public FragmentPiHome_ViewBinding(FragmentPiHome target, View source) {
    this.target = target;

    // Each call passes a field description that the library puts into its error message if the id
    // is absent, so the failure names the field.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.cartRvView = Utils.findRequiredViewAsType(source, R.id.cart_rv_view, "field 'cartRvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mChangeListView = Utils.findRequiredViewAsType(source, R.id.change_list_view, "field 'mChangeListView'", ImageView.class);
    target.mOpenCartView = Utils.findRequiredViewAsType(source, R.id.open_cart_view, "field 'mOpenCartView'", ImageView.class);
    target.mCartViewLayout = Utils.findRequiredViewAsType(source, R.id.cart_view_layout, "field 'mCartViewLayout'", RelativeLayout.class);
    target.mAddGoodsLayout = Utils.findRequiredViewAsType(source, R.id.add_goods_layout, "field 'mAddGoodsLayout'", LinearLayout.class);
    target.mAddVideoLayout = Utils.findRequiredViewAsType(source, R.id.add_video_layout, "field 'mAddVideoLayout'", LinearLayout.class);
    target.mCloseCartView = Utils.findRequiredViewAsType(source, R.id.close_cart_view, "field 'mCloseCartView'", ImageView.class);
    target.mClearView = Utils.findRequiredViewAsType(source, R.id.clear_view, "field 'mClearView'", TextView.class);
    target.mReserveBtn = Utils.findRequiredViewAsType(source, R.id.reserve_btn, "field 'mReserveBtn'", Button.class);
    target.mDistributionBtn = Utils.findRequiredViewAsType(source, R.id.distribution_btn, "field 'mDistributionBtn'", Button.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", TextView.class);
    target.todayCountView = Utils.findRequiredViewAsType(source, R.id.today_count_view, "field 'todayCountView'", TextView.class);
    target.cartNumView = Utils.findRequiredViewAsType(source, R.id.cart_num_view, "field 'cartNumView'", TextView.class);
    // The only lookup with no type argument. It yields a plain View, so a view of any type under
    // this id is accepted.
    target.cartNullView = Utils.findRequiredView(source, R.id.cart_null_view, "field 'cartNullView'");
    target.deleteAllView = Utils.findRequiredViewAsType(source, R.id.delete_all_view, "field 'deleteAllView'", TextView.class);
    target.stopHintView = Utils.findRequiredViewAsType(source, R.id.stop_hint_view, "field 'stopHintView'", TextView.class);
    target.topMenuLayout = Utils.findRequiredViewAsType(source, R.id.top_menu_layout, "field 'topMenuLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentPiHome target = this.target;
    // Checking before clearing makes a repeat call fail loudly instead of acting on a fragment
    // that is no longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor, in the same order. A lookup added above needs
    // a matching line here, or the fragment keeps that view after unbind.
    target.rvView = null;
    target.cartRvView = null;
    target.mRefresh = null;
    target.mChangeListView = null;
    target.mOpenCartView = null;
    target.mCartViewLayout = null;
    target.mAddGoodsLayout = null;
    target.mAddVideoLayout = null;
    target.mCloseCartView = null;
    target.mClearView = null;
    target.mReserveBtn = null;
    target.mDistributionBtn = null;
    target.mStateView = null;
    target.todayCountView = null;
    target.cartNumView = null;
    target.cartNullView = null;
    target.deleteAllView = null;
    target.stopHintView = null;
    target.topMenuLayout = null;
  }
}
