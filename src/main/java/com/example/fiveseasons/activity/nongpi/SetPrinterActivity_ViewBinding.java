/*
 * Looks up eight views of a SetPrinterActivity by resource id and stores them in its fields: a
 * list, two buttons, two text views and three edit fields. unbind() clears them again. Every
 * lookup is required, so a layout that lacks one of the ids, or has a view of another type there,
 * fails when the binding is built rather than leaving a null field.
 */
package com.example.fiveseasons.activity.nongpi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class SetPrinterActivity_ViewBinding implements Unbinder {
  private SetPrinterActivity target;

  /**
   * Searches from the activity window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public SetPrinterActivity_ViewBinding(SetPrinterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPrinterActivity_ViewBinding(SetPrinterActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", ListView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
    target.openView = Utils.findRequiredViewAsType(source, R.id.printer_open_view, "field 'openView'", TextView.class);
    target.closeView = Utils.findRequiredViewAsType(source, R.id.printer_close_view, "field 'closeView'", TextView.class);
    target.rowDescView1 = Utils.findRequiredViewAsType(source, R.id.row_desc_1_view, "field 'rowDescView1'", EditText.class);
    target.rowDescView2 = Utils.findRequiredViewAsType(source, R.id.row_desc_2_view, "field 'rowDescView2'", EditText.class);
    target.rowDescView3 = Utils.findRequiredViewAsType(source, R.id.row_desc_3_view, "field 'rowDescView3'", EditText.class);
  }

  /**
   * Only the first call clears anything. It nulls target before clearing the fields, so a second
   * call finds null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SetPrinterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.submitBtn = null;
    target.searchBtn = null;
    target.openView = null;
    target.closeView = null;
    target.rowDescView1 = null;
    target.rowDescView2 = null;
    target.rowDescView3 = null;
  }
}
