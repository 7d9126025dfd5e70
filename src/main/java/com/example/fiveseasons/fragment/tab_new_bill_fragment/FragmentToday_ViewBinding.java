/*
 * Fills FragmentToday's six view fields with the views found by id in its inflated layout, and
 * empties them again on unbind. The constructor must run before the fragment touches any of these
 * fields. unbind can be called only once per binding.
 */
package com.example.fiveseasons.fragment.tab_new_bill_fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentToday_ViewBinding implements Unbinder {
    private FragmentToday target;

    @UiThread
    public FragmentToday_ViewBinding(FragmentToday target, View source) {
        this.target = target;

        // Each lookup needs a view of the given type under that id; the quoted field name names
        // the failing field in the error.
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
        target.cleanSearchView = Utils.findRequiredViewAsType(source, R.id.clean_search_view, "field 'cleanSearchView'", ImageView.class);
        target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
        target.addBillBtn = Utils.findRequiredViewAsType(source, R.id.add_bill_btn, "field 'addBillBtn'", Button.class);
    }

    @Override
    public void unbind() {
        FragmentToday target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind every view field is null again, the state that the mRefresh null check in
        // FragmentToday.setUserVisibleHint guards against.
        target.rvView = null;
        target.mRefresh = null;
        target.searchView = null;
        target.cleanSearchView = null;
        target.totalPriceView = null;
        target.addBillBtn = null;
    }
}
