/*
 * Binds VideoPlayerActivity's player view (jz_video, as JzvdStd) and its back button (back_btn)
 * into its fields and clears them on unbind. The one-argument constructor searches the window's
 * decor view. unbind works once and throws IllegalStateException if called again.
 */
package com.example.fiveseasons.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.example.fiveseasons.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // Both lookups throw, naming the field, if the id is missing or the view is not of the
    // expected type.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'videoPlayer'", JzvdStd.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the null check and throws.
    this.target = null;

    target.videoPlayer = null;
    target.backView = null;
  }
}
