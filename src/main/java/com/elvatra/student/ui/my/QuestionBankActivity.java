/*
 * Shows the question bank list and lets the user filter it by subject and by a two-state time
 * order. The presenter gets the recycler view and the current filter through getSubject and
 * getTime, and it fills the list. Tapping the subject label opens a drop-down popup. Closing
 * either popup reloads the list through initData. Tapping the time label flips the order and
 * reloads at once. Saved file records are kept as a JSON array under the preference key "slist".
 * saveFile appends to it, judgeFile checks it, and SubjectManagerActivity reads the same key.
 */
package com.elvatra.student.ui.my;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.PermissionUtil;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.QuestionBankEntity;
import com.elvatra.student.ui.mvpview.QuestionBankView;
import com.elvatra.student.ui.my.popup.SubjectPopWin;
import com.elvatra.student.ui.my.popup.TimePopWin;
import com.elvatra.student.ui.presenter.QuestionBankPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 题库
 */

public class QuestionBankActivity extends BaseActivity<QuestionBankPresenter> implements QuestionBankView,
        View.OnClickListener, PopupWindow.OnDismissListener {

    protected TextView tvSubject;
    protected TextView tvTime;
    protected XRecyclerView mXRecyclerView;

    public SubjectPopWin subjectPopWin;
    private TimePopWin timePopWin;

    /**
     * Time filter passed to the presenter by getTime. onClick toggles it between "1" and "2", and
     * the arrow icon on tvTime follows the value.
     */
    private String timeType = "1";
    /**
     * subject is handed to the presenter through getSubject. subjectName replaces the subject
     * label text in onDismiss when it is non-empty.
     */
    public String subject;
    public String subjectName;

    protected TextView btnRight;//科目管理

    /**
     * Working copy of the saved records. saveFile and judgeFile replace it with the list parsed
     * from "slist" whenever that key holds data, so it is reread before each use.
     */
    private List<QuestionBankEntity> list;//筛选文件

    /**
     * Built once by initNotify. A non-null value means the notification has already been posted.
     */
    private Notification notif;//通知栏
    private NotificationManager manager;

    @Override
    protected QuestionBankPresenter createPresenter() {
        return new QuestionBankPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_question_bank;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvSubject = (TextView) findViewById(R.id.tv_subject);
        tvSubject.setOnClickListener(this);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvTime.setOnClickListener(this);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);

        subjectPopWin = new SubjectPopWin(this);
        timePopWin = new TimePopWin(this);

        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setText(getResources().getString(R.string.title_activity_subject_manager));
        btnRight.setOnClickListener(this);

        tvTime = (TextView) findViewById(R.id.tv_time);

        list = new ArrayList<>();

        // Requests external storage read and write permissions once the views are set up.
        PermissionUtil.initPermission(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    protected void initListener() {
        subjectPopWin.setOnDismissListener(this);
        timePopWin.setOnDismissListener(this);
    }

    @Override
    protected void initData() {
        // Runs again on every time toggle and popup dismiss. Each run hands the same recycler view
        // to the presenter and calls init again, so the list is rebuilt with the current subject
        // and time.
        if (mPresenter != null) {
            mPresenter.setRecyclerView(mXRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_subject) {//选择科目
            // The isShowing check keeps a second tap from reopening the popup. Disabling the label
            // blocks further taps until onDismiss enables it again, and the color swap marks
            // subject as the active filter.
            if (subjectPopWin != null && !subjectPopWin.isShowing()) {
                subjectPopWin.showAsDropDown(tvSubject);
                tvSubject.setEnabled(false);
                tvSubject.setTextColor(getResources().getColor(R.color.filter_gradeEnable));
                tvTime.setTextColor(getResources().getColor(R.color.color_main));
            }
        } else if (v.getId() == R.id.tv_time) {//选择时间
            tvTime.setTextColor(getResources().getColor(R.color.filter_gradeEnable));
            tvSubject.setTextColor(getResources().getColor(R.color.color_main));
            // Example: with timeType "1", a tap sets "2" and shows the up arrow. The next tap
            // returns to "1" with the down arrow. Any other value is left unchanged, but the list
            // still reloads.
            if (TextUtils.equals(timeType, "1")) {
                tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_shangsanjiao, 0);
                timeType = "2";
            } else if (TextUtils.equals(timeType, "2")) {
                timeType = "1";
                tvTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_xiasanjiao, 0);
            }
            initData();
        } else if (v.getId() == R.id.btn_right) {//科目管理
            startActivity(new Intent(this, SubjectManagerActivity.class));
        }
    }

    @Override
    public void onDismiss() {
        // An empty subjectName keeps the label's current text, for example when the popup closes
        // before a subject has been set.
        if (!TextUtils.isEmpty(subjectName)) {
            tvSubject.setText(subjectName);
        }
        // Both popups report here. If the time popup closes while the subject popup is still open,
        // the subject label stays disabled.
        if (!subjectPopWin.isShowing()) {
            tvSubject.setEnabled(true);
        }
        // Every dismiss reloads the list, even when the filter did not change.
        initData();
    }

    @Override
    public String getSubject() {
        return subject;
    }

    @Override
    public String getTime() {
        return timeType;
    }

    /**
     * 保存文件
     */
    public void saveFile(QuestionBankEntity entity) {
        // When "slist" holds data, the stored array is parsed and the entity appended, then the
        // whole list is written back. Example: two stored records plus this one are saved as
        // three. When it is empty, the entity joins the in-memory list. Duplicates are not
        // filtered here.
        String slist = X.prefer().getString("slist");
        if (TextUtils.isEmpty(slist)) {//当前为首次初始化数据
            list.add(entity);
        } else {
            list = JSON.parseArray(slist, QuestionBankEntity.class);
            list.add(entity);
        }
        X.prefer().setString("slist", JSON.toJSONString(list));
    }

    /**
     * 判断文件
     */
    public boolean judgeFile(QuestionBankEntity entity) {
        // Returns true at the first stored record whose key_id and file both match the entity. It
        // shows a toast for loadType 0 (downloading) or 1 (downloaded), and other loadType values
        // match silently. An empty or missing "slist" returns false.
        boolean isExis = false;
        String slist = X.prefer().getString("slist");
        if (!TextUtils.isEmpty(slist)) {
            list = JSON.parseArray(slist, QuestionBankEntity.class);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (entity.getKey_id() == list.get(i).getKey_id()) {
                        if (TextUtils.equals(entity.getFile(), list.get(i).getFile())) {
                            isExis = true;
                            if (list.get(i).getLoadType() == 0) {//0-正在下载；
                                XToastUtil.showToast("正在下载");
                            } else if (list.get(i).getLoadType() == 1) {//1-已下载
                                XToastUtil.showToast("已下载");
                            }
                            break;
                        }
                    }
                }
            }
        }
        return isExis;
    }

    /**
     * 开启通知提醒
     */
    private void initNotify() {
        // Creates the download notification with a custom RemoteViews layout and posts it under id
        // 0. Later calls do nothing while notif is set.
        if (notif == null) {
            manager = (NotificationManager) mContext.getSystemService(mContext.NOTIFICATION_SERVICE);
            notif = new Notification();
            notif.icon = R.mipmap.ic_launcher;
            notif.tickerText = "正在下载";
            RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification_file_updata);
            notif.contentView = remoteViews;
            manager.notify(0, notif);
        }

    }
}
