/*
 * A final class with no fields or methods, so it holds no state.
 */
package com.norvedex.radar.mapapp22.location_finder.adapters;

public final class EmptyAdapterHolder {
}
