/*
 * Supplies the row view for a list of selectable teachers, reusing the item_student layout and
 * showing a checkbox in it. The framework takes the layout from getLayout and a per-row holder
 * from create. The holder finds the avatar, name, subject, phone, teacher and checkbox views once
 * in initView. Binding then only makes the checkbox visible.
 */
package com.elvatra.student.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.TeacherChoioceEntity;

public class TeacherChoiceHolder extends IViewHolder {


    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    private class ViewHolder extends XViewHolder<TeacherChoioceEntity> {
        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        protected ImageView imgHead;
        protected TextView tvName;
        protected TextView tvSubject;
        protected TextView tvTel;
        protected TextView tvTeacher;
        private CheckBox checkBox;
        @Override
        protected void initView(View rootView) {
            imgHead = (ImageView) rootView.findViewById(R.id.img_head);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvSubject = (TextView) rootView.findViewById(R.id.tv_subject);
            tvTel = (TextView) rootView.findViewById(R.id.tv_tel);
            tvTeacher = (TextView) rootView.findViewById(R.id.tv_teacher);
            // The checkbox is part of the item_student layout and is looked up here so that
            // onBindData can reveal it.
            checkBox = (CheckBox) rootView.findViewById(R.id.checkbox_teacher);
        }

        @Override
        protected void onBindData(TeacherChoioceEntity itemData) {
            // Visibility is set on every bind, so a recycled row always shows the checkbox; the
            // entity's fields are not read here.
            checkBox.setVisibility(View.VISIBLE);
        }
        @Override
        public void onClick(View v) {

        }
    }

    @Override
    public int getLayout() {
        return R.layout.item_student;
    }
}
