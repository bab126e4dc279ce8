/*
 * Gathers a refund reason and optional pictures for the order in the "id" extra and submits them
 * through RefundCoursePresenter. Submission takes two steps when pictures are chosen: the button
 * starts an upload, the files come from getList, and setTpdz receives the address string, keeps it
 * for getPics and commits. Without pictures it commits at once while getPics is still null. After
 * success, a confirmation dialog posts an event and closes the screen.
 */
package com.elvatra.student.ui.course;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.ui.mvpview.RefundCourseView;
import com.elvatra.student.ui.presenter.RefundCoursePresenter;
import com.elvatra.student.utils.DialogUtils;
import com.elvatra.student.utils.PictureSelect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款
 */
public class RefundCourseActivity extends BaseActivity<RefundCoursePresenter> implements RefundCourseView, View.OnClickListener {

    protected EditText edContent;
    protected Button btnSure;

    protected PictureSelect picture;

    /**
     * Holds the picture address string delivered to setTpdz. It stays null when no pictures were
     * chosen.
     */
    private String imgs;

    @Override
    protected RefundCoursePresenter createPresenter() {
        return new RefundCoursePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refund_course;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edContent = (EditText) findViewById(R.id.ed_content);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        picture = (PictureSelect) findViewById(R.id.picture);
        picture.setFocusable(false);
        //图片选择器
        picture.setDialog(DialogUtils.getAlbumDialog(this), R.id.photograph_btn, R.id.select_photo_btn);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_sure) {    //申请
            // With pictures selected, the button only starts the upload. The commit then comes
            // from setTpdz, the only other caller of commitData.
            if (picture.getSelectList() != null && picture.getSelectList().size() > 0) {
                mPresenter.uploadPicture();
            } else {
                if (mPresenter != null) {
                    mPresenter.commitData();
                }
            }
        }
    }

    @Override
    public String getId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    public String getContent() {
        return edContent.getText().toString();
    }

    @Override
    public String getPics() {
        return imgs;
    }

    @Override
    public void operationSuccess() {
        DialogUtils.getFootballDialog(RefundCourseActivity.this, "提交成功，我们会尽快审核！", "确定",
                new DialogUtils.OnDialogOperationListener() {
                    @Override
                    public void onDialogOperation(DialogUtils.Operation operation) {
                        if (operation == DialogUtils.Operation.SURE) {
                            // Event code 2 is posted on the default EventBus only when the user
                            // confirms with SURE. Any other dialog outcome leaves the screen open
                            // without posting.
                            EventBus.getDefault().post(new EveEntity(2, ""));
                            finish();
                        }
                    }
                }
        ).show();
    }

    @Override
    public List<File> getList() {
        // Each selected path string becomes a File, in the same order. Nothing here checks that
        // the file exists.
        List<File> list = new ArrayList<>();
        List<String> strings = picture.getSelectList();
        for (int i = 0; i < strings.size(); i++) {
            File file = new File(strings.get(i));
            list.add(file);
        }
        return list;
    }

    @Override
    public void setTpdz(String dz) {
        imgs = dz;
        // An empty or null address string is stored but does not trigger a commit, so in that case
        // the refund is not submitted.
        if (!TextUtils.isEmpty(dz) && mPresenter != null) {
            mPresenter.commitData();
        }
        Log.e("图片集合", dz);
    }
}
