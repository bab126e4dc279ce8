/*
 * Lists the user's bills in an XRecyclerView whose loading is driven by BillPresenter. Around the
 * list are an empty-state panel and a header button that opens HistoryBillActivity. initView sets
 * the button text, hides the empty panel and gives it its icon and message. initData hands the
 * list view to the presenter before calling init. The presenter reports back through backNoData,
 * which toggles the empty panel, and can also reach the list through getXRecyclerView.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.BillView;
import com.elvatra.student.ui.presenter.BillPresenter;

/**
 * Description:账单
 */
public class BillActivity extends BaseActivity<BillPresenter> implements View.OnClickListener, BillView {
    protected TextView btnRight;
    protected XRecyclerView mXRecyclerView;
    protected RelativeLayout relNoData;
    protected TextView tvContent;

    @Override
    protected BillPresenter createPresenter() {
        return new BillPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_icome_details;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("历史账单");
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        relNoData = (RelativeLayout) findViewById(R.id.rel_noData);
        // The panel starts hidden; only a later backNoData(false) makes it visible.
        relNoData.setVisibility(View.GONE);
        // The four arguments are left, top, right and bottom drawable ids, where 0 means none, so
        // the icon sits above the message text.
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_zhanwuzhangdan, 0, 0);
        tvContent.setText("暂无账单哦!");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            // The list is handed over before init, so the presenter already holds it when
            // initialisation starts.
            mPresenter.setRecyclerView(mXRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            startActivity(new Intent(this, HistoryBillActivity.class));
        }
    }


    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public void backNoData(boolean hasData) {
        // true hides the empty panel, and false shows it in place of bill rows.
        if (hasData) {
            relNoData.setVisibility(View.GONE);
        } else {
            relNoData.setVisibility(View.VISIBLE);
        }
    }
}
