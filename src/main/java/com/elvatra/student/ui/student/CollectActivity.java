package com.elvatra.student.ui.student;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.RecycleNoDataView;
import com.elvatra.student.ui.presenter.CollectPresenter;

/**
 * 我的收藏: paged list of the collected teachers; a row opens the teacher's page.
 */
public class CollectActivity extends BaseActivity<CollectPresenter> implements RecycleNoDataView {
    protected XRecyclerView mXRecyclerView;
    protected RelativeLayout relNoData;
    protected TextView tvContent;

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recycle_nodata;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        relNoData = (RelativeLayout) findViewById(R.id.rel_noData);
        // Hidden until backNoData reports an empty list.
        relNoData.setVisibility(View.GONE);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_wulaoshiquesheng, 0, 0);
        tvContent.setText("啧啧,暂无收藏哦！");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            // CollectPresenter.init uses the list, so it is handed over first.
            mPresenter.setRecyclerView(mXRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public void backNoData(boolean hasData) {
        // The presenter passes true when a page arrived, false when the list is empty.
        if (hasData) {
            relNoData.setVisibility(View.GONE);
        } else {
            relNoData.setVisibility(View.VISIBLE);
        }
    }
}
