/*
 * Row binder for the bill details list: the framework takes the layout from getLayout and builds
 * the inner ViewHolder through create, which looks up its three text views once in initView and
 * then fills them for each BillDetailsEntity in onBindData.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.BillDetailsEntity;

/**
 * 账单明细: one class hour of the bill's order, with its price and state.
 */
public class BillDetailsHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_bill_details;
    }

    /**
     * Typed to BillDetailsEntity, so the adapter feeding this holder must hold those items.
     */
    private class ViewHolder extends XViewHolder<BillDetailsEntity> {

        protected TextView tvTime;
        protected TextView tvMoney;
        protected TextView tvStatus;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvMoney = (TextView) rootView.findViewById(R.id.tv_money);
            tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
        }

        @Override
        protected void onBindData(BillDetailsEntity itemData) {
            // Shows the day text, a space and the slot; a start of 08:00 and an end of 09:30 give
            // "<day> 08:00-09:30". String concatenation prints any null part as the word null.
            tvTime.setText(itemData.getDates_format() + " " + itemData.getStart_time() + "-" + itemData.getEnd_time());
            tvMoney.setText("¥" + itemData.getPrice());
            tvStatus.setText(itemData.getStatus_msg());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
