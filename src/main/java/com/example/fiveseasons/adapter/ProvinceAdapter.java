/*
 * Shows each province's name and its count in a two-field row.
 */
package com.example.fiveseasons.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.ProvinceNewInfo;

import java.util.List;

/**
 * 省份adapter
 */

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceNewInfo.ResultBean, BaseViewHolder> {

    public ProvinceAdapter(int layoutResId, List<ProvinceNewInfo.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceNewInfo.ResultBean item) {
        helper.setText(R.id.provname,item.getProvname());
        // Concatenating with an empty string turns the int count into text, so it is displayed
        // rather than taken as a string resource id.
        helper.setText(R.id.num_view,""+item.getAdnum());
    }
}
