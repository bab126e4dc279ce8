/*
 * Shows a two-pane category browser: a left ListView of top-level categories and a right
 * XRecyclerView for subcategories. initData asks the presenter for the left list, and the
 * presenter answers through backLeftList. That callback stores the first category's id and
 * subcategories and hands the subcategories back to the presenter through load. The presenter
 * reaches the right pane through getRightListView.
 */
package com.elvatra.student.ui.home;

import android.widget.ListView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.adapter.XBaseAdapter;
import com.elvatra.student.ui.entity.ClassificationEntity;
import com.elvatra.student.ui.holder.ClassificationHolder;
import com.elvatra.student.ui.mvpview.base.ClassificationView;
import com.elvatra.student.ui.presenter.base.ClassificationPresenter;

import java.util.ArrayList;
import java.util.List;

public class ClassificationActivity extends BaseActivity<ClassificationPresenter> implements ClassificationView {
    protected XRecyclerView mXRecyclerEntityView;
    protected ListView classificationList;
    private List<ClassificationEntity.SubcatBean> beanList;
    public String parent_id;
    public XBaseAdapter adapter;

    @Override
    protected ClassificationPresenter createPresenter() {
        return new ClassificationPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_classification;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerEntityView = (XRecyclerView) findViewById(R.id.mXRecyclerEntityView);
        classificationList = (ListView) findViewById(R.id.classification_list);
        // Starts empty; backLeftList replaces the data once the presenter returns the categories.
        adapter = new XBaseAdapter(ClassificationHolder.class, new ArrayList<>());
        classificationList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (mPresenter != null)
            mPresenter.loadLeft();

    }

    /**
     * Passes a subcategory list on to the presenter's loadRightList; it does nothing while no
     * presenter exists.
     */
    public void load(List<ClassificationEntity.SubcatBean> beanList) {
        if (mPresenter != null) {
            mPresenter.loadRightList(beanList);
        }
    }

    @Override
    public XRecyclerView getRightListView() {
        return mXRecyclerEntityView;
    }

    @Override
    public void backLeftList(List<ClassificationEntity> mList) {
        adapter.setList(mList);//设置适配器数据源
        // Requires at least one category, because get(0) on an empty list throws. The first entry
        // acts as the initial selection: its key id, concatenated with "" to become a string, is
        // kept as parent_id, and its subcategories are sent toward the right pane.
        parent_id = mList.get(0).getKey_id() + "";
        beanList = mList.get(0).getSubcat();
        load(beanList);
    }
}
