/*
 * Collects a complaint about one teacher and sends it through TeacherCmonplainPresenter. The sure
 * button first requires typed content, then either asks the presenter to upload the selected
 * pictures or commits straight away. setTpdz receives the joined picture addresses, stores them
 * for getPics and only then commits. The presenter reads the teacher id, text, picture files and
 * addresses back through the getters below.
 */
package com.elvatra.student.ui.student;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.TeacherCmonplainView;
import com.elvatra.student.ui.presenter.TeacherCmonplainPresenter;
import com.elvatra.student.utils.DialogUtils;
import com.elvatra.student.utils.PictureSelect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Complaint about the teacher whose page opened it ("teaID" extra): content plus optional
 * pictures, which are uploaded first.
 */
public class TeacherCmonplainActivity extends BaseActivity<TeacherCmonplainPresenter> implements TeacherCmonplainView {
    protected EditText edContent;
    protected PictureSelect picture;
    protected Button btnSure;
    /**
     * Comma-joined addresses of the uploaded pictures; null while none were uploaded.
     */
    private String imgs;

    @Override
    protected TeacherCmonplainPresenter createPresenter() {
        return new TeacherCmonplainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_teacher_cmonplain;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edContent = (EditText) findViewById(R.id.ed_content);
        picture = (PictureSelect) findViewById(R.id.picture);
        // The picker is not focusable, so it does not take focus from the content field.
        picture.setFocusable(false);
        // The album dialog's two buttons are handed over by id, so the picker can tell taking a
        // photo from choosing one.
        picture.setDialog(DialogUtils.getAlbumDialog(this), R.id.photograph_btn, R.id.select_photo_btn);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure && mPresenter != null) {
            // Empty or untouched text stops here with a toast, and nothing is uploaded or
            // committed.
            if (TextUtils.isEmpty(edContent.getText().toString())) {
                XToastUtil.showToast("请输入投诉内容");
            } else if (picture.getSelectList() != null && picture.getSelectList().size() > 0) {
                // The commit follows in setTpdz once the pictures are uploaded.
                mPresenter.uploadPicture();
            } else {
                // With no pictures selected, imgs is still null, so getPics gives the commit no
                // addresses.
                mPresenter.commitData();
            }
        }
    }

    @Override
    public String getTeaId() {
        return getIntent().getStringExtra("teaID");
    }

    @Override
    public String getContent() {
        return edContent.getText().toString();
    }

    @Override
    public List<File> getList() {
        // Builds a File for each selected local path, in the picker's order, for the upload.
        List<File> list = new ArrayList<>();
        for (String path : picture.getSelectList()) {
            list.add(new File(path));
        }
        return list;
    }

    @Override
    public String getPics() {
        // Null until setTpdz has run, so a commit without pictures carries no addresses.
        return imgs;
    }

    @Override
    public void setTpdz(String tpdz) {
        // The value is stored before commitData so that getPics already returns it during the
        // commit.
        imgs = tpdz;
        // A null or empty result stores nothing useful and does not commit, so the complaint is
        // not sent without its pictures.
        if (!TextUtils.isEmpty(tpdz) && mPresenter != null) {
            mPresenter.commitData();
        }
    }
}
