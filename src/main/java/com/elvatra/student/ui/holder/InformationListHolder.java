/*
 * Shows the messages of one category inside InformationListActivity, with behaviour switched by
 * the activity's isHide flag. When isHide is true, the checkbox is hidden and a tap opens
 * RuleActivity for that message. When it is false, the rows are in selection mode: a tap on the
 * checkbox or on the row toggles the tick, and the tick is stored in the entity. A red marker
 * shows unread messages, and the first row has no divider. The holder casts its context to
 * InformationListActivity while binding.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.InformationListEntity;
import com.elvatra.student.ui.my.InformationListActivity;
import com.elvatra.student.ui.my.RuleActivity;

/**
 * 消息列表
 */
public class InformationListHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_info_list;
    }

    private class ViewHolder extends XViewHolder<InformationListEntity> {

        protected View viewLine;
        protected TextView tvTitle;
        protected TextView tvTime;
        protected TextView tvRedNum;
        protected CheckBox checkBoxChoice;

        private InformationListActivity activity;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            viewLine = rootView.findViewById(R.id.view_line);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvRedNum = (TextView) rootView.findViewById(R.id.tv_redNum);
            checkBoxChoice = (CheckBox) rootView.findViewById(R.id.checkbox_msg);
            // Taps on the checkbox reach onClick with the checkbox id. Any other clicked view is
            // treated as a tap on the row.
            checkBoxChoice.setOnClickListener(this);
        }

        @Override
        protected void onBindData(InformationListEntity itemData) {
            activity = (InformationListActivity) mContext;
            if (getLayoutPosition() == 0) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }
            tvTitle.setText(itemData.getTitle());
            tvTime.setText(itemData.getAdd_time_format());

            // is_yd "1" hides the unread marker. Any other value, null included, shows it.
            if (TextUtils.equals(itemData.getIs_yd(), "1")) {
                tvRedNum.setVisibility(View.GONE);
            } else {
                tvRedNum.setVisibility(View.VISIBLE);
            }

            if (null != activity) {
                // isHide is read on every bind, so the activity has to rebind the rows after
                // changing it for the checkboxes to appear or disappear.
                if (activity.isHide) {
                    checkBoxChoice.setVisibility(View.GONE);
                } else {
                    checkBoxChoice.setVisibility(View.VISIBLE);
                    // The entity's flag is restored here, so a reused row does not keep the tick
                    // of the item it last showed.
                    checkBoxChoice.setChecked(itemData.isChecked());
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (null != activity) {
                if (activity.isHide) {
                    // The detail screen gets the fixed label "详情" and the message's key id, as
                    // text, in the "url" extra.
                    mContext.startActivity(new Intent(mContext, RuleActivity.class)
                            .putExtra("label", "详情").putExtra("url", itemData.getKey_id() + ""));
                } else {
                    if (v.getId() == R.id.checkbox_msg) {
                        // The checkbox has toggled itself already, so only its new state is copied
                        // to the entity.
                        itemData.setChecked(checkBoxChoice.isChecked());
                    } else {
                        // A tap elsewhere on the row flips the checkbox by hand and then copies
                        // its state, so both routes keep the entity and the view in step.
                        checkBoxChoice.setChecked(!checkBoxChoice.isChecked());
                        itemData.setChecked(checkBoxChoice.isChecked());
                    }
                }
            }
        }
    }
}
