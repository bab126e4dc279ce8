/*
 * Shows a list of course grades filled by GradePresenter and lets the caller collect the checked
 * ones. The "type" extra decides the header button text, and only "3" gives it the confirm label.
 * Tapping the button joins the key ids and stages of checked rows into comma-separated strings. It
 * returns them as "id" and "name" with result code 2, then closes.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.CourseGradeEntity;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;
import com.elvatra.student.ui.presenter.GradePresenter;

import java.util.List;

public class GradeActivity extends BaseActivity<GradePresenter> implements RecycleCommonView,View.OnClickListener {
    protected XRecyclerView mXRecyclerView;
    protected TextView btnRight;
    /**
     * Read from the Intent in initData; null when the caller passes no "type" extra.
     */
    public String type;
    @Override
    protected GradePresenter createPresenter() {
        return new GradePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_grade;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView)findViewById(R.id.mXRecyclerView) ;
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        // TextUtils.equals accepts a null type and simply returns false.
        if (TextUtils.equals(type, "3")) {
            btnRight.setText(getResources().getString(R.string.cash_sure));
        }

        if (mPresenter != null) {
            mPresenter.init();
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            // The rows are read from the adapter at tap time, so they carry whatever check states
            // the rows hold then.
            List<CourseGradeEntity> data = mXRecyclerView.getAdapter().getData(0);
            String ids = "";
            String name = "";
            // With an empty list no result is set but the activity still finishes, so the caller
            // sees RESULT_CANCELED.
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isChecked()) {
                        // Each checked row appends its value plus a comma: checked key ids 5 and 9
                        // give "5,9," at this point.
                        ids += data.get(i).getKey_id() + ",";
                        name += data.get(i).getStage() + ",";
                    }
                }
                Intent i = new Intent();
                // strip the trailing separator when something was selected
                if (ids.length() > 0) {
                    // The two strings grow in step, so cutting one character from each turns
                    // "5,9," into "5,9".
                    ids = ids.substring(0, ids.length() - 1);
                    name = name.substring(0, name.length() - 1);
                }
                // If rows exist but none is checked, both extras are "" and result code 2 is still
                // sent.
                i.putExtra("id", ids);
                i.putExtra("name", name);
                setResult(2, i);
            }
            finish();
        }
    }
}
