// Stand-in for ImageSelector (com.yancy.imageselector): opens the stand-in picker with request code 1002, paths come back under "select_result".
package com.yancy.imageselector;

import com.lcw.library.imagepicker.ImagePickerActivity;

/**
 * Opens ImagePickerActivity with the loader, limit 1 unless multi-select, and four colour extras.
 */
public class ImageSelector {
    public static final int IMAGE_REQUEST_CODE = 1002;
    public static final String EXTRA_RESULT = "select_result";

    public static void open(final ImageConfig c) {
        c.activity.startActivityForResult(ImagePickerActivity.intent(c.activity,
                (iv, path) -> c.loader.displayImage(iv.getContext(), path, iv), EXTRA_RESULT, null,
                c.mutiSelect ? c.maxSize : 1, true, false)
                .putExtra("barColor", c.steepToolBarColor).putExtra("titleBgColor", c.titleBgColor)
                .putExtra("submitColor", c.titleSubmitTextColor).putExtra("titleColor", c.titleTextColor), IMAGE_REQUEST_CODE);
    }
}
