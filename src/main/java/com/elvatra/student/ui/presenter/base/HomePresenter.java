/*
 * Builds the home screen list: a banner row at position 0 and paged course rows below it, both in
 * the view's recycler view. init attaches that recycler view and binds both row holders, then
 * fetches the banner and the first course page. refresh reloads only the courses. Course requests
 * send the device location taken from LocationInfo.
 */
package com.elvatra.student.ui.presenter.base;

import baidumap.LocationInfo;

import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.bean.XPage;
import com.elvatra.mvpframework.common.PageController;
import com.elvatra.mvpframework.presenter.PagePresenter;
import com.elvatra.mvpframework.utils.http.ParamsMap;
import com.elvatra.mvpframework.utils.http.XCallback;
import com.elvatra.student.ComElement;
import com.elvatra.student.ConstHost;
import com.elvatra.student.ui.entity.BannerEntity;
import com.elvatra.student.ui.entity.CourseListEntity;
import com.elvatra.student.ui.holder.BannerHolder;
import com.elvatra.student.ui.holder.CourseListHolder;
import com.elvatra.student.ui.mvpview.base.RecycleCommonView;

import java.util.List;

/**
 * 首页
 */
public class HomePresenter extends PagePresenter<RecycleCommonView> {
    /**
     * One banner object is kept and refilled on each banner load, so position 0 is always given
     * the same object.
     */
    private BannerEntity bannerEntity = new BannerEntity();

    /**
     * 初始化
     */
    public void init() {
        if (getView() != null) {
            // The recycler view must be set before the holders are bound and before getBanner
            // runs, since both use mRecyclerView.
            setRecyclerView(getView().getXRecyclerView());

            //绑定布局
            mRecyclerView.getAdapter().bindHolder(new BannerHolder());
            mRecyclerView.getAdapter().bindHolder(new CourseListHolder());
            mPageController.setType(1);
            mPageController.setDataListener(new PageController.DataListener() {
                @Override
                public void data(int code, String msg, XPage data) {

                }

                @Override
                public void noData() {

                }

                @Override
                public void fail(String msg) {

                }

                @Override
                public void finish() {

                }
            });

            getBanner();

            requestData();
        }
    }

    /**
     * 获取banner
     */
    public void getBanner() {
        X.http().get(context, new ParamsMap(), ConstHost.BANNER_URL, new XCallback.XCallbackEntityList<BannerEntity>() {

            @Override
            public void onSuccess(int code, String msg, List<BannerEntity> data) {
                if (ComElement.getInstance().isValidCode(code, msg)) {
                    bannerEntity.setContent(data);
                    // The banner list is wrapped in bannerEntity and placed at adapter position 0,
                    // ahead of the course rows.
                    mRecyclerView.getAdapter().setData(0, bannerEntity);
                }
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public Class getTClass() {
                return BannerEntity.class;
            }
        });
    }


    /**
     * 刷新
     */
    public void refresh() {
        // Only course pages are requested again; the banner stays as it was last loaded.
        if (getView() != null) {
            requestData();
        }
    }

    @Override
    public Class getTypeReference() {
        return CourseListEntity.class;
    }

    @Override
    public String getUrl() {
        return ConstHost.COURSE_LIST_URL;
    }

    @Override
    public ParamsMap getParamsMap() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", "2");
        paramsMap.put("is_m", "2");
        // Longitude and latitude are sent as text, converted by string concatenation.
        paramsMap.put("lng", LocationInfo.getInstance().getMyLongitude() + "");
        paramsMap.put("lat", LocationInfo.getInstance().getMyLatitude() + "");

        return paramsMap;
    }
}
