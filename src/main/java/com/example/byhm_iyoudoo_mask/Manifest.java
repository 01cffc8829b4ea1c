/*
 * Holds the push-message permission name as a string constant.
 */
package com.example.byhm_iyoudoo_mask;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.example.byhm_iyoudoo_mask.permission.JPUSH_MESSAGE";
  }
}
