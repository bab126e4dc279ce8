/*
 * Lists grades inside GradeActivity, with two behaviours chosen by the activity's type field. With
 * type "3" each row acts as a multi-select checkbox, and the tick is stored in its
 * CourseGradeEntity. With any other type, tapping a grade returns its name and id to the caller
 * with result code 2 and closes the activity. The holder casts its context to GradeActivity while
 * binding.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.CourseGradeEntity;
import com.elvatra.student.ui.my.GradeActivity;

/**
 * 年级 list
 */
public class GradeHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_grade;
    }

    private class ViewHolder extends XViewHolder<CourseGradeEntity> {

        private CheckBox checkBox;

        private GradeActivity activity;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            checkBox = (CheckBox) rootView.findViewById(R.id.checkbox_grade);
            checkBox.setOnClickListener(this);
        }

        @Override
        protected void onBindData(CourseGradeEntity itemData) {
            activity = (GradeActivity) mContext;
            checkBox.setText(itemData.getStage());
            // A reused row shows this grade's own tick.
            checkBox.setChecked(itemData.isChecked());

            // In type "3" a checkbox drawable is placed to the right of the grade name.
            if (activity != null && TextUtils.equals(activity.type, "3")){
                checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_checkbox_grade, 0);
            }
        }

        @Override
        public void onClick(View v) {
            // Only clicks on the checkbox are handled; it is the one view given this listener.
            if (v.getId() == R.id.checkbox_grade) {
                if (null != activity) {
                    if (!TextUtils.equals(activity.type, "3")){
                        // Result code 2 carries the stage as "name" and the key id, as text, as
                        // "id" back to the screen that started GradeActivity.
                        activity.setResult(2,
                                new Intent().putExtra("name", itemData.getStage())
                                        .putExtra("id", itemData.getKey_id() + ""));
                        activity.finish();
                    } else if (TextUtils.equals(activity.type, "3")){
                            // The checkbox has already toggled, so its new state is copied into
                            // the entity, which keeps the tick across row reuse.
                            itemData.setChecked(checkBox.isChecked());
                    }
                }
            }
        }
    }
}
