/*
 * Binds an order row: the linked user's round avatar and display name, a one-line summary of the
 * ordered goods, and, by order status, either the creation time or a status caption with a delete
 * view. Taps on the delete view are forwarded to the hosting screen through the adapter's
 * child-click listener.
 */
package com.example.fiveseasons.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.OrderListInfo;
import com.example.fiveseasons.utils.DateUtils;
import com.example.fiveseasons.view.CircleImageView;

import java.util.List;

public class OrderNewAdapter extends BaseQuickAdapter<OrderListInfo.ResultBean.DataBean, BaseViewHolder> {

    public OrderNewAdapter(int layoutResId, List<OrderListInfo.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListInfo.ResultBean.DataBean item) {
        CircleImageView headView = helper.getView(R.id.head_view);
        Glide.with(mContext).load(item.getLink_user().getHeadimg()).error(R.mipmap.touxiang2).into(headView);
        // The name falls back from real name to nickname; the empty-string branch clears text left
        // on a recycled row.
        if (!TextUtils.isEmpty(item.getLink_user().getReal_name())) {
            helper.setText(R.id.customer_name_view, item.getLink_user().getReal_name());
        } else if (!TextUtils.isEmpty(item.getLink_user().getNickname())) {
            helper.setText(R.id.customer_name_view, item.getLink_user().getNickname());
        } else {
            helper.setText(R.id.customer_name_view, "");
        }
        String goods = "";
        // Each good adds its name, "*", quantity, unit and a space, so goods ("Apple", 2, "kg")
        // and ("Pear", 5, "box") give "Apple*2kg Pear*5box ".
        for (int i = 0; i < item.getGoods().size(); i++) {
            goods = goods + item.getGoods().get(i).getGoods_name() + "*" + item.getGoods().get(i).getNum() + item.getGoods().get(i).getUnit() + " ";
        }
        helper.setText(R.id.goods_view, goods);

        TextView statusView = helper.getView(R.id.status_view);
        TextView timeView = helper.getView(R.id.time_view);
        TextView delView = helper.getView(R.id.del_view);
        // Statuses 2 and 4 show a status caption and the delete view, while status 0 shows the
        // creation time and hides delete.
        if (item.getStatus().getValue() == 2) {
            statusView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            statusView.setText("已拒接");
            delView.setVisibility(View.VISIBLE);
        } else if (item.getStatus().getValue() == 0) {
            statusView.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            helper.setText(R.id.time_view, DateUtils.StringToDate(item.getCreate_time()));
            delView.setVisibility(View.GONE);
        }
        else if (item.getStatus().getValue() == 4) {
            //取消的状态
            statusView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.GONE);
            statusView.setText("对方已取消");
            delView.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.del_view);
    }
}
