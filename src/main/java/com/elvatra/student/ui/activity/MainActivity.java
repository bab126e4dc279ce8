/*
 * Hosts the four main pages in a pager the user cannot swipe, driven by a five-item bottom bar
 * whose middle item, tab 2, has no page. Tabs 3 and 4 map to pages 2 and 3, and the pager listener
 * maps them back. Both listeners share lastSelectedPosition, a tab index, so the bar and the pager
 * do not keep re-selecting each other. An EventBus subscription, held from onCreate to onDestroy,
 * shows or hides the red badge. Each resume sets the push alias and checks for updates, and back
 * must be pressed twice within 2 seconds to close every activity.
 */
package com.elvatra.student.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.elvatra.AutoUpdate;
import com.elvatra.UICheckUpdateCallback;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.adapter.XFragmentPagerAdapter;
import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.utils.XViewUtil;
import com.elvatra.mvpframework.view.viewPager.XViewPager;
import com.elvatra.student.MyApp;
import com.elvatra.student.R;
import com.elvatra.student.ui.activity.base.BaseActivity;
import com.elvatra.student.ui.entity.EveEntity;
import com.elvatra.student.ui.fragment.CourseFragment;
import com.elvatra.student.ui.fragment.HomeFragment;
import com.elvatra.student.ui.fragment.MyFragment;
import com.elvatra.student.ui.fragment.TeacherFragment;
import com.elvatra.student.ui.push.PushActivity;

