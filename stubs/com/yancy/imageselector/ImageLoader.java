// Stand-in for the image loader interface of com.yancy.imageselector: draws one thumbnail of the picker.
package com.yancy.imageselector;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
