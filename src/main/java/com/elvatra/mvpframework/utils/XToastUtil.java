/*
 * Shows a short toast through xUtils' x.app(), so callers pass only the message and no Context.
 */
package com.elvatra.mvpframework.utils;

import android.widget.Toast;

import org.xutils.x;

/**
 * Toast 提示，使用 Application 上下文。
 */
public class XToastUtil {

    private XToastUtil() {
    }

    public static void showToast(String msg) {
        Toast.makeText(x.app(), msg, Toast.LENGTH_SHORT).show();
    }
}
