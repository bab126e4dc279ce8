/*
 * Supplies grade, sex, name and head image strings; backImg hands an image string back to the
 * screen.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Description:资料修改
 */
public interface UpdateProfileView extends IBaseView{
    String getGrade();
    String getSex();
    String getName();
    String getHeadImg();
    void backImg(String img);
}
