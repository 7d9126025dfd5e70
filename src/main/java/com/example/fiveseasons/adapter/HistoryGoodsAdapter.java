/*
 * Binds goods-history rows: a thumbnail, the name with an optional description in parentheses, the
 * unit list, and a pack-type badge with a weight line. The badge colour and the weight format are
 * chosen by matching the pack type text against three fixed values.
 */
package com.example.fiveseasons.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.HistoryGoodsInfo;

import java.util.List;

public class HistoryGoodsAdapter extends BaseQuickAdapter<HistoryGoodsInfo.ResultBean, BaseViewHolder> {


    public HistoryGoodsAdapter(int layoutResId, List<HistoryGoodsInfo.ResultBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryGoodsInfo.ResultBean item) {
        helper.setText(R.id.unit_list, item.getUnit_list());
        TextView packing_type_view = helper.getView(R.id.packing_type_view);
        // With no main image, the first comma-separated entry of image_list is used instead. For
        // example, "a.jpg,b.jpg" loads a.jpg.
        if (!TextUtils.isEmpty(item.getImage())) {
            Glide.with(mContext).load(item.getImage()).error(R.mipmap.qunongt)
                    .into((ImageView) helper.getView(R.id.head_image_view));
        } else {
            String[] imageList = item.getImage_list().split(",");

            if (imageList.length != 0) {
                Glide.with(mContext).load(imageList[0]).error(R.mipmap.qunongt)
                        .into((ImageView) helper.getView(R.id.head_image_view));
            }
        }
        if (TextUtils.isEmpty(item.getDescript())) {
            helper.setText(R.id.goods_name, item.getGoods_name());
        } else {
            // A name "Pear" with description "large" displays as "Pear(large)".
            helper.setText(R.id.goods_name, item.getGoods_name() + "(" + item.getDescript() + ")");
        }
        TextView weight_view = helper.getView(R.id.weight_view);
        // The match is on exact text. Text other than the three values leaves both the badge and
        // the weight as the recycled row last set them.
        if (item.getPack_type().getText().equals("定装")) {
            packing_type_view.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_bg_2dp));
            packing_type_view.setText("定装");

            // A weight of 30 displays as "30斤/件".
            weight_view.setText(item.getWeight() + "斤/件");
        } else if (item.getPack_type().getText().equals("非定装")) {
            packing_type_view.setText("非定装");
            packing_type_view.setBackground(mContext.getResources().getDrawable(R.drawable.bg_theme_btn_2dp));
            // The range appears only when both bounds are non-empty, e.g. "10-15斤/件". Otherwise
            // weight_view is cleared.
            if (!TextUtils.isEmpty(item.getWeight_min()) && !TextUtils.isEmpty(item.getWeight_max())) {
                weight_view.setText(item.getWeight_min() + "-" + item.getWeight_max() + "斤/件");
            } else {
                weight_view.setText("");
            }
        } else if (item.getPack_type().getText().equals("散装")) {
            // The bulk type gets its own background and shows no weight.
            packing_type_view.setBackground(mContext.getResources().getDrawable(R.drawable.bg_yellow_btn_2dp));
            packing_type_view.setText("散装");
            weight_view.setText("");
        }
    }


}
