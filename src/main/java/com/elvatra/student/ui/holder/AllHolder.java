/*
 * Renders one course order per RecyclerView row and turns taps on that row into navigation,
 * confirmation dialogs and server calls. AllHolder supplies the row layout and builds the inner
 * ViewHolder. That holder finds its views once in initView, then on every onBindData uses the
 * order's status string ("1" to "10") to pick which buttons show and what they say. onClick
 * switches on the same status, so a button's action depends on both its id and the bound status,
 * and the two switches must be kept in step. Confirmed actions end in openCourse, endCourse,
 * cancelCourse or delCourse, which post a form to a ConstHost URL and, on code 200, post an
 * EveEntity on the default EventBus.
 */
package com.elvatra.student.ui.holder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v13.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.CustomDialogUtil;
import com.elvatra.mvpframework.utils.PermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.mvpframework.view.recyclerView.IViewHolder;
import com.elvatra.mvpframework.view.recyclerView.XViewHolder;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.course.ClassTimeActivity;
import com.elvatra.student.ui.course.EvaluateActivity;
import com.elvatra.student.ui.course.MyMapActivity;
import com.elvatra.student.ui.course.PayCourseActivity;
import com.elvatra.student.ui.course.RefundCourseActivity;
import com.elvatra.student.ui.course.SyllabusActivity;
import com.elvatra.student.ui.entity.AllEntity;
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Row factory for AllEntity items. It only names the layout and creates holders; the binding and
 * click logic live in the inner ViewHolder, and the four network methods at the bottom are shared
 * by every holder it creates.
 */
public class AllHolder extends IViewHolder {

    @Override
    public int getLayout() {
        // Every id looked up in initView must exist in this layout, or findViewById returns null
        // and the setOnClickListener calls in initView fail.
        return R.layout.item_all;
    }

    @Override
    protected XViewHolder create(View view, RecyclerView.Adapter adapter) {
        // Each holder keeps the adapter it was created for; the view passed in is the inflated
        // item_all layout.
        return new ViewHolder(view, adapter);
    }

    /**
     * Bound to one AllEntity at a time through itemData. The same instance is reused for other
     * orders as the list scrolls, so onBindData has to reset every view it may have changed
     * before.
     */
    private class ViewHolder extends XViewHolder<AllEntity> {

        /**
         * The button views change meaning with the status: btn1 is pay in status "1" and start or
         * end class in "2" to "4"; btn2 opens the syllabus in "3" and "4"; btn3 opens the map in
         * "2" to "4".
         */
        protected ImageView imgBook;
        protected TextView tvTitle;
        protected TextView tvMoney;
        protected ImageView imgHead;
        protected TextView tvName;
        protected TextView tvTime;
        protected TextView tvTel;
        protected TextView tvStatus;
        /**
         * In status "1" this cancels the course; in "3" and "4" its text becomes a refund label
         * and it opens the refund flow.
         */
        protected TextView btnCancel;
        /**
         * Starts the refund flow in status "2" and the evaluation screen in status "5".
         */
        protected TextView btnEvaluate;
        /**
         * Shown only in statuses "5" to "7", where tapping it asks before deleting the order.
         */
        protected ImageView imgDelete;
        protected TextView btn1;
        protected TextView btn2;
        protected TextView btn3;
        /**
         * Shown in statuses "1" to "4" and hidden in "5" to "10".
         */
        protected RelativeLayout relReceive;
        protected RelativeLayout relALL;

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
            btnEvaluate = (TextView) rootView.findViewById(R.id.btn_evaluate);
            imgDelete = (ImageView) rootView.findViewById(R.id.img_delete);
            btn1 = (TextView) rootView.findViewById(R.id.btn1);
            btn2 = (TextView) rootView.findViewById(R.id.btn2);
            btn3 = (TextView) rootView.findViewById(R.id.btn3);
            relReceive = (RelativeLayout) rootView.findViewById(R.id.rel_receive);
            relALL = (RelativeLayout) rootView.findViewById(R.id.rel_all);

