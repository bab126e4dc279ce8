/*
 * Supplies an image string and receives a url string through backImg.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

public interface SettingPicView extends IBaseView {
    String getImg();
    void backImg(String url);
}
