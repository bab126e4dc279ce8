/*
 * Shows message-category rows. Each row has an icon, the category name, a title line and an unread
 * badge. Tapping a row opens InformationListActivity for that category and passes its key id and
 * name as extras. No state is shared between rows.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.InformationEntity;
import com.elvatra.student.ui.my.InformationListActivity;

/**
 * 我的消息
 */
public class InformationHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_information;
    }

    private class ViewHolder extends XViewHolder<InformationEntity> {

        protected ImageView imgPic;
        protected TextView tvTitle;
        protected TextView tvContent;
        protected TextView tvRedNum;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgPic = (ImageView) rootView.findViewById(R.id.img_pic);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvContent = (TextView) rootView.findViewById(R.id.tv_content);
            tvRedNum = (TextView) rootView.findViewById(R.id.tv_redNum);
        }

        @Override
        protected void onBindData(InformationEntity itemData) {
            // The icon path is appended to the ConstHost.IMAGE prefix; R.mipmap.ic_tupian is
            // passed as an extra image argument.
            X.image().loadCenterImage(mContext, ConstHost.IMAGE + itemData.getIcon(), imgPic, R.mipmap.ic_tupian);
            tvTitle.setText(itemData.getName());
            tvContent.setText(itemData.getTitle());
            // A count of 0 hides the badge. Counts from 1 to 99 show as the number, e.g. 7 shows
            // "7", and counts above 99 show "99+", e.g. 150.
            if (itemData.getCount_num() == 0) {
                tvRedNum.setVisibility(View.GONE);
            } else {
                tvRedNum.setVisibility(View.VISIBLE);
                if (itemData.getCount_num() > 99) {
                    tvRedNum.setText("99+");
                } else {
                    tvRedNum.setText(itemData.getCount_num() + "");
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The key id goes under "id" as text and the category name under "label".
            mContext.startActivity(new Intent(mContext, InformationListActivity.class)
                    .putExtra("id", itemData.getKey_id() + "").putExtra("label", itemData.getName()));
        }
    }
}
