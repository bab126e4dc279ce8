package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Description:题库
 */
public interface QuestionBankView extends IBaseView {
    /**
     * 获得科目
     * @return
     */
    String getSubject();

    /**
     * 获得时间
     * @return
     */
    String getTime();
}
