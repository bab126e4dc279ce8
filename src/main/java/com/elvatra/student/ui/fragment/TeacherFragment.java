package com.elvatra.student.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseFragment;
import com.elvatra.student.ui.mvpview.base.StudentView;
import com.elvatra.student.ui.presenter.base.StudentPresenter;
import com.elvatra.student.ui.student.CollectActivity;

public class TeacherFragment extends BaseFragment<StudentPresenter> implements StudentView, View.OnClickListener {

    protected TextView btTvTitle;
    protected TextView btnRight;
    protected XRecyclerView mXRecyclerView;
    protected RelativeLayout relNoData;
    protected TextView tvContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        showBack = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        btTvTitle = (TextView) v.findViewById(R.id.bt_tv_title);
        btTvTitle.setText(getResources().getString(R.string.title_student));
        mXRecyclerView = (XRecyclerView) v.findViewById(R.id.mXRecyclerView);
        btnRight = (TextView) v.findViewById(R.id.btn_right);
        btnRight.setText(getResources().getString(R.string.student_collect));
        btnRight.setOnClickListener(this);

        //暂无数据
        tvContent = (TextView) v.findViewById(R.id.tv_content);
        relNoData = (RelativeLayout) v.findViewById(R.id.rel_noData);
        relNoData.setVisibility(View.GONE);

        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_wulaoshiquesheng, 0, 0);
        tvContent.setText("啧啧,暂无教师哦！");

    }

    @Override
    protected StudentPresenter createPresenter() {
        return new StudentPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_student;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.setRecyclerView(getXRecyclerView());
            mPresenter.init();
        }
    }

    @Override
    public void backNoData(boolean hasData) {
        if (hasData) {
            relNoData.setVisibility(View.GONE);
        } else {
            relNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            startActivity(new Intent(getActivity(), CollectActivity.class));
        }
    }
}
