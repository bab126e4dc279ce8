/*
 * Exposes a BGARefreshLayout for refreshing and receives a PurseEntity through backEntity to show
 * on the screen.
 */
package com.elvatra.student.ui.mvpview;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.student.ui.entity.PurseEntity;

/**
 * Description:我的钱包
 */
public interface PurseView extends IBaseView {
    BGARefreshLayout getBGARefreshLayout();
    void backEntity(PurseEntity entity);
}
