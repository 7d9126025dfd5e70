/*
 * Fills one row per CartInfo.ResultBean with the goods name and the quantity with its unit. The
 * description is added in parentheses only when it is not empty.
 */
package com.example.fiveseasons.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.CartInfo;

import java.util.List;

public class ReserveAdapter extends BaseQuickAdapter<CartInfo.ResultBean, BaseViewHolder> {

    public ReserveAdapter(int layoutResId, List<CartInfo.ResultBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CartInfo.ResultBean item) {
        //goods_name
        if(TextUtils.isEmpty(item.getDescript())){
            helper.setText(R.id.goods_name, item.getGoods_name());
        }else {
            helper.setText(R.id.goods_name, item.getGoods_name()+"("+item.getDescript()+")");
        }
        //num
        TextView textView = helper.getView(R.id.num);
        // Number and unit are joined with no space, so num 3 and unit "kg" read "数量：3kg".
        textView.setText("数量："+item.getNum()+item.getUnit());
    }
}
