/*
 * Shows the user's comments in an XRecyclerView and lets the user pick entries and delete them.
 * BaseActivity's hooks build the views, then initData asks the presenter to load. The presenter
 * reaches the list through getXRecyclerView and reports back through isNoData. The right toolbar
 * button works as a small state machine: the first press enters edit mode, and later presses
 * toggle between select-all and select-none. The delete button asks for confirmation before the
 * presenter deletes.
 */
package com.elvatra.student.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.MyEvaluateView;
import com.elvatra.student.ui.presenter.MyEvaluatePresenter;
import com.elvatra.student.utils.DialogUtils;

/**
 * 我的评论
 */
public class MyEvaluateActivity extends BaseActivity<MyEvaluatePresenter> implements MyEvaluateView, View.OnClickListener {
    protected Button btnDelete;
    protected TextView btnRight,tvContent;
    protected XRecyclerView mXRecyclerView;
    protected RelativeLayout relNoData;
    /**
     * Set by the first right-button press that enters edit mode. Nothing in this class clears it,
     * so every later press only toggles the selection.
     */
    public boolean isCheck;
    /**
     * Starts true and is set false on entering edit mode. The list is rebound right after, so
     * anything that reads this flag while binding sees the new value.
     */
    public boolean isHide=true;

    @Override
    protected MyEvaluatePresenter createPresenter() {
        return new MyEvaluatePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText(getResources().getString(R.string.text_edit));
        // Stays hidden until isNoData reports data, so an empty list cannot enter edit mode.
        btnRight.setVisibility(View.GONE);
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        relNoData= (RelativeLayout) findViewById(R.id.rel_noData);
        relNoData.setVisibility(View.GONE);
        // Empty-state view: an icon above the text, shown only when isNoData gets false.
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_wodepingjia, 0, 0);
        tvContent.setText("\u5567\u5567,暂无评论哦！");
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (mPresenter != null) {
            mPresenter.init();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right) {
            if (!isCheck) {
                btnDelete.setVisibility(View.VISIBLE);
                btnRight.setText("全选");
                isHide=false;
                // Rebinds every row so items redraw for edit mode. This assumes an adapter is
                // already attached to the list, since getAdapter is used without a null check.
                mXRecyclerView.getAdapter().notifyDataSetChanged();
                isCheck = true;
            } else {
                // In edit mode the button's current text decides the action, so the label itself
                // holds the selection state. The select-all label switches to select-none and
                // marks every item; the select-none label does the reverse.
                if (TextUtils.equals(btnRight.getText().toString(),"全选")) {//全选
                    btnRight.setText("全不选");
                    if (mPresenter != null) {
                        mPresenter.allChoice();
                    }
                } else if (TextUtils.equals(btnRight.getText().toString(),"全不选")) {//全不选
                    btnRight.setText("全选");
                    if (mPresenter != null) {
                        mPresenter.allNoChoice();
                    }
                }
            }
        }else if (view.getId() == R.id.btn_delete) {
            // Only the SURE operation leads to delData; the listener ignores any other operation.
            DialogUtils.getNoTitleDialog(this, "确定要删除？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtils.Operation operation) {
                    if (operation == DialogUtils.Operation.SURE) {
                        if (mPresenter != null) {
                            mPresenter.delData();
                        }
                    }
                }
            }).show();
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public void isNoData(boolean hasData) {
        if (hasData){
            relNoData.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
        }else {
            relNoData.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
        }
    }
}
