/*
 * Screen contract whose only member supplies the content string.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

/**
 * Description:意见反馈
 */
public interface FeedBackView extends IBaseView {

    String getContent();
}
