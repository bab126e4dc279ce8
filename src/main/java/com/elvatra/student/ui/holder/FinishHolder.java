/*
 * Shows rows of completed courses. For each row it loads the course picture, sets the title, the
 * hourly price, the teacher's name with a sex icon, the time, the phone number and a status
 * message. The evaluate button is hidden for status "5". The delete icon asks for confirmation
 * before calling delCourse. delCourse posts a delete request and, on code 200, broadcasts an
 * EveEntity on the default EventBus so subscribers can react. The evaluate button opens
 * EvaluateActivity.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.course.EvaluateActivity;
import com.elvatra.student.ui.entity.AllEntity;
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 已完成
 */
public class FinishHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_finish;
    }

    private class ViewHolder extends XViewHolder<AllEntity> {

        protected ImageView imgBook;
        protected TextView tvTitle;
        protected TextView tvMoney;
        protected ImageView imgHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvTel;
        protected TextView tvStatus;
        protected TextView btnEvaluate;
        protected ImageView imgDelete;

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
            btnEvaluate = (TextView) rootView.findViewById(R.id.btn_evaluate);

            imgDelete = (ImageView) rootView.findViewById(R.id.img_delete);
            // Both views send clicks to this holder's onClick, which tells them apart by view id.
            imgDelete.setOnClickListener(this);
            btnEvaluate.setOnClickListener(this);
        }

        @Override
        protected void onBindData(AllEntity itemData) {
            // The picture path is appended to the ConstHost.IMAGE prefix to form the image
            // address.
            X.image().loadCenterImage(mContext, ConstHost.IMAGE + itemData.getPic(), imgBook);
            tvTitle.setText(itemData.getCs_name());
            // For example, a price of 80 shows as "80元/小时".
            tvMoney.setText(itemData.getPrice() + "元/小时");
            tvName.setText(itemData.getNickname());
            tvTime.setText(itemData.getSk_time_format());

            // sex "1" puts the boy icon to the right of the name and "2" the girl icon. Any other
            // value clears the drawable.
            if (TextUtils.equals(itemData.getSex(), "1")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.ic_boy, 0);
            } else if (TextUtils.equals(itemData.getSex(), "2")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.mipmap.ic_girl, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            tvTel.setText(itemData.getMobile());
            tvStatus.setText(itemData.getStatus_msg());

            // Only status "5" hides the evaluate button. Any other status, null included, shows
            // it, and the else branch resets rows reused from a status-5 item.
            if (TextUtils.equals(itemData.getStatus(), "5")) {
                btnEvaluate.setVisibility(View.GONE);
            } else {
                btnEvaluate.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_delete:
                    // Deletion waits for the dialog. Only the SURE operation calls delCourse; any
                    // other answer leaves the course in place.
                    DialogUtils.getNoTitleDialog(mContext, "确定要删除该课程？", "否", "是",
                            new DialogUtils.OnDialogOperationListener() {
                                @Override
                                public void onDialogOperation(DialogUtils.Operation operation) {
                                    if (operation == DialogUtils.Operation.SURE) {
                                        // The course key id is passed as text and sent as the o_id
                                        // parameter.
                                        delCourse(itemData.getKey_id() + "");
                                    }
                                }
                            }).show();
                    break;
                case R.id.btn_evaluate:
                    // EvaluateActivity starts with no extras, so nothing about this course is
                    // passed from here.
                    mContext.startActivity(new Intent(mContext, EvaluateActivity.class));
                    break;
            }
        }
    }

    /**
     * Sends o_id with type "2" to the delete endpoint. The loading dialog built by
     * CustomDialogUtil is handed to the http call along with the callback.
     */
    public void delCourse(String id) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("o_id", id);
        paramsMap.put("type", "2");
        X.http().post(mContext, paramsMap, ConstHost.DELETE_COURSE_URL,
                CustomDialogUtil.showLoadDialog(mContext, R.string.text_commit), new XCallback.XCallbackEntity() {
                    @Override
                    public Class getTClass() {
                        // Object.class is given as the result type because onSuccess does not read
                        // the reply's data.
                        return Object.class;
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // Only code 200 posts EveEntity(1, "") for subscribers. The toast shows
                        // the server message whatever the code.
                        if (code == 200)
                            EventBus.getDefault().post(new EveEntity(1, ""));
                        XToastUtil.showToast(msg);
                    }

                    @Override
                    public void onFail(String msg) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }
}
