/*
 * Binds one NotClassHourBean from an AllEntity list into a single-TextView row inflated from
 * item_class_time, showing its date and time span.
 */
package com.elvatra.student.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.student.R;
import com.elvatra.student.ui.entity.AllEntity;

import java.util.List;

public class ClassTimeHolder extends XViewHolder<AllEntity.NotClassHourBean> {

    protected TextView tvTitle;
    private AllEntity.NotClassHourBean classHour;

    public ClassTimeHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_class_time);
    }

    @Override
    public void onBindView(View rootView) {
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
    }

    @Override
    public void onBindData(int position, List<AllEntity.NotClassHourBean> mList) {
        classHour = mList.get(position);
        // Two spaces follow the date. For example, date D, start S and end E give "D  S-E".
        tvTitle.setText(classHour.getDates_format()+"  "+classHour.getStart_time()+"-"+classHour.getEnd_time());
    }

    @Override
    public void onClick(View view) {}
}
