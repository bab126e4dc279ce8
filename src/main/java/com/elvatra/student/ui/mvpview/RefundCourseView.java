/*
 * Supplies an id, content, a pics string and a file list; setTpdz takes a picUrl string and
 * operationSuccess reports completion.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

import java.io.File;
import java.util.List;

/**
 * 退课申请
 */
public interface RefundCourseView extends IBaseView {
    String getId();
    String getContent();
    String getPics();
    void setTpdz(String picUrl);
    List<File> getList();
    void operationSuccess();
}
