/*
 * Asks for the app's runtime permissions and reacts to the user's answer.
 * requestMissingPermissions checks each permission through collectDeniedPermission, gathers those
 * not yet granted, and requests them in one call under requestCode. onRequestPermissionsResult
 * handles only that code. It finishes the activity with a toast when any of INTERNET,
 * ACCESS_NETWORK_STATE, WRITE_EXTERNAL_STORAGE or READ_EXTERNAL_STORAGE was refused, and otherwise
 * confirms with a toast.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Tags the request so onRequestPermissionsResult can tell its own answer apart from other
     * requests.
     */
    public int requestCode = 124;

    @TargetApi(Build.VERSION_CODES.M)
    public void requestMissingPermissions(Activity activity) {
        List<String> permissionNames = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        if (!collectDeniedPermission(deniedPermissions, "android.permission.INTERNET")) {
            permissionNames.add("internet");
        }
        if (!collectDeniedPermission(deniedPermissions, "android.permission.ACCESS_NETWORK_STATE")) {
            permissionNames.add("Acces Network State");
        }
        if (!collectDeniedPermission(deniedPermissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            permissionNames.add("write external storage");
        }
        if (!collectDeniedPermission(deniedPermissions, "android.permission.READ_EXTERNAL_STORAGE")) {
            permissionNames.add("read external storage");
        }
        if (!collectDeniedPermission(deniedPermissions, "android.permission.CAMERA")) {
            permissionNames.add("camera");
        }
        if (!collectDeniedPermission(deniedPermissions, "android.permission.RECORD_AUDIO")) {
            permissionNames.add("record audio");
        }
        if (!collectDeniedPermission(deniedPermissions, "android.permission.READ_PHONE_STATE")) {
            permissionNames.add("read phone state");
        }
        if (deniedPermissions.size() > 0) {
            activity.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), this.requestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean collectDeniedPermission(List<String> deniedPermissions, String permission) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    /**
     * Results are keyed by name, so the order of the arrays does not matter.
     */
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        if (code != this.requestCode) {
            super.onRequestPermissionsResult(code, permissions, grantResults);
            return;
        }
        // Empty results mean the request was cancelled or interrupted: nothing was granted.
        if (grantResults.length == 0) {
            return;
        }
        // Every entry starts as granted, so a permission missing from this result counts as
        // granted. The loop below then overwrites entries with the actual results.
        Map<String, Integer> results = new HashMap<>();
        results.put("android.permission.INTERNET", PackageManager.PERMISSION_GRANTED);
        results.put("android.permission.ACCESS_NETWORK_STATE", PackageManager.PERMISSION_GRANTED);
        results.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        results.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.PERMISSION_GRANTED);
        results.put("android.permission.RECORD_AUDIO", PackageManager.PERMISSION_GRANTED);
        results.put("android.permission.READ_PHONE_STATE", PackageManager.PERMISSION_GRANTED);
        // permissions and grantResults are parallel arrays, so index i pairs each name with its
        // result; names not pre-seeded, such as CAMERA, are simply added.
        for (int i = 0; i < permissions.length; i++) {
            results.put(permissions[i], grantResults[i]);
        }
        // Only these four decide the outcome; answers for CAMERA, RECORD_AUDIO and
        // READ_PHONE_STATE are stored but never checked. For example, a refused
        // WRITE_EXTERNAL_STORAGE alone closes the screen.
        if (results.get("android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED || results.get("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || results.get("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || results.get("android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "you Can't stay in This App Without Allow All Permissions", Toast.LENGTH_SHORT).show();
            finish();

        } else {
            Toast.makeText(getApplicationContext(), "All Permission is Granted", Toast.LENGTH_SHORT).show();
        }
    }
}
