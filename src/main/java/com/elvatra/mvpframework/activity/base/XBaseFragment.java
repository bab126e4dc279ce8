/*
 * Fragment counterpart of the base activity. onAttach and onCreate capture the host activity and
 * create the presenter, falling back to a plain BasePresenter, attached to this view with the
 * activity as its context. onCreateView sets a transparent status bar colour and inflates
 * getLayout() without attaching it to the container. It then runs initViews, initListener and
 * initData in that order. onDestroy detaches the presenter, and activity results are forwarded to
 * X.rx().
 */
package com.elvatra.mvpframework.activity.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.view.IBaseView;

public abstract class XBaseFragment<T extends BasePresenter> extends Fragment implements IBaseView {
    protected T mPresenter;
    protected Activity mContext;
    protected View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException here.
        mContext = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = createPresenter();
        if (mPresenter == null) {
            mPresenter = (T) new BasePresenter();
        }
        mPresenter.attachView(this);
        // Falls back to getActivity() when onAttach has not set mContext, so the presenter gets a
        // context either way.
        if (mContext == null) {
            mContext = getActivity();
        }
        mPresenter.setContext(mContext);
    }

    protected abstract T createPresenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        StatusBarUtil.setStatusBarColor(mContext, R.color.transparent);
        // attachToRoot is false because the framework itself adds the returned view to the
        // container.
        mView = LayoutInflater.from(mContext).inflate(getLayout(), container, false);
        // An exception in any of these three steps is printed and skips the steps after it, but
        // the inflated view is still returned.
        try {
            initViews(mView, savedInstanceState);
            initListener();
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mView;
    }

    /**
     * 获取布局文件
     *
     * @return 布局文件 ID
     */
    protected abstract int getLayout();

    /**
     * 初始化界面
     */
    protected abstract void initViews(View view, Bundle savedInstanceState);


    /**
     * 初始化监听事件
     */
    protected abstract void initListener();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike the activity, the field is not cleared, so it still references the detached
        // presenter.
        mPresenter.detachView();
    }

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        X.rx().onActivityResult(requestCode, resultCode, data);

    }


}
