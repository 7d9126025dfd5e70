/*
 * Binds the activity's seven view fields to views looked up by id under a root view, which
 * defaults to the window's decor view. findRequiredViewAsType fails if a view is missing or has
 * the wrong type. unbind nulls every field and the target, so calling unbind a second time throws.
 */
package com.example.fiveseasons.activity.nyq;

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

public class NyqSearchResultActivity_ViewBinding implements Unbinder {
  private NyqSearchResultActivity target;

  @UiThread
  public NyqSearchResultActivity_ViewBinding(NyqSearchResultActivity target) {
    // Uses the decor view as the root, so the views must already be in the activity's content when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NyqSearchResultActivity_ViewBinding(NyqSearchResultActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.all_view, "field 'menuView'", ImageView.class);
    target.toTopView = Utils.findRequiredViewAsType(source, R.id.to_top_view, "field 'toTopView'", ImageView.class);
  }

  @Override
  public void unbind() {
    NyqSearchResultActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.searchView = null;
    target.rvView = null;
    target.mRefresh = null;
    target.searchText = null;
    target.menuView = null;
    target.toTopView = null;
  }
}
