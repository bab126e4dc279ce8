/*
 * Hosts a teacher collection list in an XRecyclerView and exposes it through getXRecyclerView, as
 * RecycleCommonView requires. It also sets up a confirm button whose label comes from the
 * cash_sure string resource. No presenter work starts from initData or initListener.
 */
package com.elvatra.student.ui.course;

import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;
import com.elvatra.student.ui.presenter.TeacherChoiocePresenter;

//老师合辑
public class TeacherChoioceActivity extends BaseActivity<TeacherChoiocePresenter> implements RecycleCommonView, View.OnClickListener {

    protected XRecyclerView mXRecyclerView;
    protected TextView btnRight;

    @Override
    protected TeacherChoiocePresenter createPresenter() {
        return new TeacherChoiocePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_teacher_choioce;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText(getResources().getString(R.string.cash_sure));
        btnRight.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public XRecyclerView getXRecyclerView() {
        // Returns the view found in initView, so it is null if called before initView runs.
        return mXRecyclerView;
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is registered with this listener.
        if (view.getId() == R.id.btn_right) {
            //确定
        }
    }
}
