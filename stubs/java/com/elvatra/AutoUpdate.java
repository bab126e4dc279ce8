// Stand-in for the update module's AutoUpdate (com.elvatra), which wrapped Baidu's app-update SDK:
// there is no update server, so every check finds no update and only reports completion.
package com.elvatra;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 检查更新
 */
public class AutoUpdate {

    /**
     * 检查更新；没有新版本，不弹更新框，在主线程回调检查完成
     */
    public static void uiUpdateAction(Context context, final UICheckUpdateCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCheckComplete();
                }
            }
        });
    }
}
