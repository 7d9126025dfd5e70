/*
 * Connects each of the fragment's eight @BindView fields to its view in the inflated layout, and
 * clears them on unbind; the constructor must run before the fragment touches any of these views.
 */
package com.example.fiveseasons.fragment.tab_bill_record_his;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentlRecord_ViewBinding implements Unbinder {
    private FragmentlRecord target;

    @UiThread
    public FragmentlRecord_ViewBinding(FragmentlRecord target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.selectAllLayout = Utils.findRequiredViewAsType(source, R.id.select_all_layout, "field 'selectAllLayout'", LinearLayout.class);
        target.allImageView = Utils.findRequiredViewAsType(source, R.id.all_image_view, "field 'allImageView'", ImageView.class);
        target.orderNumView = Utils.findRequiredViewAsType(source, R.id.order_num_view, "field 'orderNumView'", TextView.class);
        target.moneyAmountView = Utils.findRequiredViewAsType(source, R.id.money_amount_view, "field 'moneyAmountView'", TextView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
        target.selectDataView = Utils.findRequiredViewAsType(source, R.id.select_data_view, "field 'selectDataView'", ImageView.class);
    }

    @Override
    public void unbind() {
        FragmentlRecord target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.rvView = null;
        target.selectAllLayout = null;
        target.allImageView = null;
        target.orderNumView = null;
        target.moneyAmountView = null;
        target.saveBtn = null;
        target.selectDataView = null;
    }
}
