/*
 * Fills FragmentFieldNew's two bound view fields from the inflated layout and sets them back to
 * null on unbind.
 */
package com.example.fiveseasons.fragment.tab_home_field;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class FragmentFieldNew_ViewBinding implements Unbinder {
  private FragmentFieldNew target;

  @UiThread
  public FragmentFieldNew_ViewBinding(FragmentFieldNew target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type; the quoted field name appears in the
    // error message.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.toTopView = Utils.findRequiredViewAsType(source, R.id.to_top_view, "field 'toTopView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragmentFieldNew target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.toTopView = null;
  }
}
