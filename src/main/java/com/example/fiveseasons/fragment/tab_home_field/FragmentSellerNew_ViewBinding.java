/*
 * Binds the fragment's rvView and toTopView fields to views found by id in the given root, failing
 * if either is missing or of the wrong type. unbind nulls both fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.example.fiveseasons.fragment.tab_home_field;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class FragmentSellerNew_ViewBinding implements Unbinder {
  private FragmentSellerNew target;

  public FragmentSellerNew_ViewBinding(FragmentSellerNew target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.toTopView = Utils.findRequiredViewAsType(source, R.id.to_top_view, "field 'toTopView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentSellerNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.toTopView = null;
  }
}
