/*
 * Binds the fragment's RecyclerView and to-top ImageView from its layout view and clears both
 * fields again on unbind.
 */
package com.example.fiveseasons.fragment.tab_home_field;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class FragmentFieldHot_ViewBinding implements Unbinder {
  private FragmentFieldHot target;

  @UiThread
  public FragmentFieldHot_ViewBinding(FragmentFieldHot target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the source view or the view has a different
    // type.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.toTopView = Utils.findRequiredViewAsType(source, R.id.to_top_view, "field 'toTopView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentFieldHot target = this.target;
    // A second unbind is rejected, since the target reference was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.toTopView = null;
  }
}
