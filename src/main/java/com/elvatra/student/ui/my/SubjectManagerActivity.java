/*
 * Lists the saved question bank records. It parses the "slist" preference, the JSON array that
 * QuestionBankActivity writes, and passes the records to the presenter. The presenter fills the
 * recycler view that getXRecyclerView returns.
 */
package com.elvatra.student.ui.my;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.QuestionBankEntity;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;
import com.elvatra.student.ui.presenter.SubjectManagerPresenter;

import java.util.List;

/**
 * 科目管理
 */

public class SubjectManagerActivity extends BaseActivity<SubjectManagerPresenter> implements RecycleCommonView {

    protected XRecyclerView mXRecyclerView;

    @Override
    protected SubjectManagerPresenter createPresenter() {
        return new SubjectManagerPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_subject_manager;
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
        String slist = X.prefer().getString("slist");
        // An empty or missing "slist" skips init, so the presenter never receives a list and the
        // recycler view stays unfilled.
        if (!TextUtils.isEmpty(slist)) {
            List<QuestionBankEntity> list = JSON.parseArray(slist, QuestionBankEntity.class);
            if (mPresenter != null) {
                mPresenter.init(list);
            }
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }
}
