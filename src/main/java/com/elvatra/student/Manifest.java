/*
 * Holds the JPUSH_MESSAGE permission name as a constant string.
 */
package com.elvatra.student;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dallaLor.student.permission.JPUSH_MESSAGE";
  }
}
