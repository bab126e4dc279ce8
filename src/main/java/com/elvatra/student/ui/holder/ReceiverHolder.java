/*
 * Builds each row of a course-order list and turns each row's status into the buttons it shows and
 * the screens they open. `ReceiverHolder` supplies the layout and creates a `ViewHolder` per row.
 * `onBindData` fills the row from an `AllEntity`, and `onClick` reads that same bound entity.
 * Depending on the status and pay status, the buttons open the syllabus, payment, refund or map
 * screens. Starting a class goes through `startCourse`, which posts to the server and, on code
 * 200, broadcasts an `EveEntity` on the default `EventBus`.
 */
package com.elvatra.student.ui.holder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.elvatra.student.ui.course.MyMapActivity;
import com.elvatra.student.ui.course.PayCourseActivity;
import com.elvatra.student.ui.course.RefundCourseActivity;
import com.elvatra.student.ui.course.SyllabusActivity;
import com.elvatra.student.ui.entity.AllEntity;
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.utils.DialogUtils;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

/**
 * Gives the row layout `item_receiver` and makes one `ViewHolder` per row. `startCourse` sits here
 * so the inner holder's dialog callback can reach it.
 */
public class ReceiverHolder extends IViewHolder {

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.item_receiver;
    }

    /**
     * Binds one `AllEntity`. The same entity, held as the inherited `itemData`, decides what each
     * click does.
     */
    private class ViewHolder extends XViewHolder<AllEntity> {
        protected ImageView imgBook;
        protected TextView tvTitle;
        protected TextView tvMoney;
        protected ImageView imgHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvTel;
        protected TextView tvStatus;

        protected TextView btnCancel;
        protected TextView btn1;
        protected TextView btn2;
        protected TextView btn3;
        /**
         * The bar holding `btn1`–`btn3`; the status switch shows or hides it as a whole.
         */
        protected RelativeLayout relBottom;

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

            btnCancel = (TextView) rootView.findViewById(R.id.btn_cancel);
            btn1 = (TextView) rootView.findViewById(R.id.btn1);
            btn2 = (TextView) rootView.findViewById(R.id.btn2);
            btn3 = (TextView) rootView.findViewById(R.id.btn3);
            relBottom = (RelativeLayout) rootView.findViewById(R.id.rel_bottom);
            // All four buttons share this holder as listener, and `onClick` tells them apart by
            // view id.
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
            btn3.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
        }

        @Override
        protected void onBindData(AllEntity itemData) {
            // The picture URL is the `ConstHost.IMAGE` prefix joined with the entity's relative
            // `pic` path.
            X.image().loadCenterImage(mContext, ConstHost.IMAGE + itemData.getPic(), imgBook);
            tvTitle.setText(itemData.getCs_name());
            // String concatenation adds the per-hour suffix, so a price of "50" shows as "50元/小时".
            tvMoney.setText(itemData.getPrice() + "元/小时");

            tvName.setText(itemData.getNickname());
            tvTime.setText(itemData.getSk_time_format());
            // TextUtils.equals accepts null. Only "1" and "2" set an icon; a null or other sex
            // value clears the name drawable.
            if (TextUtils.equals(itemData.getSex(), "1")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_boy, 0);
            } else if (TextUtils.equals(itemData.getSex(), "2")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            tvTel.setText(itemData.getMobile());

            tvStatus.setText(itemData.getStatus_msg());
            // Status sets the button labels and whether the bottom bar shows. "1" shows the bar
            // with only `btn1`, labelled to pay. "2" and "4" hide the bar and only relabel the
            // cancel button. Any other value changes none of these views.
            switch (itemData.getStatus()) {
                case "1":
                    btn1.setText("付款");
                    relBottom.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.GONE);
                    btn3.setVisibility(View.GONE);
                    break;
                case "2":
                    btnCancel.setText("退款");
                    relBottom.setVisibility(View.GONE);
                    break;
                case "3":
                    // A reused row may have hidden these or relabelled the cancel button.
                    btnCancel.setText("退款");
                    relBottom.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    btn3.setVisibility(View.VISIBLE);
                    btn1.setText("开始上课");
                    break;
                case "4":
                    btnCancel.setText("课程大纲");
                    relBottom.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    // Status "4" labels this button as the syllabus. Otherwise pay status "2" sends
                    // it to the payment screen instead of the refund dialog.
                    if (TextUtils.equals(itemData.getStatus(), "4")) {
                        // Same target and extra as `btn2`: the outline text goes to
                        // `SyllabusActivity` under "content".
                        mContext.startActivity(new Intent(mContext, SyllabusActivity.class).putExtra("content", itemData.getOutline()));
                    } else if (TextUtils.equals(itemData.getPay_status(), "2")) {
                        // The whole entity travels to the payment screen as a `Serializable` under
                        // the key "all".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("all", itemData);
                        mContext.startActivity(new Intent(mContext, PayCourseActivity.class).putExtras(bundle));
                    } else {
                        // The refund screen opens only if the user picks the confirming (`SURE`)
                        // button; any other operation does nothing. The screen gets the key id as
                        // a string extra "id".
                        DialogUtils.getNoTitleDialog(mContext, "退款后当天不能在发布任何课程确定要退款？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtils.Operation operation) {
                                if (operation == DialogUtils.Operation.SURE) {
                                    mContext.startActivity(new Intent(mContext, RefundCourseActivity.class).putExtra("id", itemData.getKey_id() + ""));
                                }
                            }
                        }).show();
                    }
                    break;
                case R.id.btn1:
                    // The label of `btn1` comes from status, but its action comes from pay status.
                    // "2" goes to payment; anything else asks for confirmation and then calls
                    // `startCourse`.
                    if (TextUtils.equals(itemData.getPay_status(), "2")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("all", itemData);
                        mContext.startActivity(new Intent(mContext, PayCourseActivity.class).putExtras(bundle));
                    } else {
                        DialogUtils.getNoTitleDialog(mContext, "是否已经准备好开始上课？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtils.Operation operation) {
                                if (operation == DialogUtils.Operation.SURE) {
                                    startCourse(itemData.getKey_id() + "");
                                }
                            }
                        }).show();
                    }
                    break;
                case R.id.btn2:
                    mContext.startActivity(new Intent(mContext, SyllabusActivity.class).putExtra("content", itemData.getOutline()));
                    break;
                case R.id.btn3:
                    // Both coordinate strings must parse as numbers, or `Double.valueOf` throws
                    // before the map screen starts. They go out as the extras "lat" and "log".
                    mContext.startActivity(new Intent(mContext, MyMapActivity.class).putExtra("lat", Double.valueOf(itemData.getM_lat())).putExtra("log", Double.valueOf(itemData.getM_lng())));
                    break;
            }
        }
    }

    /**
     * 开始上课
     */
    public void startCourse(String id) {
        // The server receives the order id under the parameter name "o_id".
        ParamsMap paramsmap = new ParamsMap();
        paramsmap.put("o_id", id);
        // A loading dialog with the `text_commit` string is handed to the request along with the
        // form and URL.
        X.http().post(mContext, paramsmap, ConstHost.START_COURSE_URL, CustomDialogUtil.showLoadDialog(
                mContext, R.string.text_commit), new XCallback.XCallbackEntity() {

            @Override
            public void onFinished() {

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Only code 200 broadcasts `EveEntity(1, "")`, so other screens listening on the
                // default bus are told only when the class really started.
                if (code == 200) {
                    EventBus.getDefault().post(new EveEntity(1,""));
                }
                // The server's message is toasted for every response that reaches `onSuccess`,
                // whatever its code.
                XToastUtil.showToast(msg);
            }

            @Override
            public Class getTClass() {
                // `data` is never read here, so the plain `Object` type is enough.
                return Object.class;
            }
        });
    }
}
