/*
 * Supplies type and label strings and receives a RuleEntity through backEntity.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.student.ui.entity.RuleEntity;

public interface RuleView extends IBaseView {
    String getType();
    String getLabel();
    void backEntity(RuleEntity entity);
}
