/*
 * Collects an account appeal from a form of name, ID card, phone, address, two password fields and
 * mail, and hands submission to AppealPresenter, which reads the values back through the
 * AppealView getters. initView binds the fields and the confirm button, initListener then blocks
 * spaces in the name field, and onClick decides whether the form counts as complete before calling
 * commitData. The getters return the raw field text, and only the mail is trimmed.
 */
package com.elvatra.student.ui.login;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.AppealView;
import com.elvatra.student.ui.presenter.AppealPresenter;
import com.elvatra.student.utils.DialogUtils;

public class AppealActivity extends BaseActivity<AppealPresenter> implements AppealView {

    protected EditText edName;
    protected EditText edIDCard;
    protected EditText edTel;
    protected EditText edAddress;
    protected EditText edPsw1;
    protected EditText edPsw2;

    protected Button btnSure;

    protected EditText edMail;

    @Override
    protected AppealPresenter createPresenter() {
        return new AppealPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_appeal;
    }

    @Override
    protected void initView() {
        // Stores into the inherited toolbar field rather than a local variable.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edName = (EditText) findViewById(R.id.ed_name);
        edIDCard = (EditText) findViewById(R.id.ed_IDCard);
        edTel = (EditText) findViewById(R.id.ed_tel);
        edAddress = (EditText) findViewById(R.id.ed_address);
        edPsw1 = (EditText) findViewById(R.id.ed_psw1);
        edPsw2 = (EditText) findViewById(R.id.ed_psw2);
        btnSure = (Button) findViewById(R.id.btn_sure);
        // The click is handled by onClick below, which overrides the base activity's handler.
        btnSure.setOnClickListener(this);
        edMail = (EditText) findViewById(R.id.ed_mail);
    }

    @Override
    protected void initListener() {
        // Only the name field gets the space filter, so the ID card, phone, address and password
        // fields still accept spaces.
        setInhibitInputSpace(edName);
    }

    @Override
    protected void initData() {

    }

    /**
     * 禁止EditText输入空格
     */
    public void setInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted text is compared, so only an insertion that is exactly one
                // space is dropped; pasting "a b" passes through unchanged.
                if (source.equals(" ")) {
                    return "";
                }
                return source;
            }
        };
        // setFilters replaces every filter the field already had with this single one.
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The form counts as incomplete when name, ID card, phone or address is empty, or when
        // both password fields are empty. One filled password is enough, and mail is never
        // checked. Example: a form with every field filled except the second password goes
        // straight to commitData without a dialog.
        if (view.getId() == R.id.btn_sure) {
            //确认申诉
            if (TextUtils.isEmpty(edName.getText().toString())
                    || TextUtils.isEmpty(edIDCard.getText().toString())
                    || TextUtils.isEmpty(edTel.getText().toString())
                    || TextUtils.isEmpty(edAddress.getText().toString())
                    || (TextUtils.isEmpty(edPsw1.getText().toString())
                    && TextUtils.isEmpty(edPsw2.getText().toString()))) {
                DialogUtils.getNoTitleDialog(this, "您的申诉内容没有填写完整，请完善", "否", "是", new DialogUtils.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtils.Operation operation) {
                        // commitData runs from the dialog only when it reports CANCEL; any other
                        // operation leaves the appeal unsent.
                        if (operation == DialogUtils.Operation.CANCEL) {
                            if (mPresenter != null) {
                                mPresenter.commitData();
                            }
                        }
                    }
                }).show();
            } else {
                if (mPresenter != null) {
                    mPresenter.commitData();
                }
            }
        }
    }

    @Override
    public String getName() {
        return edName.getText().toString();
    }

    @Override
    public String getIdCard() {
        return edIDCard.getText().toString();
    }

    @Override
    public String getTel() {
        return edTel.getText().toString();
    }

    @Override
    public String getAddress() {
        return edAddress.getText().toString();
    }

    @Override
    public String getPsw1() {
        return edPsw1.getText().toString();
    }

    @Override
    public String getPsw2() {
        return edPsw2.getText().toString();
    }

    @Override
    public String getMail() {
        // Only the mail is trimmed; the other getters keep any surrounding whitespace.
        return edMail.getText().toString().trim();
    }
}
