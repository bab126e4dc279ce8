/*
 * Supplies ids, content text, a list of files and a pics string; setTpdz hands a string back to
 * the screen.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

import java.io.File;
import java.util.List;

/**
 * Description:发起投诉界面
 */
public interface DoComplainView extends IBaseView {
    String getIds();
    String getContent();
    List<File> getList();

    String getPics();

    void setTpdz(String tpdz);
}
