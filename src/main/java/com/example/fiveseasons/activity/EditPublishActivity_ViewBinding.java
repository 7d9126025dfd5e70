/*
 * Connects the publish-editing screen's widgets to the fields of an EditPublishActivity by
 * resource id, and clears them again through the Unbinder contract. Either constructor fills all
 * seventeen fields at once, so they are usable as soon as construction returns. unbind is then
 * called once, after which the fields are null and a second call throws.
 */
package com.example.fiveseasons.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class EditPublishActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private EditPublishActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or the required lookups fail.
   */
  public EditPublishActivity_ViewBinding(EditPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source by id and casts it to the field's type. A missing id or a view
   * of another class makes the lookup throw, and the quoted field name is used in that error
   * message.
   */
  public EditPublishActivity_ViewBinding(EditPublishActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", LinearLayout.class);
    target.videoImageLayout = Utils.findRequiredViewAsType(source, R.id.video_image_layout, "field 'videoImageLayout'", RelativeLayout.class);
    target.videoCoverView = Utils.findRequiredViewAsType(source, R.id.video_cover_view, "field 'videoCoverView'", ImageView.class);
    target.videoCloerView = Utils.findRequiredViewAsType(source, R.id.video_cloer_view, "field 'videoCloerView'", ImageView.class);
    target.videoAddView = Utils.findRequiredViewAsType(source, R.id.video_add_view, "field 'videoAddView'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.advercontentView = Utils.findRequiredViewAsType(source, R.id.advercontent, "field 'advercontentView'", EditText.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.editLayout1 = Utils.findRequiredViewAsType(source, R.id.edit_layout_1, "field 'editLayout1'", LinearLayout.class);
    target.editLayout2 = Utils.findRequiredViewAsType(source, R.id.edit_layout_2, "field 'editLayout2'", RelativeLayout.class);
    target.editLayout3 = Utils.findRequiredViewAsType(source, R.id.edit_layout_3, "field 'editLayout3'", LinearLayout.class);
    target.editView1 = Utils.findRequiredViewAsType(source, R.id.edit_view_1, "field 'editView1'", EditText.class);
    target.editView2 = Utils.findRequiredViewAsType(source, R.id.edit_view_2, "field 'editView2'", TextView.class);
    target.editView3 = Utils.findRequiredViewAsType(source, R.id.edit_view_3, "field 'editView3'", EditText.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EditPublishActivity target = this.target;
    // Guards against a second call: the reference is cleared just below, so only the first unbind
    // gets past here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view hierarchy be released even if the activity
    // object itself lives on.
    target.backView = null;
    target.videoLayout = null;
    target.videoImageLayout = null;
    target.videoCoverView = null;
    target.videoCloerView = null;
    target.videoAddView = null;
    target.gridView = null;
    target.rvView = null;
    target.advercontentView = null;
    target.saveBtn = null;
    target.editLayout1 = null;
    target.editLayout2 = null;
    target.editLayout3 = null;
    target.editView1 = null;
    target.editView2 = null;
    target.editView3 = null;
    target.progressbar = null;
  }
}
