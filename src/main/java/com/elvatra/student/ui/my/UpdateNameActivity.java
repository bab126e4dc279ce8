/*
 * Edits one line of text without spaces and hands it back to the caller: initData preloads the
 * "name" extra, initListener installs the space filter, and the right button returns the text as
 * "name" with result code 2 and finishes, or shows a toast when the field is empty.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.widget.ClearEditText;

public class UpdateNameActivity extends BaseActivity implements View.OnClickListener {

    protected TextView btnRight;
    protected ClearEditText edName;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_name;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edName = (ClearEditText) findViewById(R.id.ed_name);
    }

    @Override
    protected void initListener() {
        setInhibitInputSpace(edName);
    }

    @Override
    protected void initData() {
        btnRight.setText(R.string.update_finish);
        // An empty or absent extra leaves the field blank; otherwise the text is loaded and the
        // cursor is placed after it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            edName.setText(getIntent().getStringExtra("name"));
            edName.setSelection(edName.getText().length());
        }
    }

    //禁止空格输入
    public void setInhibitInputSpace(EditText editText) {
        // Input is dropped only when the inserted source is exactly one space: typing a space
        // yields "", while pasting "a b" passes through because that source is not equal to " ".
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (TextUtils.equals(source, " ")) {
                    return "";
                } else {
                    return source;
                }
            }
        };
        // setFilters replaces the view's whole filter array with this single filter.
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            if (!TextUtils.isEmpty(edName.getText().toString())) {
                Intent intent = new Intent();
                intent.putExtra("name", edName.getText().toString());
                // UpdateHomeActivity checks for result code 2 before it reads "name".
                setResult(2, intent);
                finish();
            } else {
                XToastUtil.showToast(getString(R.string.update_tip));
            }
        }
    }

}
