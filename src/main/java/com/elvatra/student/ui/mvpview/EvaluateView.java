/*
 * Supplies an id, content text and a satisfy value, all as strings.
 */
package com.elvatra.student.ui.mvpview;

import com.elvatra.mvpframework.view.IBaseView;

public interface EvaluateView extends IBaseView {
    String getId();
    String getContent();
    String getSatisfy();
}
