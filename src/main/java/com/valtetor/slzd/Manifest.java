/*
 * Holds three custom permission names as string constants inside a nested permission class, so
 * code can refer to them by field instead of repeating the text.
 */
package com.valtetor.slzd;

public final class Manifest {


  public static final class permission {

    public static final String C2D_MESSAGE = "com.valtetor.slzd.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "com.valtetor.slzd.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.valtetor.slzd.permission.MIPUSH_RECEIVE";
  }
}
