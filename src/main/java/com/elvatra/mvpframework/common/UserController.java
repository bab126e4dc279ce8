/*
 * Keeps the logged-in user in memory and in X.prefer(). setUserInfo writes the JSON and the
 * runtime class name under two keys, and getUserInfo reads them back once, on first use. Saving
 * the class name lets a subclass of UserInfoEntity come back as that subclass. XHttp calls
 * getUserInfo on each request to add uid and token.
 */
package com.elvatra.mvpframework.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.bean.UserInfoEntity;

/**
 * 登录用户管理：内存中保存当前用户，并以 JSON（连同类名）存入本地，重启后仍然有效。
 */
public class UserController {
    private static final String KEY_USER = "x_user_info";
    private static final String KEY_USER_CLASS = "x_user_class";

    private static final UserController instance = new UserController();

    private UserInfoEntity userInfo;
    private boolean loaded;
    private Class<? extends Activity> loginActivity;

    private UserController() {
    }

    public static UserController getInstance() {
        return instance;
    }

    /**
     * 当前登录用户，未登录时为 null
     */
    public UserInfoEntity getUserInfo() {
        // loaded makes the stored copy be read only once; after that the field alone counts, even
        // if it stayed null.
        if (!loaded) {
            loaded = true;
            String json = X.prefer().getString(KEY_USER);
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Rebuilds the exact class saved by setUserInfo. If that class cannot be
                    // found, the user stays logged out.
                    Class<?> cls = Class.forName(X.prefer().getString(KEY_USER_CLASS));
                    userInfo = (UserInfoEntity) JSON.parseObject(json, cls);
                } catch (ClassNotFoundException e) {
                    userInfo = null;
                }
            }
        }
        return userInfo;
    }

    /**
     * 保存登录用户；null 表示退出
     */
    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        // Set so that a later getUserInfo does not replace this value with the stored one.
        loaded = true;
        // null removes both keys, so after a restart getUserInfo finds no JSON and returns null.
        X.prefer().setString(KEY_USER, userInfo == null ? null : JSON.toJSONString(userInfo));
        X.prefer().setString(KEY_USER_CLASS, userInfo == null ? null : userInfo.getClass().getName());
    }

    public void setLoginActivity(Class<? extends Activity> loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * 退出登录：清除用户，打开登录页，关闭其它页面
     */
    public void logOutAndStartLogin(Activity activity) {
        setUserInfo(null);
        if (loginActivity != null) {
            Intent intent = new Intent(activity, loginActivity);
            // NEW_TASK together with CLEAR_TASK opens the login page in a fresh task in place of
            // the old screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        // Without XApplication there is no list to close, so only the given Activity is finished.
        if (activity.getApplication() instanceof XApplication) {
            ((XApplication) activity.getApplication()).finishAllActivity();
        } else {
            activity.finish();
        }
    }
}
