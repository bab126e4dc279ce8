/*
 * Base activity for the MVP framework. onCreate registers the activity with the XApplication,
 * inflates getLayout(), obtains a presenter and binds it to this view and context, then runs
 * initListener and initData. Because setContentView is overridden to call initView, views are
 * bound before listeners and data. onResume re-attaches the presenter, and onDestroy detaches and
 * drops it and unregisters the activity. Activity results are forwarded to X.rx(), and the
 * IBaseView callbacks are empty defaults for subclasses to override.
 */
package com.elvatra.mvpframework.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.XApplication;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.view.IBaseView;

public abstract class XBaseActivity<T extends BasePresenter> extends AppCompatActivity implements IBaseView {
    protected Activity mContext;
    protected T mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration errors, including a ClassCastException when the application is not an
        // XApplication, are only printed, so the activity still starts.
        try {
            ((XApplication) getApplication()).addActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mContext = this;
        super.onCreate(savedInstanceState);
        // A layout id of 0 or less skips inflation, and then initView is not called from onCreate.
        if (getLayout() > 0) {
            setContentView(getLayout());
        }
        mPresenter = createPresenter();
        if (mPresenter == null) {
            // With this fallback, mPresenter is never null from here until onDestroy clears it.
            mPresenter = (T) new BasePresenter();
        }
        mPresenter.attachView(this);
        mPresenter.setContext(this);
        // Exceptions from initListener or initData are printed, leaving the activity open without
        // the rest of that setup rather than crashing.
        try {
            initListener();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        try {
            // Runs after every setContentView with a layout id, including calls made by
            // subclasses, so views are looked up only once the layout exists.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前Activity所使用的布局文件
     */
    protected abstract int getLayout();

    /**
     * 实例化参数类
     */
    protected abstract T createPresenter();

    /**
     * 绑定事件监听
     */
    protected abstract void initListener();

    /**
     * 绑定组件
     */
    protected abstract void initView();


    @Override
    public void showLoading(long total, long current) {

    }

    @Override
    public void onError(Throwable ex) {

    }

    @Override
    public void onFinished() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        // After this, any call through mPresenter would throw a NullPointerException.
        mPresenter = null;
        try {
            ((XApplication) getApplication()).removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to X.rx() after the framework's own handling.
        X.rx().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 退出APP
     */
    protected void exit() {
        ((XApplication) getApplication()).onTerminate();
    }
}
