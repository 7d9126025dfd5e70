package com.example.fiveseasons.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * The image picker's loader: Glide, with the default picture on failure.
 */
public class GlideLoaderOther implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).error(R.mipmap.qsy).into(imageView);
    }
}
