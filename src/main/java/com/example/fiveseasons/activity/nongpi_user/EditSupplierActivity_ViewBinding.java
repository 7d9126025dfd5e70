/*
 * Finds each annotated view of EditSupplierActivity by id under a root view and assigns it to the
 * matching field, then sets those fields back to null on unbind. The one-argument constructor uses
 * the window's decor view as that root. findRequiredViewAsType receives the field's name for its
 * error message, so a layout that lacks one of these ids, or holds a view of another type under
 * it, fails at bind time.
 */
package com.example.fiveseasons.activity.nongpi_user;

import am.widget.wraplayout.WrapLayout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class EditSupplierActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets this to null, which marks the binding as
     * cleared.
     */
    private EditSupplierActivity target;

    @UiThread
    public EditSupplierActivity_ViewBinding(EditSupplierActivity target) {
        // Searches the whole window, so the activity's content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSupplierActivity_ViewBinding(EditSupplierActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WrapLayout.class);
        target.realNameView = Utils.findRequiredViewAsType(source, R.id.real_name_view, "field 'realNameView'", EditText.class);
        target.headImageView = Utils.findRequiredViewAsType(source, R.id.head_image_view, "field 'headImageView'", CircleImageView.class);
        target.nickNameView = Utils.findRequiredViewAsType(source, R.id.nick_name_view, "field 'nickNameView'", TextView.class);
        target.userPhoneView = Utils.findRequiredViewAsType(source, R.id.user_phone_view, "field 'userPhoneView'", TextView.class);
        target.nullTextView = Utils.findRequiredViewAsType(source, R.id.null_text_view, "field 'nullTextView'", TextView.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
        target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", ImageView.class);
        target.delView2 = Utils.findRequiredViewAsType(source, R.id.dele_view, "field 'delView2'", TextView.class);
        target.realName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'realName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSupplierActivity target = this.target;
        // A second call to unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to its views once unbinding
        // is done.
        target.container = null;
        target.realNameView = null;
        target.headImageView = null;
        target.nickNameView = null;
        target.userPhoneView = null;
        target.nullTextView = null;
        target.sureBtn = null;
        target.finishBtn = null;
        target.delView2 = null;
        target.realName = null;
    }
}
