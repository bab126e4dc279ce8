// Small working replacement of the youth banner's BannerConfig (com.youth.banner): style and gravity constants.
package com.youth.banner;

/**
 * 轮播图常量
 */
public class BannerConfig {
    /**
     * 圆点指示器
     */
    public static final int CIRCLE_INDICATOR = 1;
    /**
     * 指示器居左、居中、居右
     */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
