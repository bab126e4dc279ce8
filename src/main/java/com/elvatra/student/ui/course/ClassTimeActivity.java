/*
 * Shows the class-hour summary for one course passed in the "data" intent extra: completed hours,
 * the time it was taken, remaining hours and a list of pending class-hour entries drawn by
 * ClassTimeHolder. initView builds the list adapter that initData later fills, so initData needs
 * initView to have run first. The only action is the right-hand confirm button, which closes the
 * screen.
 */
package com.elvatra.student.ui.course;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.adapter.XBaseAdapter;
import com.elvatra.student.ui.entity.AllEntity;
import com.elvatra.student.ui.holder.ClassTimeHolder;

import java.util.ArrayList;

public class ClassTimeActivity extends BaseActivity implements View.OnClickListener {

    protected TextView btnRight;
    protected TextView tvFinish;
    protected TextView tvHang;
    protected ListView listHour;
    protected TextView tvFootaballTime;

    public XBaseAdapter adapter;
    private AllEntity allEntity;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_class_time;
    }

    @Override
    protected void initView() {
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText("确定");
        btnRight.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        tvHang = (TextView) findViewById(R.id.tv_hang);
        listHour = (ListView) findViewById(R.id.list_hour);
        tvFootaballTime = (TextView) findViewById(R.id.tv_footballTime);

        // The adapter starts with an empty list. It is replaced only when the entity carries at
        // least one pending entry; otherwise the list stays empty.
        adapter = new XBaseAdapter(ClassTimeHolder.class, new ArrayList<>());
        listHour.setAdapter(adapter);
        allEntity = new AllEntity();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        allEntity = (AllEntity) getIntent().getSerializableExtra("data");
        tvFinish.setText("已完成课时  " + allEntity.getWc_hour());
        tvFootaballTime.setText("揽课时间  " + allEntity.getAdd_time_format());
        // Remaining hours are total minus completed, floored at zero: a total of "10" with "12"
        // completed gives -2, which is shown as 0. Both strings must be numeric, because
        // Integer.valueOf throws NumberFormatException otherwise. If either is empty, the
        // remaining-hours text is left untouched.
        if (!TextUtils.isEmpty(allEntity.getTotal_hour()) && !TextUtils.isEmpty(allEntity.getWc_hour())) {
            //计算未完成课时
            int sy = Integer.valueOf(allEntity.getTotal_hour()) - Integer.valueOf(allEntity.getWc_hour());
            if (sy < 0) {
                sy = 0;
            }
            tvHang.setText("未完成课时  " + sy);
        }
        if (allEntity.getNot_class_hour() != null && allEntity.getNot_class_hour().size() > 0) {
            adapter.setList(allEntity.getNot_class_hour());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right) {
            finish();
        }
    }

}
