/*
 * Looks up the views of EditPublishPlaceActivity's layout by id and stores them in the activity's
 * fields, then nulls those fields again on unbind, following ButterKnife's Unbinder contract. All
 * lookups happen in the constructor, so the layout must already be set when it runs. unbind may
 * then be called once, and the eleven fields it clears are the eleven the constructor assigns.
 */
package com.example.fiveseasons.activity.nyq_publish;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class EditPublishPlaceActivity_ViewBinding implements Unbinder {
  private EditPublishPlaceActivity target;

  public EditPublishPlaceActivity_ViewBinding(EditPublishPlaceActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public EditPublishPlaceActivity_ViewBinding(EditPublishPlaceActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is absent under source
    // or the view is not of the given class, so a layout mismatch shows up here and not as a later
    // null.
    target.editNameView = Utils.findRequiredViewAsType(source, R.id.edit_name_view, "field 'editNameView'", EditText.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", TextView.class);
    target.advercontentView = Utils.findRequiredViewAsType(source, R.id.advercontent, "field 'advercontentView'", EditText.class);
    target.videoAddView = Utils.findRequiredViewAsType(source, R.id.video_add_view, "field 'videoAddView'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
    target.videoImageLayout = Utils.findRequiredViewAsType(source, R.id.video_image_layout, "field 'videoImageLayout'", RelativeLayout.class);
    target.videoCoverView = Utils.findRequiredViewAsType(source, R.id.video_cover_view, "field 'videoCoverView'", ImageView.class);
    target.videoCloerView = Utils.findRequiredViewAsType(source, R.id.video_cloer_view, "field 'videoCloerView'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    EditPublishPlaceActivity target = this.target;
    // A second call throws. The reference is dropped before the fields are nulled, so the binding
    // no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNameView = null;
    target.addressView = null;
    target.advercontentView = null;
    target.videoAddView = null;
    target.videoLayout = null;
    target.videoImageLayout = null;
    target.videoCoverView = null;
    target.videoCloerView = null;
    target.progressbar = null;
    target.rvView = null;
    target.saveBtn = null;
  }
}
