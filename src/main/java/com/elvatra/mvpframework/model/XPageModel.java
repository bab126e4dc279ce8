/*
 * Loads data through X.http().request using the method and class fixed at construction. With an
 * XCallbackEntityPage, convert turns data into an XPage whose items are tClass instances.
 */
package com.elvatra.mvpframework.model;

import android.app.Activity;
import android.app.Dialog;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;

import org.xutils.http.HttpMethod;

/**
 * 分页请求的 Model（按 PageController 的 method，默认 GET）：data 转为 XPage，列表元素为 tClass。
 */
public class XPageModel implements IBaseModel {

    private final Class tClass;
    private final HttpMethod method;

    public XPageModel(Class tClass, HttpMethod method) {
        this.tClass = tClass;
        this.method = method;
    }

    @Override
    public void loadData(Activity context, ParamsMap paramsMap, String url, XCallback callback) {
        // The same request with dialog set to null, so nothing is shown.
        loadData(context, paramsMap, url, null, callback);
    }

    @Override
    public void loadData(Activity context, ParamsMap paramsMap, String url, Dialog dialog, XCallback callback) {
        X.http().request(method, paramsMap, url, dialog, callback, tClass);
    }
}
