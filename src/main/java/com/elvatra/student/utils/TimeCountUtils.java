package com.elvatra.student.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: while it runs the view shows before-text + seconds +
 * after-text and is not clickable; at the end it shows the content text again. With saveTime the
 * end time is kept per screen class, so reopening the screen resumes the running countdown.
 */
public class TimeCountUtils {
    private static final String PREFS = "time_count";

    private final Activity activity;
    private long timeMillis = 60 * 1000;
    private String beforeText = "";
    private String afterText = "";
    private String content = "";
    private int contentColor = -1;
    private boolean saveTime;
    private TextView textView;
    private CountDownTimer timer;

    public TimeCountUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Length of the countdown in milliseconds.
     */
    public TimeCountUtils setTimeAttribute(long timeMillis) {
        this.timeMillis = timeMillis;
        return this;
    }

    public TimeCountUtils setTimeBeforeText(String beforeText) {
        this.beforeText = beforeText;
        return this;
    }

    public TimeCountUtils setTimeAfterText(String afterText) {
        this.afterText = afterText;
        return this;
    }

    /**
     * Text shown when no countdown runs, and its text colour (-1 keeps the view's colour).
     */
    public TimeCountUtils setContent(String content, int contentColor) {
        this.content = content;
        this.contentColor = contentColor;
        return this;
    }

    public TimeCountUtils setSaveTime(boolean saveTime) {
        this.saveTime = saveTime;
        return this;
    }

    /**
     * Binds the view. It shows the content text, or resumes a saved countdown still running.
     */
    public void initFinish(TextView textView) {
        this.textView = textView;
        long left = saveTime ? getPrefs().getLong(key(), 0) - System.currentTimeMillis() : 0;
        if (left > 0) {
            run(left);
        } else {
            showContent();
        }
    }

    /**
     * Starts a full countdown on the bound view.
     */
    public void start() {
        if (saveTime) {
            getPrefs().edit().putLong(key(), System.currentTimeMillis() + timeMillis).apply();
        }
        run(timeMillis);
    }

    private void run(long millis) {
        if (timer != null) {
            timer.cancel();
        }
        textView.setClickable(false);
        textView.setText(beforeText + (millis + 999) / 1000 + afterText);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(beforeText + (millisUntilFinished + 999) / 1000 + afterText);
            }

            @Override
            public void onFinish() {
                if (saveTime) {
                    getPrefs().edit().remove(key()).apply();
                }
                showContent();
            }
        }.start();
    }

    private void showContent() {
        textView.setClickable(true);
        textView.setText(content);
        if (contentColor != -1) {
            textView.setTextColor(contentColor);
        }
    }

    private SharedPreferences getPrefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String key() {
        return activity.getClass().getName();
    }
}
