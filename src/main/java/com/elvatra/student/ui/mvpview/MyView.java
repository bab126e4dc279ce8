/*
 * Exposes a BGARefreshLayout and receives a MyInfoEntity through backUserInfo and a tel string
 * through backTel.
 */
package com.elvatra.student.ui.mvpview;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.student.ui.entity.MyInfoEntity;

public interface MyView extends IBaseView {
    BGARefreshLayout getBGARefreshLayout();
    void backUserInfo(MyInfoEntity infoEntity);
    void backTel(String tel);

}
