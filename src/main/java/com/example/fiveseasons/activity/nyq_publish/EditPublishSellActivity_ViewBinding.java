/*
 * Wires ten view fields of EditPublishSellActivity for the text, video and image parts of the
 * form: the constructor finds each by id under the source view and casts it, and unbind nulls the
 * same ten. The field list and ids match PublishSellActivity_ViewBinding, so a layout change must
 * keep both in step.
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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

/**
 * Binds the view fields of EditPublishSellActivity to activity_publish_sell.
 */
public class EditPublishSellActivity_ViewBinding implements Unbinder {
  private EditPublishSellActivity target;

  public EditPublishSellActivity_ViewBinding(EditPublishSellActivity target) {
    // Defaults the search root to the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public EditPublishSellActivity_ViewBinding(EditPublishSellActivity target, View source) {
    this.target = target;

    // Field names do not always follow ids: advercontentView comes from advercontent, and
    // videoCloerView from video_cloer_view as spelled.
    target.advercontentView = Utils.findRequiredViewAsType(source, R.id.advercontent, "field 'advercontentView'", EditText.class);
    target.editNameView = Utils.findRequiredViewAsType(source, R.id.edit_name_view, "field 'editNameView'", EditText.class);
    // A missing id or a view of another type makes the lookup throw at bind time.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.videoAddView = Utils.findRequiredViewAsType(source, R.id.video_add_view, "field 'videoAddView'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
    target.videoImageLayout = Utils.findRequiredViewAsType(source, R.id.video_image_layout, "field 'videoImageLayout'", RelativeLayout.class);
    target.videoCoverView = Utils.findRequiredViewAsType(source, R.id.video_cover_view, "field 'videoCoverView'", ImageView.class);
    target.videoCloerView = Utils.findRequiredViewAsType(source, R.id.video_cloer_view, "field 'videoCloerView'", ImageView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    EditPublishSellActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advercontentView = null;
    target.editNameView = null;
    target.progressbar = null;
    target.videoAddView = null;
    target.videoLayout = null;
    target.videoImageLayout = null;
    target.videoCoverView = null;
    target.videoCloerView = null;
    target.rvView = null;
    target.saveBtn = null;
  }
}
