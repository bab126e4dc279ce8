/*
 * Builds RecyclerView rows for a list of evaluations. getLayout names the row layout, and create
 * wraps each inflated row in the inner ViewHolder, which looks up its views once in initView and
 * fills them from a MyEvaluateEntity in onBindData. Each row's selection lives in the entity
 * rather than in the view, so onClick writes the box's state into itemData and onBindData restores
 * it when a recycled row is bound again. On every bind the row reads the isHide flag of the
 * hosting MyEvaluateActivity to decide whether the checkbox shows at all.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.MyEvaluateEntity;
import com.elvatra.student.ui.my.MyEvaluateActivity;

public class MyEvaluateHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.item_myevalute;
    }

    @Override
    protected XViewHolder create(View rootView, RecyclerView.Adapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    private class ViewHolder extends XViewHolder<MyEvaluateEntity> {

        /**
         * Taken from the holder's context on each bind and read only for its isHide flag.
         */
        private MyEvaluateActivity activity;
        protected ImageView imgHead;
        protected TextView tvName;
        protected ImageView imgTeacherHead;
        protected TextView tvTeacherName;
        protected TextView tvTime;
        protected TextView tvContent;
        protected TextView tvTitle;
        protected TextView tvMoney;
        protected TextView tvPushTime;
        protected ImageView imgBook;
        private CheckBox checkBoxEdit;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgHead = (ImageView) rootView.findViewById(R.id.img_head);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvContent = (TextView) rootView.findViewById(R.id.tv_content);
            imgBook = (ImageView) rootView.findViewById(R.id.img_book);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvMoney = (TextView) rootView.findViewById(R.id.tv_money);
            imgTeacherHead = (ImageView) rootView.findViewById(R.id.img_teacherHead);
            tvTeacherName = (TextView) rootView.findViewById(R.id.tv_teacherName);
            tvPushTime = (TextView) rootView.findViewById(R.id.tv_pushTime);
            checkBoxEdit = (CheckBox) rootView.findViewById(R.id.checkbox_edit);
            // The holder itself is the listener, so taps on the box arrive in onClick below.
            checkBoxEdit.setOnClickListener(this);
        }


        @Override
        protected void onBindData(MyEvaluateEntity itemData) {
            // The cast ties this holder to MyEvaluateActivity hosts; any other context type throws
            // ClassCastException here on the first bind.
            activity = (MyEvaluateActivity) MyEvaluateHolder.this.mContext;
            X.image().loadCircleImage(MyEvaluateHolder.this.mContext, ConstHost.IMAGE + itemData.getHead_pic(), imgHead, R.mipmap.ic_xuesheng_11);
            tvName.setText(itemData.getNickname());
            tvTime.setText(itemData.getAdd_time_format());
            tvContent.setText(itemData.getContent());
            X.image().loadCenterImage(MyEvaluateHolder.this.mContext, ConstHost.IMAGE + itemData.getPic(), imgBook);
            tvTitle.setText(itemData.getCs_name());
            // The price is joined with the per-lesson-hour unit, e.g. a price of 80 shows
            // "80元/课时".
            tvMoney.setText(itemData.getPrice() + "元/课时");
            tvTeacherName.setText(itemData.getTnickname());
            tvPushTime.setText(itemData.getSk_time_format());
            // While hidden, the box is not touched and the entity keeps its flag; once isHide is
            // false, each bind copies the saved flag back into the visible box, so an earlier
            // selection reappears.
            if (activity != null) {
                if (activity.isHide) {
                    checkBoxEdit.setVisibility(View.GONE);
                } else {
                    checkBoxEdit.setVisibility(View.VISIBLE);
                    checkBoxEdit.setChecked(itemData.isChecked());
                }
            }
        }

        @Override
        public void onClick(View v) {
            // A tap on the box has already flipped it, so only the entity is updated; any other
            // view routed here flips the box by hand first, so box and entity still agree.
            if (v.getId() == R.id.checkbox_edit) {
                itemData.setChecked(checkBoxEdit.isChecked());
            } else {
                checkBoxEdit.setChecked(!checkBoxEdit.isChecked());
                itemData.setChecked(checkBoxEdit.isChecked());
            }
        }
    }

}
