/*
 * Builds the loading dialog from the framework's style and layout, with the message from the given
 * string resource.
 */
package com.elvatra.mvpframework.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.elvatra.mvpframework.R;

/**
 * 加载中对话框。
 */
public class CustomDialogUtil {

    private CustomDialogUtil() {
    }

    /**
     * 创建加载对话框（未显示）：由调用方或 X.http() 在请求期间显示
     *
     * @param msgRes 提示文字资源 id
     */
    public static Dialog showLoadDialog(Context context, int msgRes) {
        Dialog dialog = new Dialog(context, R.style.x_loading_dialog);
        dialog.setContentView(R.layout.x_dialog_loading);
        ((TextView) dialog.findViewById(R.id.x_tv_loading)).setText(msgRes);
        // Touches outside do not close it; the back key still can, since cancelable keeps its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
