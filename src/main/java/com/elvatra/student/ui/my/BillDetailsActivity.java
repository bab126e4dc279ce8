/*
 * Shows the entries of one bill in an XRecyclerView filled by BillDetailsPresenter. The caller
 * chooses the bill by putting its id under the "id" extra, and the presenter reads it back through
 * getOrderId. The presenter gets the list view both through setRecyclerView in initData and
 * through getXRecyclerView.
 */
package com.elvatra.student.ui.my;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.BillDetailsView;
import com.elvatra.student.ui.presenter.BillDetailsPresenter;

public class BillDetailsActivity extends BaseActivity<BillDetailsPresenter> implements BillDetailsView {
    protected XRecyclerView mXRecyclerView;

    @Override
    protected BillDetailsPresenter createPresenter() {
        return new BillDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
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
            // The list is set before init, so the presenter has it when initialisation runs; with
            // no presenter nothing loads.
            mPresenter.setRecyclerView(mXRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public String getOrderId() {
        // This returns null when the starting Intent carries no "id" extra, so the presenter
        // receives no order id.
        return getIntent().getStringExtra("id");
    }
}
