/*
 * Collects a satisfaction rating and a free-text comment for the item named by the "id" intent
 * extra, and hands submission to EvaluatePresenter. The radio group sets the rating code and keeps
 * the two checkboxes in step with it. commitData takes no arguments, so the id, code and comment
 * are exposed through the EvaluateView getters at the bottom. No presenter call is made while
 * mPresenter is null.
 */
package com.elvatra.student.ui.course;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.EvaluateView;
import com.elvatra.student.ui.presenter.EvaluatePresenter;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity<EvaluatePresenter> implements View.OnClickListener, EvaluateView, RadioGroup.OnCheckedChangeListener {

    protected CheckBox checkboxSatisfy;
    protected CheckBox checkboxNoSatisfy;
    protected RadioGroup radioSatisfaction;
    protected EditText edContent;
    protected Button btnSure;
    /**
     * 1满意（默认），2不满意
     */
    private String satisfy = "1";

    @Override
    protected EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        checkboxSatisfy = (CheckBox) findViewById(R.id.checkbox_satisfy);
        checkboxNoSatisfy = (CheckBox) findViewById(R.id.checkbox_noSatisfy);
        radioSatisfaction = (RadioGroup) findViewById(R.id.radio_satisfaction);
        edContent = (EditText) findViewById(R.id.ed_content);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        radioSatisfaction.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {   //确定
            if (mPresenter != null) {
                mPresenter.commitData();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each recognised button sets the code and checks one checkbox while unchecking the other,
        // so the checkboxes mirror the radio choice. Any other id leaves both the code and the
        // checkboxes as they were.
        switch (checkedId) {
            case R.id.ra_satisfy:
                satisfy = "1";
                checkboxSatisfy.setChecked(true);
                checkboxNoSatisfy.setChecked(false);
                break;
            case R.id.ra_noSatisfy:
                satisfy = "2";
                checkboxSatisfy.setChecked(false);
                checkboxNoSatisfy.setChecked(true);
                break;
        }
    }

    @Override
    public String getId() {
        // Read from the intent on every call, so it returns null when the starting intent has no
        // "id" extra.
        return getIntent().getStringExtra("id");
    }

    @Override
    public String getSatisfy() {
        return satisfy;
    }

    @Override
    public String getContent() {
        // Returns the text as typed, which may be empty.
        return edContent.getText().toString();
    }
}
