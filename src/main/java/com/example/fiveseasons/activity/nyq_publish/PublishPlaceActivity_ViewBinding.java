/*
 * Connects PublishPlaceActivity's eleven view fields to views found by id. These are the name and
 * content editors, the address text, the video images and layouts, a progress bar, a RecyclerView
 * and the save button. The one-argument constructor searches the activity window's decor view; the
 * two-argument constructor searches a given root. unbind nulls all eleven fields once and rejects
 * any later call.
 */
package com.example.fiveseasons.activity.nyq_publish;

import android.support.annotation.UiThread;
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

@UiThread
public class PublishPlaceActivity_ViewBinding implements Unbinder {
  private PublishPlaceActivity target;

  @UiThread
  public PublishPlaceActivity_ViewBinding(PublishPlaceActivity target) {
    // The decor view is the window's top-level view, so it is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPlaceActivity_ViewBinding(PublishPlaceActivity target, View source) {
    this.target = target;

    target.editNameView = Utils.findRequiredViewAsType(source, R.id.edit_name_view, "field 'editNameView'", EditText.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'addressView'", TextView.class);
    // Here the id and field names differ: id advercontent fills advercontentView, and id
    // video_cloer_view fills videoCloerView.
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
    PublishPlaceActivity target = this.target;
    // Clearing this.target before the fields makes each binding single-use: a second unbind finds
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to these views after
    // unbinding.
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
