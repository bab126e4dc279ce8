/*
 * Shows one message list, chosen by the "id" extra and titled by the "label" extra, with a
 * multi-select delete mode. The presenter receives the list in initData, and the list is refreshed
 * on every onResume. The right toolbar button's text doubles as its state: the first press enters
 * edit mode, and later presses switch between select all and select none. The delete button asks
 * for confirmation before calling delData, and delSuccess resets the button label.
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
import com.elvatra.student.ui.mvpview.InformationListView;
import com.elvatra.student.ui.presenter.InformationListPresenter;
import com.elvatra.student.utils.DialogUtils;

/**
 * 描述： 消息列表
 */
public class InformationListActivity extends BaseActivity<InformationListPresenter> implements InformationListView, View.OnClickListener {

    protected TextView btnRight;
    protected Button btnDelete;
    /**
     * Both flags change together when edit mode starts: isHide goes false and isCheck goes true.
     * Neither is set back anywhere in this class.
     */
    public boolean isHide = true;
    public boolean isCheck;
    protected XRecyclerView mXRecyclerView;
    protected RelativeLayout relNoData;
    protected TextView tvContent;
    private String label;

    @Override
    protected InformationListPresenter createPresenter() {
        return new InformationListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_information_list;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText(getResources().getString(R.string.text_edit));
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        tvContent = (TextView) findViewById(R.id.tv_content);
        relNoData = (RelativeLayout) findViewById(R.id.rel_noData);
        relNoData.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The empty-state text says there are no messages yet, with the message icon above it.
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_xiaoxi, 0, 0);
        tvContent.setText("啧啧,暂无消息哦！");
        label = getIntent().getStringExtra("label");
        // The title changes only for a non-empty label; otherwise the current title stays.
        if (!TextUtils.isEmpty(label)) {
            setTitle(label);
        }
        if (mPresenter != null) {
            mPresenter.setRecyclerView(mXRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public String getID() {
        // Read from the intent on each call; it is null when the "id" extra is missing.
        return getIntent().getStringExtra("id");
    }

    @Override
    public void backNoData(boolean hasData) {
        // With data, only the edit button comes back and the delete button keeps its current
        // visibility. With no data, both buttons hide and the placeholder shows.
        if (hasData) {
            relNoData.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
            btnRight.setVisibility(View.GONE);
            relNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void delSuccess() {
        // Resets the toggle label so the next press is read as select all again.
        btnRight.setText("全选");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the list current after returning from other screens.
        mXRecyclerView.beginRefreshing();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            if (!isCheck) {
                btnDelete.setVisibility(View.VISIBLE);
                btnRight.setText("全选");
                isHide = false;
                // Rebinds all rows after isHide changes.
                mXRecyclerView.getAdapter().notifyDataSetChanged();
                isCheck = true;
            } else {
                // The button text is the toggle state. "全选" (select all) calls allChoice and
                // switches the text to "全不选" (select none), and the reverse. Any other text does
                // nothing.
                if (TextUtils.equals(btnRight.getText().toString(), "全选")) {
                    btnRight.setText("全不选");
                    if (mPresenter != null) {
                        mPresenter.allChoice();
                    }
                } else if (TextUtils.equals(btnRight.getText().toString(), "全不选")) {
                    btnRight.setText("全选");
                    if (mPresenter != null) {
                        mPresenter.allNoChoice();
                    }
                }
            }
        } else if (v.getId() == R.id.btn_delete) {
            DialogUtils.getNoTitleDialog(this, "确定要删除？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtils.Operation operation) {
                    // Only the confirm choice deletes; any other choice does nothing here.
                    if (operation == DialogUtils.Operation.SURE) {
                        if (mPresenter != null) {
                            mPresenter.delData();
                        }
                    }
                }
            }).show();
        }
    }
}
