/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.gallelia.yclc;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.gallelia.yclc.permission.JPUSH_MESSAGE";
  }
}
