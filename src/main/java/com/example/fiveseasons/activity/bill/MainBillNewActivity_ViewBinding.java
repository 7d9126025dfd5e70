/*
 * Connects MainBillNewActivity's four @BindView fields, the tab strip, pager, finish button and
 * input button, to views in its layout, and clears them through ButterKnife's Unbinder. The
 * one-argument constructor searches the activity's window decor view. unbind may run only once.
 */
package com.example.fiveseasons.activity.bill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainBillNewActivity_ViewBinding implements Unbinder {
  private MainBillNewActivity target;

  @UiThread
  public MainBillNewActivity_ViewBinding(MainBillNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainBillNewActivity_ViewBinding(MainBillNewActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails with an error naming the field, so the layout
    // must keep these ids and types.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", MagicIndicator.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVp'", ViewPager.class);
    target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", ImageView.class);
    target.inputBtn = Utils.findRequiredViewAsType(source, R.id.input_btn, "field 'inputBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBillNewActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVp = null;
    target.finishBtn = null;
    target.inputBtn = null;
  }
}
