/*
 * Feedback form with one text field and a confirm button. Tapping confirm calls commitData on
 * FeedBackPresenter, which reads the text back through getContent. No input check happens here, so
 * an empty field is passed on as "".
 */
package com.elvatra.student.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.FeedBackView;
import com.elvatra.student.ui.presenter.FeedBackPresenter;

public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackView, View.OnClickListener {
    protected EditText edContent;
    protected Button btnSure;

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edContent = (EditText) findViewById(R.id.ed_content);
        btnSure = (Button) findViewById(R.id.btn_sure);
        // The confirm button is the only view wired to onClick.
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public String getContent() {
        // Read at call time, so the presenter gets the field as it is when commitData asks.
        return edContent.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            if (mPresenter != null) {
                // The tap does nothing when no presenter is attached.
                mPresenter.commitData();
            }
        }
    }
}
