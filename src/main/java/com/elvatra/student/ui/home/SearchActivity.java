/*
 * Runs a keyword search screen with two chip groups: hot keywords supplied by the presenter and a
 * search history kept in preferences. initData loads the history JSON from key hist and asks the
 * presenter for hot keywords, which come back through backShortList. A search, from the keyboard
 * action or the right button, records the term in hostList, shows the result list and hands it to
 * the presenter. The presenter reads the query via getContent and reports through backNoData.
 * Tapping a hot keyword only fills the input. hostList is written back in onDestroy.
 */
package com.elvatra.student.ui.home;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.XAppUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.base.HSearchView;
import com.elvatra.student.ui.presenter.base.SearchPresenter;
import com.elvatra.student.ui.widget.ClearEditText;
import com.elvatra.student.ui.widget.WrapRadioButton;
import com.elvatra.student.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索数据
 */

public class SearchActivity extends BaseActivity<SearchPresenter> implements HSearchView,View.OnClickListener,WrapRadioButton.OnCheckedChanged{

    protected ClearEditText edSearch;
    protected TextView btnRight;
    protected WrapRadioButton shortWrapRadioButton;
    protected ImageView btnDelete;
    protected WrapRadioButton historyWrapRadioButton;
    protected XRecyclerView mXRecyclerEntityView;
    protected RelativeLayout relBottm;
    protected LinearLayout lineTop;

    /**
     * In-memory history. initData replaces it with the parsed list, and onDestroy saves it.
     */
    private List<String> hostList = new ArrayList<>();


    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        edSearch =  findViewById(R.id.ed_search);
        btnRight =  findViewById(R.id.btn_right);
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        shortWrapRadioButton =  findViewById(R.id.shortWrapRadioButton);
        shortWrapRadioButton.setRadioButton(R.layout.item_searchkey);
        btnDelete =  findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        historyWrapRadioButton =  findViewById(R.id.historyWrapRadioButton);
        historyWrapRadioButton.setRadioButton(R.layout.item_searchkey);
        mXRecyclerEntityView =  findViewById(R.id.mXRecyclerEntityView);
        relBottm =  findViewById(R.id.rel_bottom);
        lineTop =  findViewById(R.id.line1);
    }

    @Override
    protected void initListener() {
        shortWrapRadioButton.setOnCheckedChanged(this);

        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true consumes the search action. Other actions return false and fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索，逻辑代码//
                    search();
                    return true;
                }
                return false;
            }
        });

    }

    private void search() {
        XAppUtil.closeSoftInput(this);
        // An empty query is not recorded, but the search below still runs.
        if (!TextUtils.isEmpty(edSearch.getText().toString())) {
            // The size check runs before adding. With 11 entries the whole list is cleared and the
            // new term becomes the only entry; with 10 it grows to 11. Duplicates are skipped, so
            // repeating a term leaves the list unchanged.
            if (hostList.size() > 10) {
                hostList.clear();
            }
            if (hostList.size() > 0) {
                if (!hostList.contains(edSearch.getText().toString())) {
                    hostList.add(edSearch.getText().toString());
                }
            } else {
                hostList.add(edSearch.getText().toString());
            }
        }
        // The result view is handed to the presenter again and init is called on every search,
        // each time with whatever text is in the input.
        mXRecyclerEntityView.setVisibility(View.VISIBLE);
        if (mPresenter != null) {
            mPresenter.setRecyclerView(mXRecyclerEntityView);
            mPresenter.init();
        }
    }

    @Override
    protected void initData() {
        String record = X.prefer().getString("hist");
        // A stored empty array parses to an empty list, which hides the history area the same way
        // a missing key does.
        if (!TextUtils.isEmpty(record)) {
            relBottm.setVisibility(View.VISIBLE);
            // parseArray builds a new list that replaces the field, so later adds and clears act
            // on the loaded history.
            hostList = JSON.parseArray(record, String.class);
            if (hostList.size() > 0) {
                setHistrotyList(hostList);
            } else {
                relBottm.setVisibility(View.GONE);
            }
        } else {
            relBottm.setVisibility(View.GONE);
        }
        // Hot keywords are requested whether or not any history exists.
        if (mPresenter != null) {
            mPresenter.getShortData();
        }
    }

    /**
     * 搜索历史
     */
    public void setHistrotyList(List<String> mList) {
        // Each saved term becomes a chip. A fade from alpha 0.1 to 1.0 over 600 ms follows, and
        // fillAfter keeps the group fully opaque afterwards. The soft keyboard is also opened.
        for (String title : mList) {
            historyWrapRadioButton.add(title, 0);
        }

        XAppUtil.showSoftInput(this);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(600); // 设置动画持续时间
        alphaAnimation.setFillAfter(true);
        historyWrapRadioButton.setAnimation(alphaAnimation);
        alphaAnimation.startNow();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right) {
            //搜索
            search();
        } else if (view.getId() == R.id.btn_delete) {
            //删除信息
            DialogUtils.getNoTitleDialog(this, getString(R.string.clear_hostoty), getString(R.string.sex_cancel), getString(R.string.cash_sure), new DialogUtils.OnDialogOperationListener() {
                @Override
                public void onDialogOperation(DialogUtils.Operation operation) {
                    // Only the SURE choice clears the history. The empty list is then saved as an
                    // empty array in onDestroy, which initData treats as no history.
                    if (operation == DialogUtils.Operation.SURE) {
                        hostList.clear();
                        relBottm.setVisibility(View.GONE);
                    }
                }
            }).show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view) {
        edSearch.setText(view.getText());
        edSearch.setSelection(view.getText().length());
    }


    @Override
    public String getContent() {
        return edSearch.getText().toString();
    }

    @Override
    public void backShortList(List<String> mList) {
        // Same steps as setHistrotyList, applied to the hot keywords from the presenter: add
        // chips, open the keyboard, fade the group in over 600 ms.
        for (String title : mList) {
            shortWrapRadioButton.add(title, 0);
        }
        XAppUtil.showSoftInput(this);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(600); // 设置动画持续时间
        alphaAnimation.setFillAfter(true);
        shortWrapRadioButton.setAnimation(alphaAnimation);
        alphaAnimation.startNow();
    }

    @Override
    public void backNoData(boolean hasData) {
        // When results arrive, both the hot-keyword area and the history area are hidden.
        if(hasData){
            lineTop.setVisibility(View.GONE);
            relBottm.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stored as a JSON string array under hist, the same key that initData parses.
        X.prefer().setString("hist", JSON.toJSONString(hostList));
    }
}
