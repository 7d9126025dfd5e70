package com.example.fiveseasons.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.yancy.imageselector.ImageLoader;

/**
 * The image selector's loader: draws a picked file with Glide.
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).error(R.mipmap.qsy).into(imageView);
    }
}
