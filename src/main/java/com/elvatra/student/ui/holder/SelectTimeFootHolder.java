/*
 * Lists the bookable time slots and marks the one the host `SelectTimeActivity` holds as chosen.
 * The selection lives only in that activity's `time` field. A click writes the slot's key id there
 * and refreshes the activity's adapter, so every row recolours on its next bind.
 */
package com.elvatra.student.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.elvatra.student.R;
import com.elvatra.student.ui.entity.SelectTimeEntity;
import com.elvatra.student.ui.push.SelectTimeActivity;

import java.util.List;

/**
 * 类作用：可预约时间列表
 */
public class SelectTimeFootHolder extends XViewHolder<SelectTimeEntity> {

	protected View viewLine;
	protected CheckBox tvTime;

	private SelectTimeEntity itemData;
	/**
	 * Set only when the row's context is a `SelectTimeActivity`. Otherwise colouring is skipped
	 * and clicks do nothing.
	 */
	private SelectTimeActivity activity;

	public SelectTimeFootHolder(ViewGroup viewGroup) {
		super(viewGroup, R.layout.item_select_time);
	}

	@Override
	public void onBindView(View rootView) {
		viewLine = rootView.findViewById(R.id.view_line);
		tvTime = (CheckBox) rootView.findViewById(R.id.tv_time);
		tvTime.setOnClickListener(this);
	}

	@Override
	public void onBindData(int position, List<SelectTimeEntity> mList) {
		itemData = mList.get(position);
		if (mContext instanceof SelectTimeActivity) {
			activity = (SelectTimeActivity) mContext;
		}
		// The first row hides its divider, so lines appear only between slots.
		if (position == 0) {
			viewLine.setVisibility(View.GONE);
		} else {
			viewLine.setVisibility(View.VISIBLE);
		}
		if (activity != null) {
			if (activity.time == itemData.getKey_id()) {
				// 选中状态
				tvTime.setTextColor(mContext.getResources().getColor(R.color.color_date));
			} else {
				// 可选
				tvTime.setTextColor(mContext.getResources().getColor(R.color.color_main));
			}
		}
		// Shows the slot as start and end joined by "-", for example "09:00-10:00".
		tvTime.setText(itemData.getStart_time() + "-" + itemData.getEnd_time());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_time:
			if (activity != null) {
				activity.time = itemData.getKey_id();
				// Refreshing the whole list lets the previously chosen row lose its highlight
				// colour.
				activity.xBaseAdapter.notifyDataSetChanged();
			}
			break;
		}

	}

}
