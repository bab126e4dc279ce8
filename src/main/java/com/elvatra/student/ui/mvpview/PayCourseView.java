/*
 * Screen contract with one callback, backContent, receiving a content string.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

public interface PayCourseView extends IBaseView {
    void backContent(String content);
}
