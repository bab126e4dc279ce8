/*
 * Binds one class-time row of a course detail. The constructor inflates item_course_time into the
 * parent, and onBindView looks up the time view, so it must run before onBindData. onBindData then
 * formats the entry at the given position.
 */
package com.elvatra.student.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.student.R;
import com.elvatra.student.ui.entity.CourseDetailsEntity;

import java.util.List;

/**
 * 课程上课时间
 */
public class CourseTimeFootHolder extends XViewHolder<CourseDetailsEntity.SkTimeBean> {

    protected TextView tvTime;

    private CourseDetailsEntity.SkTimeBean itemData;

    public CourseTimeFootHolder(ViewGroup parent) {
        super(parent, R.layout.item_course_time);
    }

    @Override
    public void onBindView(View view) {
        tvTime = (TextView) view.findViewById(R.id.tv_time);
    }

    @Override
    public void onBindData(int position, List<CourseDetailsEntity.SkTimeBean> mList) {
        itemData = mList.get(position);
        // Joins the date and the time range, e.g. date D, start 9:00 and end 10:00 show as "D
        // 9:00-10:00".
        tvTime.setText(itemData.getDates_format()+ " "
                + itemData.getStart_time() + "-" + itemData.getEnd_time());
    }

    @Override
    public void onClick(View v) {

    }
}
