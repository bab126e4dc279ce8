/*
 * Shows income-detail rows using the shared item_common_msg layout. Each row has a divider (hidden
 * on the first row), the type message as title and the formatted time. The amount is signed and
 * coloured by the entry's modes value. Clicks are ignored.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.IncomeDetailsEntity;

/**
 * 收入明细
 */
public class IncomeDetailsHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_common_msg;
    }

    private class ViewHolder extends XViewHolder<IncomeDetailsEntity> {

        protected View viewLine;
        protected TextView tvTitle;
        protected TextView tvTime;
        protected TextView tvContent;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            viewLine = rootView.findViewById(R.id.view_line);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        }

        @Override
        protected void onBindData(IncomeDetailsEntity itemData) {
            // Hiding the divider only at position 0 keeps a line between entries but none above
            // the first; the else branch restores it on reused rows.
            if (getLayoutPosition() == 0) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(itemData.getType_msg());
            tvTime.setText(itemData.getAdd_time_format());

            // modes "1" is income and "2" is outgo. For example, money 50 shows "+50" in orange
            // for "1" and "-50" in the main colour for "2". For any other mode the amount view is
            // not updated.
            if (TextUtils.equals(itemData.getModes(), "1")) {
                tvContent.setText("+" + itemData.getMoney());
                tvContent.setTextColor(mContext.getResources().getColor(R.color.color_orange));
            } else if (TextUtils.equals(itemData.getModes(), "2")) {
                tvContent.setText("-" + itemData.getMoney());
                tvContent.setTextColor(mContext.getResources().getColor(R.color.color_main));
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
