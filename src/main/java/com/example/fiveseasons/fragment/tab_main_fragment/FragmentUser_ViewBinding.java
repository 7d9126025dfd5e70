/*
 * Wires the user-tab fragment's view fields to views found in an inflated layout and later clears
 * them. The constructor looks up each id in the given root view and stores the cast result on the
 * fragment. unbind drops its own fragment reference first, then nulls every one of the same
 * fields, so the fragment stops holding views. unbind may be called only once per binding.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class FragmentUser_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private FragmentUser target;

  /**
   * Runs on the main thread, after the fragment's layout has been inflated into source.
   */
  @UiThread
  public FragmentUser_ViewBinding(FragmentUser target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view found is not of
    // the given class; the quoted field name is used in that error message.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.editInfoView = Utils.findRequiredViewAsType(source, R.id.edit_info_view, "field 'editInfoView'", TextView.class);
    target.userView = Utils.findRequiredViewAsType(source, R.id.user_view, "field 'userView'", TextView.class);
    target.userAddressView = Utils.findRequiredViewAsType(source, R.id.user_address_view, "field 'userAddressView'", TextView.class);
    target.infonum = Utils.findRequiredViewAsType(source, R.id.infonum, "field 'infonum'", TextView.class);
    target.telnum = Utils.findRequiredViewAsType(source, R.id.telnum, "field 'telnum'", TextView.class);
    target.infotime = Utils.findRequiredViewAsType(source, R.id.infotime, "field 'infotime'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", RelativeLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", RelativeLayout.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout_4, "field 'layout4'", RelativeLayout.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout_6, "field 'layout6'", RelativeLayout.class);
    target.telNumLayout = Utils.findRequiredViewAsType(source, R.id.telnum_layout, "field 'telNumLayout'", LinearLayout.class);
    target.qkbfLayout = Utils.findRequiredViewAsType(source, R.id.qkbf_layout, "field 'qkbfLayout'", LinearLayout.class);
    target.whoAttentionLayout = Utils.findRequiredViewAsType(source, R.id.who_attention_layout, "field 'whoAttentionLayout'", LinearLayout.class);
    target.setView = Utils.findRequiredViewAsType(source, R.id.set_view, "field 'setView'", ImageView.class);
    target.toolsLayout = Utils.findRequiredViewAsType(source, R.id.tools_layout, "field 'toolsLayout'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentUser target = this.target;
    // A second call finds target already null and fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so a view field added to one list has
    // to be added to the other as well.
    target.headView = null;
    target.editInfoView = null;
    target.userView = null;
    target.userAddressView = null;
    target.infonum = null;
    target.telnum = null;
    target.infotime = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.layout6 = null;
    target.telNumLayout = null;
    target.qkbfLayout = null;
    target.whoAttentionLayout = null;
    target.setView = null;
    target.toolsLayout = null;
    target.headLayout = null;
  }
}
