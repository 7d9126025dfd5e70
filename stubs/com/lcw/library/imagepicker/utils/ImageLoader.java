// Stand-in for the image loader interface of com.lcw.library.imagepicker: draws one thumbnail of the picker.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
