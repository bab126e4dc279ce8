/*
 * Shows a list screen that the presenter fills. initView finds the XRecyclerView, initData calls
 * the presenter's init, and the presenter reaches the list through getXRecyclerView from
 * RecycleCommonView.
 */
package com.elvatra.student.ui.my;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;
import com.elvatra.student.ui.presenter.ProgramPresenter;

public class ProgramActivity extends BaseActivity<ProgramPresenter> implements RecycleCommonView {
    protected XRecyclerView mXRecyclerView;

    @Override
    protected ProgramPresenter createPresenter() {
        return new ProgramPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_program;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.init();
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }
}
