/*
 * Screen contract extending IBaseView; backEntity hands it an AboutEntity to show.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.student.ui.entity.AboutEntity;

/**
 * 关于我们
 */
public interface AboutView extends IBaseView {

    void backEntity(AboutEntity entity);
}
