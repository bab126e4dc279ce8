/*
 * Binds one `StudentEntity` per row of a list. The row shows a round head picture, a gender icon,
 * nickname, a mobile number gated by status, an optional VIP label and a comma-joined subject
 * list. Every field is set or cleared on each bind, so a recycled row keeps nothing from its
 * previous entity. Tapping goes to `StudentDetailsActivity`.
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
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.StudentEntity;
import com.elvatra.student.ui.student.StudentDetailsActivity;

/**
 * Gives the row layout `item_student` and creates the `ViewHolder` that fills it.
 */
public class StudentHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_student;
    }

    /**
     * Finds the row's views once in `initView` and rewrites them all in `onBindData`.
     */
    private class ViewHolder extends XViewHolder<StudentEntity> {
        protected ImageView imgHead;
        protected TextView tvName;
        protected TextView tvSubject;
        protected TextView tvTel;
        protected TextView tvTeacher;


        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgHead = (ImageView) rootView.findViewById(R.id.img_head);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvSubject = (TextView) rootView.findViewById(R.id.tv_subject);
            tvTel = (TextView) rootView.findViewById(R.id.tv_tel);
            tvTeacher = (TextView) rootView.findViewById(R.id.tv_teacher);
        }

        @Override
        protected void onBindData(StudentEntity itemData) {
            // Loads the head picture URL (the `ConstHost.IMAGE` prefix plus `head_pic`) into the
            // round image, passing `ic_xuesheng_11` as its drawable argument.
            X.image().loadCircleImage(mContext, ConstHost.IMAGE + itemData.getHead_pic(), imgHead, R.mipmap.ic_xuesheng_11);

            // "1" and "2" pick the boy or girl icon; any other value clears it.
            if (TextUtils.equals(itemData.getSex(), "1")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_boy, 0);
            } else if (TextUtils.equals(itemData.getSex(), "2")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            tvName.setText(itemData.getNickname());

            // The mobile number shows only for status "2", "3" or "4". Every other status, null
            // included, clears it, so a reused row can't show a previous number.
            if (TextUtils.equals(itemData.getStatus(), "2") || TextUtils.equals(itemData.getStatus(), "3") || TextUtils.equals(itemData.getStatus(), "4")) {
                tvTel.setText(itemData.getMobile());
            } else {
                tvTel.setText("");
            }

            // The VIP label is visible only with a non-empty `vip` value, and its text comes from
            // `vip_msg`.
            if (!TextUtils.isEmpty(itemData.getVip())) {
                tvTeacher.setText(itemData.getVip_msg());
                tvTeacher.setVisibility(View.VISIBLE);
            } else {
                tvTeacher.setVisibility(View.GONE);
            }

            // Subjects are joined with "," and the last comma is cut, so ["A", "B"] gives "A,B".
            // The size check keeps substring away from an empty string. With no list, the text is
            // cleared.
            if (itemData.getSstage() != null && itemData.getSstage().size() > 0) {
                String name = "";
                for (int i = 0; i < itemData.getSstage().size(); i++) {
                    name += itemData.getSstage().get(i) + ",";
                }
                tvSubject.setText(name.substring(0, name.length() - 1));
            } else {
                tvSubject.setText("");
            }

        }

        @Override
        public void onClick(View v) {
            // The extra "sid" carries `getTeacher()`, not the entity's key id.
            mContext.startActivity(new Intent(mContext, StudentDetailsActivity.class).putExtra("sid", itemData.getTeacher()));
        }
    }
}
