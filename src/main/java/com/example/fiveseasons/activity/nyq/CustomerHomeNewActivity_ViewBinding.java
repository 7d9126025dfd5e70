/*
 * Binds the tab indicator and the pager of CustomerHomeNewActivity to its mTab and mVp fields. It
 * looks them up by id under the decor view or a given root, and throws if either is absent or of
 * the wrong type. Unbind clears both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.example.fiveseasons.activity.nyq;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CustomerHomeNewActivity_ViewBinding implements Unbinder {
  private CustomerHomeNewActivity target;

  public CustomerHomeNewActivity_ViewBinding(CustomerHomeNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerHomeNewActivity_ViewBinding(CustomerHomeNewActivity target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CustomerHomeNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVp = null;
  }
}
