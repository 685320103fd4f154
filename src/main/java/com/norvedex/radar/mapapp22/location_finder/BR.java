/*
 * Integer ids for bindable properties; convertBrIdToString maps them back to names.
 */
package com.norvedex.radar.mapapp22.location_finder;

public class BR {
  public static final int _all = 0;

  public static final int busy = 1;

  public static final int username = 2;

  public static final int valid = 3;
}
