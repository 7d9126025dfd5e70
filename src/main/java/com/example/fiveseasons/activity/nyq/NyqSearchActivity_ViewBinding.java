/*
 * Finds the search activity's back icon, input field, search label and wrap container by id and
 * assigns them to its fields, then nulls them on unbind. Each lookup fails at bind time if the
 * view is missing or has another type.
 */
package com.example.fiveseasons.activity.nyq;

import am.widget.wraplayout.WrapLayout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class NyqSearchActivity_ViewBinding implements Unbinder {
  private NyqSearchActivity target;

  public NyqSearchActivity_ViewBinding(NyqSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NyqSearchActivity_ViewBinding(NyqSearchActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WrapLayout.class);
  }

  @Override
  public void unbind() {
    NyqSearchActivity target = this.target;
    // A second unbind throws, because the target reference is dropped before its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.searchView = null;
    target.searchText = null;
    target.container = null;
  }
}
