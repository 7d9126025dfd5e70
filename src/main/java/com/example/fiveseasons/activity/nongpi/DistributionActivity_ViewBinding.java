/*
 * Binds the six views DistributionActivity annotates, by looking up each layout id under a root
 * view and casting it to the field's type. Unbinding clears those same fields, and it may run only
 * once.
 */
package com.example.fiveseasons.activity.nongpi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class DistributionActivity_ViewBinding implements Unbinder {
    private DistributionActivity target;

    @UiThread
    public DistributionActivity_ViewBinding(DistributionActivity target) {
        // With no root given, the window's decor view is used, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistributionActivity_ViewBinding(DistributionActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted text names the
        // field when the lookup fails.
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.mailNameView = Utils.findRequiredViewAsType(source, R.id.mail_name_view, "field 'mailNameView'", TextView.class);
        target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", EditText.class);
        target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", TextView.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
        target.mSeleUserLayout = Utils.findRequiredViewAsType(source, R.id.selected_user_layout, "field 'mSeleUserLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributionActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call hits the check above.
        this.target = null;

        target.rvView = null;
        target.mailNameView = null;
        target.remarkView = null;
        target.hintView = null;
        target.sureBtn = null;
        target.mSeleUserLayout = null;
    }
}
