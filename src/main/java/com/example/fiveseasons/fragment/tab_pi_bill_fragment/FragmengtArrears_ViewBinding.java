/*
 * Connects the arrears fragment to its inflated layout. The constructor finds each required view
 * by resource id inside the given root and stores it, typed, in the fragment's fields, and
 * unbind() later drops those references. Construction and unbind must pair one to one, because the
 * held target is what marks the binding as live.
 */
package com.example.fiveseasons.fragment.tab_pi_bill_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmengtArrears_ViewBinding implements Unbinder {
  private FragmengtArrears target;

  @UiThread
  public FragmengtArrears_ViewBinding(FragmengtArrears target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another type, so a layout change fails here rather than as a later null.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.selectDateLayout = Utils.findRequiredViewAsType(source, R.id.select_date_layout, "field 'selectDateLayout'", LinearLayout.class);
    target.selectDateView = Utils.findRequiredViewAsType(source, R.id.select_date_view, "field 'selectDateView'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
    target.todayTypeView = Utils.findRequiredViewAsType(source, R.id.today_type_view, "field 'todayTypeView'", TextView.class);
    target.yesterdayTypeView = Utils.findRequiredViewAsType(source, R.id.yesterday_type_view, "field 'yesterdayTypeView'", TextView.class);
    target.weekTypeView = Utils.findRequiredViewAsType(source, R.id.week_type_view, "field 'weekTypeView'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.cleanSearchView = Utils.findRequiredViewAsType(source, R.id.clean_search_view, "field 'cleanSearchView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmengtArrears target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be freed while the fragment object itself
    // lives on.
    target.rvView = null;
    target.mRefresh = null;
    target.selectDateLayout = null;
    target.selectDateView = null;
    target.totalPriceView = null;
    target.todayTypeView = null;
    target.yesterdayTypeView = null;
    target.weekTypeView = null;
    target.searchView = null;
    target.cleanSearchView = null;
  }
}
