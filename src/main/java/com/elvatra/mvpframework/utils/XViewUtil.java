/*
 * Forwards dp-to-px conversion to XScreenUtils.dip2px, so both give the same rounded pixel count.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;

/**
 * View 相关工具。
 */
public class XViewUtil {

    private XViewUtil() {
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        return XScreenUtils.dip2px(context, dpValue);
    }
}
