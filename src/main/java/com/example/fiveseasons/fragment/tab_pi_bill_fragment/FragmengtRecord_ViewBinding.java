/*
 * Uses the same binding scheme for the debt-recording fragment. The constructor resolves eight
 * views of the given root by id into the fragment's fields, and unbind() clears them and forgets
 * the fragment, so a repeat call throws.
 */
package com.example.fiveseasons.fragment.tab_pi_bill_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class FragmengtRecord_ViewBinding implements Unbinder {
  private FragmengtRecord target;

  @UiThread
  public FragmengtRecord_ViewBinding(FragmengtRecord target, View source) {
    this.target = target;

    target.imageRvView = Utils.findRequiredViewAsType(source, R.id.image_rv_view, "field 'imageRvView'", RecyclerView.class);
    target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", LinearLayout.class);
    target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
    target.selectDataView = Utils.findRequiredViewAsType(source, R.id.select_data_view, "field 'selectDataView'", LinearLayout.class);
    // dateView is bound from R.id.select_date_view, while selectDataView above is the clickable
    // row from R.id.select_data_view; the two ids differ by one letter.
    target.dateView = Utils.findRequiredViewAsType(source, R.id.select_date_view, "field 'dateView'", TextView.class);
    target.debtPriceView = Utils.findRequiredViewAsType(source, R.id.debt_price_view, "field 'debtPriceView'", EditText.class);
    target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", EditText.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmengtRecord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field goes back to null so the fragment holds no views once its layout is torn down.
    target.imageRvView = null;
    target.userLayout = null;
    target.userNameView = null;
    target.selectDataView = null;
    target.dateView = null;
    target.debtPriceView = null;
    target.remarkView = null;
    target.saveBtn = null;
  }
}
