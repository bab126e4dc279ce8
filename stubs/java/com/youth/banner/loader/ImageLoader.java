// Small working replacement of the youth banner's ImageLoader (com.youth.banner.loader).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 把一张轮播图显示到 ImageView 上，由使用者实现
 */
public abstract class ImageLoader {
    /**
     * @param path setImages 传入列表中的一项
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
