/*
 * Binds the six views that VipPublishSetActivity uses: the list, the three release time labels,
 * the date range label and the save button. Each one is looked up by id in the source view and
 * assigned to the activity's package-private field, and a missing view fails through
 * findRequiredViewAsType. unbind nulls the same six fields and drops the target. A second unbind
 * call therefore throws instead of running silently.
 */
package com.example.fiveseasons.activity.nyq;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class VipPublishSetActivity_ViewBinding implements Unbinder {
  private VipPublishSetActivity target;

  public VipPublishSetActivity_ViewBinding(VipPublishSetActivity target) {
    // Without an explicit source view, the lookup covers the activity window's full decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VipPublishSetActivity_ViewBinding(VipPublishSetActivity target, View source) {
    this.target = target;

    // The description string names the target field, for the error raised when the view with that
    // id is missing.
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.releaseView1 = Utils.findRequiredViewAsType(source, R.id.release_1_view, "field 'releaseView1'", TextView.class);
    target.releaseView2 = Utils.findRequiredViewAsType(source, R.id.release_2_view, "field 'releaseView2'", TextView.class);
    target.releaseView3 = Utils.findRequiredViewAsType(source, R.id.release_3_view, "field 'releaseView3'", TextView.class);
    target.startEndView = Utils.findRequiredViewAsType(source, R.id.start_end_view, "field 'startEndView'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    VipPublishSetActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvView = null;
    target.releaseView1 = null;
    target.releaseView2 = null;
    target.releaseView3 = null;
    target.startEndView = null;
    target.saveBtn = null;
  }
}
