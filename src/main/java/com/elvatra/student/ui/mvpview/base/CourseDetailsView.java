/*
 * Supplies a course id, receives a CourseDetailsEntity through backEntity and an EnlistEntity
 * through operationSuccess, so the two callbacks carry different entity types.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.student.ui.entity.CourseDetailsEntity;
import com.elvatra.student.ui.entity.EnlistEntity;

public interface CourseDetailsView extends IBaseView {
    String getCourseId();
    void backEntity(CourseDetailsEntity courseDetailsEntity);
    void operationSuccess(EnlistEntity entity);
}
