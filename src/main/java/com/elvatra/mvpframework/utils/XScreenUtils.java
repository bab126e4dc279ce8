/*
 * Static helpers that read the context's display metrics to give the screen width in pixels and to
 * turn dp into px.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;

/**
 * 屏幕尺寸与单位换算。
 */
public class XScreenUtils {

    private XScreenUtils() {
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
