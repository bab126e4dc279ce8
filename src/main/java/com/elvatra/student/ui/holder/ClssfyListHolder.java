/*
 * Renders one course from a CourseListEntity as a list row showing the cover picture, course name,
 * price per hour, nickname with a sex icon, and a lesson time. IViewHolder supplies the
 * item_course_list layout and create returns the inner ViewHolder. That holder looks up its views
 * once in initView and fills them on each onBindData call. Tapping the row opens
 * CourseDetailsActivity with the course key_id as the "id" extra.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.CourseListEntity;
import com.elvatra.student.ui.home.CourseDetailsActivity;

/**
 * 课程列表子条目
 */
public class ClssfyListHolder extends IViewHolder {
    @Override
    protected com.elvatra.mvpframework.view.recyclerView.XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_course_list;
    }

    /**
     * The row views are found once in initView and reused for every entity bound to this holder.
     */
    private class ViewHolder extends com.elvatra.mvpframework.view.recyclerView.XViewHolder<CourseListEntity> {
        protected ImageView imgBook;
        protected TextView tvTitle;
        protected TextView tvMoney;
        protected ImageView imgHead;
        protected TextView tvName;
        protected TextView tvTime;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgBook = (ImageView) rootView.findViewById(R.id.img_book);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvMoney = (TextView) rootView.findViewById(R.id.tv_money);
            imgHead = (ImageView) rootView.findViewById(R.id.img_head);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        }

        @Override
        protected void onBindData(CourseListEntity itemData) {
            // The picture name is appended to ConstHost.IMAGE to form the load address. For
            // example, pic "a.jpg" loads ConstHost.IMAGE + "a.jpg".
            X.image().loadCenterImage(mContext, ConstHost.IMAGE + itemData.getPic(), imgBook);
            tvTitle.setText(itemData.getCs_name());
            // The price gets the 元/小时 (yuan per hour) suffix, so a price of 50 shows "50元/小时".
            tvMoney.setText(itemData.getPrice() + "元/小时");
            tvName.setText(itemData.getNickname());
            // The last sk_time entry is shown, e.g. "date 08:00-09:00".
            if (itemData.getSk_time() != null && itemData.getSk_time().size() > 0) {
                tvTime.setText(itemData.getSk_time().get(itemData.getSk_time().size() - 1).getDates_format() + " " + itemData.getSk_time().get(itemData.getSk_time().size() - 1).getStart_time() + "-" + itemData.getSk_time().get(itemData.getSk_time().size() - 1).getEnd_time());
            } else {
                // Every branch sets the text because a recycled row would otherwise keep the
                // previous course's time.
                tvTime.setText("");
            }
            // "1" shows the boy icon and "2" the girl icon. Any other value clears the drawable.
            if (TextUtils.equals(itemData.getSex(), "1")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_boy, 0);
            } else if (TextUtils.equals(itemData.getSex(), "2")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

        }

        @Override
        public void onClick(View view) {
            // Appending "" sends key_id as a string extra. For example, 12 is sent as "12".
            mContext.startActivity(new Intent(mContext, CourseDetailsActivity.class).putExtra("id", itemData.getKey_id() + ""));
        }
    }
}
