// Stand-in for JPush's JPushInterface (cn.jpush.android.api): there is no push service; it only
// records the alias the app sets (no tags are set) and reports success for it.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 推送接口
 */
public class JPushInterface {
    private static String sAlias;

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    /**
     * 记下别名，随后在主线程回调成功
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        sAlias = alias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }

    /**
     * 最近一次设置的别名
     */
    public static String getAlias() {
        return sAlias;
    }
}
