/*
 * Plain text-entry screen with no presenter, since createPresenter returns null. Tapping the
 * header button returns the typed text to the caller under the "content" extra with result code 2,
 * then closes. A caller must test for code 2 rather than RESULT_OK. Leaving with back gives
 * RESULT_CANCELED and no text.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;

public class ContentActivity extends BaseActivity implements View.OnClickListener {
    protected EditText edContent;
    protected TextView btnRight;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_content;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        // The header button text comes from a string resource, so it follows the device language.
        btnRight.setText(getResources().getString(R.string.common_finish));
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edContent = (EditText) findViewById(R.id.ed_content);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            // The text is copied at tap time; an empty field still returns, as "".
            setResult(2, new Intent().putExtra("content", edContent.getText().toString()));
            finish();
        }
    }
}
