/*
 * Declares a class with no fields, methods or constructors of its own.
 */
package com.elvatra.student.ui.fragment;

public class AFragment {
}
