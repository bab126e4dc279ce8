/*
 * An empty public class that declares no fields or methods.
 */
package com.elvatra.student.ui.holder;

public class AHolder {
}
