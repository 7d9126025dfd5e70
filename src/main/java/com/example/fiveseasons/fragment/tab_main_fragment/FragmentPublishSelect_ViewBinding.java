/*
 * Binds the three choice text views of FragmentPublishSelect by id and clears them again on
 * unbind.
 */
package com.example.fiveseasons.fragment.tab_main_fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class FragmentPublishSelect_ViewBinding implements Unbinder {
    private FragmentPublishSelect target;

    public FragmentPublishSelect_ViewBinding(FragmentPublishSelect target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, makes the lookup fail with an error
        // naming the field.
        target.type_1 = Utils.findRequiredViewAsType(source, R.id.type_1, "field 'type_1'", TextView.class);
        target.type_2 = Utils.findRequiredViewAsType(source, R.id.type_2, "field 'type_2'", TextView.class);
        target.type_3 = Utils.findRequiredViewAsType(source, R.id.type_3, "field 'type_3'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentPublishSelect target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.type_1 = null;
        target.type_2 = null;
        target.type_3 = null;
    }
}
