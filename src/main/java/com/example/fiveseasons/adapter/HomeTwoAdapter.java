/*
 * Binds each goods entry to a list row showing its cart quantity, a packing-type badge with a
 * weight line, the name with an optional description, and an on-sale switch image. Taps on add,
 * switch, sale and quantity views are passed to the hosting screen through the adapter's
 * item-child click listener. The adapter keeps no state beyond the list it was given.
 */
package com.example.fiveseasons.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.GoodsListInfo;

import java.util.List;

public class HomeTwoAdapter extends BaseQuickAdapter<GoodsListInfo.ResultBean.DataBean, BaseViewHolder> {
    public HomeTwoAdapter(int layoutId, List<GoodsListInfo.ResultBean.DataBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListInfo.ResultBean.DataBean item) {
        // These ids send taps on the child views to the item-child click listener instead of the
        // row click. Rows are recycled, so they are registered again on every bind.
        helper.addOnClickListener(R.id.add_view);
        helper.addOnClickListener(R.id.switch_view);
        helper.addOnClickListener(R.id.sale_view);
        helper.addOnClickListener(R.id.num_layout);
        helper.addOnClickListener(R.id.zero_layout);
        TextView packingTypeView = helper.getView(R.id.packing_type_view);
        TextView weightView = helper.getView(R.id.weight_view);
        helper.setText(R.id.num_view,item.getCart().getNum());
        helper.setText(R.id.unit_view,item.getCart().getUnit());
        RelativeLayout numLayout=helper.getView(R.id.num_layout);
        LinearLayout zeroLayout=helper.getView(R.id.zero_layout);
        // The cart count is compared as a string, so only exactly "0" shows the zero layout. A
        // value such as "0.0" shows the number layout.
        if(item.getCart().getNum().equals("0")){
            numLayout.setVisibility(View.GONE);
            zeroLayout.setVisibility(View.VISIBLE);
        }else{
            numLayout.setVisibility(View.VISIBLE);
            zeroLayout.setVisibility(View.GONE);
        }
        // Only these three pack-type texts are handled. Any other text sets neither view, so a
        // recycled row keeps the badge and weight of the item it showed before.
        if (item.getPack_type().getText().equals("定装")) {
            packingTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_bg_2dp));
            packingTypeView.setText("定装");
            weightView.setText(item.getWeight() + "斤/件");
        } else if (item.getPack_type().getText().equals("非定装")) {
            packingTypeView.setText("非定装");
            packingTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_theme_btn_2dp));
            String unit = "斤/件";
            // Example: weight_min "20", weight_max "25" and a unit list containing "公斤" give
            // "20-25公斤/件". Without "公斤" the same bounds give "20-25斤/件".
            if (item.getUnit_list().contains("公斤")) {
                unit = "公斤/件";
            }
            if (!TextUtils.isEmpty(item.getWeight_min()) && !TextUtils.isEmpty(item.getWeight_max())) {
                weightView.setText(item.getWeight_min() + "-" + item.getWeight_max() + unit);
            } else {
                weightView.setText("");
            }
        } else if (item.getPack_type().getText().equals("散装")) {
            packingTypeView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_2dp));
            packingTypeView.setText("散装");
            weightView.setText( "");
        }
        if(TextUtils.isEmpty(item.getDescript())){
            helper.setText(R.id.goods_name,item.getGoods_name());
        }else{
            helper.setText(R.id.goods_name,item.getGoods_name()+"("+item.getDescript()+")");
        }

        // Any sale-status text other than "销售中" gets the second switch image.
        if(item.getIs_saled().getText().equals("销售中")){
            helper.setBackgroundRes(R.id.switch_view,R.mipmap.zs);
        }else{
            helper.setBackgroundRes(R.id.switch_view,R.mipmap.ts);
        }
    }
}
