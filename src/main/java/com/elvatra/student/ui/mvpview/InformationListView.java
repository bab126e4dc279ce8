/*
 * Supplies an ID string and receives backNoData with a hasData flag plus a delSuccess
 * notification.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Description:信息详情
 */
public interface InformationListView extends IBaseView {

    String getID();
    void backNoData(boolean hasData);
    void delSuccess();
}
