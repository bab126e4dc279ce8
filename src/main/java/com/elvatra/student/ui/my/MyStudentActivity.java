/*
 * Shows a list for the user to choose from and returns the choice to the caller. initData gives
 * the presenter the XRecyclerView and starts it loading. The public teaName and teaId fields hold
 * the current choice. The right button sends them back with RESULT_OK under the extras "name" and
 * "id", then closes the screen.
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
import com.elvatra.student.ui.presenter.MyStudentPresenter;

/**
 * 我的学生
 */
public class MyStudentActivity extends BaseActivity<MyStudentPresenter> implements View.OnClickListener {
    protected TextView btnRight;
    protected XRecyclerView mXRecyclerView;
    protected RelativeLayout relNoData;
    /**
     * Never assigned in this class. If nothing outside sets them, the result carries null values.
     */
    public String teaName;
    public String teaId;

    @Override
    protected MyStudentPresenter createPresenter() {
        return new MyStudentPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_icome_details;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        relNoData = (RelativeLayout) findViewById(R.id.rel_noData);
        relNoData.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The right button acts as the confirm button for the choice.
        btnRight.setText(getResources().getString(R.string.cash_sure));
        setTitle("我的老师");
        if (mPresenter != null) {
            mPresenter.setRecyclerView(mXRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right) {
            // No check runs first, so the caller must handle null name and id when nothing was
            // chosen.
            setResult(RESULT_OK, new Intent().putExtra("name", teaName).putExtra("id", teaId));
            finish();
        }
    }
}
