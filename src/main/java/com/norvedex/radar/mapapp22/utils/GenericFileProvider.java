/*
 * Subclasses FileProvider without adding any members, so all its behavior comes from FileProvider.
 */
package com.norvedex.radar.mapapp22.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
