/*
 * Looks up each of FragmentHome's view fields in the inflated layout by id and casts most of them
 * to their widget types. unbind nulls every one of those fields again. The constructor and unbind
 * work as a pair on one target, and unbind can succeed only once because it clears target first.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.dwLayout = Utils.findRequiredViewAsType(source, R.id.dw_layout, "field 'dwLayout'", LinearLayout.class);
    target.dwIcon = Utils.findRequiredViewAsType(source, R.id.dw_icon, "field 'dwIcon'", ImageView.class);
    target.switchTypeLayout = Utils.findRequiredViewAsType(source, R.id.switch_type_layout, "field 'switchTypeLayout'", LinearLayout.class);
    target.newTextView = Utils.findRequiredViewAsType(source, R.id.new_text_view, "field 'newTextView'", TextView.class);
    target.hotTextView = Utils.findRequiredViewAsType(source, R.id.hot_text_view, "field 'hotTextView'", TextView.class);
    target.greensTextView = Utils.findRequiredViewAsType(source, R.id.greens_text_view, "field 'greensTextView'", TextView.class);
    target.fruitTextView = Utils.findRequiredViewAsType(source, R.id.fruit_text_view, "field 'fruitTextView'", TextView.class);
    target.homeTitleView = Utils.findRequiredViewAsType(source, R.id.home_title_view, "field 'homeTitleView'", TextView.class);
    // Several ids here, such as dw_layout, switch_type_layout, new_text_view, hot_text_view,
    // province_name, search_view, search_layout and switch_type_view, are also used by
    // FragmentHomeOther. Renaming one of them in a layout affects both screens.
    target.provinceName = Utils.findRequiredViewAsType(source, R.id.province_name, "field 'provinceName'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", TextView.class);
    // newLineView and hotLineView use findRequiredView with no type, so any View at those ids is
    // accepted.
    target.newLineView = Utils.findRequiredView(source, R.id.new_line_view, "field 'newLineView'");
    target.hotLineView = Utils.findRequiredView(source, R.id.hot_line_view, "field 'hotLineView'");
    target.provinceView = Utils.findRequiredViewAsType(source, R.id.province_view, "field 'provinceView'", RecyclerView.class);
    target.markesView = Utils.findRequiredViewAsType(source, R.id.markes_view, "field 'markesView'", RecyclerView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    // The refresh container must be a SmartRefreshLayout; any other widget at refreshLayout fails
    // the type check when the binding is created.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
    target.toTopBtn = Utils.findRequiredViewAsType(source, R.id.to_top_btn, "field 'toTopBtn'", FloatingActionButton.class);
    target.switchTypeView = Utils.findRequiredViewAsType(source, R.id.switch_type_view, "field 'switchTypeView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.dataCountView = Utils.findRequiredViewAsType(source, R.id.data_count_view, "field 'dataCountView'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentHome target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list must be added
    // to the other, or its view stays referenced after unbind.
    target.titleLayout = null;
    target.dwLayout = null;
    target.dwIcon = null;
    target.switchTypeLayout = null;
    target.newTextView = null;
    target.hotTextView = null;
    target.greensTextView = null;
    target.fruitTextView = null;
    target.homeTitleView = null;
    target.provinceName = null;
    target.searchView = null;
    target.newLineView = null;
    target.hotLineView = null;
    target.provinceView = null;
    target.markesView = null;
    target.rvView = null;
    target.mRefresh = null;
    target.searchLayout = null;
    target.toTopBtn = null;
    target.switchTypeView = null;
    target.titleView = null;
    target.dataCountView = null;
  }
}
