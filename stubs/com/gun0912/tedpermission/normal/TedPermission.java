// Stand-in for com.gun0912.tedpermission.normal.TedPermission (TedPermission library): the
// listener-style entry point, TedPermission.create()...check().
package com.gun0912.tedpermission.normal;

import com.gun0912.tedpermission.PermissionBuilder;

public class TedPermission {
    public static Builder create() {
        return new Builder();
    }

    public static class Builder extends PermissionBuilder<Builder> {
        private Builder() {
        }

        public void check() {
            checkPermissions();
        }
    }
}
