/*
 * Binds cart rows: product image, quantity, unit, name with optional description, and a weight
 * line chosen by pack type. The quantity and delete views are registered as child clicks, so the
 * host screen handles changing the amount and removing the item.
 */
package com.example.fiveseasons.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.CartInfo;

import java.util.List;

public class HomeCartAdapter extends BaseQuickAdapter<CartInfo.ResultBean, BaseViewHolder> {

    public HomeCartAdapter(int layoutResId, List<CartInfo.ResultBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CartInfo.ResultBean item) {

        // Clicks on these ids are delivered to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.num_layout);
        helper.addOnClickListener(R.id.del_view);

            Glide.with(mContext).load(item.getImage()).error(R.mipmap.qunongt)
                    .into((ImageView) helper.getView(R.id.head_image_view));

            // The quantity is appended to "" so that it is displayed as text.
            helper.setText(R.id.num_view, item.getNum()+"");
            helper.setText(R.id.unit_view, item.getUnit());

        if (TextUtils.isEmpty(item.getDescript())) {
            helper.setText(R.id.goods_name, item.getGoods_name());
        } else {
            // A name "Pear" with description "large" displays as "Pear(large)".
            helper.setText(R.id.goods_name, item.getGoods_name() + "(" + item.getDescript() + ")");
        }

        TextView weight_view = helper.getView(R.id.weight_view);
        // Cleared first so a reused row never shows the previous item's weight.
        weight_view.setText("");
        // The weight line follows the same pack-type rules as the history row, with no badge.
        // Unmatched text or missing bounds leave weight_view empty.
        if (item.getPack_type().getText().equals("定装")) {
            // A weight of 20 displays as "20斤/件".
            weight_view.setText(item.getWeight() + "斤/件");
        } else if (item.getPack_type().getText().equals("非定装")) {

            if (!TextUtils.isEmpty(item.getWeight_min()) && !TextUtils.isEmpty(item.getWeight_max())) {
                weight_view.setText(item.getWeight_min() + "-" + item.getWeight_max() + "斤/件");
            }
        } else if (item.getPack_type().getText().equals("散装")) {
            weight_view.setText("");
        }

    }


}
