/*
 * Assigns each view of the record screen to AddRecordActivity's bound fields by id, and clears
 * those fields again on unbind. The one-argument constructor searches the activity window's decor
 * view, so the content view must already be set.
 */
package com.example.fiveseasons.activity.bill;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class AddRecordActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are assigned. It becomes null after unbind.
     */
    private AddRecordActivity target;

    @UiThread
    public AddRecordActivity_ViewBinding(AddRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddRecordActivity_ViewBinding(AddRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a required id is missing from the layout, naming the
        // field in its message.
        target.imageRvView = Utils.findRequiredViewAsType(source, R.id.image_rv_view, "field 'imageRvView'", RecyclerView.class);
        target.userLayout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'userLayout'", LinearLayout.class);
        target.userNameView = Utils.findRequiredViewAsType(source, R.id.user_name_view, "field 'userNameView'", TextView.class);
        target.selectDataView = Utils.findRequiredViewAsType(source, R.id.select_data_view, "field 'selectDataView'", LinearLayout.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.select_date_view, "field 'dateView'", TextView.class);
        target.debtPriceView = Utils.findRequiredViewAsType(source, R.id.debt_price_view, "field 'debtPriceView'", EditText.class);
        target.remarkView = Utils.findRequiredViewAsType(source, R.id.remark_view, "field 'remarkView'", EditText.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
        target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddRecordActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.imageRvView = null;
        target.userLayout = null;
        target.userNameView = null;
        target.selectDataView = null;
        target.dateView = null;
        target.debtPriceView = null;
        target.remarkView = null;
        target.saveBtn = null;
        target.shareView = null;
    }
}
