// Stand-in for ImageConfig (com.yancy.imageselector): what ImageSelector.open shows.
package com.yancy.imageselector;

import android.app.Activity;

/**
 * The Builder writes straight into one ImageConfig and build returns that same object; maxSize
 * starts at 1 and is used by ImageSelector.open only after mutiSelect was called.
 */
public class ImageConfig {
    final Activity activity;
    final ImageLoader loader;
    int steepToolBarColor, titleBgColor, titleSubmitTextColor, titleTextColor, maxSize = 1;
    boolean mutiSelect;

    private ImageConfig(Activity activity, ImageLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static class Builder {
        private final ImageConfig config;

        public Builder(Activity activity, ImageLoader loader) {
            config = new ImageConfig(activity, loader);
        }

        public Builder steepToolBarColor(int color) {
            config.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            config.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            config.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder mutiSelect() {
            config.mutiSelect = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int max) {
            config.maxSize = max;
            return this;
        }

        /** Camera capture is left out of the stand-in. */
        public Builder showCamera() {
            return this;
        }

        /** Where camera shots would go; unused while the camera is left out. */
        public Builder filePath(String path) {
            return this;
        }

        public ImageConfig build() {
            return config;
        }
    }
}
