/*
 * Binds each province row to its name and to its adnum1 value, shown in num_view.
 */
package com.example.fiveseasons.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.ProvinceInfo;

import java.util.List;

public class HomeProvinceAdapter extends BaseQuickAdapter<ProvinceInfo.ResultBean.ProvinceBean, BaseViewHolder> {

    public HomeProvinceAdapter(int layoutResId, List<ProvinceInfo.ResultBean.ProvinceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceInfo.ResultBean.ProvinceBean item) {
        helper.setText(R.id.provname , item.getProvname());
        // Concatenation turns the value into a String before it is set as the label text.
        helper.setText(R.id.num_view , "" + item.getAdnum1());
    }
}
