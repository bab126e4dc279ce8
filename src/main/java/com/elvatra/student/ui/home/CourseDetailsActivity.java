/*
 * Shows one course's details and drives enrolment. initData asks the presenter for the course; the
 * presenter reads the id through getCourseId and returns the entity to backEntity. That callback
 * fills the views, records the teacher id and cover path for later clicks, and loads the class
 * times sorted newest date first. Tapping the cover opens an image preview, and tapping the
 * teacher row opens that teacher's details. The enrol button asks the presenter to confirm; on
 * success operationSuccess opens PayActivity, and an OK result from it closes this screen.
 */
package com.elvatra.student.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.view.Toolbar;
import com.elvatra.student.ConstHost;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.adapter.XBaseAdapter;
import com.elvatra.student.ui.entity.CourseDetailsEntity;
import com.elvatra.student.ui.entity.EnlistEntity;
import com.elvatra.student.ui.holder.CourseTimeFootHolder;
import com.elvatra.student.ui.mvpview.base.CourseDetailsView;
import com.elvatra.student.ui.presenter.base.CourseDetailsPresenter;
import com.elvatra.student.ui.student.StudentDetailsActivity;
import com.elvatra.student.ui.student.imagePreview.ImageEntity;
import com.elvatra.student.ui.student.imagePreview.ImagePlayActivity;
import com.elvatra.student.ui.widget.XListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailsActivity extends BaseActivity<CourseDetailsPresenter> implements CourseDetailsView {
    protected ImageView imgDetails;
    protected TextView tvTitle;
    protected ImageView imgHead;
    protected TextView tvName;
    protected TextView tvMoney;
    protected TextView tvTime;
    protected TextView tvContent;
    protected Button btnFootball;
    protected LinearLayout line1;
    protected TextView tvPushTime;
    protected TextView tvCourseNum;
    /**
     * Cover path from the last backEntity, used to build the preview address when the cover is
     * clicked.
     */
    protected String imgUrl;
    /**
     * Teacher uid from the last backEntity, sent as "sid" when the teacher row is tapped.
     */
    private String teaId;
    protected XListViewForScrollView xList;
    public XBaseAdapter xBaseAdapter;

    @Override
    protected CourseDetailsPresenter createPresenter() {
        return new CourseDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imgDetails = (ImageView) findViewById(R.id.img_details);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgHead = (ImageView) findViewById(R.id.img_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnFootball = (Button) findViewById(R.id.btn_football);
        line1 = (LinearLayout) findViewById(R.id.line1);
        // line1 gets its listener here, while the cover and the enrol button get theirs in
        // initListener; all three reach the switch in onClick.
        line1.setOnClickListener(this);
        tvPushTime = (TextView) findViewById(R.id.tv_pushTime);
        tvCourseNum = (TextView) findViewById(R.id.tv_courseNum);
        xList = (XListViewForScrollView) findViewById(R.id.xList);
        xBaseAdapter = new XBaseAdapter(CourseTimeFootHolder.class, new ArrayList<>());//上课时间适配器
        xList.setAdapter(xBaseAdapter);
    }

    @Override
    protected void initListener() {
        imgDetails.setOnClickListener(this);
        btnFootball.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if(mPresenter!=null){
            mPresenter.getCourseData();//详情
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_details:
                ImageView imageView = (ImageView) v;
                ImageEntity imageEntity = new ImageEntity();
                // The stored path is relative, so the image host prefix is added before the
                // preview is shown.
                imageEntity.image = ConstHost.IMAGE+imgUrl;
                ImagePlayActivity.show(imageView, imageEntity);
                break;
            case R.id.line1:
                // The teacher's uid goes under the key "sid", and "ishide" is set to true for this
                // launch.
                mContext.startActivity(new Intent(mContext, StudentDetailsActivity.class).putExtra("sid",teaId).putExtra("ishide",true));
                break;
            case R.id.btn_football:
                //点击报名
                if(mPresenter!=null){
                    mPresenter.sureFootball();
                }
                break;
        }
    }

    @Override
    public String getCourseId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    public void backEntity(CourseDetailsEntity detailsEntity) {
        // The teacher id and cover path are kept in fields because the click handlers need them
        // after this callback has returned.
        teaId = detailsEntity.getUid();
        imgUrl = detailsEntity.getPic();
        X.image().loadCenterImage(this, ConstHost.IMAGE+detailsEntity.getPic(),imgDetails);//封面
        tvTitle.setText(detailsEntity.getCs_name());//标题
        tvName.setText(detailsEntity.getNickname());//老师名
        // TextUtils.equals tolerates a null sex. "1" puts the boy icon and "2" the girl icon to
        // the right of the name; any other value leaves the drawables unchanged.
        if(TextUtils.equals(detailsEntity.getSex(),"1")){
            tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_boy,0);
        }else if(TextUtils.equals(detailsEntity.getSex(),"2")){
            tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_girl,0);
        }
        // The price is shown with a currency sign in front and a unit suffix after it.
        tvMoney.setText("¥"+detailsEntity.getPrice()+"/课时");//课程费用
        tvTime.setText(detailsEntity.getSk_address());//上课地址
        tvContent.setText(detailsEntity.getDescribe());//内容
        tvPushTime.setText(detailsEntity.getAdd_time_format());//发布时间
        // The times are replaced only when the list is non-null and non-empty; otherwise the
        // adapter keeps its current rows.
        if(detailsEntity.getSk_time()!=null && detailsEntity.getSk_time().size()>0){
            xBaseAdapter.setList(invertOrderList(detailsEntity.getSk_time()));
        }

        // Prefixing "" makes the argument a String, so the CharSequence overload of setText is
        // used.
        tvCourseNum.setText(""+detailsEntity.getTotal_hour());
    }

    /**
     * 按日期降序排序
     * @param L
     */
    private List<CourseDetailsEntity.SkTimeBean> invertOrderList(List<CourseDetailsEntity.SkTimeBean> L) {
        // This initial object is only a placeholder and is overwritten before it is ever read.
        CourseDetailsEntity.SkTimeBean temp_r = new CourseDetailsEntity.SkTimeBean();
        // Exchange sort in place: for each position i, every later element with a larger getDates
        // value is swapped into i, so i ends up holding the largest remaining date. Example with
        // dates [3,7,5]: at i=0, 3 and 7 swap to give [7,3,5], and 7 against 5 stays. At i=1, 3
        // and 5 swap to give [7,5,3]. Equal dates never swap, and the caller's list itself is
        // reordered and returned.
        for (int i = 0; i < L.size()-1 ; i++) {
            for (int j = i+1; j < L.size(); j++) {
                int d1 = L.get(i).getDates();
                int d2 = L.get(j).getDates();
                if(d1<d2){
                    temp_r = L.get(i);
                    L.set(i, L.get(j));
                    L.set(j, temp_r);
                }
            }
        }
        return L;
    }
    @Override
    public void operationSuccess(EnlistEntity enlistEntity) {
        // Request code 1 links this launch to onActivityResult. The amount and order number come
        // from the enrolment result, and TYPE is set to TYPE_CORDET.
        startActivityForResult(new Intent(this,PayActivity.class)
                .putExtra("money",enlistEntity.getTotal_price())
                .putExtra("orderId",enlistEntity.getOrder_sn())
                .putExtra(PayActivity.TYPE,PayActivity.TYPE_CORDET),1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1, the payment screen, closes this details screen;
        // any other result returns the user to it.
        if(resultCode==RESULT_OK && requestCode==1){
            finish();
          //报名成功 finish
        }
    }
}
