/*
 * Exposes the BGARefreshLayout pull-to-refresh widget and receives a HomepageEntity through
 * backEntity for display.
 */
package com.elvatra.student.ui.mvpview;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.student.ui.entity.HomepageEntity;

public interface HomepageView extends IBaseView{
    BGARefreshLayout getBGARefreshLayout();
    void backEntity(HomepageEntity entity);
}
