// Stand-in for com.gun0912.tedpermission.PermissionBuilder (TedPermission library): collects the
// permissions, the listener and the texts of the denial dialog, then checks the permissions through
// the platform. When the application holds them all, the listener hears onPermissionGranted at
// once, on the main thread; otherwise TedPermissionActivity asks the user for the missing ones and
// hands the answer to the listener.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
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
        if (denied.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(target::onPermissionGranted);
            return;
        }
        Intent intent = new Intent(context, TedPermissionActivity.class)
                .putExtra(TedPermissionActivity.EXTRA_PERMISSIONS, denied.toArray(new String[0]))
                .putExtra(TedPermissionActivity.EXTRA_DENIED_TITLE, deniedTitle)
                .putExtra(TedPermissionActivity.EXTRA_DENIED_MESSAGE, deniedMessage)
                .putExtra(TedPermissionActivity.EXTRA_SETTING_BUTTON_TEXT, gotoSettingButtonText)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        TedPermissionActivity.startActivity(context, intent, target);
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
