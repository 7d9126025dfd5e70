/*
 * Binds the editing screen's views to the fields of EditGoodsActivity. Each field is looked up by
 * layout id under a root view and cast to its declared type; these are three pack buttons, three
 * unit buttons, two weight sections, the text inputs for name, company and weight range, and the
 * image controls. unbind later nulls every one of these fields, and it may be called only once per
 * binding.
 */
package com.example.fiveseasons.activity.nongpi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;

public class EditGoodsActivity_ViewBinding implements Unbinder {
    private EditGoodsActivity target;

    @UiThread
    public EditGoodsActivity_ViewBinding(EditGoodsActivity target) {
        // The single-argument form searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditGoodsActivity_ViewBinding(EditGoodsActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup fail with a message naming the
        // field in quotes.
        target.hisLayout = Utils.findRequiredViewAsType(source, R.id.his_layout, "field 'hisLayout'", LinearLayout.class);
        target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        // The field weightTitleView is filled from the layout id weight_hint_view; the field name
        // and the id do not match, so renaming either side requires changing this line.
        target.weightTitleView = Utils.findRequiredViewAsType(source, R.id.weight_hint_view, "field 'weightTitleView'", TextView.class);
        target.mPackBtn1 = Utils.findRequiredViewAsType(source, R.id.pack_btn_1, "field 'mPackBtn1'", Button.class);
        target.mPackBtn2 = Utils.findRequiredViewAsType(source, R.id.pack_btn_2, "field 'mPackBtn2'", Button.class);
        target.mPackBtn3 = Utils.findRequiredViewAsType(source, R.id.pack_btn_3, "field 'mPackBtn3'", Button.class);
        target.mUnitBtn1 = Utils.findRequiredViewAsType(source, R.id.unit_btn_1, "field 'mUnitBtn1'", Button.class);
        target.mUnitBtn2 = Utils.findRequiredViewAsType(source, R.id.unit_btn_2, "field 'mUnitBtn2'", Button.class);
        target.mUnitBtn3 = Utils.findRequiredViewAsType(source, R.id.unit_btn_3, "field 'mUnitBtn3'", Button.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
        // The two weight sections are bound as RelativeLayouts, so the layout must declare them
        // with that type for the cast to succeed.
        target.mWeightLayout1 = Utils.findRequiredViewAsType(source, R.id.weight_layout_1, "field 'mWeightLayout1'", RelativeLayout.class);
        target.mWeightLayout2 = Utils.findRequiredViewAsType(source, R.id.weight_layout_2, "field 'mWeightLayout2'", RelativeLayout.class);

        // The five inputs bound here are all EditTexts, including the separate minimum and maximum
        // weight fields.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
        target.companyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'companyView'", EditText.class);
        target.weightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'weightView'", EditText.class);
        target.weightMinView = Utils.findRequiredViewAsType(source, R.id.weight_min, "field 'weightMinView'", EditText.class);
        target.weightMaxView = Utils.findRequiredViewAsType(source, R.id.weight_max, "field 'weightMaxView'", EditText.class);

        // Image controls are bound last: the add button, the unit list container and a second
        // RecyclerView for images, separate from rvView above.
        target.addImageView = Utils.findRequiredViewAsType(source, R.id.add_image_view, "field 'addImageView'", ImageView.class);
        target.unitListLayout = Utils.findRequiredViewAsType(source, R.id.unit_list_layout, "field 'unitListLayout'", LinearLayout.class);
        target.imageRvView = Utils.findRequiredViewAsType(source, R.id.image_rv_view, "field 'imageRvView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditGoodsActivity target = this.target;
        // The guard makes a repeated unbind fail instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here; a field added there must also be
        // cleared here.
        target.hisLayout = null;
        target.rvView = null;
        target.weightTitleView = null;
        target.mPackBtn1 = null;
        target.mPackBtn2 = null;
        target.mPackBtn3 = null;
        target.mUnitBtn1 = null;
        target.mUnitBtn2 = null;
        target.mUnitBtn3 = null;
        target.sureBtn = null;
        target.mWeightLayout1 = null;
        target.mWeightLayout2 = null;

        target.nameView = null;
        target.companyView = null;
        target.weightView = null;
        target.weightMinView = null;
        target.weightMaxView = null;
        target.addImageView = null;
        target.unitListLayout = null;

        target.imageRvView = null;
    }
}
