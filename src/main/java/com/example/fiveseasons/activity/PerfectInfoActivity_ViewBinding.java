/*
 * Binds seventeen view fields of PerfectInfoActivity from a source view by resource ID and
 * releases them on unbind. The single-argument constructor uses the activity's decor view as the
 * source, so the layout must already be set. Each lookup throws if the ID is absent or the view
 * has another type, with the field name in the message. unbind clears the target first and then
 * every field, so a second call fails with IllegalStateException.
 */
package com.example.fiveseasons.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view inside source; the string argument only describes the field when a lookup
   * fails.
   */
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target, View source) {
    this.target = target;

    target.selectLayout1 = Utils.findRequiredViewAsType(source, R.id.select_layout_1, "field 'selectLayout1'", RelativeLayout.class);
    target.selectLayout2 = Utils.findRequiredViewAsType(source, R.id.select_layout_2, "field 'selectLayout2'", RelativeLayout.class);
    target.selectView1 = Utils.findRequiredViewAsType(source, R.id.select_view_1, "field 'selectView1'", TextView.class);
    target.selectView2 = Utils.findRequiredViewAsType(source, R.id.select_view_2, "field 'selectView2'", TextView.class);
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.headHintView = Utils.findRequiredViewAsType(source, R.id.head_hint_view, "field 'headHintView'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // provNameView is bound to select_view_3 and marketNameView to select_view_4, not to IDs that
    // match their names, so renaming those IDs in the layout breaks these lookups.
    target.provNameView = Utils.findRequiredViewAsType(source, R.id.select_view_3, "field 'provNameView'", TextView.class);
    target.marketNameView = Utils.findRequiredViewAsType(source, R.id.select_view_4, "field 'marketNameView'", TextView.class);
    target.comname = Utils.findRequiredViewAsType(source, R.id.comname, "field 'comname'", EditText.class);
    target.comtel = Utils.findRequiredViewAsType(source, R.id.comtel, "field 'comtel'", EditText.class);
    target.comnumberView = Utils.findRequiredViewAsType(source, R.id.comnumber_view, "field 'comnumberView'", EditText.class);
    target.wordsNumView = Utils.findRequiredViewAsType(source, R.id.words_num_view, "field 'wordsNumView'", TextView.class);
    // comcontentView binds to the ID comcontent, which has no view suffix.
    target.comcontentView = Utils.findRequiredViewAsType(source, R.id.comcontent, "field 'comcontentView'", EditText.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.upuserInfoBtn = Utils.findRequiredViewAsType(source, R.id.upuserInfo_btn, "field 'upuserInfoBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PerfectInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail the check above.
    this.target = null;

    target.selectLayout1 = null;
    target.selectLayout2 = null;
    target.selectView1 = null;
    target.selectView2 = null;
    target.backView = null;
    target.headView = null;
    target.headHintView = null;
    target.contentLayout = null;
    target.provNameView = null;
    target.marketNameView = null;
    target.comname = null;
    target.comtel = null;
    target.comnumberView = null;
    target.wordsNumView = null;
    target.comcontentView = null;
    target.rvView = null;
    target.upuserInfoBtn = null;
  }
}
