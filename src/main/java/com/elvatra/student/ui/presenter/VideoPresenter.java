/*
 * Presenter for MyVideoView with no behaviour beyond what BasePresenter supplies.
 */
package com.elvatra.student.ui.presenter;

import com.elvatra.mvpframework.presenter.BasePresenter;
import com.elvatra.student.ui.mvpview.MyVideoView;

public class VideoPresenter extends BasePresenter<MyVideoView> {

}
