/*
 * Has no fields or methods; an instance carries no data at all.
 */
package com.elvatra.student.ui.entity;

public class ClassifyListEntity {
}
