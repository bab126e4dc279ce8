package com.elvatra.student.ui.course;

import android.widget.TextView;

import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;

/**
 * 课程大纲: shows the order's syllabus text passed in the "content" extra.
 */
public class SyllabusActivity extends BaseActivity {
    protected TextView tvContent;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the text comes with the intent.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_syllabus;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        tvContent.setText(getIntent().getStringExtra("content"));
    }
}
