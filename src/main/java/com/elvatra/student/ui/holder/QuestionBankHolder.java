/*
 * Builds rows for downloadable question banks and starts a download when the user taps a row whose
 * file is not yet present. onBindData fills the title and time and keeps a reference to the host
 * when it is a QuestionBankActivity. onClick asks that activity whether the file exists, confirms
 * with the user and checks storage permissions. It then marks the item as downloading, saves it
 * through the activity and hands it to DownLoadService in an Intent. With any other host, taps do
 * nothing.
 */
package com.elvatra.student.ui.holder;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mvpframework.utils.PermissionUtil;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.QuestionBankEntity;
import com.elvatra.student.ui.my.QuestionBankActivity;
import com.elvatra.student.ui.server.DownLoadService;
import com.elvatra.student.utils.DialogUtils;

public class QuestionBankHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.item_question_bank;
    }

    @Override
    protected XViewHolder create(View rootView, RecyclerView.Adapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    private class ViewHolder extends XViewHolder<QuestionBankEntity> {
        /**
         * Set only when the context is a QuestionBankActivity and null otherwise, in which case
         * onClick does nothing.
         */
        private QuestionBankActivity activity;
        protected ImageView imgPic;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvLoad;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgPic = (ImageView) rootView.findViewById(R.id.img_pic);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            tvLoad = (TextView) rootView.findViewById(R.id.tv_load);
        }


        @Override
        protected void onBindData(QuestionBankEntity itemData) {
            // The instanceof test guards the cast, so other hosts can still bind rows; they just
            // cannot download.
            if (QuestionBankHolder.this.mContext instanceof QuestionBankActivity) {
                activity = (QuestionBankActivity) QuestionBankHolder.this.mContext;
            }
            tvName.setText(itemData.getTitle());
            tvTime.setText(itemData.getAdd_time_format());
        }

        @Override
        public void onClick(View v) {
            if (activity != null) {
                // Items that the activity already finds on disk skip the dialog altogether.
                if (!activity.judgeFile(itemData)) {// 文件不存在
                    DialogUtils.getNoTitleDialog(QuestionBankHolder.this.mContext, "确定要下载该课程吗？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtils.Operation operation) {
                            if (operation == DialogUtils.Operation.SURE) {
                                if (activity != null) {
                                    // Both external storage permissions are checked, with a label
                                    // for the prompt; the download goes ahead only if
                                    // PermissionUtil reports them granted.
                                    boolean hasPermission = PermissionUtil.isPermission(QuestionBankHolder.this.mContext, new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    }, "存储权限");
                                    // 0 marks an item that is already downloading
                                    if (hasPermission && itemData.getLoadType() != 0) {
                                        // loadType is set to 0 before the save and the service
                                        // start, so a later confirm on the same entity fails the
                                        // check above and cannot start a second download.
                                        itemData.setLoadType(0);
                                        activity.saveFile(itemData);

                                        Intent intent = new Intent(QuestionBankHolder.this.mContext, DownLoadService.class);
                                        Bundle bundle = new Bundle();
                                        // QuestionBankEntity must stay Serializable to travel to
                                        // the service in this Bundle under the key "data".
                                        bundle.putSerializable("data", itemData);
                                        intent.putExtras(bundle);
                                        QuestionBankHolder.this.mContext.startService(intent);
                                    }
                                }
                            }
                        }
                    }).show();
                }
            }
        }
    }
}
