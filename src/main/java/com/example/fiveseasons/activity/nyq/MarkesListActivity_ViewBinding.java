/*
 * Assigns the activity's RecyclerView field from the view tree and clears it on unbind; the
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 */
package com.example.fiveseasons.activity.nyq;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class MarkesListActivity_ViewBinding implements Unbinder {
  private MarkesListActivity target;

  public MarkesListActivity_ViewBinding(MarkesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarkesListActivity_ViewBinding(MarkesListActivity target, View source) {
    this.target = target;

    // Fails right away if no view with this id exists or it is not a RecyclerView.
    target.rcView = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rcView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarkesListActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcView = null;
  }
}