import java.util.ArrayList;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {
    private TextView tvRed;
    private ImageView imageView;
    private BottomNavigationBar bottomNavigationBar;
    private XViewPager mviewPager;
    /**
     * Holds a bar tab index from 0 to 4, not a pager page index; the starting value 0 also sets
     * the first selected tab.
     */
    private int lastSelectedPosition = 0;
    /**
     * Read from the "tab" extra and passed straight to the pager, so it is a page index from 0 to
     * 3.
     */
    private int tab = 0;


    // 首页
    private HomeFragment homeFragment;
    // 课程
    private CourseFragment courseFragment;
    // 我的老师
    private TeacherFragment teacherFragment;
    // 我的
    private MyFragment myFragment;
    // 页面集合
    private ArrayList<Fragment> xFragment = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy, or the EventBus would keep this
        // activity after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen runs without a presenter, so it must not rely on mPresenter.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        tvRed = (TextView) findViewById(R.id.tv_redNum);
        imageView = (ImageView) findViewById(R.id.imageView);
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        mviewPager = (XViewPager) findViewById(R.id.viewPager);
        bottomNavigationBar.setTabSelectedListener(this);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);//设置样式
        bottomNavigationBar.setBackgroundResource(R.color.color_white);
        bottomNavigationBar.setInActiveColor(R.color.colorCommonDark);
        bottomNavigationBar.setActiveColor(R.color.blue);
        //由于这是初始化的，所以选中状态是无效的 在下面显式的设置选中状态
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.ic_souye_selected, "首页").setInactiveIconResource(R.mipmap.ic_souye_normal))
                .addItem(new BottomNavigationItem(R.mipmap.ic_kechen_selected, "课程").setInactiveIconResource(R.mipmap.ic_kechen_normal))
                .addItem(new BottomNavigationItem(R.mipmap.ic_kecheng_baise, "").setInactiveIconResource(R.mipmap.ic_kecheng_baise))
                .addItem(new BottomNavigationItem(R.mipmap.ic_wodexuesheng_selected, "我的老师").setInactiveIconResource(R.mipmap.ic_wodexuesheng_normal))
                .addItem(new BottomNavigationItem(R.mipmap.ic_wode_selected, "我的").setInactiveIconResource(R.mipmap.ic_wode_normal))
                .setFirstSelectedPosition(lastSelectedPosition)//设置默认选项
                .initialise();  //初始化

        // Runs after initialise so the tab views exist; each tab gets 5dp of padding at the top
        // and bottom.
        LinearLayout mTabContainer = (LinearLayout) bottomNavigationBar.findViewById(R.id.bottom_navigation_bar_item_container);
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            View tabView = mTabContainer.getChildAt(i);
            View label = tabView.findViewById(R.id.fixed_bottom_navigation_container);
            label.setPadding(0,XViewUtil.dip2px(this,5),0,XViewUtil.dip2px(this,5));
        }
        homeFragment = new HomeFragment();
        courseFragment = new CourseFragment();
        teacherFragment = new TeacherFragment();
        myFragment = new MyFragment();

        // The order of adding fixes the page indices: home is 0, course is 1, teacher is 2 and my
        // is 3.
        xFragment.add(homeFragment);
        xFragment.add(courseFragment);
        xFragment.add(teacherFragment);
        xFragment.add(myFragment);

        XFragmentPagerAdapter xFragmentPagerAdapter = new XFragmentPagerAdapter(getFragmentManager(), xFragment);
        // With swiping off, pages change only through the bar or setCurrentItem. An offscreen
        // limit of 2 keeps up to two pages on each side alive.
        mviewPager.setScrollble(false);
        mviewPager.setPagingEnabled(false);
        mviewPager.setOffscreenPageLimit(2);
        mviewPager.setAdapter(xFragmentPagerAdapter);
        mviewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Converts the page index to a tab index by skipping the empty tab 2. Page 3 maps
                // to tab 4, and page 1 stays tab 1. When a tap on the bar caused this change,
                // lastSelectedPosition already equals the result, so nothing is re-selected.
                if (lastSelectedPosition != (position >= 2 ? position + 1 : position)) {
                    switch (position) {
                        case 2:
                            bottomNavigationBar.selectTab(position + 1);
                            break;
                        case 3:
                            bottomNavigationBar.selectTab(position + 1);
                            break;
                        default:
                            bottomNavigationBar.selectTab(position);
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Without the extra, the pager opens on page 0, the home page.
        tab = getIntent().getIntExtra("tab", 0);
        mviewPager.setCurrentItem(tab);
    }

    /**
     * Takes a page index; the bar follows through onPageSelected.
     */
    public void setCurrentItem(int item){
        mviewPager.setCurrentItem(item);
    }


    @Override
    protected void initListener() {
        // Clicks on the image go to onClick below, which opens the push screen.
        imageView.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The user id becomes the push alias on every resume. getUserInfo() is used without a
        // check, so a user must be present by then. The callback ignores the result.
        JPushInterface.setAlias(this, X.user().getUserInfo().getUid(), new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });
        AutoUpdate.uiUpdateAction(this, new UICheckUpdateCallback() {
            @Override
            public void onCheckComplete() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(EveEntity eveEntity) {
        // Only type 6 events count. The payload is unboxed as an Integer, and counts other than 0
        // or 1 leave the badge as it was.
        if (eveEntity.getType() == 6) {
            int messageCount = (Integer) eveEntity.getMsg();
            switch (messageCount) {
                case 0:
                    tvRed.setVisibility(View.GONE);
                    break;
                case 1:
                    tvRed.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageView:
                startActivity(new Intent(this, PushActivity.class));
                break;
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Re-tapping the current tab does nothing. Tab 2 is stored but leaves the page unchanged.
        // Tabs 3 and 4 move to pages 2 and 3, and tabs 0 and 1 map to the same page index.
        if (lastSelectedPosition != position) {
            lastSelectedPosition = position;
            switch (position) {
                case 2:
                    break;
                case 3:
                    mviewPager.setCurrentItem(2);
                    break;
                case 4:
                    mviewPager.setCurrentItem(3);
                    break;
                default:
                    mviewPager.setCurrentItem(position);
                    break;
            }
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }


    /**
     * Static, so it outlives any one instance; true means a first back press happened within the
     * last 2 seconds.
     */
    private static boolean isExit = false;
    /**
     * Any delayed message re-arms the exit prompt by clearing isExit.
     */
    Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           exits();
            // super is skipped for back, so the default back action never runs; exits() decides
            // instead.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void exits() {
        if (!isExit) {
            isExit = true;
            XToastUtil.showToast("再按一次退出程序");
            // For example, a press at 0s shows the toast; a second press at 1.5s closes the app,
            // while one at 2.5s just shows the toast again.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // Finishes every activity in MyApp's list, this one included.
            for(Activity activity:MyApp.getActivities ()){
                activity.finish();
            }
        }
    }
}
