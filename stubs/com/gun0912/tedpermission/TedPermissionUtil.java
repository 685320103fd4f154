// Stand-in for com.gun0912.tedpermission.TedPermissionUtil (TedPermission library): the platform's
// runtime-permission check on the application context.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

import java.util.ArrayList;
import java.util.List;

public final class TedPermissionUtil {
    private TedPermissionUtil() {
    }

    public static boolean isGranted(String... permissions) {
        return getDeniedPermissions(TedPermissionProvider.Companion.getContext(), permissions).isEmpty();
    }

    static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
