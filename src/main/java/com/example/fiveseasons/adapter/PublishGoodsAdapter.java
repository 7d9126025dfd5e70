/*
 * Follows the same pattern as PublishAdapter. Each string is bound to a picture cell with a close
 * icon whose taps go to the item-child click listener. The difference is the image used for the
 * empty-string entry, R.mipmap.sctp.
 */
package com.example.fiveseasons.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;

import java.util.List;

public class PublishGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PublishGoodsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.video_cover_view);
        ImageView closeView = helper.getView(R.id.video_cloer_view);
        //获取子控件id 设置点击事件
        helper.addOnClickListener(R.id.video_cloer_view);

        // An empty string gets the bundled R.mipmap.sctp and a hidden close icon, so that cell
        // offers nothing to tap. Every other string is loaded as a Glide source, falling back to
        // R.mipmap.qunongt.
        if(item.equals("")){
            Glide.with(mContext).load(R.mipmap.sctp).error(R.mipmap.qunongt).into(imageView);
            closeView.setVisibility(View.GONE);
        }else {
            Glide.with(mContext).load(item).error(R.mipmap.qunongt).into(imageView);
            closeView.setVisibility(View.VISIBLE);
        }
    }
}
