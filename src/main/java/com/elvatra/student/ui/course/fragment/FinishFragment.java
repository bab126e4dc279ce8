/*
 * Shows a list in the shared fragment_all layout, loaded by FinishPresenter once initData hands it
 * the XRecyclerView. Unlike AllFragment, it subscribes to no events, does not reload on resume and
 * never touches the no-data panel.
 */
package com.elvatra.student.ui.course.fragment;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseFragment;
import com.elvatra.student.ui.mvpview.base.AllView;
import com.elvatra.student.ui.presenter.FinishPresenter;

/**
 * @describe 已完成
 */
public class FinishFragment extends BaseFragment<FinishPresenter> implements AllView {

    protected XRecyclerView mXRecyclerView;

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.mXRecyclerView);
    }

    @Override
    protected FinishPresenter createPresenter() {
        return new FinishPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_all;
    }


    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.setRecyclerView(mXRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public String getID() {
        // Returns null when the arguments lack an 'id' key, and throws NullPointerException if no
        // arguments were set.
        return getArguments().getString("id");
    }


    /**
     * Ignores the flag, so this fragment never shows or hides an empty-state view.
     */
    @Override
    public void backNoData(boolean isHaveData) {

    }
}
