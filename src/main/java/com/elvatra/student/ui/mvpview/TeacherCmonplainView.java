/*
 * Supplies a TeaId, content, a file list and a pics string; setTpdz hands a string back, the same
 * shape as DoComplainView.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

import java.io.File;
import java.util.List;

/**
 * Description:学生的投诉
 */
public interface TeacherCmonplainView extends IBaseView {
    String getTeaId();
    String getContent();
    List<File> getList();
    String getPics();
    void setTpdz(String tpdz);
}
