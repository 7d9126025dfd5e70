/*
 * Wires the views of NyqPerfectInfoActivity's layout into that activity's fields and later clears
 * them. The one-argument constructor searches under the window's decor view, and the two-argument
 * one searches under any root it is given. Each lookup must find a view of the stated class, or
 * Utils throws with the field name in the message. unbind may run only once, and afterwards the
 * activity keeps no view references from this binding.
 */
package com.example.fiveseasons.activity.user;

import android.support.annotation.UiThread;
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

public class NyqPerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private NyqPerfectInfoActivity target;

  @UiThread
  public NyqPerfectInfoActivity_ViewBinding(NyqPerfectInfoActivity target) {
    // The decor view is the root of the whole window, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NyqPerfectInfoActivity_ViewBinding(NyqPerfectInfoActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails the whole construction, so any layout change
    // to these ids needs a matching change here.
    target.backView = Utils.findRequiredViewAsType(source, R.id.back_view, "field 'backView'", ImageView.class);
    target.comroleSelectView = Utils.findRequiredViewAsType(source, R.id.comrole_select_view, "field 'comroleSelectView'", TextView.class);
    target.fruitsLayout = Utils.findRequiredViewAsType(source, R.id.fruits_layout, "field 'fruitsLayout'", LinearLayout.class);
    target.greensLayout = Utils.findRequiredViewAsType(source, R.id.greens_layout, "field 'greensLayout'", LinearLayout.class);
    target.fruitsview = Utils.findRequiredViewAsType(source, R.id.fruits_view, "field 'fruitsview'", ImageView.class);
    target.greensView = Utils.findRequiredViewAsType(source, R.id.greens_view, "field 'greensView'", ImageView.class);
    target.comprovView = Utils.findRequiredViewAsType(source, R.id.comprov_view, "field 'comprovView'", TextView.class);
    target.marketView = Utils.findRequiredViewAsType(source, R.id.market_view, "field 'marketView'", TextView.class);
    target.marketLayout = Utils.findRequiredViewAsType(source, R.id.market_layout, "field 'marketLayout'", RelativeLayout.class);
    target.comcontentView = Utils.findRequiredViewAsType(source, R.id.comcontent_view, "field 'comcontentView'", EditText.class);
    target.comnameView = Utils.findRequiredViewAsType(source, R.id.comname_view, "field 'comnameView'", EditText.class);
    target.comtelView = Utils.findRequiredViewAsType(source, R.id.comtel_view, "field 'comtelView'", EditText.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.headViewLayout = Utils.findRequiredViewAsType(source, R.id.head_view_layout, "field 'headViewLayout'", RelativeLayout.class);
    target.wordsNumView = Utils.findRequiredViewAsType(source, R.id.words_num_view, "field 'wordsNumView'", TextView.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  public void unbind() {
    NyqPerfectInfoActivity target = this.target;
    // The first call cleared target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even while the activity object itself is
    // still referenced.
    target.backView = null;
    target.comroleSelectView = null;
    target.fruitsLayout = null;
    target.greensLayout = null;
    target.fruitsview = null;
    target.greensView = null;
    target.comprovView = null;
    target.marketView = null;
    target.marketLayout = null;
    target.comcontentView = null;
    target.comnameView = null;
    target.comtelView = null;
    target.headView = null;
    target.headViewLayout = null;
    target.wordsNumView = null;
    target.saveBtn = null;
  }
}