            // One listener, the holder itself, serves every clickable view, so onClick tells them
            // apart by view id.
            btnCancel.setOnClickListener(this);
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
            btn3.setOnClickListener(this);
            btnEvaluate.setOnClickListener(this);
            imgDelete.setOnClickListener(this);
            tvTel.setOnClickListener(this);
            // A tap anywhere on the row container opens the class time screen, whatever the
            // status.
            relALL.setOnClickListener(this);
        }

        @Override
        protected void onBindData(AllEntity itemData) {
            // The server returns a relative picture path, so the URL is built by prefixing
            // ConstHost.IMAGE; a pic of "a.jpg" is loaded from IMAGE + "a.jpg".
            X.image().loadCenterImage(mContext, ConstHost.IMAGE + itemData.getPic(), imgBook);
            tvTitle.setText(itemData.getCs_name());
            // The price is joined to a per-class-hour unit suffix, so a price of 80 shows as
            // "80元/课时".
            tvMoney.setText(itemData.getPrice() + "元/课时");
            tvName.setText(itemData.getNickname());

            // Only the first pending class hour is shown, as "start - end". A null or empty list
            // clears the text, so a recycled row never keeps the time of the order it showed
            // before.
            if (itemData.getNot_class_hour() != null && itemData.getNot_class_hour().size() > 0) {
                tvTime.setText(itemData.getNot_class_hour().get(0).getStart_time() + " - " +
                        itemData.getNot_class_hour().get(0).getEnd_time());
            } else {
                tvTime.setText("");
            }
            // Sex "1" shows the boy icon and "2" the girl icon. Any other value clears the
            // drawable.
            if (TextUtils.equals(itemData.getSex(), "1")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_boy, 0);
            } else if (TextUtils.equals(itemData.getSex(), "2")) {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_girl, 0);
            } else {
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            tvTel.setText(itemData.getMobile());
            // This is the default status text; status "1" replaces it with the payment status
            // message and status "4" with a class-progress text.
            tvStatus.setText(itemData.getStatus_msg());

            // A string switch, so the status must match exactly ("1", not 1 or " 1"). A status
            // outside "1" to "10" changes no visibility, and the row keeps whatever the previous
            // binding set.
            switch (itemData.getStatus()) {
                case "1":
                    btn1.setText("付款");
                    btnCancel.setText("取消课程");
                    btnEvaluate.setVisibility(View.GONE);
                    imgDelete.setVisibility(View.GONE);
                    btn1.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.GONE);
                    btn3.setVisibility(View.GONE);
                    tvStatus.setText(itemData.getPay_status_msg());
                    relReceive.setVisibility(View.VISIBLE);
                    tvTel.setVisibility(View.GONE);
                    break;
                case "2":
                    btnEvaluate.setVisibility(View.VISIBLE);
                    imgDelete.setVisibility(View.GONE);
                    relReceive.setVisibility(View.VISIBLE);
                    tvTel.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);
                    btn3.setVisibility(View.VISIBLE);
                    // Is_start_status is an int: 1 labels btn1 as start class and 2 as end class.
                    // Any other value leaves the text from an earlier binding, and onClick then
                    // does nothing for btn1.
                    switch (itemData.getIs_start_status()) {
                        case 1:
                            btn1.setText("开始上课");
                            break;
                        case 2:
                            btn1.setText("结束上课");
                            break;
                    }
                    // In status "2" the evaluate button is reused as the refund button; onClick's
                    // status "2" branch matches btn_evaluate for the refund.
                    btnEvaluate.setText("退款");
                    break;
                case "3":
                    btnEvaluate.setVisibility(View.GONE);
                    imgDelete.setVisibility(View.GONE);
                    relReceive.setVisibility(View.VISIBLE);
                    tvTel.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    btn3.setVisibility(View.VISIBLE);
                    switch (itemData.getIs_start_status()) {
                        case 1:
                            btn1.setText("开始上课");
                            break;
                        case 2:
                            btn1.setText("结束上课");
                            break;
                    }
                    // In status "3" refund moves to btnCancel, so onClick's status "3" branch
                    // matches btn_cancel instead of btn_evaluate.
                    btnCancel.setText("退款");
                    break;
                case "4":
                    btnEvaluate.setVisibility(View.GONE);
                    imgDelete.setVisibility(View.GONE);
                    relReceive.setVisibility(View.VISIBLE);
                    tvTel.setVisibility(View.VISIBLE);
                    btnCancel.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    btn3.setVisibility(View.VISIBLE);
                    switch (itemData.getIs_start_status()) {
                        case 1:
                            btn1.setText("开始上课");
                            break;
                        case 2:
                            btn1.setText("结束上课");
                            break;
                    }
                    btnCancel.setText("退款");
                    // Class_status "1" shows a class-in-progress text and "2" a waiting text;
                    // other values keep the status_msg set earlier in this method.
                    switch (itemData.getClass_status()) {
                        case "1":
                            tvStatus.setText("上课中");
                            break;
                        case "2":
                            tvStatus.setText("等待上课");
                            break;
                    }
                    // Runs after the class_status switch so it wins: with class_status "1" and
                    // button_status 2, the row ends up showing the course-completed text, and btn1
                    // reads as done. The "" + prefix turns the value into a string before the
                    // comparison.
                    if (TextUtils.equals("" + itemData.getButton_status(), "2")) {
                        tvStatus.setText("课程已完成");
                        btn1.setText("已完成");
                    }
                    break;
                case "5":
                    // Statuses "5" to "10" do not touch btn1, btn2 or btn3, so those keep the
                    // visibility and text of any earlier binding of this holder.
                    btnCancel.setVisibility(View.GONE);
                    btnEvaluate.setVisibility(View.VISIBLE);
                    // Status "5" reuses btnEvaluate with an evaluate label; onClick's status "5"
                    // branch opens EvaluateActivity for it.
                    btnEvaluate.setText("评价");
                    imgDelete.setVisibility(View.VISIBLE);
                    relReceive.setVisibility(View.GONE);
                    tvTel.setVisibility(View.GONE);
                    break;
                case "6":
                    btnCancel.setVisibility(View.GONE);
                    btnEvaluate.setVisibility(View.GONE);
                    imgDelete.setVisibility(View.VISIBLE);
                    relReceive.setVisibility(View.GONE);
                    tvTel.setVisibility(View.GONE);
                    break;
                case "7":
                    btnCancel.setVisibility(View.GONE);
                    btnEvaluate.setVisibility(View.GONE);
                    imgDelete.setVisibility(View.VISIBLE);
                    relReceive.setVisibility(View.GONE);
                    tvTel.setVisibility(View.GONE);
                    break;
                case "8":
                // Statuses "8", "9" and "10" share one layout that hides the cancel, evaluate,
                // delete, receive and phone views.
                case "9":
                case "10":
                    btnCancel.setVisibility(View.GONE);
                    btnEvaluate.setVisibility(View.GONE);
                    imgDelete.setVisibility(View.GONE);
                    relReceive.setVisibility(View.GONE);
                    tvTel.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // There is no return here, so the status switch and the phone check below still run;
            // neither matches rel_all, so the row tap only opens the class time screen.
            if (v.getId() == R.id.rel_all) {
                Bundle bundle = new Bundle();
                // AllEntity has to stay Serializable. ClassTimeActivity receives it
                // under "data", while PayCourseActivity below receives it under "all".
                bundle.putSerializable("data", itemData);
                // The receiving activity reads the order from the extras under the "data" key.
                mContext.startActivity(new Intent(mContext, ClassTimeActivity.class).putExtras(bundle));
            }

            // Each branch handles only the ids that onBindData made visible for that status. A tap
            // on any other id falls through, so the same button can do different things from one
            // status to the next.
            switch (itemData.getStatus()) {
                case "1":
                    if (v.getId() == R.id.btn_cancel) {
                        // The course is cancelled only when the user picks the positive option;
                        // the message limits cancelling to within 30 minutes, but nothing here
                        // checks the time.
                        DialogUtils.getNoTitleDialog(mContext, "30分钟内可以取消课程，确定要取消该课程吗？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtils.Operation operation) {
                                if (operation == DialogUtils.Operation.SURE) {
                                    // Key_id is turned into a string with "" + before it is sent
                                    // as the order id.
                                    cancelCourse("" + itemData.getKey_id());
                                }
                            }
                        }).show();
                    } else if (v.getId() == R.id.btn1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("all", itemData);
                        // Payment takes the full order under the "all" key, unlike the "data" key
                        // used for the row tap.
                        mContext.startActivity(new Intent(mContext, PayCourseActivity.class).putExtras(bundle));
                    }
                    break;
                case "2":
                    if (v.getId() == R.id.btn_evaluate) {
                        DialogUtils.getNoTitleDialog(mContext, "退款后当天不能在发布任何课程确定要退款？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtils.Operation operation) {
                                if (operation == DialogUtils.Operation.SURE) {
                                    // The refund screen receives only the order id as a string
                                    // under "id"; the request itself is made from there.
                                    mContext.startActivity(new Intent(mContext, RefundCourseActivity.class)
                                            .putExtra("id", "" + itemData.getKey_id()));
                                }
                            }
                        }).show();
                    } else if (v.getId() == R.id.btn3) {
                        // Latitude and longitude are converted with Double.valueOf, so
                        // MyMapActivity receives double extras under "lat" and "log" and the
                        // address under "title".
                        mContext.startActivity(new Intent(mContext, MyMapActivity.class)
                                .putExtra("lat", Double.valueOf(itemData.getM_lat()))
                                .putExtra("log", Double.valueOf(itemData.getM_lng()))
                                .putExtra("title", itemData.getSk_address()));
                    } else if (v.getId() == R.id.btn1) {
                        // Starting a class asks for confirmation first, while ending one (value 2)
                        // calls endCourse straight away with no dialog.
                        switch (itemData.getIs_start_status()) {
                            case 1:
                                DialogUtils.getNoTitleDialog(mContext, "是否已经准备好开始上课？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                                    @Override
                                    public void onDialogOperation(DialogUtils.Operation operation) {
                                        if (operation == DialogUtils.Operation.SURE) {
                                            openCourse("" + itemData.getKey_id());
                                        }
                                    }
                                }).show();
                                break;
                            case 2:
                                endCourse("" + itemData.getKey_id());
                                break;
                        }
                    }
                    break;
                case "3":
                    if (v.getId() == R.id.btn_cancel) {
                        DialogUtils.getNoTitleDialog(mContext, "退款后当天不能在发布任何课程确定要退款？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtils.Operation operation) {
                                if (operation == DialogUtils.Operation.SURE) {
                                    mContext.startActivity(new Intent(mContext, RefundCourseActivity.class)
                                            .putExtra("id", "" + itemData.getKey_id()));
                                }
                            }
                        }).show();
                    } else if (v.getId() == R.id.btn2) {
                        // The syllabus screen gets the order's setout text under "content".
                        mContext.startActivity(new Intent(mContext, SyllabusActivity.class)
                                .putExtra("content", itemData.getSetout()));
                    } else if (v.getId() == R.id.btn3) {
                        mContext.startActivity(new Intent(mContext, MyMapActivity.class)
                                .putExtra("lat", Double.valueOf(itemData.getM_lat()))
                                .putExtra("log", Double.valueOf(itemData.getM_lng()))
                                .putExtra("title", itemData.getSk_address()));
                    } else if (v.getId() == R.id.btn1) {
                        switch (itemData.getIs_start_status()) {
                            case 1:
                                DialogUtils.getNoTitleDialog(mContext, "是否已经准备好开始上课？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                                    @Override
                                    public void onDialogOperation(DialogUtils.Operation operation) {
                                        if (operation == DialogUtils.Operation.SURE) {
                                            openCourse("" + itemData.getKey_id());
                                        }
                                    }
                                }).show();
                                break;
                            case 2:
                                endCourse("" + itemData.getKey_id());
                                break;
                        }
                    }
                    break;
                case "4":
                    if (v.getId() == R.id.btn_cancel) {
                        DialogUtils.getNoTitleDialog(mContext, "退款后当天不能在发布任何课程确定要退款？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtils.Operation operation) {
                                if (operation == DialogUtils.Operation.SURE) {
                                    mContext.startActivity(new Intent(mContext, RefundCourseActivity.class)
                                            .putExtra("id", "" + itemData.getKey_id()));
                                }
                            }
                        }).show();
                    } else if (v.getId() == R.id.btn2) {
                        mContext.startActivity(new Intent(mContext, SyllabusActivity.class)
                                .putExtra("content", itemData.getSetout()));
                    } else if (v.getId() == R.id.btn3) {
                        mContext.startActivity(new Intent(mContext, MyMapActivity.class)
                                .putExtra("lat", Double.valueOf(itemData.getM_lat()))
                                .putExtra("log", Double.valueOf(itemData.getM_lng()))
                                .putExtra("title", itemData.getSk_address()));
                    } else if (v.getId() == R.id.btn1) {
                        switch (itemData.getIs_start_status()) {
                            case 1:
                                // In status "4" both start and end are blocked once button_status
                                // is "2". The return leaves onClick at once, so nothing else runs
                                // for this tap; the toast says the course is finished and the
                                // teacher still has to end it.
                                if (TextUtils.equals("" + itemData.getButton_status(), "2")) {
                                    XToastUtil.showToast("课程已完成，等待老师结束课程");
                                    return;
                                }
                                DialogUtils.getNoTitleDialog(mContext, "是否已经准备好开始上课？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                                    @Override
                                    public void onDialogOperation(DialogUtils.Operation operation) {
                                        if (operation == DialogUtils.Operation.SURE) {
                                            openCourse("" + itemData.getKey_id());
                                        }
                                    }
                                }).show();
                                break;
                            case 2:
                                if (TextUtils.equals("" + itemData.getButton_status(), "2")) {
                                    XToastUtil.showToast("课程已完成，等待老师结束课程");
                                    return;
                                }
                                endCourse("" + itemData.getKey_id());
                                break;
                        }
                    }
                    break;
                case "5":
                    if (v.getId() == R.id.btn_evaluate) {
                        // Only the order id is passed; the evaluation screen builds the rest
                        // itself.
                        mContext.startActivity(new Intent(mContext, EvaluateActivity.class).putExtra("id", "" + itemData.getKey_id()));
                    } else if (v.getId() == R.id.img_delete) {
                        // Deleting always asks first, and delCourse runs only on the positive
                        // choice. Statuses "6" and "7" use the same dialog.
                        DialogUtils.getNoTitleDialog(mContext, "确定要删除该课程？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtils.Operation operation) {
                                if (operation == DialogUtils.Operation.SURE) {
                                    delCourse("" + itemData.getKey_id());
                                }
                            }
                        }).show();
                    }
                    break;
                case "6":
                    if (v.getId() == R.id.img_delete) {
                        DialogUtils.getNoTitleDialog(mContext, "确定要删除该课程？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtils.Operation operation) {
                                if (operation == DialogUtils.Operation.SURE) {
                                    delCourse("" + itemData.getKey_id());
                                }
                            }
                        }).show();
                    }
                    break;
                case "7":
                    if (v.getId() == R.id.btn_evaluate) {
                        // onBindData hides btnEvaluate in status "7", so this branch runs only if
                        // the view was left visible by an earlier binding.
                        mContext.startActivity(new Intent(mContext, EvaluateActivity.class).putExtra("id", "" + itemData.getKey_id()));
                    } else if (v.getId() == R.id.img_delete) {
                        DialogUtils.getNoTitleDialog(mContext, "确定要删除该课程？", "否", "是", new DialogUtils.OnDialogOperationListener() {
                            @Override
                            public void onDialogOperation(DialogUtils.Operation operation) {
                                if (operation == DialogUtils.Operation.SURE) {
                                    delCourse("" + itemData.getKey_id());
                                }
                            }
                        }).show();
                    }
                    break;
            }
            // Checked after the status switch and outside it, so a call can be placed from any
            // status whose binding left tvTel visible.
            if (v.getId() == R.id.tv_tel) {
                // An empty number does nothing. The number dialled is the text on screen, trimmed,
                // which onBindData set from the order's mobile field.
                if (!TextUtils.isEmpty(tvTel.getText().toString())) {
                    // PermissionUtil decides whether CALL_PHONE is already available for the
                    // "拨打电话" purpose; when it returns false the tap ends here and no call is
                    // attempted.
                    if (!PermissionUtil.isPermission(mContext, new String[]{Manifest.permission.CALL_PHONE}, "拨打电话")) {
                        return;
                    }
                    Uri uri=Uri.parse("tel:"+tvTel.getText().toString().trim());
                    Intent intent=new Intent(Intent.ACTION_CALL,uri);
                    // ACTION_CALL dials directly and needs CALL_PHONE granted, or startActivity
                    // throws a SecurityException. This platform check is the last gate before the
                    // call.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Posts the order id under "o_id" to START_COURSE_URL while a loading dialog with the commit
     * text is shown. On code 200 it broadcasts EveEntity(1, "") so EventBus subscribers learn the
     * order changed; the server message is toasted on any response that reaches onSuccess.
     */
    public void openCourse(String id) {
        ParamsMap paramsmap = new ParamsMap();
        paramsmap.put("o_id", id);
        X.http().post(mContext, paramsmap, ConstHost.START_COURSE_URL, CustomDialogUtil.showLoadDialog(mContext, R.string.text_commit), new XCallback.XCallbackEntity() {

            @Override
            public void onFail(String message) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Only code 200 triggers the broadcast, but the toast below runs for every code,
                // so a rejected request still shows the server's message.
                if (code == 200) {
                    EventBus.getDefault().post(new EveEntity(1, ""));
                }
                XToastUtil.showToast(msg);
            }

            @Override
            public Class getTClass() {
                // The response data is requested as a plain Object and is never read; only code
                // and msg matter here.
                return Object.class;
            }

        });
    }

    /**
     * Same flow as openCourse, but it posts to END_COURSE_URL and sends the id under "order_id"
     * rather than "o_id"; the server endpoint determines which key it accepts.
     */
    public void endCourse(String id) {
        ParamsMap paramsmap = new ParamsMap();
        paramsmap.put("order_id", id);
        X.http().post(mContext, paramsmap, ConstHost.END_COURSE_URL, CustomDialogUtil.showLoadDialog(mContext, R.string.text_commit), new XCallback.XCallbackEntity() {

            @Override
            public void onFail(String message) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The broadcast has the same shape as the one in openCourse, so listeners cannot
                // tell which action finished from the event alone.
                if (code == 200) {
                    EventBus.getDefault().post(new EveEntity(1, ""));
                }
                XToastUtil.showToast(msg);
            }

            @Override
            public Class getTClass() {
                return Object.class;
            }

        });
    }


    /**
     * Posts the id under "o_id" to CANCEL_COURSE_URL. It is reached only from status "1" after the
     * user confirms the cancel dialog.
     */
    public void cancelCourse(String id) {
        ParamsMap paramsmap = new ParamsMap();
        paramsmap.put("o_id", id);
        X.http().post(mContext, paramsmap, ConstHost.CANCEL_COURSE_URL, CustomDialogUtil.showLoadDialog(mContext, R.string.text_commit), new XCallback.XCallbackEntity() {

            @Override
            public void onFail(String message) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // On code 200 the EventBus broadcast lets subscribers react to the cancelled
                // order; the row does not change its own views.
                if (code == 200) {
                    EventBus.getDefault().post(new EveEntity(1, ""));
                }
                XToastUtil.showToast(msg);
            }

            @Override
            public Class getTClass() {
                return Object.class;
            }

        });
    }

    /**
     * Posts to DELETE_COURSE_URL with the id under "o_id" and a fixed type of "2". It is reached
     * only from statuses "5" to "7" after the delete dialog is confirmed.
     */
    public void delCourse(String id) {
        ParamsMap paramsmap = new ParamsMap();
        paramsmap.put("o_id", id);
        paramsmap.put("type", "2");
        X.http().post(mContext, paramsmap, ConstHost.DELETE_COURSE_URL, CustomDialogUtil.showLoadDialog(mContext, R.string.text_commit), new XCallback.XCallbackEntity() {

            @Override
            public void onFail(String message) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The row is not removed here; any change to the list after a delete depends on
                // code 200 reaching the EventBus subscribers.
                if (code == 200) {
                    EventBus.getDefault().post(new EveEntity(1, ""));
                }
                XToastUtil.showToast(msg);
            }

            @Override
            public Class getTClass() {
                // As in the other three requests, only code and msg from the response are used.
                return Object.class;
            }

        });
    }
}
