// Stand-in for PictureSelector (com.luck.picture.lib): opens the stand-in picker screen, results read with obtainMultipleResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.ImagePickerActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    public static final String EXTRA_RESULT_SELECTION = "select_media";
    private final Activity activity;
    private int mimeType = PictureMimeType.TYPE_IMAGE, max = 9, min = 1, span = 4, mode = 2;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Returns this same builder, unlike the library, whose openGallery returns a separate
     * PictureSelectionModel holding the options.
     */
    public PictureSelector openGallery(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public PictureSelector maxSelectNum(int max) {
        this.max = max;
        return this;
    }

    public PictureSelector minSelectNum(int min) {
        this.min = min;
        return this;
    }

    public PictureSelector imageSpanCount(int span) {
        this.span = span;
        return this;
    }

    /** 1 single, 2 multiple. */
    public PictureSelector selectionMode(int mode) {
        this.mode = mode;
        return this;
    }

    /** The stand-in hands back the original files. */
    public PictureSelector compress(boolean compress) {
        return this;
    }

    public void forResult(int requestCode) {
        // A gallery opened for any kind except images lists images and videos together, while the
        // library's ofVideo gallery shows only videos.
        activity.startActivityForResult(ImagePickerActivity.intent(activity, null, EXTRA_RESULT_SELECTION, null,
                mode == 1 ? 1 : max, true, mimeType != PictureMimeType.TYPE_IMAGE)
                .putExtra("min", min).putExtra("span", span), requestCode);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION);
        if (paths != null) for (String p : paths) list.add(new LocalMedia(p));
        return list;
    }
}
