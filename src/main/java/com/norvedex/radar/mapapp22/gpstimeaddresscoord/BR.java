/*
 * Fixed integer ids for data-binding properties, where zero is the id that the mapper names
 * "_all".
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord;

public class BR {
  public static final int _all = 0;

  public static final int busy = 1;

  public static final int username = 2;

  public static final int valid = 3;
}
