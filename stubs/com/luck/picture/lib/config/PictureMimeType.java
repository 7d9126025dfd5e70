// Stand-in for PictureMimeType (com.luck.picture.lib): the media kind a gallery is opened for.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
