/*
 * Screen contract whose only member, backTime, receives a list of SelectTimeEntity items.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.student.ui.entity.SelectTimeEntity;

import java.util.List;

public interface SelectTimeView extends IBaseView {
    void backTime(List<SelectTimeEntity> timeEntity);
}
