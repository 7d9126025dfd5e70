/*
 * Binds each province row to its name and to its adnum2 value, shown in num_view.
 */
package com.example.fiveseasons.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;
import com.example.fiveseasons.entity.ProvinceInfo;

import java.util.List;

public class HomeProvinceOtherAdapter extends BaseQuickAdapter<ProvinceInfo.ResultBean.ProvinceBean, BaseViewHolder> {

    public HomeProvinceOtherAdapter(int layoutResId, List<ProvinceInfo.ResultBean.ProvinceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceInfo.ResultBean.ProvinceBean item) {
        helper.setText(R.id.provname , item.getProvname());
        // Shows adnum2 where HomeProvinceAdapter shows adnum1, and the empty prefix turns the
        // value into a String.
        helper.setText(R.id.num_view , "" + item.getAdnum2());
    }
}
