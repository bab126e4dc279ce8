/*
 * Sends every load as a POST through X.http().request. The class given at construction is used
 * instead of classOf, so the model, not the callback, decides the target type.
 */
package com.elvatra.mvpframework.model;

import android.app.Activity;
import android.app.Dialog;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;

import org.xutils.http.HttpMethod;

/**
 * 普通请求的 Model（POST）：data 按回调类型转为 tClass 的对象、列表或分页。
 */
public class XRequestEntityModel implements IBaseModel {

    private final Class tClass;

    public XRequestEntityModel(Class tClass) {
        this.tClass = tClass;
    }

    @Override
    public void loadData(Activity context, ParamsMap paramsMap, String url, XCallback callback) {
        // The same request with dialog set to null, so nothing is shown.
        loadData(context, paramsMap, url, null, callback);
    }

    @Override
    public void loadData(Activity context, ParamsMap paramsMap, String url, Dialog dialog, XCallback callback) {
        X.http().request(HttpMethod.POST, paramsMap, url, dialog, callback, tClass);
    }
}
