/*
 * Shows the message list. The presenter is started in onResume rather than in initData, so the
 * list loads again every time the screen returns to the foreground.
 */
package com.elvatra.student.ui.my;

import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;
import com.elvatra.student.ui.presenter.InformationPresenter;

/**
 * 描述：消息页面
 */
public class InformationActivity extends BaseActivity<InformationPresenter> implements RecycleCommonView {

    protected XRecyclerView mXRecyclerView;

    @Override
    protected InformationPresenter createPresenter() {
        return new InformationPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_information;
    }

    @Override
    protected void initView() {
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);

    }

    @Override
    protected void initListener() {

    }

    /**
     * Left empty: loading happens in onResume instead.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.init();
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        // Gives the presenter side access to the list through the RecycleCommonView interface,
        // instead of a setRecyclerView call.
        return mXRecyclerView;
    }

}
