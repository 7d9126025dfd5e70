/*
 * Binds PayAdvanceActivity's four @BindView fields to their views by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * form searches the given root. Each lookup throws, naming the field, when the view is missing or
 * is of a different type.
 */
package com.example.fiveseasons.activity.pay_advance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayAdvanceActivity_ViewBinding implements Unbinder {
    private PayAdvanceActivity target;

    @UiThread
    public PayAdvanceActivity_ViewBinding(PayAdvanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayAdvanceActivity_ViewBinding(PayAdvanceActivity target, View source) {
        this.target = target;

        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
        target.addBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBtn'", Button.class);
        target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayAdvanceActivity target = this.target;
        // A second call to unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvView = null;
        target.mRefresh = null;
        target.addBtn = null;
        target.totalPriceView = null;
    }
}
