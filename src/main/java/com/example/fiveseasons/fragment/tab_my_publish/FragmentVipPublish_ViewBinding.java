/*
 * Sets FragmentVipPublish's three view fields to the views found by id under the given root, and
 * clears them on unbind. The field names are passed to findRequiredViewAsType for its error
 * messages.
 */
package com.example.fiveseasons.fragment.tab_my_publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentVipPublish_ViewBinding implements Unbinder {
  private FragmentVipPublish target;

  @UiThread
  public FragmentVipPublish_ViewBinding(FragmentVipPublish target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.addAdView = Utils.findRequiredViewAsType(source, R.id.add_ad_view, "field 'addAdView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVipPublish target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
    target.addAdView = null;
  }
}
