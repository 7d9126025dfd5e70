/*
 * Binds the four views of FragmentUserOne by id from the inflated layout into its fields, and
 * clears them again on unbind. findRequiredViewAsType throws an exception naming the field when an
 * id is missing or has the wrong type, so the fragment's layout must contain all four ids. unbind
 * nulls each field and the held target, and a second call throws IllegalStateException.
 */
package com.example.fiveseasons.fragment.tab_user_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentUserOne_ViewBinding implements Unbinder {
  private FragmentUserOne target;

  @UiThread
  public FragmentUserOne_ViewBinding(FragmentUserOne target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.publishLayout = Utils.findRequiredViewAsType(source, R.id.publish_layout, "field 'publishLayout'", RelativeLayout.class);
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.publish_btn, "field 'publishBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUserOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
    target.publishLayout = null;
    target.publishBtn = null;
  }
}
