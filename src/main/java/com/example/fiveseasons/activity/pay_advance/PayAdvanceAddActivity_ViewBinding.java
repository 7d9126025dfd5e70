/*
 * Binds PayAdvanceAddActivity's four @BindView fields to their views by id and nulls them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * form searches the given root. Each lookup throws, naming the field, when the view is absent or
 * of the wrong type.
 */
package com.example.fiveseasons.activity.pay_advance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class PayAdvanceAddActivity_ViewBinding implements Unbinder {
    private PayAdvanceAddActivity target;

    @UiThread
    public PayAdvanceAddActivity_ViewBinding(PayAdvanceAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayAdvanceAddActivity_ViewBinding(PayAdvanceAddActivity target, View source) {
        this.target = target;

        target.selectLayout = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
        target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
        target.numView = Utils.findRequiredViewAsType(source, R.id.num_view, "field 'numView'", EditText.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayAdvanceAddActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectLayout = null;
        target.userNameView = null;
        target.numView = null;
        target.addBtn = null;
    }
}
