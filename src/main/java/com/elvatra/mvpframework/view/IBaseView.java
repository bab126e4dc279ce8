package com.elvatra.mvpframework.view;

/**
 * MVP 的 View 接口，由 XBaseActivity、XBaseFragment 实现。
 */
public interface IBaseView {

    void showLoading(long total, long current);

    void onError(Throwable ex);

    void onFinished();
}
