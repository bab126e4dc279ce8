/*
 * Shows the income and expense list, with a placeholder when it is empty. initData gives the list
 * to IncomeDetailsPresenter and starts it. The presenter reports through backNoData whether rows
 * exist, and that toggles the empty-state panel.
 */
package com.elvatra.student.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.RecycleNoDataView;
import com.elvatra.student.ui.presenter.base.IncomeDetailsPresenter;

/**
 * 描述：收支明细
 */
public class IncomeDetailsActivity extends BaseActivity<IncomeDetailsPresenter> implements RecycleNoDataView {

    private XRecyclerView xRecyclerView;

    protected RelativeLayout relNoData;
    protected TextView tvContent;
    @Override
    protected IncomeDetailsPresenter createPresenter() {
        return new IncomeDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recycle_nodata;
    }

    @Override
    protected void initView() {
        xRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvContent = (TextView) findViewById(R.id.tv_content);
        relNoData = (RelativeLayout) findViewById(R.id.rel_noData);
        // The placeholder starts hidden and appears only when backNoData reports no data.
        relNoData.setVisibility(View.GONE);
        // The icon goes in the top drawable slot, above the text, which says there are no income
        // or expense records yet.
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_shouzhiquesheng, 0, 0);
        tvContent.setText("啧啧,暂无收支明细哦！");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (mPresenter != null){
            // The list is set before init so the presenter holds it when it starts.
            mPresenter.setRecyclerView(xRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return null;
    }

    @Override
    public void backNoData(boolean hasData) {
        // true hides the placeholder; false shows it over the list.
        if (hasData){
            relNoData.setVisibility(View.GONE);
        }else {
            relNoData.setVisibility(View.VISIBLE);
        }
    }
}
