/*
 * Binds each string in the list, loaded with Glide, into the image_view of the given item layout,
 * and shows the qsy image when loading fails.
 */
package com.example.fiveseasons.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fiveseasons.R;

import java.util.List;

/**
 * Grid cell showing one picture URL.
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The layout passed here must contain image_view, since convert looks it up in every row.
     */
    public ImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).error(R.mipmap.qsy).into((ImageView) helper.getView(R.id.image_view));
    }
}
