/*
 * Binds the activity's eight view fields by id from a root view and sets them back to null on
 * unbind, keeping the activity it serves until then.
 */
package com.example.fiveseasons.activity.nyq_publish;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class EditPublishOwnerActivity_ViewBinding implements Unbinder {
    private EditPublishOwnerActivity target;

    public EditPublishOwnerActivity_ViewBinding(EditPublishOwnerActivity target) {
        // Uses the window's decor view as the root, so it only finds the views once the activity's
        // layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public EditPublishOwnerActivity_ViewBinding(EditPublishOwnerActivity target, View source) {
        this.target = target;

        // Butterknife's findRequiredViewAsType throws, naming the field, if the id is missing from
        // the root or the view is not of the given class. Each field is therefore either bound or
        // construction fails.
        target.selectLayout1 = Utils.findRequiredViewAsType(source, R.id.select_layout_1, "field 'selectLayout1'", LinearLayout.class);
        target.selectLayout2 = Utils.findRequiredViewAsType(source, R.id.select_layout_2, "field 'selectLayout2'", LinearLayout.class);
        target.selectView1 = Utils.findRequiredViewAsType(source, R.id.select_view_1, "field 'selectView1'", ImageView.class);
        target.selectView2 = Utils.findRequiredViewAsType(source, R.id.select_view_2, "field 'selectView2'", ImageView.class);
        target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", EditText.class);
        target.mbView1 = Utils.findRequiredViewAsType(source, R.id.mb_view_1, "field 'mbView1'", TextView.class);
        target.mbView2 = Utils.findRequiredViewAsType(source, R.id.mb_view_2, "field 'mbView2'", TextView.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    }

    @Override
    public void unbind() {
        EditPublishOwnerActivity target = this.target;
        // A second unbind throws. target is cleared before the fields are nulled, so the binding
        // keeps no reference to the activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views. Code that runs later,
        // such as a template callback, would then find these fields null.
        target.selectLayout1 = null;
        target.selectLayout2 = null;
        target.selectView1 = null;
        target.selectView2 = null;
        target.editView = null;
        target.mbView1 = null;
        target.mbView2 = null;
        target.saveBtn = null;
    }
}
