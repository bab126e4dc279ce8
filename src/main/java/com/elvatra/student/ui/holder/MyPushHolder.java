/*
 * Builds rows for the user's own published courses and handles their edit and delete buttons. The
 * inner ViewHolder fills the cover, title, category, price and first time slot from a
 * MyPushEntity. btn1 opens PushActivity with the entity in a Bundle, while btn2 asks for
 * confirmation and then calls the outer delPush. delPush posts a delete request that carries the
 * current location and, on code 200, makes the hosting MyPushActivity refresh its list so the
 * removed row disappears.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import baidumap.LocationInfo;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.entity.MyPushEntity;
import com.elvatra.student.ui.my.MyPushActivity;
import com.elvatra.student.ui.push.PushActivity;
import com.elvatra.student.utils.DialogUtils;

public class MyPushHolder extends IViewHolder {
    @Override
    public int getLayout() {
        return R.layout.item_my_push;
    }

    @Override
    protected XViewHolder create(View rootView, RecyclerView.Adapter adapter) {
        return new ViewHolder(rootView, adapter);
    }

    private class ViewHolder extends XViewHolder<MyPushEntity> {

        /**
         * Captured on bind and passed to delPush, so that a successful delete can refresh this
         * activity's list.
         */
        protected MyPushActivity pushActivity;
        protected ImageView imgBook;
        protected TextView tvTitle;
        protected TextView tvMoney;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView btn1;
        protected TextView btn2;

        ViewHolder(View itemView, RecyclerView.Adapter adapter) {
            super(itemView, adapter);
        }

        @Override
        protected void initView(View rootView) {
            imgBook = (ImageView) rootView.findViewById(R.id.img_book);
            tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            tvMoney = (TextView) rootView.findViewById(R.id.tv_money);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            btn1 = (TextView) rootView.findViewById(R.id.btn1);
            btn2 = (TextView) rootView.findViewById(R.id.btn2);
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
        }


        @Override
        protected void onBindData(MyPushEntity itemData) {
            // The cast ties this holder to MyPushActivity hosts; any other context type throws
            // ClassCastException on bind.
            pushActivity = (MyPushActivity) MyPushHolder.this.mContext;
            X.image().loadCenterImage(MyPushHolder.this.mContext, ConstHost.IMAGE + itemData.getPic(), imgBook, R.mipmap.ic_tupian);
            tvTitle.setText(itemData.getCs_name());
            tvName.setText(itemData.getCat_name());
            // A prefix and a unit wrap the raw price, e.g. 50 shows "¥50元/课时".
            tvMoney.setText("¥" + itemData.getPrice() + "元/课时");
            // Only the first slot in sk_time is shown, as "start - end"; a null or empty list
            // clears the text so a recycled row keeps no stale time.
            if (itemData.getSk_time() != null && itemData.getSk_time().size() > 0) {
                tvTime.setText(itemData.getSk_time().get(0).getStart_time() + " - " + itemData.getSk_time().get(0).getEnd_time());
            } else {
                tvTime.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn1: //修改
                    Bundle bundle = new Bundle();
                    // The entity travels in the Bundle, so MyPushEntity has to stay Serializable.
                    bundle.putSerializable("pushData", itemData);
                    // The title is sent along with the entity so that PushActivity's screen is
                    // labelled for editing this course.
                    bundle.putString("title", "修改课程");
                    MyPushHolder.this.mContext.startActivity(new Intent(MyPushHolder.this.mContext, PushActivity.class).putExtras(bundle));
                    break;
                case R.id.btn2: //删除
                    // The delete runs only when the user picks the confirm option; the other
                    // choice closes the dialog without sending a request.
                    DialogUtils.getNoTitleDialog(MyPushHolder.this.mContext, "确定要删除？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                        @Override
                        public void onDialogOperation(DialogUtils.Operation operation) {
                            if (operation == DialogUtils.Operation.SURE) {
                                // Concatenation turns the key id into the text form that the
                                // request parameter takes.
                                delPush("" + itemData.getKey_id(), pushActivity);
                            }
                        }
                    }).show();
                    break;
            }
        }
    }

    /**
     * 删除课程
     */
    public void delPush(String id, final MyPushActivity activity) {
        // Sends the id with is_del set to 1, plus the last longitude and latitude held by
        // LocationInfo, each converted to text by concatenation.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("id", id);
        paramsMap.put("is_del", "1");
        paramsMap.put("lng", "" + LocationInfo.getInstance().getMyLongitude());
        paramsMap.put("lat", "" + LocationInfo.getInstance().getMyLatitude());
        // A loading dialog is created and handed to the post call together with the URL, so it is
        // shown while the request runs.
        X.http().post(mContext, paramsMap, ConstHost.DEL_PUSH_URL, CustomDialogUtil.showLoadDialog(mContext, R.string.text_commit), new XCallback.XCallbackEntity() {

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Only code 200 refreshes the list, but the server message is toasted on every
                // success callback whatever its code; onFail and onFinished do nothing.
                if (code == 200) {
                    if (activity != null) {
                        activity.xRecyclerView.beginRefreshing();
                    }
                }
                XToastUtil.showToast(msg);
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public Class getTClass() {
                // Object.class means the response data is not mapped to any entity type, and
                // onSuccess never reads it.
                return Object.class;
            }
        });
    }

}
