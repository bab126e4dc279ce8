package com.elvatra.student.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseFragment;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;

/**
 * Base of the app's fragments: subclasses build their views in initView. The tab fragments clear
 * showBack before super.onCreate; their toolbar's btn_left then loses the back arrow and stops
 * closing the host activity, and stays free for the fragment's own use (HomeFragment).
 */
public abstract class BaseFragment<T extends BasePresenter> extends XBaseFragment<T> {
    protected Toolbar toolbar;
    protected boolean showBack = true;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        TextView btnLeft = (TextView) view.findViewById(R.id.btn_left);
        if (btnLeft != null && !showBack) {
            btnLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btnLeft.setOnClickListener(null);
        }
        initView(view, savedInstanceState);
    }

    /**
     * 初始化界面
     */
    protected abstract void initView(View view, Bundle savedInstanceState);
}
