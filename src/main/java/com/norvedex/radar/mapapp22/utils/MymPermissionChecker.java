/*
 * Requests Android runtime permissions through the TedPermission library and reports the outcome
 * to a listener the caller supplies. Each request and each result is logged and passed to
 * MymFirebaseEventUtils.sendEvent, with the printed permission array as its text. The runnable
 * variant runs its action only on grant and ignores denial, while isGranted reads the current
 * state without prompting.
 */
package com.norvedex.radar.mapapp22.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionUtil;
import com.gun0912.tedpermission.normal.TedPermission;
import com.norvedex.radar.mapapp22.R;

import java.util.Arrays;
import java.util.List;

public class MymPermissionChecker {

    private static final String TAG = "MYM_Utils";

    // Interface to capture success and failure actions.
    public interface AdmPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(List<String> deniedPermissions);
    }

    /**
     * Convenience overload that always turns on the settings prompt after a denial.
     */
    public static void checkPermission(@NonNull Context context, @NonNull String[] permissions,
                                       @NonNull final AdmPermissionListener takeAction) {
        checkPermission(context, permissions, takeAction, true);
    }

    public static void checkPermission(@NonNull final Context context, @NonNull final String[] permissions,
                                       @NonNull final AdmPermissionListener takeAction,
                                       boolean showSettingsOnFail) {
        // Arrays.toString gives text such as "[android.permission.CAMERA] requested...", which is
        // both logged and sent.
        String msg = Arrays.toString(permissions) + " requested...";
        Log.d(TAG, msg);
        MymFirebaseEventUtils.INSTANCE.sendEvent(context, msg, null);
        TedPermission.Builder builder = TedPermission.create().setPermissionListener(new PermissionListener() {
            public void onPermissionDenied(List<String> deniedPermissions) {
               // The caller's callback runs before the logging, so an exception it throws skips
               // the denied log line and event.
               takeAction.onPermissionDenied(deniedPermissions);
                String msg1 = Arrays.toString(permissions) + " denied!";
                Log.d(TAG, msg1);
                MymFirebaseEventUtils.INSTANCE.sendEvent(context, msg1, null);
            }

            public void onPermissionGranted() {
                takeAction.onPermissionGranted();
                String msg1 = Arrays.toString(permissions) + " granted...";
                Log.d(TAG, msg1);
                MymFirebaseEventUtils.INSTANCE.sendEvent(context, msg1, null);
            }
        });
        // Only with this flag does the builder get a denied title, message and go-to-settings
        // button text; otherwise none of the three is set.
        if (showSettingsOnFail) {
        	builder.setGotoSettingButtonText(R.string.mym_utils_go_to_settings)
					.setDeniedTitle(R.string.mym_utils_denied_title)
					.setDeniedMessage(R.string.mym_utils_denied_message);
		}
        // check() starts the request; the result arrives later through the listener, not as a
        // return value.
        builder.setPermissions(permissions).check();
    }

    public static void checkPermissionAndRun(@NonNull Context context, @NonNull String[] permissions,
                                             @NonNull final Runnable takeAction) {
        // Denial is silent here: the runnable simply never runs, and the caller gets no signal of
        // it.
        checkPermission(context, permissions, new AdmPermissionListener() {

            @Override
            public void onPermissionGranted() {
                takeAction.run();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                // do nothing
            }
        });
    }

    /**
     * Only reads the current grant state and never shows a dialog; the varargs allow several
     * permissions in one call.
     */
    public static boolean isGranted(String... permissions) {
        return TedPermissionUtil.isGranted(permissions);
    }

}
