/*
 * Lets a caller load data without knowing the HTTP method or target class; each implementation
 * fixes those values itself.
 */
package com.elvatra.mvpframework.model;

import android.app.Activity;
import android.app.Dialog;

import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;

/**
 * Model：发起请求并把结果交给回调。
 */
public interface IBaseModel {

    void loadData(Activity context, ParamsMap paramsMap, String url, XCallback callback);

    void loadData(Activity context, ParamsMap paramsMap, String url, Dialog dialog, XCallback callback);
}
