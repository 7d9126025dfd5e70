/*
 * Finds MailListActivity's six annotated views by id under a root view, which defaults to the
 * window's decor view, and assigns them to its fields. unbind sets those fields back to null.
 * findRequiredViewAsType fails at bind time, naming the field, when the layout lacks an id or
 * holds a view of another type under it.
 */
package com.example.fiveseasons.activity.nongpi_user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MailListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. Setting it to null in unbind marks the binding as
     * cleared.
     */
    private MailListActivity target;

    @UiThread
    public MailListActivity_ViewBinding(MailListActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MailListActivity_ViewBinding(MailListActivity target, View source) {
        this.target = target;

        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefresh'", SmartRefreshLayout.class);
        target.mSureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'mSureBtn'", Button.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", EditText.class);
        target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", ImageView.class);
        target.inputBbtn = Utils.findRequiredViewAsType(source, R.id.input_btn, "field 'inputBbtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MailListActivity target = this.target;
        // unbind can run only once; a second call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to its views.
        target.rvView = null;
        target.mRefresh = null;
        target.mSureBtn = null;
        target.searchView = null;
        target.finishBtn = null;
        target.inputBbtn = null;
    }
}
