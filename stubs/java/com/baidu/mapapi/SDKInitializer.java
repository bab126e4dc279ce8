// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): there is no native engine or key
// check, so initialising does nothing.
package com.baidu.mapapi;

import android.content.Context;

/**
 * 地图 SDK 初始化
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
