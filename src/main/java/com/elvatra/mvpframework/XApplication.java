/*
 * Initialises xutils and CACHE_DIR when the process starts. It also keeps a list of Activities
 * registered through addActivity and removeActivity, which finishAllActivity finishes, both on
 * terminate and when UserController logs out.
 */
package com.elvatra.mvpframework;

import android.app.Activity;
import android.app.Application;

import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 框架 Application：初始化 xutils 与缓存目录，并记录打开的 Activity，便于统一关闭。
 */
public class XApplication extends Application {

    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before anything uses x.app(), such as X.prefer(), X.http() or X.image().
        x.Ext.init(this);
        XAppConfig.CACHE_DIR = getCacheDir().getAbsolutePath() + File.separator;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有记录的 Activity
     */
    public void finishAllActivity() {
        // A copy, because each Activity removes itself again in onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            // Activities already finishing are skipped, so none is asked to finish twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出APP
     */
    @Override
    public void onTerminate() {
        finishAllActivity();
        super.onTerminate();
    }
}
