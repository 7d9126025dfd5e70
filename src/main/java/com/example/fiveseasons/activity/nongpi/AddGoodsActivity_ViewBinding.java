/*
 * Binds twenty view fields of AddGoodsActivity by id: the two-argument constructor looks each one
 * up under the given source view and casts it to its declared type, and unbind sets the same
 * fields back to null. Package, unit and weight controls come in numbered groups of buttons and
 * layouts, alongside the list, image, name, company and weight inputs. A new bound field needs a
 * matching lookup here and a matching null in unbind.
 */
package com.example.fiveseasons.activity.nongpi;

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

/** Same ids as EditGoodsActivity_ViewBinding, which shares the activity_add_goods layout. */
public class AddGoodsActivity_ViewBinding implements Unbinder {
  private AddGoodsActivity target;

  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsActivity_ViewBinding(AddGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another type, so
    // the activity fails at bind time rather than on first use.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", EditText.class);
    target.mPackBtn1 = Utils.findRequiredViewAsType(source, R.id.pack_btn_1, "field 'mPackBtn1'", Button.class);
    target.mPackBtn2 = Utils.findRequiredViewAsType(source, R.id.pack_btn_2, "field 'mPackBtn2'", Button.class);
    target.mPackBtn3 = Utils.findRequiredViewAsType(source, R.id.pack_btn_3, "field 'mPackBtn3'", Button.class);
    target.mUnitBtn1 = Utils.findRequiredViewAsType(source, R.id.unit_btn_1, "field 'mUnitBtn1'", Button.class);
    target.mUnitBtn2 = Utils.findRequiredViewAsType(source, R.id.unit_btn_2, "field 'mUnitBtn2'", Button.class);
    target.mUnitBtn3 = Utils.findRequiredViewAsType(source, R.id.unit_btn_3, "field 'mUnitBtn3'", Button.class);
    target.mWeightLayout1 = Utils.findRequiredViewAsType(source, R.id.weight_layout_1, "field 'mWeightLayout1'", RelativeLayout.class);
    target.mWeightLayout2 = Utils.findRequiredViewAsType(source, R.id.weight_layout_2, "field 'mWeightLayout2'", RelativeLayout.class);
    target.imageRvView = Utils.findRequiredViewAsType(source, R.id.image_rv_view, "field 'imageRvView'", RecyclerView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.hisLayout = Utils.findRequiredViewAsType(source, R.id.his_layout, "field 'hisLayout'", LinearLayout.class);
    target.addImageView = Utils.findRequiredViewAsType(source, R.id.add_image_view, "field 'addImageView'", ImageView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company_view, "field 'companyView'", EditText.class);
    target.unitListLayout = Utils.findRequiredViewAsType(source, R.id.unit_list_layout, "field 'unitListLayout'", LinearLayout.class);
    // The id here is weight_hint_view, not one named after the field; renaming either side breaks
    // the lookup.
    target.weightTitleView = Utils.findRequiredViewAsType(source, R.id.weight_hint_view, "field 'weightTitleView'", TextView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'weightView'", EditText.class);
    // Min and max come from weight_min and weight_max, ids without the _view suffix.
    target.weightMinView = Utils.findRequiredViewAsType(source, R.id.weight_min, "field 'weightMinView'", EditText.class);
    target.weightMaxView = Utils.findRequiredViewAsType(source, R.id.weight_max, "field 'weightMaxView'", EditText.class);
  }

  @Override
  public void unbind() {
    AddGoodsActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so a repeat call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor, in the same order.
    target.nameView = null;
    target.mPackBtn1 = null;
    target.mPackBtn2 = null;
    target.mPackBtn3 = null;
    target.mUnitBtn1 = null;
    target.mUnitBtn2 = null;
    target.mUnitBtn3 = null;
    target.mWeightLayout1 = null;
    target.mWeightLayout2 = null;
    target.imageRvView = null;
    target.sureBtn = null;
    target.rvView = null;
    target.hisLayout = null;
    target.addImageView = null;
    target.companyView = null;
    target.unitListLayout = null;
    target.weightTitleView = null;
    target.weightView = null;
    target.weightMinView = null;
    target.weightMaxView = null;
  }
}
