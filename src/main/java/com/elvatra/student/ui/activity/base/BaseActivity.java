package com.elvatra.student.ui.activity.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.activity.base.XBaseActivity;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.MyApp;
import com.elvatra.student.R;

/**
 * Base of the app's activities: on top of XBaseActivity it keeps the toolbar title (bt_tv_title)
 * in step with the activity title, so setTitle(...) changes it, and hides the toolbar's back
 * button (btn_left, which closes the page) when showBack is cleared before super.onCreate. Each
 * open activity stands in MyApp.getActivities(), which MainActivity's exit finishes.
 */
public abstract class BaseActivity<T extends BasePresenter> extends XBaseActivity<T> implements View.OnClickListener {
    protected Toolbar toolbar;
    protected boolean showBack = true;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MyApp.getActivities().add(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        MyApp.getActivities().remove(this);
        super.onDestroy();
    }

    /**
     * Runs after the subclass's initView (called by XBaseActivity.setContentView).
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        titleView = (TextView) findViewById(R.id.bt_tv_title);
        View btnLeft = findViewById(R.id.btn_left);
        if (btnLeft != null && !showBack) {
            btnLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Called for the manifest label and for every setTitle.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Subclasses that listen to their own views override this; some call super.onClick(v) first.
     */
    @Override
    public void onClick(View v) {
    }
}
