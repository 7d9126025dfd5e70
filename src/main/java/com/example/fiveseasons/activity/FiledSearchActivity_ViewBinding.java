/*
 * Binds the four widgets of the history search screen into a FiledSearchActivity's fields by id,
 * and nulls them again on unbind.
 */
package com.example.fiveseasons.activity;

import am.widget.wraplayout.WrapLayout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class FiledSearchActivity_ViewBinding implements Unbinder {
  private FiledSearchActivity target;

  /**
   * Searches from the window's decor view, so the layout must be inflated first.
   */
  public FiledSearchActivity_ViewBinding(FiledSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view has another class;
   * the string names the field in that error.
   */
  public FiledSearchActivity_ViewBinding(FiledSearchActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
    target.delectView = Utils.findRequiredViewAsType(source, R.id.delect_view, "field 'delectView'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WrapLayout.class);
  }

  @Override
  public void unbind() {
    FiledSearchActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.searchView = null;
    target.delectView = null;
    target.container = null;
  }
}
