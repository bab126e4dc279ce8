/*
 * Displays a static preparing-lessons layout with no presenter. Every setup hook is empty, so the
 * screen shows only what the layout file defines.
 */
package com.elvatra.student.ui.course;

import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;

//备课中
public class PrepareLessonsActivity extends BaseActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_prepare_lessons;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
