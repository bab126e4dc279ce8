/*
 * Runs one HTTP download per start request: onStartCommand shows an ongoing notification keyed by
 * the file's key_id, counts the download in running and saves the file under the app's external
 * downloads folder. The xUtils callbacks record the result through record, and onFinished clears
 * the notification and stops the service once nothing is left running.
 */
package com.elvatra.student.ui.server;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.QuestionBankEntity;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.List;

/**
 * Downloads a question-bank file (the QuestionBankEntity in the "data" extra) into the app's
 * download folder while a "正在下载" notification is shown, then marks the entry in the "slist"
 * preference as downloaded (loadType 1), or drops it on failure so it can be downloaded again.
 */
public class DownLoadService extends Service {
    private static final String CHANNEL_ID = "download";
    /**
     * Downloads still running; the service stops itself when this falls to 0.
     */
    private int running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The caller must put a QuestionBankEntity under "data"; without it the key_id read below
        // throws.
        final QuestionBankEntity entity = (QuestionBankEntity) intent.getSerializableExtra("data");
        final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        final int notifyId = entity.getKey_id();
        manager.notify(notifyId, buildNotification(manager));
        // Counted before the request starts, so that each download's onFinished has a matching
        // increment.
        running++;

        // The file name is the part after the last slash, so "bank/math.pdf" gives "math.pdf";
        // with no slash lastIndexOf is -1 and the whole path is used.
        String name = entity.getFile().substring(entity.getFile().lastIndexOf('/') + 1);
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Uses the same ConstHost.IMAGE prefix as the pictures, so file must be a path relative to
        // that host.
        RequestParams params = new RequestParams(ConstHost.IMAGE + entity.getFile());
        params.setSaveFilePath(new File(dir, name).getAbsolutePath());
        // Callbacks arrive on the main thread.
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                record(entity, true);
                XToastUtil.showToast("下载完成");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                record(entity, false);
                XToastUtil.showToast("下载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                record(entity, false);
            }

            // xUtils calls this after onSuccess, onError or onCancelled, so the count falls
            // exactly once per request.
            @Override
            public void onFinished() {
                manager.cancel(notifyId);
                running--;
                if (running == 0) {
                    stopSelf();
                }
            }
        });
        // Not sticky, so the system does not restart the service with a null intent after killing
        // it; an interrupted download is simply lost.
        return START_NOT_STICKY;
    }

    private Notification buildNotification(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves it unchanged, so doing this on every
            // start is harmless; low importance keeps it silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("正在下载")
                .setContent(new RemoteViews(getPackageName(), R.layout.notification_file_updata))
                .setOngoing(true)
                .build();
    }

    /**
     * Updates this file's entry (same key_id and file, as QuestionBankActivity.judgeFile matches
     * it) in "slist": loadType 1 when downloaded, removed when the download failed.
     */
    private void record(QuestionBankEntity entity, boolean done) {
        String slist = X.prefer().getString("slist");
        if (TextUtils.isEmpty(slist)) {
            // With no saved list there is no entry to update, so nothing is written.
            return;
        }
        List<QuestionBankEntity> list = JSON.parseArray(slist, QuestionBankEntity.class);
        for (int i = 0; i < list.size(); i++) {
            QuestionBankEntity item = list.get(i);
            if (item.getKey_id() == entity.getKey_id() && TextUtils.equals(item.getFile(), entity.getFile())) {
                if (done) {
                    item.setLoadType(1);
                } else {
                    // Removing inside the index loop works only because the loop breaks right
                    // after; only the first matching entry changes.
                    list.remove(i);
                }
                break;
            }
        }
        // [{key_id 3, file "b/a.pdf", loadType 0}] becomes loadType 1 on success and [] on
        // failure; the list is written back even when nothing matched.
        X.prefer().setString("slist", JSON.toJSONString(list));
    }
}
