/*
 * Declares an empty public class with no declared members.
 */
package com.elvatra.student.ui.mvpview.base;

public class AView {
}
