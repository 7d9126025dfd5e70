/*
 * Connects FragmentNyqTwo's annotated fields to the views found in a given root view, and clears
 * them again. The constructor looks up each id and fails at once if a view is missing or of the
 * wrong type. unbind nulls every field and can run only once: a second call throws
 * IllegalStateException.
 */
package com.example.fiveseasons.fragment.tab_nyq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class FragmentNyqTwo_ViewBinding implements Unbinder {
  private FragmentNyqTwo target;

  @UiThread
  public FragmentNyqTwo_ViewBinding(FragmentNyqTwo target, View source) {
    this.target = target;

    target.tabText1 = Utils.findRequiredViewAsType(source, R.id.tab_view_1, "field 'tabText1'", TextView.class);
    target.tabText2 = Utils.findRequiredViewAsType(source, R.id.tab_view_2, "field 'tabText2'", TextView.class);
    target.tabLine1 = Utils.findRequiredView(source, R.id.tab_line_1, "field 'tabLine1'");
    target.tabLine2 = Utils.findRequiredView(source, R.id.tab_line_2, "field 'tabLine2'");
    target.provinceView = Utils.findRequiredViewAsType(source, R.id.province_view, "field 'provinceView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNyqTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the null check above.
    this.target = null;

    target.tabText1 = null;
    target.tabText2 = null;
    target.tabLine1 = null;
    target.tabLine2 = null;
    target.provinceView = null;
  }
}
