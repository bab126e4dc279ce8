package com.elvatra.student.ui.entity;

/**
 * A teacher of the member's orders, as listed by the teacher picker: the same row of the same
 * endpoint as StudentEntity. teacher is the id handed back to the caller.
 */
public class MyStudentEntity extends StudentEntity {
}
