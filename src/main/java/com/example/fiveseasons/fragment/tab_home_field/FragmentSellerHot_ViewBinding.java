/*
 * ButterKnife binding for FragmentSellerHot: the constructor looks up the two required views in
 * source and assigns them to the target's fields. unbind sets those fields and the stored target
 * to null, and a second call throws IllegalStateException.
 */
package com.example.fiveseasons.fragment.tab_home_field;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class FragmentSellerHot_ViewBinding implements Unbinder {
  private FragmentSellerHot target;

  public FragmentSellerHot_ViewBinding(FragmentSellerHot target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.toTopView = Utils.findRequiredViewAsType(source, R.id.to_top_view, "field 'toTopView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentSellerHot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.toTopView = null;
  }
}
