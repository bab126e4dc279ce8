// Small working replacement of the youth banner's OnBannerListener (com.youth.banner.listener).
package com.youth.banner.listener;

/**
 * 点击轮播图
 */
public interface OnBannerListener {
    /**
     * @param position 被点击的图片在列表中的位置
     */
    void OnBannerClick(int position);
}
