/*
 * Declares an empty final class with no fields, methods or constructors of its own.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.activities;

public final class GpsActivityMarkerTwo {
}
