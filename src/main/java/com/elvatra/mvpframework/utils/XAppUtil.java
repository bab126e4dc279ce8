/*
 * Shows and hides the soft keyboard for an Activity. The target is the focused view or, when
 * nothing has focus, the window's decor view.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 应用工具：软键盘的显示与隐藏。
 */
public class XAppUtil {

    private XAppUtil() {
    }

    /**
     * 隐藏软键盘
     */
    public static void closeSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focusView(activity).getWindowToken(), 0);
    }

    /**
     * 为当前焦点显示软键盘
     */
    public static void showSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusView(activity), InputMethodManager.SHOW_IMPLICIT);
    }

    private static View focusView(Activity activity) {
        View view = activity.getCurrentFocus();
        // The decor view stands in so that hideSoftInputFromWindow and showSoftInput still get a
        // view, and a window token, when nothing has focus.
        return view != null ? view : activity.getWindow().getDecorView();
    }
}
