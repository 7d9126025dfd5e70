/*
 * Binds each string to a picture cell whose close icon taps go to the item-child click listener.
 * For the empty string, for a failed load, and as the fallback for real sources, it uses
 * R.mipmap.pspz.
 */
package com.example.fiveseasons.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;

import java.util.List;

public class PublishRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PublishRecordAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.video_cover_view);
        ImageView closeView = helper.getView(R.id.video_cloer_view);
        //获取子控件id 设置点击事件
        helper.addOnClickListener(R.id.video_cloer_view);

        // The empty string shows R.mipmap.pspz with the close icon gone. Any other string is
        // loaded, and if it fails the cell shows the same pspz image while the close icon stays
        // visible.
        if(item.equals("")){
            Glide.with(mContext).load(R.mipmap.pspz).error(R.mipmap.pspz).into(imageView);
            closeView.setVisibility(View.GONE);
        }else {
            Glide.with(mContext).load(item).error(R.mipmap.pspz).into(imageView);
            closeView.setVisibility(View.VISIBLE);
        }
    }
}
