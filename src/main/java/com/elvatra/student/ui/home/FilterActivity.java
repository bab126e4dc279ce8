/*
 * Filter screen that collects a grade, a sort order and a teacher sex and returns them to the
 * caller. initData starts the presenter, which works on the recycler view exposed by
 * getXRecyclerView. The four sort buttons act as a single choice: each sets sortID to its code,
 * highlights itself through setting and clears the other three. The radio group maps to sexId "1"
 * or "2". Confirm returns the three values as an OK result, reset restores the defaults, and the
 * right toolbar button closes without a result.
 */
package com.elvatra.student.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.CourseGradeEntity;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;
import com.elvatra.student.ui.presenter.FilterPresenter;

import java.util.List;

public class FilterActivity extends BaseActivity<FilterPresenter> implements RecycleCommonView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    protected XRecyclerView mXRecyclerView;
    protected Button btnReset;
    protected Button btnSure;
    protected TextView btnRight;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag already holds false while the base class's
        // onCreate runs.
        showBack = false;
        super.onCreate(savedInstanceState);
    }

    protected RadioGroup radioFilter;
    protected TextView btnTime;
    protected TextView btnPriceLow;
    protected TextView btnPriceUp;
    private String sortID;//筛选的id
    protected TextView btnDisJ;
    private RadioButton radioButtonMan;
    /**
     * Defaults to "1", which matches the man radio button that reset checks again.
     */
    private String sexId = "1";//老师性别
    public String gradeId;

    @Override
    protected FilterPresenter createPresenter() {
        return new FilterPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_quxiao,0,0,0);
        btnRight.setOnClickListener(this);
        btnSure = (Button) findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        btnReset = (Button) findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(this);
        radioFilter = (RadioGroup) findViewById(R.id.radio_filter);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        btnTime = (TextView) findViewById(R.id.btn_time);
        btnTime.setOnClickListener(this);
        btnPriceLow = (TextView) findViewById(R.id.btn_priceLow);
        btnPriceLow.setOnClickListener(this);
        btnPriceUp = (TextView) findViewById(R.id.btn_priceUp);
        btnPriceUp.setOnClickListener(this);
        btnDisJ = (TextView) findViewById(R.id.btn_disJ);
        btnDisJ.setOnClickListener(this);
        radioButtonMan = (RadioButton) findViewById(R.id.ra_man);
    }

    @Override
    protected void initListener() {
        radioFilter.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        if(mPresenter!=null){
            mPresenter.init();
        }
    }

    @Override
    public void onClick(View view) {
        //筛选完点击确定回传数据
        if (view.getId()==R.id.btn_sure){
            // The keys graId, sorId and sex are the ones ClassifyListActivity reads. Values never
            // chosen are sent as they stand, so sortID and gradeId may be null.
            setResult(RESULT_OK,new Intent().putExtra("graId",gradeId).putExtra("sorId",sortID).putExtra("sex",sexId));
            finish();
        }
        if(view.getId()==R.id.btn_reset){
            // The adapter's data at index 0 is treated as the grade list. Every entry is
            // unchecked, and the adapter is notified so the rows redraw.
            List<CourseGradeEntity> entityList = mXRecyclerView.getAdapter().getData(0);
            if(entityList!=null && entityList.size()>0){
                for(int i=0;i<entityList.size();i++){
                    entityList.get(i).setChecked(false);
                }
                mXRecyclerView.getAdapter().notifyDataSetChanged();
                // gradeId is cleared only when grade entries exist; otherwise it keeps its current
                // value.
                gradeId = "";//初始化年级
            }
            // Reset sets sortID to the empty string, removes the highlight from all four sort
            // buttons and sets the sex back to "1".
            sortID = "";
            setting(btnTime,false);
            setting(btnPriceLow,false);
            setting(btnPriceUp,false);
            setting(btnDisJ,false);
            sexId = "1";
            // Checking the man button also fires onCheckedChanged when the selection actually
            // changes, and that writes "1" again, so both paths agree.
            radioButtonMan.setChecked(true);
        }
        if(view.getId()==R.id.btn_right){
            // Finishing without setResult gives the caller RESULT_CANCELED, so
            // ClassifyListActivity keeps its previous filter.
            finish();
        }
        // Sort codes are "1", "2", "3" and "5" for the four buttons below, in order. The checks
        // are separate ifs, but each view has one id, so only one branch runs per click.
        if(view.getId()==R.id.btn_time){
            sortID = "1";
            setting(btnTime,true);
            setting(btnPriceLow,false);
            setting(btnPriceUp,false);
            setting(btnDisJ,false);
        }
        if(view.getId()==R.id.btn_priceLow){
            sortID = "2";
            setting(btnTime,false);
            setting(btnPriceLow,true);
            setting(btnPriceUp,false);
            setting(btnDisJ,false);
        }
        if(view.getId()==R.id.btn_priceUp){
            sortID = "3";
            setting(btnTime,false);
            setting(btnPriceLow,false);
            setting(btnPriceUp,true);
            setting(btnDisJ,false);
        }
        if(view.getId()==R.id.btn_disJ){
            sortID = "5";
            setting(btnTime,false);
            setting(btnPriceLow,false);
            setting(btnPriceUp,false);
            setting(btnDisJ,true);
        }
    }

    /**
     * 排序颜色切换
     * @param textView
     * @param isChoice
     */
    public void setting(TextView textView,boolean isChoice){
        // The selected state uses the filter highlight colour with white text; the unselected
        // state uses a white background with the main colour for text.
        if(isChoice){
            textView.setBackgroundColor(getResources().getColor(R.color.filter_gradeEnable));
            textView.setTextColor(getResources().getColor(R.color.color_white));
        }else{
            textView.setBackgroundColor(getResources().getColor(R.color.color_white));
            textView.setTextColor(getResources().getColor(R.color.color_main));
        }
    }
    @Override
    public XRecyclerView getXRecyclerView() {
        return mXRecyclerView;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any other checked id is ignored and leaves sexId unchanged.
        switch(checkedId){
            case R.id.ra_man:
                //男老师
                sexId = "1";
                break;
            case R.id.ra_woman:
                //女老师
                sexId = "2";
                break;
        }
    }
}
