package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionActivity extends AppCompatActivity {
    public int requestCode = 124;

    @TargetApi(23)
    public void requestMissingPermissions(Activity activity) {
        List arrayList2 = new ArrayList();
        List arrayList3 = new ArrayList();
        if (!collectDeniedPermission(arrayList3, "android.permission.INTERNET")) {
            arrayList2.add("internet");
        }
        if (!collectDeniedPermission(arrayList3, "android.permission.ACCESS_NETWORK_STATE")) {
            arrayList2.add("Acces Network State");
        }
        if (!collectDeniedPermission(arrayList3, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            arrayList2.add("write external storage");
        }
        if (!collectDeniedPermission(arrayList3, "android.permission.READ_EXTERNAL_STORAGE")) {
            arrayList2.add("read external storage");
        }
        if (!collectDeniedPermission(arrayList3, "android.permission.CAMERA")) {
            arrayList2.add("camera");
        }
        if (!collectDeniedPermission(arrayList3, "android.permission.RECORD_AUDIO")) {
            arrayList2.add("record audio");
        }
        if (!collectDeniedPermission(arrayList3, "android.permission.READ_PHONE_STATE")) {
            arrayList2.add("read phone state");
        }
        if (arrayList3.size() > 0) {
            activity.requestPermissions((String[]) arrayList3.toArray(new String[arrayList3.size()]), this.requestCode);
        }
    }

    @TargetApi(23)
    public boolean collectDeniedPermission(List<String> list, String str) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), str) != 0) {
            list.add(str);
            if (!shouldShowRequestPermissionRationale(str)) {
                return false;
            }
        }
        return true;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    /**
     * Results for request codes other than 124 are passed to the superclass.
     */
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (i != 124) {
            super.onRequestPermissionsResult(i, strArr, iArr);
            return;
        }
        // Empty results mean the request was cancelled or interrupted: nothing was granted.
        if (iArr.length == 0) {
            return;
        }
        // Every entry starts as granted (0), so a permission missing from this result counts as
        // granted. The loop below then overwrites entries with the actual results.
        Map hashMap = new HashMap();
        hashMap.put("android.permission.INTERNET", Integer.valueOf(0));
        hashMap.put("android.permission.ACCESS_NETWORK_STATE", Integer.valueOf(0));
        hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
        hashMap.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));
        hashMap.put("android.permission.RECORD_AUDIO", Integer.valueOf(0));
        hashMap.put("android.permission.READ_PHONE_STATE", Integer.valueOf(0));
        for (int i2 = 0; i2 < strArr.length; i2++) {
            hashMap.put(strArr[i2], Integer.valueOf(iArr[i2]));
        }
        // Only these four permissions decide the outcome. A denial of any one of them closes the
        // activity.
        if (((Integer) hashMap.get("android.permission.INTERNET")).intValue() != 0 || ((Integer) hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() != 0 || ((Integer) hashMap.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() != 0 || ((Integer) hashMap.get("android.permission.ACCESS_NETWORK_STATE")).intValue() != 0) {
            Toast.makeText(getApplicationContext(), "you Can't stay in This App Without Allow All Permissions", Toast.LENGTH_SHORT).show();
            finish();

        } else {
            Toast.makeText(getApplicationContext(), "All Permission is Granted", Toast.LENGTH_SHORT).show();
        }
    }
}
