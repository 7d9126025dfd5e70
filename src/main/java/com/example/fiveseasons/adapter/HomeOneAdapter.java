/*
 * Binds one goods row: the cart quantity and unit, a thumbnail and an image count, the packing
 * type with its weight text, the name with an optional description, and a background for the
 * sale-status switch. A zero quantity swaps the quantity block for the zero block. Taps on the
 * image, add, switch, sale, edit and both quantity blocks go to BaseQuickAdapter's child-click
 * listener.
 */
package com.example.fiveseasons.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.GoodsListInfo;

import java.util.List;

public class HomeOneAdapter extends BaseQuickAdapter<GoodsListInfo.ResultBean.DataBean, BaseViewHolder> {

    public HomeOneAdapter(int layoutResId, List<GoodsListInfo.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListInfo.ResultBean.DataBean item) {

        helper.addOnClickListener(R.id.head_image_view);
        helper.addOnClickListener(R.id.add_view);
        helper.addOnClickListener(R.id.switch_view);
        helper.addOnClickListener(R.id.sale_view);
        helper.addOnClickListener(R.id.edit_view);
        helper.addOnClickListener(R.id.num_layout);
        helper.addOnClickListener(R.id.zero_layout);

        helper.setText(R.id.num_view , item.getCart().getNum());
        helper.setText(R.id.unit_view , item.getCart().getUnit());

        TextView packing_type_view = helper.getView(R.id.packing_type_view);

        RelativeLayout num_layout = helper.getView(R.id.num_layout);
        LinearLayout zero_layout = helper.getView(R.id.zero_layout);

        // Only the exact text "0" shows zero_layout; "00" or "0.0" would show the quantity block.
        if(item.getCart().getNum().equals("0")) {
            num_layout.setVisibility(View.GONE);
            zero_layout.setVisibility(View.VISIBLE);
        } else {
            num_layout.setVisibility(View.VISIBLE);
            zero_layout.setVisibility(View.GONE);
        }

        // The main image wins. Otherwise the first comma-separated entry of image_list is loaded.
        if(!TextUtils.isEmpty(item.getImage())) {
            Glide.with(mContext).load(item.getImage()).error(R.mipmap.qunongt).into((ImageView) helper.getView(R.id.head_image_view));
        } else {
            String[] imgs = item.getImage_list().split(",");
            if(imgs.length != 0 )
                Glide.with(mContext).load(imgs[0]).error(R.mipmap.qunongt).into((ImageView) helper.getView(R.id.head_image_view));
        }

        // Counts the comma-separated entries, so "a,b,c" shows 3图. An empty list still shows 1图.
        if(TextUtils.isEmpty(item.getImage_list()))
            helper.setText(R.id.image_num_view , "1图");
        else {
            String[] imgs = item.getImage_list().split(",");
            helper.setText(R.id.image_num_view , imgs.length + "图");
        }

        TextView weight_view = helper.getView(R.id.weight_view);
        // The three packing types each set the badge background and the weight text: 定装 shows the
        // weight followed by 斤/件, 非定装 shows a min-max range, and 散装 shows no weight.
        if(item.getPack_type().getText().equals("定装")) {
            packing_type_view.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_bg_2dp));
            packing_type_view.setText("定装");
            weight_view.setText(item.getWeight() + "斤/件");
        } else if(item.getPack_type().getText().equals("非定装")){
            packing_type_view.setText("非定装");
            packing_type_view.setBackground(mContext.getResources().getDrawable(R.drawable.bg_theme_btn_2dp));
            String s = "斤/件";
            // The suffix becomes 公斤/件 when unit_list contains 公斤, so a minimum of 10 and a maximum
            // of 20 give "10-20公斤/件".
            if(item.getUnit_list().contains("公斤"))
                s = "公斤/件";
            // A range needs both ends. If either end is empty, the weight text is cleared.
            if(!TextUtils.isEmpty(item.getWeight_min()) && !TextUtils.isEmpty(item.getWeight_max()))
                weight_view.setText(item.getWeight_min() + "-" + item.getWeight_max() + s);
            else
                weight_view.setText("");
        } else if(item.getPack_type().getText().equals("散装")){
            packing_type_view.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_2dp));
            packing_type_view.setText("散装");
            weight_view.setText("");
        }

        // A description is appended in parentheses, so the name "Apple" and the description
        // "large" give "Apple(large)".
        if(TextUtils.isEmpty(item.getDescript()))
            helper.setText(R.id.goods_name , item.getGoods_name());
        else
            helper.setText(R.id.goods_name , item.getGoods_name() + "(" + item.getDescript() + ")");

        // Only the exact status text 销售中 picks the zs background; any other status gets ts.
        if(item.getIs_saled().getText().equals("销售中")) {
            helper.setBackgroundRes(R.id.switch_view , R.mipmap.zs);
        } else {
            helper.setBackgroundRes(R.id.switch_view , R.mipmap.ts);
        }

        helper.addOnClickListener(R.id.sale_view);
    }
}
