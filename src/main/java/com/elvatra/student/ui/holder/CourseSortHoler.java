/*
 * Supplies the row layout and view holder for a course-category list. create wraps each inflated
 * row in a holder that shows one category name and passes the tapped category to the hosting
 * CourseSortActivity. The holder casts its context to that activity while binding, so the list has
 * to be hosted by that activity or the cast throws.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.CourseSortEntity;
import com.elvatra.student.ui.push.CourseSortActivity;

/**
 * 课程分类
 */
public class CourseSortHoler extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_course_sort;
    }

    private class ViewHolder extends XViewHolder<CourseSortEntity> {

        private View viewLine;
        private TextView tvGenre;

        private CourseSortActivity activity;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvGenre = (TextView) rootView.findViewById(R.id.tv_genre);
            viewLine = rootView.findViewById(R.id.view_line);
        }

        @Override
        protected void onBindData(CourseSortEntity itemData) {
            activity = (CourseSortActivity) mContext;
            // The divider line is hidden only on the first row, so no line sits above the top
            // entry; the else branch restores it on reused rows.
            if (getLayoutPosition() == 0) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            activity = (CourseSortActivity) mContext;
            tvGenre.setText(itemData.getName());
        }

        @Override
        public void onClick(View v) {
            // activity is assigned only in onBindData, so a click before any bind does nothing.
            if (null != activity) {
                activity.judgeData(itemData);
            }
        }
    }
}
