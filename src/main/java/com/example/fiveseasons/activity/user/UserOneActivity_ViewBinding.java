/*
 * Binds UserOneActivity's list, refresh layout, empty-state publish area, publish button, back
 * image and title to its fields, and nulls them in unbind. Lookups run under the decor view by
 * default or under a passed root. Any id missing from the layout, or a view of the wrong class,
 * makes Utils throw with the field name.
 */
package com.example.fiveseasons.activity.user;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserOneActivity_ViewBinding implements Unbinder {
  private UserOneActivity target;

  @UiThread
  public UserOneActivity_ViewBinding(UserOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOneActivity_ViewBinding(UserOneActivity target, View source) {
    this.target = target;

    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    // The view found by id refreshLayout is stored in mRefresh, so renaming either the id or the
    // field needs this line updated.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
    target.publishLayout = Utils.findRequiredViewAsType(source, R.id.publish_layout, "field 'publishLayout'", RelativeLayout.class);
    target.publishBtn = Utils.findRequiredViewAsType(source, R.id.publish_btn, "field 'publishBtn'", Button.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.home_title_view, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserOneActivity target = this.target;
    // unbind works only once; a repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.mRefresh = null;
    target.publishLayout = null;
    target.publishBtn = null;
    target.backView = null;
    target.titleView = null;
  }
}
