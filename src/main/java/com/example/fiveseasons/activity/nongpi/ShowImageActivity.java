/*
 * Shows one image, loaded by URL from the "image" extra, with a fallback picture, and closes when
 * the left view is tapped.
 */
package com.example.fiveseasons.activity.nongpi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.example.fiveseasons.base.AppActivity;

public class ShowImageActivity extends AppActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        // The intent must carry extras; otherwise getExtras returns null and getString throws. A
        // missing key gives a null URL, and the fallback image is then shown.
        Bundle bundle = getIntent().getExtras();
        String imageUrl = bundle.getString("image");

        ImageView imageView = (ImageView) findViewById(R.id.image_view);
        Glide.with(mContext)
                .load(imageUrl)
                .error(R.mipmap.qunongt)
                .into(imageView);

        ImageView backView = (ImageView) findViewById(R.id.left_view);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_show_image;
    }
}
