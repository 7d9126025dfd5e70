/*
 * Binds the fragment's ten view fields to views found by id in the given layout, then clears them
 * again on unbind. The constructor must run before the fragment uses any bound field. unbind nulls
 * each field and may run only once.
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

public class FragmengtRepayment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private FragmengtRepayment target;

  @UiThread
  public FragmengtRepayment_ViewBinding(FragmengtRepayment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here. The quoted text
    // names the field in that error.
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
    FragmengtRepayment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment's network callbacks test totalPriceView for null
    // before writing to it.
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
