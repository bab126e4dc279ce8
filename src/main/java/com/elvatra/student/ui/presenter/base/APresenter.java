package com.elvatra.student.ui.presenter.base;

/**
 * base基础
 */
public class APresenter {
}
