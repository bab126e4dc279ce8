/*
 * Supplies the row view for a list of evaluation entries. The framework takes the row layout from
 * getLayout and asks create for one holder per row. Each holder looks up its five views once in
 * initView, then fills them in onBindData for every entry it is bound to. The avatar is loaded
 * from a path relative to the image host, and name, formatted time, message flag and content are
 * copied in as text.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.MyEvaluateEntity;

public class StudentListHolder extends IViewHolder {


    /**
     * Factory hook: each returned holder wraps one inflated row of the layout from getLayout, and
     * the adapter is handed on to the base holder.
     */
    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private class ViewHolder extends XViewHolder<MyEvaluateEntity> {
        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }
        protected ImageView imgHead;
        protected TextView tvTitle;
        protected TextView tvTime;
        protected TextView tvCd;
        protected TextView tvContent;
        @Override
        protected void initView(View rootView) {
            // View lookups happen once per holder here, so onBindData only assigns values and does
            // no searching when a row is recycled.
            imgHead = (ImageView) rootView.findViewById(R.id.img_head);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvCd = (TextView) rootView.findViewById(R.id.tv_cd);
            tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        }

        @Override
        protected void onBindData(MyEvaluateEntity itemData) {
            // The entity's head picture is only a path, so ConstHost.IMAGE is prepended to form
            // the full address, and the mipmap icon is passed alongside it to the image loader.
            // The context is taken explicitly from the enclosing StudentListHolder.
            X.image().loadCenterImage(StudentListHolder.this.mContext, ConstHost.IMAGE+itemData.getHead_pic(), imgHead, R.mipmap.ic_xuesheng_11);
            tvTitle.setText(itemData.getNickname());
            tvTime.setText(itemData.getAdd_time_format());
            tvCd.setText(itemData.getIs_sct_msg());
            tvContent.setText(itemData.getContent());
        }
        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_student_list;
    }
}
