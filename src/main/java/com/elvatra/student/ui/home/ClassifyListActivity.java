/*
 * Lists courses for one category and lets the user narrow them with a filter screen. initData
 * gives the presenter the recycler view and starts it. The presenter pulls its query parameters
 * back through the getters: the category id from the launching intent, grade, sort and teacher sex
 * from fields, and the current location as strings. The right toolbar button opens FilterActivity;
 * an OK result replaces the three filter fields and runs initData again, so the presenter reloads
 * with them. backNoData toggles an empty-state panel.
 */
package com.elvatra.student.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import baidumap.LocationInfo;

import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.mvpview.ClassifyListView;
import com.elvatra.student.ui.presenter.ClassifyListPresenter;

public class ClassifyListActivity extends BaseActivity<ClassifyListPresenter> implements ClassifyListView,View.OnClickListener{
    protected XRecyclerView mXRecyclerView;
    protected TextView btnRight;
    protected RelativeLayout relNoData;
    protected TextView tvContent;
    public String gradeId;//年级ID
    private String sortID;//排序
    /**
     * Starts as an empty string, while gradeId and sortID stay null until a filter result arrives.
     */
    private String sexID = "";//老师性别

    @Override
    protected ClassifyListPresenter createPresenter() {
        return new ClassifyListPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_classify_list;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mXRecyclerView = (XRecyclerView) findViewById(R.id.mXRecyclerView);
        btnRight = (TextView) findViewById(R.id.btn_right);
        btnRight.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_shaixuan,0,0,0);
        btnRight.setOnClickListener(this);
        tvContent = (TextView) findViewById(R.id.tv_content);
        relNoData = (RelativeLayout) findViewById(R.id.rel_noData);
        // The empty-state panel stays hidden until the presenter reports through backNoData that
        // there is nothing to show.
        relNoData.setVisibility(View.GONE);
        tvContent.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.ic_wukechengquesheng,0,0);
        // Message text shown inside the empty-state panel.
        tvContent.setText("\u5567\u5567,\u6682\u65e0\u8bfe\u7a0b\u54e6\uff01");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        if(mPresenter!=null){
            // This also runs after every accepted filter result, so the presenter is re-bound to
            // the same view and re-initialised each time.
            mPresenter.setRecyclerView(mXRecyclerView);
            mPresenter.init();
        }
    }

    @Override
    public String getGrade() {
        return gradeId;
    }

    @Override
    public String getSort() {
        return sortID;
    }

    @Override
    public String getCatId() {
        // Read from the launching intent's "id" extra on every call, not cached.
        return getIntent().getStringExtra("id");
    }

    @Override
    public String getTeaSex() {
        return sexID;
    }

    @Override
    public String getLng() {
        // Appending "" turns the coordinate from LocationInfo into the string that the view
        // contract returns; getLat does the same for latitude.
        return LocationInfo.getInstance().getMyLongitude()+"";
    }

    @Override
    public String getLat() {
        return LocationInfo.getInstance().getMyLatitude()+"";
    }

    @Override
    public void backNoData(boolean hasData) {
        // false shows the empty-state panel and true hides it.
        if(hasData){
            relNoData.setVisibility(View.GONE);
        }else{
            relNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.btn_right){
            //筛选
            startActivityForResult(new Intent(ClassifyListActivity.this,FilterActivity.class),1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches request code 1 from the filter launch in onClick. Any other result code, such as
        // a cancelled filter, leaves the previous criteria and list in place.
        if(resultCode==RESULT_OK && requestCode==1){
             // These extra keys are the ones FilterActivity writes when its confirm button is
             // pressed; a missing extra yields null.
             gradeId = data.getStringExtra("graId");//年级id
             sortID = data.getStringExtra("sorId");//排序id
             sexID = data.getStringExtra("sex");//老师性别
            initData();
        }
    }
}
