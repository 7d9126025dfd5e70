/*
 * Looks up the fourteen views of SharePosterActivity by resource id and assigns them to its
 * package-private fields. These include the share and save layouts, the image grid, the poster
 * layouts, the QR image, the text labels, the two avatars and the back button. unbind() nulls all
 * of them. Each lookup is required, so a layout without one of these ids, or with a view of
 * another type there, fails at once.
 */
package com.example.fiveseasons.activity.nongpi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fiveseasons.R;
import com.example.fiveseasons.view.CircleImageView;

public class SharePosterActivity_ViewBinding implements Unbinder {
  private SharePosterActivity target;

  /**
   * Searches from the activity window's decor view, so setContentView must already have run.
   */
  public SharePosterActivity_ViewBinding(SharePosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assignment order does not matter. Each field is looked up on its own under source, and the id
   * must match the declared type, for example RecyclerView for rv_view.
   */
  public SharePosterActivity_ViewBinding(SharePosterActivity target, View source) {
    this.target = target;

    target.mShareWxLayout1 = Utils.findRequiredViewAsType(source, R.id.share_wx_1_layout, "field 'mShareWxLayout1'", LinearLayout.class);
    target.rvView = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rvView'", RecyclerView.class);
    target.mShareWxLayout2 = Utils.findRequiredViewAsType(source, R.id.share_wx_2_layout, "field 'mShareWxLayout2'", LinearLayout.class);
    target.posterLayout = Utils.findRequiredViewAsType(source, R.id.poster_layout, "field 'posterLayout'", RelativeLayout.class);
    target.posterLayout1 = Utils.findRequiredViewAsType(source, R.id.poster_layout_1, "field 'posterLayout1'", RelativeLayout.class);
    target.mShareDownLayout = Utils.findRequiredViewAsType(source, R.id.share_down_layout, "field 'mShareDownLayout'", LinearLayout.class);
    target.wxCodeView = Utils.findRequiredViewAsType(source, R.id.wx_code_view, "field 'wxCodeView'", ImageView.class);
    target.todayContentView = Utils.findRequiredViewAsType(source, R.id.today_content_view, "field 'todayContentView'", TextView.class);
    target.shopNameView = Utils.findRequiredViewAsType(source, R.id.shop_name_view, "field 'shopNameView'", TextView.class);
    target.shopNumView = Utils.findRequiredViewAsType(source, R.id.shop_num_view, "field 'shopNumView'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", CircleImageView.class);
    target.head_view_2 = Utils.findRequiredViewAsType(source, R.id.head_view_2, "field 'head_view_2'", CircleImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.qrLayout = Utils.findRequiredViewAsType(source, R.id.qr_layout, "field 'qrLayout'", RelativeLayout.class);
  }

  /**
   * Only the first call works. target is nulled first, so a repeat call throws
   * IllegalStateException instead of clearing the fields twice.
   */
  @Override
  public void unbind() {
    SharePosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareWxLayout1 = null;
    target.rvView = null;
    target.mShareWxLayout2 = null;
    target.posterLayout = null;
    target.posterLayout1 = null;
    target.mShareDownLayout = null;
    target.wxCodeView = null;
    target.todayContentView = null;
    target.shopNameView = null;
    target.shopNumView = null;
    target.headView = null;
    target.head_view_2 = null;
    target.backBtn = null;
    target.qrLayout = null;
  }
}
