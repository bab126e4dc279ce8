/*
 * Supplies six profile strings and a backType string; backImgUrl hands a url string back to the
 * screen.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Description:修改资料
 */
public interface UpdateHomeView extends IBaseView{
    String getGrade();
    String getSex();
    String getTel();
    String getName();
    String getImg();
    String getContent();

    String backType();
    void backImgUrl(String url);
}
