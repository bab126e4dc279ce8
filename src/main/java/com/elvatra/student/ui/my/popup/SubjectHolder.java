/*
 * Shows one subject row in a popup list and turns a tap into a selection on the question bank
 * screen. The row reads that screen's current subject to pick its text colour, and on click writes
 * the chosen key and name back to the screen and closes its subject popup.
 */
package com.elvatra.student.ui.my.popup;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.student.R;
import com.elvatra.student.ui.entity.SubjectEntity;
import com.elvatra.student.ui.holder.XViewHolder;
import com.elvatra.student.ui.my.QuestionBankActivity;

import java.util.List;

public class SubjectHolder extends XViewHolder<SubjectEntity> {

    private TextView tvContent;
    private SubjectEntity entity;
    private QuestionBankActivity activity;

    public SubjectHolder(ViewGroup parent) {
        super(parent, R.layout.item_popup);
    }

    @Override
    public void onBindView(View view) {
        tvContent = (TextView) view.findViewById(R.id.tv_content);
    }

    @Override
    public void onBindData(int position, List<SubjectEntity> mList) {
        // The screen is found by checking the context. With any other host, the colouring and the
        // selection writes are skipped, and only the text is set.
        if (mContext instanceof QuestionBankActivity) {
            activity = (QuestionBankActivity) mContext;
        }
        this.entity = mList.get(position);
        if (activity != null) {
            // Key ids are compared as strings. A stored subject "3" matches an entity whose key_id
            // is 3, because "" + 3 gives "3", so that row gets the highlight colour.
            if (TextUtils.equals(activity.subject, "" + entity.getKey_id())) {
                tvContent.setTextColor(mContext.getResources().getColor(R.color.filter_gradeEnable));
            } else {
                tvContent.setTextColor(mContext.getResources().getColor(R.color.color_main));
            }
        }
        tvContent.setText(entity.getQ_cat());
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.subject = "" + entity.getKey_id();
            activity.subjectName = entity.getQ_cat();
            activity.subjectPopWin.dismiss();
        }
        tvContent.setTextColor(mContext.getResources().getColor(R.color.filter_gradeEnable));
    }
}
