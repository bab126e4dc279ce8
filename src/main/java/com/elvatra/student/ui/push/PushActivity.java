/*
 * Lets the user fill in a course posting and hands each value to PushPresenter through the
 * PushView getters when the publish button is tapped. Course sort, grade, teacher, place and class
 * days come back from child screens through onActivityResult, keyed by request codes 1, 2, 4, 5
 * and 6. The picture goes through CameraUtil and is uploaded by the presenter, which returns its
 * address in backImg. When the intent carries a "pushData" entity, initData fills every field from
 * it for editing. Otherwise it starts from an empty entity and reuses the picture cached in
 * preferences. The chosen course sort, grade, teacher and picture live in myPushEntity, and the
 * days, time, place, coordinates and people count live in separate fields.
 */
package com.elvatra.student.ui.push;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import baidumap.MapManager;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.baidu.mapapi.model.LatLng;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.utils.PermissionUtil;
import com.elvatra.mvpframework.utils.XScreenUtils;
import com.elvatra.mvpframework.view.EditTitleView;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.MyPushEntity;
import com.elvatra.student.ui.entity.PeopleNumEntity;
import com.elvatra.student.ui.mvpview.base.PushView;
import com.elvatra.student.ui.my.GradeActivity;
import com.elvatra.student.ui.my.MyStudentActivity;
import com.elvatra.student.ui.presenter.base.PushPresenter;
import com.elvatra.student.utils.CameraUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布
 */
public class PushActivity extends BaseActivity<PushPresenter> implements View.OnClickListener, PushView {


    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * Read-only summaries that open a picker when tapped. The value sent to the presenter is
     * stored separately from the shown text.
     */
    protected TextView itemSort;
    protected TextView itemGrade;
    protected TextView edTime;
    protected TextView edNum;
    protected EditTitleView edMoney;
    protected EditTitleView edPresent;
    protected Button btnPush;
    private CameraUtil cameraUtil;
    protected ImageView btnAdd;
    protected TextView bntTeacher;
    /**
     * Ids returned by the sort, grade and teacher pickers. Each one is also copied into
     * myPushEntity, which is what the getters read.
     */
    private String sortId;
    private String gradeId;
    private String teaId;
    protected TextView edPlace;
    protected RelativeLayout relGrade;
    protected View viewGrade;
    /**
     * Never null after initData: either the entity being edited or a new empty one. getCourseSort,
     * getGrade, getTeacher, getImg and getResetId all dereference it.
     */
    private MyPushEntity myPushEntity;
    /**
     * Key of the chosen people-count option, taken from the entity or from the picker list built
     * in backNum.
     */
    private String numId;
    private List<PeopleNumEntity> peopleNumEntityList;
    private SinglePicker singlePicker;
    protected RelativeLayout relNum;
    protected View viewNum;
    protected EditText edPeriod;
    private String address;
    /**
     * Comma-joined day values sent as getDays. It starts as "" so that the edit-mode loop in
     * initData can append to it.
     */
    private String sDays = "";
    private String sTime;
    /**
     * Location reported by getLat and getLng. It is null until a place is picked or restored from
     * the entity being edited.
     */
    private LatLng latLng;
    private MapManager mapManager;

    @Override
    protected PushPresenter createPresenter() {
        return new PushPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_push;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.toolbar);
        itemSort = findViewById(R.id.item_sort);
        itemSort.setOnClickListener(this);
        itemGrade = findViewById(R.id.item_grade);
        itemGrade.setOnClickListener(this);
        edTime = findViewById(R.id.ed_time);
        edTime.setOnClickListener(this);
        edPlace = findViewById(R.id.ed_place);
        edPlace.setOnClickListener(this);
        edNum = findViewById(R.id.ed_num);
        edNum.setOnClickListener(this);
        edMoney = findViewById(R.id.ed_money);
        edPresent = findViewById(R.id.ed_present);
        btnPush = findViewById(R.id.btn_push);
        btnPush.setOnClickListener(this);
        btnAdd = findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        cameraUtil = new CameraUtil(this);
        bntTeacher = findViewById(R.id.bnt_teacher);
        bntTeacher.setOnClickListener(this);
        viewGrade = findViewById(R.id.view_grade);
        viewNum = findViewById(R.id.view_num);
        edPeriod = findViewById(R.id.ed_period);
        peopleNumEntityList = new ArrayList<PeopleNumEntity>();

        // 百度地图
        // -- 定位
        mapManager = new MapManager(this);
        // Location is initialised before it is started, and onDestroy stops it again.
        mapManager.initLocation(null);
        mapManager.startLocation();

