/*
 * Binds AddVideoActivity's annotated view fields by finding each id under a root view and checking
 * its type, then sets them back to null on unbind.
 */
package com.example.fiveseasons.activity.nongpi;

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

public class AddVideoActivity_ViewBinding implements Unbinder {
  private AddVideoActivity target;

  /**
   * Uses the window's decor view as the root, so it needs the content view to be set already.
   */
  public AddVideoActivity_ViewBinding(AddVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType fails with an exception naming the field if the id is missing or the
   * view has the wrong type, so a layout change shows up here at bind time.
   */
  public AddVideoActivity_ViewBinding(AddVideoActivity target, View source) {
    this.target = target;

    target.descriptView = Utils.findRequiredViewAsType(source, R.id.descript_view, "field 'descriptView'", EditText.class);
    target.videoCoverLayout = Utils.findRequiredViewAsType(source, R.id.video_cover_layout, "field 'videoCoverLayout'", RelativeLayout.class);
    target.videoCoverView = Utils.findRequiredViewAsType(source, R.id.video_cover_view, "field 'videoCoverView'", ImageView.class);
    target.videoCloerView = Utils.findRequiredViewAsType(source, R.id.video_cloer_view, "field 'videoCloerView'", ImageView.class);
    target.videoAddView = Utils.findRequiredViewAsType(source, R.id.video_add_view, "field 'videoAddView'", ImageView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.synchroLayout = Utils.findRequiredViewAsType(source, R.id.synchro_layout, "field 'synchroLayout'", LinearLayout.class);
    target.synchroView = Utils.findRequiredViewAsType(source, R.id.synchro_view, "field 'synchroView'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  /**
   * Clears the target reference first, so a second call finds null and throws
   * IllegalStateException. After that it sets every bound field back to null.
   */
  @Override
  public void unbind() {
    AddVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptView = null;
    target.videoCoverLayout = null;
    target.videoCoverView = null;
    target.videoCloerView = null;
    target.videoAddView = null;
    target.sureBtn = null;
    target.synchroLayout = null;
    target.synchroView = null;
    target.progressbar = null;
  }
}
