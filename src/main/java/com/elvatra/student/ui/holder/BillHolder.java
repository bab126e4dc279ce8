/*
 * Row binder for the bill list: getLayout names the row layout, create builds the inner
 * ViewHolder, initView finds the five text views once, onBindData fills them from a BillEntity,
 * and onClick opens BillDetailsActivity for that bill. BillSortHolder extends it unchanged, so any
 * edit here changes both lists.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.BillEntity;
import com.elvatra.student.ui.my.BillDetailsActivity;

/**
 * 历史账单: one settled order of an earlier month, shown by its pay time; a tap opens its bill details.
 */
public class BillHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_bill_list;
    }

    private class ViewHolder extends XViewHolder<BillEntity> {

        protected TextView tvTitle;
        protected TextView tvOrder;
        protected TextView tvTime;
        protected TextView tvMoney;
        protected TextView tvStatus;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvOrder = (TextView) rootView.findViewById(R.id.tv_order);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvMoney = (TextView) rootView.findViewById(R.id.tv_money);
            tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
        }

        @Override
        protected void onBindData(BillEntity itemData) {
            tvTitle.setText(itemData.getCs_name());
            // String concatenation prints a null order number or price as the word null rather
            // than failing.
            tvOrder.setText("订单号：" + itemData.getOrder_sn());
            tvTime.setText(itemData.getPay_time_format());
            tvMoney.setText("¥" + itemData.getTotal_price());
            tvStatus.setText(itemData.getClear_status_msg());
        }

        @Override
        public void onClick(View v) {
            // The id goes as a String extra: the int key_id is joined to "", so 42 becomes "42".
            // BillDetailsActivity must read it with getStringExtra, because an int read would get
            // only the default.
            mContext.startActivity(new Intent(mContext, BillDetailsActivity.class)
                    .putExtra("id", "" + itemData.getKey_id()));
        }
    }
}
