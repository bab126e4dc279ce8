/*
 * Lets the user pick a category from a tree by opening one activity per level. The first level
 * comes from the presenter's init, and deeper levels arrive as a JSON array in the data extra.
 * Each pick appends its key_id and name to the couID and name extras passed down by the parent. A
 * leaf returns them with RESULT_OK, and each parent in the chain passes that intent up by
 * finishing with the same result.
 */
package com.elvatra.student.ui.push;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.CourseSortEntity;
import com.elvatra.student.ui.mvpview.CourseSortView;
import com.elvatra.student.ui.presenter.CourseSortPresenter;

import java.util.ArrayList;
import java.util.List;

public class CourseSortActivity extends BaseActivity<CourseSortPresenter> implements CourseSortView {

    protected XRecyclerView mXRecyclerView;
    private String twoData;
    /**
     * Request code for the child level; a parent forwards a result only when it carries this code
     * together with RESULT_OK.
     */
    protected static final int REQ_NEXT = 291;
    private String allId; // 记住之前的id拼接字符串
    private String allName; // 记住之前的拼接字符串

    @Override
    protected CourseSortPresenter createPresenter() {
        return new CourseSortPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_course_sort;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        // A null or empty data extra marks the top level, which loads from the presenter instead.
        twoData = getIntent().getStringExtra("data");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(twoData)) {
            if (mPresenter != null) {
                mPresenter.init();
            }
        } else {
            // Parses the child level's items back from the JSON that judgeData wrote for it.
            List<CourseSortEntity> list = JSON.parseArray(twoData, CourseSortEntity.class);
            if (mPresenter != null) {
                mPresenter.setTwoData(list);
            }
        }
    }

    // 判断数据
    public void judgeData(CourseSortEntity courseSortEntity) {
        // Ids are joined with commas and names with spaces, starting from the parent's values.
        // Example: with a parent couID of "3" and name "Math", picking key_id 7 named "Algebra"
        // gives "3,7" and "Math Algebra"; at the top level the same pick gives "7" and "Algebra".
        allId = !TextUtils.isEmpty(getKeyId()) ? getKeyId() + "," + courseSortEntity.getKey_id() : "" + courseSortEntity.getKey_id();
        allName = !TextUtils.isEmpty(getName()) ? getName() + " " + courseSortEntity.getName() : courseSortEntity.getName();
        // A null or empty subcat list makes this entry a leaf.
        if (courseSortEntity.getSubcat() != null && courseSortEntity.getSubcat().size() > 0) {
            // 是否存在数据
            List<CourseSortEntity> list = new ArrayList<>();
            // key_id, name and subcat are copied, so deeper levels open in turn.
            for (int i = 0; i < courseSortEntity.getSubcat().size(); i++) {
                CourseSortEntity corentity = new CourseSortEntity();
                corentity.setKey_id(courseSortEntity.getSubcat().get(i).getKey_id());
                corentity.setName(courseSortEntity.getSubcat().get(i).getName());
                corentity.setSubcat(courseSortEntity.getSubcat().get(i).getSubcat());
                list.add(corentity);
            }
            // The accumulated id and name go down as extras, so the child keeps appending to them.
            startActivityForResult(new Intent(this, CourseSortActivity.class)
                            .putExtra("couID", allId).putExtra("name", allName)
                            .putExtra("data", JSON.toJSONString(list)),
                    REQ_NEXT);
        } else {
            // 为最底层则将数据直接返回到发布页面
            setResult(RESULT_OK, new Intent().putExtra("couID", allId).putExtra("name", allName));
            // Finishing here hands this intent to the parent's onActivityResult.
            finish();
        }
    }

    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public String getKeyId() {
        // Null at the top level, which judgeData treats as having no prefix.
        return getIntent().getStringExtra("couID");
    }

    @Override
    public String getName() {
        return getIntent().getStringExtra("name");
    }

    // 不是最后一层则一直等待处理结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_NEXT) {
            // Forwarding the child's intent unchanged lets the leaf's couID and name reach the
            // first caller, while a cancelled child leaves this level open for another pick.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
