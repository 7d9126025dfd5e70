/*
 * Binds the MagicIndicator and ViewPager for MainBillActivity from the ids tab and view_pager,
 * under the window's decor view or a given root. Each lookup fails if its view is missing or of
 * the wrong type. unbind nulls both fields and the target, and throws if called again.
 */
package com.example.fiveseasons.activity.nongpi;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainBillActivity_ViewBinding implements Unbinder {
  private MainBillActivity target;

  public MainBillActivity_ViewBinding(MainBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainBillActivity_ViewBinding(MainBillActivity target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MainBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVp = null;
  }
}
