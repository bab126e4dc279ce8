/*
 * Checks and requests runtime permissions. missing collects the permissions not yet granted.
 * isPermission shows a toast and requests them when any is missing, and initPermission requests
 * only the missing ones. Results arrive in the Activity's onRequestPermissionsResult under
 * REQUEST_CODE.
 */
package com.elvatra.mvpframework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限。
 */
public class PermissionUtil {
    private static final int REQUEST_CODE = 1024;

    private PermissionUtil() {
    }

    /**
     * 是否已有全部权限；没有时提示并申请缺少的权限
     *
     * @param name 权限名称，用于提示
     */
    public static boolean isPermission(Context context, String[] permissions, String name) {
        if (missing(context, permissions).isEmpty()) {
            return true;
        }
        XToastUtil.showToast("请开启" + name);
        // A non-Activity context gets only the toast, since requestPermissions needs an Activity.
        if (context instanceof Activity) {
            initPermission((Activity) context, permissions);
        }
        // false means the permissions are not granted yet; the result of the request arrives
        // later, through the Activity.
        return false;
    }

    /**
     * 申请缺少的权限
     */
    public static void initPermission(Activity activity, String[] permissions) {
        List<String> missing = missing(activity, permissions);
        // Nothing is requested when everything is granted, and an empty permissions array counts
        // as all granted.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private static List<String> missing(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
