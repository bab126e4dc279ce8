/*
 * Renders one course from a CourseListEntity as a list row showing the cover picture, course name,
 * price per lesson, nickname with a sex icon, and a lesson time. IViewHolder supplies the
 * item_course_list layout and create returns the inner ViewHolder. That holder finds its views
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

public class CourseListHolder extends IViewHolder {
    @Override
    protected com.elvatra.mvpframework.view.recyclerView.XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_course_list;
    }

    /**
     * The views are looked up once in initView and reused each time a new CourseListEntity is
     * bound to this holder.
     */
    private class ViewHolder extends com.elvatra.mvpframework.view.recyclerView.XViewHolder<CourseListEntity> {
        protected TextView tvTitle;
        protected TextView tvMoney;
        protected TextView tvTime;
        protected ImageView imgHead;
        protected ImageView imgBook;
        protected TextView tvName;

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
            // The pic name is appended to ConstHost.IMAGE to form the load address. For example,
            // pic "a.jpg" loads ConstHost.IMAGE + "a.jpg".
            X.image().loadCenterImage(mContext, ConstHost.IMAGE + itemData.getPic(), imgBook);
            tvTitle.setText(itemData.getCs_name());
            // The price gets the 元/课时 (yuan per lesson) suffix, so a price of 80 shows "80元/课时".
            tvMoney.setText(itemData.getPrice()+"元/课时");
            tvName.setText(itemData.getNickname());
            // Shows the last sk_time entry as "date start-end". An empty list clears the text.
            if (itemData.getSk_time()!=null&&itemData.getSk_time().size()>0){
                tvTime.setText(itemData.getSk_time().get(itemData.getSk_time().size()-1).getDates_format()+" "+
                        itemData.getSk_time().get(itemData.getSk_time().size()-1).getStart_time()+"-"+itemData.getSk_time().get(itemData.getSk_time().size()-1).getEnd_time());

            } else {
                // The text is cleared here because a recycled row would otherwise show the
                // previous course's time.
                tvTime.setText("");
            }
            // "1" shows the boy icon and "2" the girl icon. Other values clear the drawable.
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
