/*
 * Fills the activity's tXCloudVideoView field from the player_cloud_view view in its layout, and
 * clears it again on unbind. Each instance can be unbound only once.
 */
package com.example.fiveseasons.activity.video.videopublish;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class VideoPublisherActivity_ViewBinding implements Unbinder {
  private VideoPublisherActivity target;

  public VideoPublisherActivity_ViewBinding(VideoPublisherActivity target) {
    // With no source view given, the window's decor view is the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPublisherActivity_ViewBinding(VideoPublisherActivity target, View source) {
    this.target = target;

    target.tXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.player_cloud_view, "field 'tXCloudVideoView'", TXCloudVideoView.class);
  }

  @Override
  public void unbind() {
    VideoPublisherActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tXCloudVideoView = null;
  }
}
