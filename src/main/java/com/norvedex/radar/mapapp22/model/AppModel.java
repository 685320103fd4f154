package com.norvedex.radar.mapapp22.model;

import androidx.annotation.DrawableRes;

/**
 * One app of the map-app lists (DataHelper): its icon, display name and package name.
 */
public class AppModel {
    @DrawableRes
    private final int resId;
    private final String name;
    private final String packageName;

    public AppModel(@DrawableRes int resId, String name, String packageName) {
        this.resId = resId;
        this.name = name;
        this.packageName = packageName;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
