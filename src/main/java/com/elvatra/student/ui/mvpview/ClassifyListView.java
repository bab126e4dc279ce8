package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Filter inputs for the category list. Latitude and longitude come back as Strings, not numbers.
 */
public interface ClassifyListView extends IBaseView {
    /**
     * 获取 id
     */
    String getCatId();

    /**
     * 获取排序类型
     */
    String getSort();

    /**
     * 获取教师性别
     */
    String getTeaSex();

    /**
     * 获取学生年纪
     */
    String getGrade();

    /**
     * 当前纬度
     * @return
     */
    String getLat();

    /**
     * 当前经度
     * @return
     */
    String getLng();

    /**
     * 是否有数据
     * @param hasData
     */
    void backNoData(boolean hasData);
}