        relGrade = findViewById(R.id.rel_grade);
        relNum = findViewById(R.id.rel_num);
    }

    @Override
    protected void initListener() {
        // A captured or chosen picture path goes straight to the presenter for upload. The
        // uploaded address returns through backImg.
        cameraUtil.setOnResultListener(new CameraUtil.OnResultListener() {
            @Override
            public void onResult(String path, int requestCode) {
                if (mPresenter != null) {
                    mPresenter.uploadImg(path);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            setTitle(getIntent().getStringExtra("title"));
        }
        // Only for the "3" role are the people-count row and its divider shown and the option list
        // requested. For every other role all three views are hidden.
        if (TextUtils.equals(X.prefer().getString("role"), "3")) {
            relNum.setVisibility(View.VISIBLE);
            edNum.setVisibility(View.VISIBLE);
            viewNum.setVisibility(View.VISIBLE);
            if (mPresenter != null) {
                mPresenter.getPeopleNum();
            }
        } else {
            edNum.setVisibility(View.GONE);
            viewNum.setVisibility(View.GONE);
            relNum.setVisibility(View.GONE);
        }

        // 获取传过来的数据，已经填充UI
        myPushEntity = (MyPushEntity) getIntent().getSerializableExtra("pushData");
        if (myPushEntity != null) {

            // 地图回显时，需要经纬度
            if (edNum.getVisibility() == View.VISIBLE) {
                edNum.setText(myPushEntity.getString_dis());
                numId = myPushEntity.getR_num_id();
            }
            // The saved coordinates are restored so that getLat and getLng report the old place
            // even if the user never reopens the map picker.
            latLng = new LatLng(Double.valueOf(myPushEntity.getLat()), Double.valueOf(myPushEntity.getLng()));
            itemSort.setText(myPushEntity.getCs_name());
            if (!TextUtils.isEmpty(myPushEntity.getStage())) {
                relGrade.setVisibility(View.VISIBLE);
                itemGrade.setVisibility(View.VISIBLE);
                itemGrade.setText(myPushEntity.getStage_name());
                viewGrade.setVisibility(View.VISIBLE);
            }

            if (myPushEntity.getSk_time() != null && myPushEntity.getSk_time().size() > 0) {

                // 设置的时候，时间段是一样的，  采取每次获取第一个时间段
                String sTimeName = "";
                // Every entry is assumed to share one time slot, so the first entry's slot stands
                // for all of them.
                sTime = myPushEntity.getSk_time().get(0).getSk_tims_duan();
                // Builds two parallel comma lists, the raw day values for the request and their
                // formatted names for display. The trailing comma is then cut off, so "a,b,"
                // becomes "a,b".
                for (int i = 0; i < myPushEntity.getSk_time().size(); i++) {
                    sDays = sDays + myPushEntity.getSk_time().get(i).getDates() + ",";
                    sTimeName = sTimeName + myPushEntity.getSk_time().get(i).getDates_format() + ",";
                }

                if (sDays.length() > 0) {
                    sDays = sDays.substring(0, sDays.length() - 1);
                }
                if (sTimeName.length() > 0) {
                    sTimeName = sTimeName.substring(0, sTimeName.length() - 1);
                }
                edTime.setText(sTimeName);
            }
            edPeriod.setText(myPushEntity.getTotal_hour());

            edPlace.setText(myPushEntity.getSk_address());
            address = myPushEntity.getSk_address();
            edMoney.setText(myPushEntity.getPrice());
            bntTeacher.setText(myPushEntity.getT_nickname());
            edPresent.setText(myPushEntity.getDescribe());
            X.image().loadFitImage(this, ConstHost.IMAGE + myPushEntity.getPic(), btnAdd, R.mipmap.ic_tianjia);
            btnPush.setText("修改并发布");
        } else {
            // A fresh entity keeps key_id at 0, so getResetId returns null for a new posting.
            myPushEntity = new MyPushEntity();

            // 获取上一次发布页面缓存的图片
            String imgUrl = X.prefer().getString("imgUrl");
            // Reuses the picture address saved in preferences so that getImg already has a value
            // before any new upload.
            if (!TextUtils.isEmpty(imgUrl)) {
                X.image().loadFitImage(this, ConstHost.IMAGE + imgUrl, btnAdd);
                myPushEntity.setPic(imgUrl);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each picker uses its own request code, which onActivityResult uses to route the result.
        // CameraUtil reads the same callback for its own requests.
        if (v.getId() == R.id.item_sort) {
            startActivityForResult(new Intent(PushActivity.this, CourseSortActivity.class), 1);
        } else if (v.getId() == R.id.item_grade) {
            startActivityForResult(new Intent(PushActivity.this, GradeActivity.class).putExtra("type", "1"), 2);
        } else if (v.getId() == R.id.btn_push) {
            if (mPresenter != null) {
                mPresenter.pushData();
            }
        } else if (v.getId() == R.id.btn_add) {
            cameraUtil.showDialog(false, true, 3);
        } else if (v.getId() == R.id.bnt_teacher) {
            startActivityForResult(new Intent(this, MyStudentActivity.class), 4);
        } else if (v.getId() == R.id.ed_time) {
            startActivityForResult(new Intent(this, SelectTimeActivity.class), 6);
        } else if (v.getId() == R.id.ed_place) {
            // The map picker opens only when the permission check returns true. Otherwise nothing
            // else happens in this handler.
            boolean res = PermissionUtil.isPermission(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                    "定位权限");
            if (res) {
                startActivityForResult(new Intent(this, PlaceMapActivity.class), 5);
            }
        } else if (v.getId() == R.id.ed_num && singlePicker != null) {
            // The listener is set again on every open so the picked index is looked up in the
            // latest list from backNum. singlePicker is created only there, so a tap before the
            // list has arrived does nothing.
            singlePicker.setOnItemPickListener(new OnItemPickListener() {
                @Override
                public void onItemPicked(int index, Object item) {
                    edNum.setText(peopleNumEntityList.get(index).getString_dis());
                    numId = peopleNumEntityList.get(index).getKey_id() + "";
                }
            });
            singlePicker.show();
        }
    }

    @Override
    public String getCourseSort() {
        return myPushEntity.getCs_cat();
    }

    @Override
    public String getGrade() {
        return myPushEntity.getStage();
    }

    @Override
    public String getDays() {
        return sDays;
    }

    @Override
    public String getTime() {
        return sTime;
    }

    @Override
    public String getPlace() {
        return address;
    }

    @Override
    public String getTeacher() {
        return myPushEntity.getTeacher();
    }

    @Override
    public String getPeopleNum() {
        return numId;
    }

    @Override
    public String getPeriod() {
        // Period, price and description are read live from their input views, unlike the other
        // values, which come from stored fields.
        return edPeriod.getText().toString();
    }

    @Override
    public String getMoney() {
        return edMoney.getText().toString();
    }

    @Override
    public String getPresent() {
        return edPresent.getText().toString();
    }

    @Override
    public String getImg() {
        return myPushEntity.getPic();
    }

    @Override
    public void backImg(String url) {
        // The uploaded address is stored on the entity so getImg sends it with the posting, and
        // the preview is then reloaded from the image host.
        myPushEntity.setPic(url);
        X.image().loadFitImage(this, ConstHost.IMAGE + url, btnAdd);
    }

    @Override
    public String getLng() {
        // Returns null when no place has been picked or restored. Otherwise it is the double
        // written as a string.
        return latLng != null ? latLng.longitude + "" : null;
    }

    @Override
    public String getLat() {
        return latLng != null ? latLng.latitude + "" : null;
    }

    @Override
    public String getResetId() {
        // A key_id of 0 means an unsaved posting and gives null. Any other id is returned as text.
        return myPushEntity.getKey_id() != 0 ? myPushEntity.getKey_id() + "" : null;
    }

    @Override
    public void backNum(List<PeopleNumEntity> peopleNumEntities) {
        // The list is kept because the picker's listener maps the picked index back into it. The
        // labels are added in the same order, so index i on screen is entry i here.
        peopleNumEntityList = peopleNumEntities;

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < peopleNumEntityList.size(); i++) {
            labels.add(peopleNumEntities.get(i).getString_dis());
        }
        singlePicker = new SinglePicker(PushActivity.this, labels);
        // 自定义列宽
        singlePicker.setItemWidth(XScreenUtils.getScreenWidth(this));
        // 自定义字体与颜色
        singlePicker.setCancelTextColor(0xFF999999);
        singlePicker.setSubmitTextColor(0xFF62AAFE);
        singlePicker.setSelectedTextColor(0xFF30283F);
        singlePicker.setTitleText("选择人数");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CameraUtil sees every result first, so picture results are handled regardless of the
        // branches below.
        cameraUtil.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            itemSort.setText(data.getStringExtra("name"));
            sortId = data.getStringExtra("couID");
            // Only a sort name containing the fixed subject keyword shows the grade row. Any other
            // sort hides it and clears the stage id and its text, so a grade picked earlier is not
            // sent with an unrelated sort.
            if (data.getStringExtra("name").contains("文化学科")) {
                itemGrade.setVisibility(View.VISIBLE);
                viewGrade.setVisibility(View.VISIBLE);
                relGrade.setVisibility(View.VISIBLE);
            } else {
                relGrade.setVisibility(View.GONE);
                itemGrade.setVisibility(View.GONE);
                viewGrade.setVisibility(View.GONE);
                myPushEntity.setStage(null);
                itemGrade.setText("");
            }
            myPushEntity.setCs_cat(sortId);
        } else if (resultCode == 2 && requestCode == 2) {
            gradeId = data.getStringExtra("id");
            itemGrade.setText(data.getStringExtra("name"));
            myPushEntity.setStage(gradeId);
        } else if (resultCode == RESULT_OK && requestCode == 4) {
            teaId = data.getStringExtra("id");
            bntTeacher.setText(data.getStringExtra("name"));
            myPushEntity.setTeacher(teaId);
        } else if (resultCode == RESULT_OK && requestCode == 5) {
            address = data.getStringExtra("address");
            edPlace.setText(address);
            // Longitude is read from the "log" extra. Either coordinate falls back to 0 when its
            // extra is absent.
            latLng = new LatLng(data.getDoubleExtra("lat", 0), data.getDoubleExtra("log", 0));
        } else if (resultCode == RESULT_OK && requestCode == 6) {
            // "time" is the slot id, "day" is the comma-joined epoch seconds used for the request,
            // and "days" is the readable list shown in the field.
            sTime = data.getStringExtra("time");
            sDays = data.getStringExtra("day");
            edTime.setText(data.getStringExtra("days"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates that initView started.
        mapManager.stopLocation();
    }
}
