// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib.config): which media to choose from.
package com.luck.picture.lib.config;

/**
 * 媒体类型
 */
public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }
}
