/*
 * Draws one category row for ClassificationActivity and drives that screen when tapped. Binding
 * highlights the row whose key_id equals the activity's parent_id with a visible marker and
 * color_main text, and shows every other row in text_hint. Tapping a category that has
 * subcategories loads them into the activity and makes it the parent. A category without
 * subcategories opens ClassifyListActivity with its id. mContext is cast to ClassificationActivity
 * on each bind, and onClick relies on the activity and entity kept from that bind.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.student.R;
import com.elvatra.student.ui.entity.ClassificationEntity;
import com.elvatra.student.ui.home.ClassificationActivity;
import com.elvatra.student.ui.home.ClassifyListActivity;

import java.util.List;

public class ClassificationHolder extends XViewHolder<ClassificationEntity> {

    protected TextView tvTitle;
    protected RelativeLayout vSelected;
    private ClassificationEntity classificationEntity;
    private ClassificationActivity activity;

    public ClassificationHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_classify_left);
    }

    @Override
    public void onBindView(View rootView) {
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        vSelected = (RelativeLayout) rootView.findViewById(R.id.v_selected);
    }

    @Override
    public void onBindData(int position, List<ClassificationEntity> mList) {
        // Binding this holder in any context other than ClassificationActivity throws
        // ClassCastException here.
        activity = (ClassificationActivity) mContext;
        classificationEntity = mList.get(position);
        tvTitle.setText(classificationEntity.getName());
        // Appending "" turns key_id into a string so it can be compared with parent_id. For
        // example, key_id 5 matches parent_id "5".
        if (TextUtils.equals(activity.parent_id, classificationEntity.getKey_id() + "")) {
            vSelected.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_main));
        } else {
            vSelected.setVisibility(View.GONE);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_hint));
        }

    }

    @Override
    public void onClick(View view) {
        if (classificationEntity.getSubcat() != null && classificationEntity.getSubcat().size() > 0) {
            activity.load(classificationEntity.getSubcat());
            // parent_id is updated before the refresh below, so the new parent's row is drawn as
            // selected.
            activity.parent_id = classificationEntity.getKey_id() + "";
        } else {
            mContext.startActivity(new Intent(mContext, ClassifyListActivity.class).putExtra("id", classificationEntity.getKey_id() + ""));
        }
        // Redrawing every row moves the highlight to the new parent_id. A leaf tap redraws the
        // rows with parent_id unchanged.
        activity.adapter.notifyDataSetChanged();
    }
}
