/*
 * Declares fourteen string getters, split into two groups by the section comments, plus backImg,
 * which hands back an image string, and backNum, which delivers a list of PeopleNumEntity items.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.student.ui.entity.PeopleNumEntity;

import java.util.List;

/**
 * Description:发布课程
 */
public interface PushView extends IBaseView {
    //----------本地添加--------
    String getImg();
    String getGrade();
    String getPeriod();
    String getDays();
    String getTeacher();
    String getLat();
    String getLng();
    //----------接口获取---------
    String getResetId();
    String getCourseSort();
    String getPresent();
    String getMoney();
    String getPeopleNum();
    String getTime();
    String getPlace();

    void backImg(String img);
    void backNum(List<PeopleNumEntity> numList);
}
