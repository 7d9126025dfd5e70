/*
 * Binds an order row like the other order adapter but without status handling: avatar, a display
 * name falling back from real name to nickname to empty, a goods summary and the creation time,
 * with no click targets registered.
 */
package com.example.fiveseasons.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.OrderListInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.view.CircleImageView;

import java.util.List;

public class OrderNowAdapter extends BaseQuickAdapter<OrderListInfo.ResultBean.DataBean, BaseViewHolder> {

    public OrderNowAdapter(int layoutResId, List<OrderListInfo.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListInfo.ResultBean.DataBean item) {
        CircleImageView headView = helper.getView(R.id.head_view);

        Glide.with(mContext).load(item.getLink_user().getHeadimg()).error(R.mipmap.touxiang2).into(headView);
        if (!TextUtils.isEmpty(item.getLink_user().getReal_name())) {
            helper.setText(R.id.customer_name_view, item.getLink_user().getReal_name());
        } else if (!TextUtils.isEmpty(item.getLink_user().getNickname())) {
            helper.setText(R.id.customer_name_view, item.getLink_user().getNickname());
        } else {
            // Setting an empty string clears a name left by an earlier item on a recycled row.
            helper.setText(R.id.customer_name_view, "");
        }

        String goods = "";
        // Each good contributes "name*numberunit " with a trailing space, so an order with no
        // goods shows an empty summary.
        for (int i = 0; i < item.getGoods().size(); i++) {
            goods = goods + item.getGoods().get(i).getGoods_name() + "*" + item.getGoods().get(i).getNum() + item.getGoods().get(i).getUnit() + " ";
        }
        helper.setText(R.id.goods_view, goods);
        // The creation time is formatted by DateUtils.StringToDate for every row, whatever the
        // order's status.
        helper.setText(R.id.create_time_view, DateUtils.StringToDate(item.getCreate_time()));
    }
}
