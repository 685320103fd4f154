// Stand-in for com.gun0912.tedpermission.PermissionBuilder (TedPermission library): collects the
// permissions, the listener and the texts of the denial notice, then checks the permissions through
// the platform: the listener hears onPermissionGranted when the application holds them all, else
// onPermissionDenied with those it lacks, on the main thread. The system permission dialog and the
// library's own denial dialog are not shown: the denial texts are only kept.
package com.gun0912.tedpermission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

import java.util.List;

public abstract class PermissionBuilder<T extends PermissionBuilder> {
    private PermissionListener listener;
    private String[] permissions;
    private int deniedTitle;
    private int deniedMessage;
    private int gotoSettingButtonText;

    protected void checkPermissions() {
        if (listener == null) throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }
        final Context context = TedPermissionProvider.Companion.getContext();
        final PermissionListener target = listener;
        final List<String> denied = TedPermissionUtil.getDeniedPermissions(context, permissions);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (denied.isEmpty()) {
                target.onPermissionGranted();
            } else {
                target.onPermissionDenied(denied);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public T setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setPermissions(String... permissions) {
        this.permissions = permissions;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setDeniedTitle(int stringRes) {
        deniedTitle = stringRes;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setDeniedMessage(int stringRes) {
        deniedMessage = stringRes;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setGotoSettingButtonText(int stringRes) {
        gotoSettingButtonText = stringRes;
        return (T) this;
    }
}
