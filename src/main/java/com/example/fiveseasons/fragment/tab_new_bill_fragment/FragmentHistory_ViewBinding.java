/*
 * Sets FragmentHistory's five view fields to the views found by id under the given root, and sets
 * them back to null on unbind. That null reset is why FragmentHistory checks totalPriceView for
 * null inside its network callback. The field names are passed along so a failed lookup can report
 * which field it was.
 */
package com.example.fiveseasons.fragment.tab_new_bill_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHistory_ViewBinding implements Unbinder {
  private FragmentHistory target;

  @UiThread
  public FragmentHistory_ViewBinding(FragmentHistory target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout has no view with that id or
    // the view is of another type.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.cleanSearchView = Utils.findRequiredViewAsType(source, R.id.clean_search_view, "field 'cleanSearchView'", ImageView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHistory target = this.target;
    // Only the first unbind clears the fields; a later call throws because the target was already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
    target.searchView = null;
    target.cleanSearchView = null;
    target.totalPriceView = null;
  }
}
