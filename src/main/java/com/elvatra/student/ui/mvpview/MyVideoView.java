/*
 * Screen contract whose only member supplies the TeaID string.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

public interface MyVideoView extends IBaseView {
    String getTeaID();
}
