/*
 * Lists the user's complaints, with ComplainPresenter filling an XRecyclerView. It shows an
 * empty-state panel when backNoData reports no data and offers a header button that opens
 * DoComplainActivity. The new-complaint screen is started for result with request code 1. When it
 * returns RESULT_OK, the list is refreshed through beginRefreshing so the new entry can appear.
 * initData sets the header text and hands the list to the presenter before init.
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
import com.elvatra.student.ui.mvpview.RecycleNoDataView;
import com.elvatra.student.ui.presenter.base.ComplainPresenter;

public class ComplainActivity extends BaseActivity<ComplainPresenter> implements RecycleNoDataView, View.OnClickListener {
    protected TextView btnRight;
    protected XRecyclerView mXRecyclerView;
    protected RelativeLayout relNoData;
    protected TextView tvContent;

    @Override
    protected ComplainPresenter createPresenter() {
        return new ComplainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recycle_nodata;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        relNoData = (RelativeLayout) findViewById(R.id.rel_noData);
        // The panel starts hidden and only appears after backNoData(false).
        relNoData.setVisibility(View.GONE);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_toushuquesheng, 0, 0);
        tvContent.setText("啧啧,暂无投诉哦！");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        btnRight.setText(R.string.my_comlapin);
        if (mPresenter != null) {
            mPresenter.setRecyclerView(mXRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            // Request code 1 is the only code onActivityResult reacts to.
            startActivityForResult(new Intent(this, DoComplainActivity.class), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: leaving the complaint screen with back gives RESULT_CANCELED,
        // and that case leaves the list untouched.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (mPresenter != null) {
                // The reload goes through the list view's own refresh rather than a presenter
                // call; the presenter check only gates whether it happens.
                mXRecyclerView.beginRefreshing();
            }
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return null;
    }

    @Override
    public void backNoData(boolean hasData) {
        // true hides the empty panel, and false shows it in place of complaint rows.
        if (hasData) {
            relNoData.setVisibility(View.GONE);
        } else {
            relNoData.setVisibility(View.VISIBLE);
        }
    }
}
