// Stand-in for com.gun0912.tedpermission.TedPermissionActivity (TedPermission library): the
// transparent screen a request opens when a permission is missing. It asks the system for the
// missing permissions (requestPermissions) and hands the answer to the request's listener:
// onPermissionGranted, or onPermissionDenied with those still refused; then it finishes. When the
// request set a denial message and the user refused, a plain dialog with the request's title and
// message comes first: its go-to-settings button opens the app's details settings, Close dismisses
// it, and the listener hears the denial once it closes. The listeners wait in a static map, keyed
// by the request number the starting intent carries.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TedPermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_DENIED_TITLE = "denied_title";
    static final String EXTRA_DENIED_MESSAGE = "denied_message";
    static final String EXTRA_SETTING_BUTTON_TEXT = "setting_button_text";
    private static final String EXTRA_REQUEST = "request";
    private static final int REQ_CODE_PERMISSION_REQUEST = 10;
    private static final Map<Integer, PermissionListener> listeners = new HashMap<>();
    private static int lastRequest;

    static void startActivity(Context context, Intent intent, PermissionListener listener) {
        listeners.put(++lastRequest, listener);
        context.startActivity(intent.putExtra(EXTRA_REQUEST, lastRequest));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQ_CODE_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final List<String> denied = TedPermissionUtil.getDeniedPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS));
        int message = getIntent().getIntExtra(EXTRA_DENIED_MESSAGE, 0);
        if (denied.isEmpty() || message == 0) {
            permissionResult(denied);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getIntExtra(EXTRA_DENIED_TITLE, 0))
                .setMessage(message)
                .setPositiveButton(getIntent().getIntExtra(EXTRA_SETTING_BUTTON_TEXT, 0), (dialog, which) ->
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()))))
                .setNegativeButton("Close", null)
                .setOnDismissListener(dialog -> permissionResult(denied))
                .show();
    }

    private void permissionResult(List<String> denied) {
        PermissionListener listener = listeners.remove(getIntent().getIntExtra(EXTRA_REQUEST, 0));
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
