/*
 * Holds the grade chips of the filter screen, where only one grade can be selected at a time. Each
 * bind keeps a reference to the adapter's list from getData(0) and to the hosting FilterActivity.
 * A tap clears the checked flag on every entry in that list, checks the tapped one and redraws the
 * whole adapter. It then records the grade's key id in the activity's gradeId field.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.CourseGradeEntity;
import com.elvatra.student.ui.home.FilterActivity;

import java.util.List;

/**
 * 筛选 年级
 */
public class FilterGradeHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_filter_grade;
    }

    private class ViewHolder extends XViewHolder<CourseGradeEntity> {

        protected TextView tvTitle;

        private FilterActivity activity;

        private List<CourseGradeEntity> entityList;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        }

        @Override
        protected void onBindData(CourseGradeEntity itemData) {
            // The adapter must be an XRecyclerViewAdapter or this cast throws; the list is cached
            // so a click can reach the sibling entries.
            entityList = ((XRecyclerViewAdapter) adapter).getData(0);
            activity = (FilterActivity) mContext;
            tvTitle.setText(itemData.getStage());

            // Colours depend only on the checked flag, so after notifyDataSetChanged every rebound
            // row shows whether it is the selected one.
            if (itemData.isChecked()) {
                tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.filter_gradeEnable));
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_white));
            } else {
                tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.filter_grade));
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_main));
            }
        }

        @Override
        public void onClick(View v) {
            // A click changes nothing until the row has been bound and the list has at least one
            // entry.
            if (null != activity && entityList != null && entityList.size() > 0) {
                // All flags are cleared first, so the tapped grade ends up the only checked entry,
                // as long as it belongs to this list.
                for (int i = 0; i < entityList.size(); i++) {
                        entityList.get(i).setChecked(false);
                }
                itemData.setChecked(true);
                adapter.notifyDataSetChanged();
                // The key id is stored as text, e.g. key 3 becomes "3".
                activity.gradeId = itemData.getKey_id() + "";
            }
        }
    }
}
