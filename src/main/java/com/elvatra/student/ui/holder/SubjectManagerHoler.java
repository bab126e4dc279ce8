/*
 * Row binder for the local question-bank list: create builds the inner ViewHolder, which finds its
 * three text views once. For each QuestionBankEntity it shows the title, the add time and a status
 * text chosen from loadType, whose values come from the "slist" entries that
 * DownLoadService.record rewrites.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.QuestionBankEntity;

/**
 * 科目管理: one question-bank file of the local download list, with its download state.
 */
public class SubjectManagerHoler extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_subject_manager;
    }

    /**
     * Typed to QuestionBankEntity, so the adapter must hold those items.
     */
    private class ViewHolder extends XViewHolder<QuestionBankEntity> {

        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvStatus;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
        }

        @Override
        protected void onBindData(QuestionBankEntity itemData) {
            tvName.setText(itemData.getTitle());
            tvTime.setText(itemData.getAdd_time_format());
            // loadType 0 is a running download, 1 a finished one.
            if (itemData.getLoadType() == 0) {
                tvStatus.setText("正在下载");
            } else if (itemData.getLoadType() == 1) {
                tvStatus.setText("已下载");
            } else {
                // Any other value, including the default -1, clears the text. Holders are reused
                // for other rows, so without this a recycled row would keep the previous row's
                // status.
                tvStatus.setText("");
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
