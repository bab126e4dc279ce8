/*
 * Builds single-choice rows for a student list, each showing an avatar, a gender icon, the
 * nickname, the study stages, a phone number for some statuses and an optional VIP message. The
 * selection is not stored per entity: the hosting MyStudentActivity's teaId holds the chosen row's
 * teacher value. onBindData checks every box whose teacher equals teaId. onClick writes the tapped
 * row's teacher and nickname to the activity and rebinds all rows, so only matching boxes stay
 * checked.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.MyStudentEntity;
import com.elvatra.student.ui.my.MyStudentActivity;

public class MyStudentHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.item_my_student;
    }

    @Override
    protected XViewHolder create(View rootView, RecyclerView.Adapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    private class ViewHolder extends XViewHolder<MyStudentEntity> {

        private MyStudentActivity activity;
        protected CheckBox checkboxStudent;
        protected ImageView imgHead;
        protected ImageView imgSex;
        protected TextView tvName;
        protected TextView tvSubject;
        protected TextView tvTel;
        protected TextView tvTeacher;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            checkboxStudent = (CheckBox) rootView.findViewById(R.id.checkbox_student);
            imgHead = (ImageView) rootView.findViewById(R.id.img_head);
            imgSex = (ImageView) rootView.findViewById(R.id.img_sex);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvSubject = (TextView) rootView.findViewById(R.id.tv_subject);
            tvTel = (TextView) rootView.findViewById(R.id.tv_tel);
            tvTeacher = (TextView) rootView.findViewById(R.id.tv_teacher);
            checkboxStudent.setOnClickListener(this);
        }


        @Override
        protected void onBindData(MyStudentEntity itemData) {
            activity = (MyStudentActivity) MyStudentHolder.this.mContext;
            X.image().loadCircleImage(MyStudentHolder.this.mContext, ConstHost.IMAGE + itemData.getHead_pic(), imgHead, R.mipmap.ic_xuesheng_11);
            // An empty or null VIP message hides the line entirely instead of leaving a blank gap.
            if (!TextUtils.isEmpty(itemData.getVip_msg())) {
                tvTeacher.setVisibility(View.VISIBLE);
                tvTeacher.setText(itemData.getVip_msg());
            } else {
                tvTeacher.setVisibility(View.GONE);
            }
            // Sex code 1 puts the boy icon to the right of the name and 2 the girl icon; any other
            // value, including null, clears the drawables so a recycled row loses its old icon.
            if (TextUtils.equals(itemData.getSex(), "1")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_boy, 0);
            } else if (TextUtils.equals(itemData.getSex(), "2")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            tvName.setText(itemData.getNickname());

            String stages = "";
            if (itemData.getSstage() != null && itemData.getSstage().size() > 0) {
                // Each stage is followed by the enumeration comma and the trailing one is trimmed
                // afterwards, e.g. stages [A, B] build "A、B、" and end as "A、B".
                for (int i = 0; i < itemData.getSstage().size(); i++) {
                    stages += itemData.getSstage().get(i) + "、";
                }
                if (stages.length() > 0) {
                    stages = stages.substring(0, stages.length() - 1);
                }
            }
            // An empty list shows "", so a reused row keeps no other student's stages.
            tvSubject.setText(stages);
            // The phone number shows only for status 2, 3 or 4; every other status, including
            // null, clears it.
            if (TextUtils.equals(itemData.getStatus(), "2") || TextUtils.equals(itemData.getStatus(), "3") || TextUtils.equals(itemData.getStatus(), "4")) {
                tvTel.setText(itemData.getMobile());
            } else {
                tvTel.setText("");
            }

            if (activity != null) {
                // A box is checked exactly when its row's teacher equals the activity's teaId, so
                // every row sharing that teacher shows checked.
                if (TextUtils.equals(activity.teaId, itemData.getTeacher())) {
                    checkboxStudent.setChecked(true);
                } else {
                    checkboxStudent.setChecked(false);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.checkbox_student) {
                // Both branches toggle the box, but when the activity is present the rebind below
                // sets the checked state from teaId again.
                checkboxStudent.setChecked(checkboxStudent.isChecked() ? false : true);
            } else {
                checkboxStudent.setChecked(checkboxStudent.isChecked() ? false : true);
            }
            if (activity != null) {
                // The selection is stored on the activity, where onBindData reads teaId;
                // notifyDataSetChanged rebinds every row so the previously chosen row is
                // unchecked.
                activity.teaId = itemData.getTeacher();
                activity.teaName = itemData.getNickname();
                adapter.notifyDataSetChanged();
            }
        }
    }

}
