/*
 * Shows the history bill list. initView finds the toolbar, the list and the empty-state panel, and
 * initData passes the list to HistoryBillPresenter and starts it with init, so the presenter fills
 * the list.
 */
package com.elvatra.student.ui.my;

import android.view.View;
import android.widget.RelativeLayout;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.presenter.HistoryBillPresenter;

/**
 * 描述： 我的历史账单页面
 */
public class HistoryBillActivity extends BaseActivity<HistoryBillPresenter> {


    protected XRecyclerView mXRecyclerView;
    protected RelativeLayout relNoData;

    @Override
    protected HistoryBillPresenter createPresenter() {
        return new HistoryBillPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_icome_details;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        relNoData = (RelativeLayout) findViewById(R.id.rel_noData);
        // The empty-state panel starts hidden, and nothing in this class shows it again.
        relNoData.setVisibility(View.GONE);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (mPresenter != null){
            // setRecyclerView runs before init so the presenter already holds the list when it
            // starts.
            mPresenter.setRecyclerView(mXRecyclerView);
            mPresenter.init();
        }
    }
}
