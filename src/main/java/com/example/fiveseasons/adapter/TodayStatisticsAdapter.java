/*
 * Binds one row per TodayCountInfo.ResultBean.DataBean. Each row gets an image loaded by Glide, an
 * order line built from the count and unit, and the goods name, with the description appended only
 * when present. Nothing is registered for clicks here.
 */
package com.example.fiveseasons.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.TodayCountInfo;

import java.util.List;

public class TodayStatisticsAdapter extends BaseQuickAdapter<TodayCountInfo.ResultBean.DataBean, BaseViewHolder> {

    public TodayStatisticsAdapter(int layoutResId, List<TodayCountInfo.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, TodayCountInfo.ResultBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.head_view);

        // The item's image value goes straight to Glide, and R.mipmap.qunongt is shown when the
        // load fails.
        Glide.with(mContext)
                .load(item.getImage())
                .error(R.mipmap.qunongt).into(imageView);
        //num_view
        helper.setText(R.id.num_view,"订单："+item.getNum()+item.getUnit());
        //goods_name
        if(TextUtils.isEmpty(item.getDescript())){
            helper.setText(R.id.goods_name, item.getGoods_name());
        }else {
            helper.setText(R.id.goods_name, item.getGoods_name()+"("+item.getDescript()+")");
        }
    }

}
