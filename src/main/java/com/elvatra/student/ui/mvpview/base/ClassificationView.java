/*
 * Two-list contract that exposes the right-side XRecyclerView and receives the left list as
 * ClassificationEntity items through backLeftList.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;
import com.elvatra.mvpframework.view.recyclerView.XRecyclerView;
import com.elvatra.student.ui.entity.ClassificationEntity;

import java.util.List;

public interface ClassificationView extends IBaseView {
    XRecyclerView getRightListView();
    void backLeftList(List<ClassificationEntity> entity);
}
