/*
 * On creation, this Application subclass records itself for getApplication, registers
 * LoginActivity with X, initialises CommonInfo with the application context, starts JPush with
 * debug mode off and initialises the Baidu map SDK. It also exposes a static activity list.
 */
package com.elvatra.student;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.student.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Application
 */
public class MyApp extends XApplication {

    private static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before SDK setup, so code run during that setup can already reach
        // getApplication.
        instance = this;

        initSDK();
        initBaiDuMap();
    }

    /**
     * 初始化SDK使用配置
     */
    public void initSDK() {
        X.setLoginActivity(LoginActivity.class);

        CommonInfo.init(getApplicationContext());

        JPushInterface.setDebugMode(false);//关闭调试模式
        JPushInterface.init(this);           // 初始化 JPush
    }

    public void initBaiDuMap() {
        SDKInitializer.initialize(getApplicationContext());
    }

    public static MyApp getApplication() {
        return instance;
    }

    /**
     * Static and shared by the whole process; getActivities returns this same list, so callers add
     * and remove entries directly.
     */
    private static List<Activity> activities = new ArrayList<Activity>();

    public static List<Activity> getActivities() {
        return activities;
    }
}
