package com.elvatra.mvpframework.utils.http;

import com.elvatra.mvpframework.bean.XPage;

import org.json.JSONObject;

import java.util.List;

/**
 * 请求回调。服务器返回 {code, msg, data}：每个解析成功的返回都交给 onSuccess（无论 code，由调用方判断），
 * 网络或解析错误走 onFail，onFinished 在每次请求结束时都会调用。回调都在主线程执行。
 */
public interface XCallback {

    /**
     * 网络或解析失败
     */
    void onFail(String msg);

    /**
     * 请求结束（成功或失败）
     */
    void onFinished();

    /**
     * data 转为 getTClass() 的一个对象；getTClass() 为 null 时不转换
     */
    interface XCallbackEntity<T> extends XCallback {
        void onSuccess(int code, String msg, T data);

        Class getTClass();
    }

    /**
     * data 是数组，每个元素转为 getTClass()
     */
    interface XCallbackEntityList<T> extends XCallback {
        void onSuccess(int code, String msg, List<T> data);

        Class getTClass();
    }

    /**
     * data 是分页 {page, totalPage, data:[...]}，元素转为 getTClass()
     */
    interface XCallbackEntityPage<T> extends XCallback {
        void onSuccess(int code, String msg, XPage<T> data);

        Class getTClass();
    }

    /**
     * 整个返回的 JSON 对象
     */
    interface XCallbackJson extends XCallback {
        void onSuccess(JSONObject data);
    }

    /**
     * 单文件上传
     */
    interface XCallbackUpload<T> extends XCallback {
        void onLoading(long total, long current, boolean isUploading);

        void onSuccess(int code, String msg, T data);

        Class getTClass();
    }

    /**
     * 多文件逐个上传：每个文件调用一次 onSuccess 与 onFinished，全部结束后调用 onAllFinish
     */
    interface XCallbackUploads<T> extends XCallback {
        void onLoading(long total, long current, boolean isUploading, int currentFile, int totalFile);

        void onSuccess(int code, String msg, T data);

        void onAllFinish();

        Class getTClass();
    }
}
