/*
 * Ids for bindable properties; 0 stands for all properties.
 */
package com.norvedex.radar.mapapp22.base;

public class BR {
  public static final int _all = 0;

  public static final int busy = 1;

  public static final int username = 2;

  public static final int valid = 3;
}
