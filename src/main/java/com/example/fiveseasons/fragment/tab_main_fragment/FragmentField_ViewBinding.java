/*
 * Binds fourteen views of FragmentField by id when constructed and sets every one of them back to
 * null on unbind. The same unbind-once rule applies: a second call throws IllegalStateException.
 * FragmentField uses the same new_text_view, hot_text_view, search_layout and switch_type_layout
 * ids as FragmentFieldOther, but assigns them to its own fields.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentField_ViewBinding implements Unbinder {
    private FragmentField target;

    public FragmentField_ViewBinding(FragmentField target, View source) {
        this.target = target;

        // Each view is required: a missing id or wrong type fails at construction rather than
        // leaving a null field.
        target.newTextView = Utils.findRequiredViewAsType(source, R.id.new_text_view, "field 'newTextView'", TextView.class);
        target.hotTextView = Utils.findRequiredViewAsType(source, R.id.hot_text_view, "field 'hotTextView'", TextView.class);
        target.greensTextView = Utils.findRequiredViewAsType(source, R.id.greens_text_view, "field 'greensTextView'", TextView.class);
        target.fruitTextView = Utils.findRequiredViewAsType(source, R.id.fruit_text_view, "field 'fruitTextView'", TextView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", TextView.class);
        // The two line views are bound with findRequiredView and no cast, so the fields receive
        // plain View instances.
        target.newLineView = Utils.findRequiredView(source, R.id.new_line_view, "field 'newLineView'");
        target.hotLineView = Utils.findRequiredView(source, R.id.hot_line_view, "field 'hotLineView'");
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
        target.toTopBtn = Utils.findRequiredViewAsType(source, R.id.to_top_btn, "field 'toTopBtn'", FloatingActionButton.class);
        target.switchTypeLayout = Utils.findRequiredViewAsType(source, R.id.switch_type_layout, "field 'switchTypeLayout'", LinearLayout.class);
        target.switchTypeView = Utils.findRequiredViewAsType(source, R.id.switch_type_view, "field 'switchTypeView'", TextView.class);
        target.dataCountView = Utils.findRequiredViewAsType(source, R.id.data_count_view, "field 'dataCountView'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentField target = this.target;
        // Clearing this.target before touching the fields makes a repeated unbind fail with
        // "Bindings already cleared." instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newTextView = null;
        target.hotTextView = null;
        target.greensTextView = null;
        target.fruitTextView = null;
        target.searchView = null;
        target.newLineView = null;
        target.hotLineView = null;
        target.rvView = null;
        target.mRefresh = null;
        target.searchLayout = null;
        target.toTopBtn = null;
        target.switchTypeLayout = null;
        target.switchTypeView = null;
        target.dataCountView = null;
    }
}
