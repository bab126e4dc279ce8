/*
 * Binds an `AllEntity` into the `fragment_refund` row layout. It shows the course picture, title,
 * per-hour price, nickname, time, a gender icon, mobile number and status message. All text and
 * the icon are set again on every bind, so a recycled row carries nothing over from its previous
 * entity.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.AllEntity;

/**
 * Supplies the row layout and creates the `ViewHolder` that fills it.
 */
public class RefundHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_refund;
    }

    /**
     * Looks up the row's views once in `initView` and fills them per entity in `onBindData`.
     */
    private class ViewHolder extends XViewHolder<AllEntity> {
        protected ImageView imgBook;
        protected TextView tvTitle;
        protected TextView tvMoney;
        protected ImageView imgHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvTel;
        protected TextView tvStatus;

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
            tvTel = (TextView) rootView.findViewById(R.id.tv_tel);
            tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
        }

        @Override
        protected void onBindData(AllEntity itemData) {
            // Image URL is the `ConstHost.IMAGE` prefix plus the entity's relative `pic` path,
            // loaded centred by `X.image()`.
            X.image().loadCenterImage(mContext, ConstHost.IMAGE + itemData.getPic(), imgBook);
            tvTitle.setText(itemData.getCs_name());
            // Price and suffix are concatenated, so "80" shows "80元/小时".
            tvMoney.setText(itemData.getPrice() + "元/小时");

            tvName.setText(itemData.getNickname());
            tvTime.setText(itemData.getSk_time_format());
            // Only "1" and "2" set a gender icon. A null or other value clears the drawable.
            if (TextUtils.equals(itemData.getSex(), "1")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_boy, 0);
            } else if (TextUtils.equals(itemData.getSex(), "2")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            tvTel.setText(itemData.getMobile());

            // The server's status message is shown as given, with no mapping from a status code.
            tvStatus.setText(itemData.getStatus_msg());
        }

        @Override
        public void onClick(View v) {

        }
    }
}
