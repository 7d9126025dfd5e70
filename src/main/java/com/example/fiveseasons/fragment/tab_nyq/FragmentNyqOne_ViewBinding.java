/*
 * Assigns the five view fields of a FragmentNyqOne from the root view by resource id, and sets
 * them back to null on unbind.
 */
package com.example.fiveseasons.fragment.tab_nyq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentNyqOne_ViewBinding implements Unbinder {
  private FragmentNyqOne target;

  public FragmentNyqOne_ViewBinding(FragmentNyqOne target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // error message names the field.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'menuView'", ImageView.class);
    target.toTopView = Utils.findRequiredViewAsType(source, R.id.to_top_view, "field 'toTopView'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentNyqOne target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
    target.menuView = null;
    target.toTopView = null;
    target.searchView = null;
  }
}
