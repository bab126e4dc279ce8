/*
 * Supplies a content string, receives a list of strings through backShortList, and receives
 * backNoData with a hasData flag.
 */
package com.elvatra.student.ui.mvpview.base;

import com.elvatra.mvpframework.view.IBaseView;

import java.util.List;

/**
 * Description:首页搜索输入界面
 */
public interface HSearchView extends IBaseView {
    String getContent();
    void backShortList(List<String> saveList);
    void backNoData(boolean hasData);
}
