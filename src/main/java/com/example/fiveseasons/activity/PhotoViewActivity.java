/*
 * Pages through a list of images with a ViewPager whose adapter builds one ImageView per page on
 * demand, loads it with Glide, and removes it when the pager drops the page. The page-change
 * listener and init both write the "n/total" title.
 */
package com.example.fiveseasons.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.fiveseasons.R;
import com.example.fiveseasons.base.AppActivity;

import java.util.List;

/**
 * Shows the pictures of "dataBean" (a list of URLs or paths) full screen, one per page, starting at
 * "currentPosition"; the title counts the pages.
 */
public class PhotoViewActivity extends AppActivity {

    private List<String> urls;

    @Override
    protected int getContentView() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setFinishBtn();
        // The extra must be present: getCount and both titles call urls.size().
        urls = getIntent().getStringArrayListExtra("dataBean");
        ViewPager pager = findView(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself, so the key object and the page
                // view are the same.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Glide is bound to this activity, so loads stop with its lifecycle.
                Glide.with(PhotoViewActivity.this).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTopTitle((position + 1) + "/" + urls.size(), true);
            }
        });
        int current = getIntent().getIntExtra("currentPosition", 0);
        pager.setCurrentItem(current);
        // Set here too because asking a fresh pager for page 0 fires no onPageSelected; for
        // example currentPosition 2 with 5 urls shows "3/5".
        setTopTitle((current + 1) + "/" + urls.size(), true);
    }
}
