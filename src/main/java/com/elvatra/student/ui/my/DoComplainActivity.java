/*
 * Form for filing a complaint: the user picks a person in MyStudentActivity, types a text and may
 * attach pictures through the PictureSelect view. On confirm the input is checked, and then either
 * the pictures are uploaded first or the complaint is sent straight away. The upload path has two
 * steps. The presenter uploads the files from getList and passes the returned addresses to
 * setTpdz, which stores them in imgs and then calls commitData. commitData reads teaId, the text
 * and imgs through getIds, getContent and getPics.
 */
package com.elvatra.student.ui.my;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.DoComplainView;
import com.elvatra.student.ui.presenter.base.DoComplainPresenter;
import com.elvatra.student.utils.DialogUtils;
import com.elvatra.student.utils.PictureSelect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DoComplainActivity extends BaseActivity<DoComplainPresenter> implements View.OnClickListener, DoComplainView {
    protected EditText edContent;
    protected Button btnSure;
    protected TextView tvName;
    protected PictureSelect picture;
    protected RelativeLayout itemComplain;
    /**
     * This is set only from the picker result; it stays null until a choice is made, and that
     * blocks submission.
     */
    private String teaId;
    /**
     * Stays null when no pictures are attached, so getPics returns null on the direct commit path.
     */
    private String imgs;

    @Override
    protected DoComplainPresenter createPresenter() {
        return new DoComplainPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_do_complain;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        itemComplain = (RelativeLayout) findViewById(R.id.item_complain);
        itemComplain.setOnClickListener(this);
        edContent = (EditText) findViewById(R.id.ed_content);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        tvName = (TextView) findViewById(R.id.tv_name);
        picture = (PictureSelect) findViewById(R.id.picture);
        picture.setFocusable(false);
        // Gives PictureSelect the album dialog together with two button ids from that dialog.
        picture.setDialog(DialogUtils.getAlbumDialog(this), R.id.photograph_btn, R.id.select_photo_btn);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_complain) {
            // Request code 1 matches the check in onActivityResult.
            startActivityForResult(new Intent(this, MyStudentActivity.class), 1);
        } else if (v.getId() == R.id.btn_sure) {
            // The checks run in order, person first and then text, and only the first missing item
            // is reported.
            if (TextUtils.isEmpty(teaId)) {
                XToastUtil.showToast("请选择你要投诉的老师");
            } else if (TextUtils.isEmpty(edContent.getText().toString())) {
                XToastUtil.showToast("请输入投诉内容");
            } else {
                // With attachments, commitData is not called here; it runs later from setTpdz once
                // the upload hands back addresses.
                if (picture.getSelectList() != null && picture.getSelectList().size() > 0) {
                    mPresenter.uploadPicture();
                } else {
                    if (mPresenter != null) {
                        mPresenter.commitData();
                    }
                }
            }
        }
    }

    @Override
    public String getIds() {
        return teaId;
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The picker returns "name" for display and "id" for submission; the id is what the
            // btn_sure check reads.
            tvName.setText(data.getStringExtra("name"));
            teaId = data.getStringExtra("id");
        }
    }

    @Override
    public List<File> getList() {
        // A fresh list is built on each call, with one File per selected path in selection order.
        List<File> list = new ArrayList<>();
        List<String> selectList = picture.getSelectList();
        for (int i = 0; i < selectList.size(); i++) {
            File file = new File(selectList.get(i));
            list.add(file);
        }
        return list;
    }

    @Override
    public void setTpdz(String dz) {
        imgs = dz;
        // A null or empty address string does not submit, so only a non-empty upload result leads
        // to commitData.
        if (!TextUtils.isEmpty(dz)) {
            if (mPresenter != null) {
                mPresenter.commitData();
            }
        }
        Log.e("图片集合", dz);
    }
}
