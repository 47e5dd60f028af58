/*
 * Gates the launcher on a stored privacy acceptance before any layout is set, then runs the
 * runtime permission request and waits for the Start tap.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen: sends a first start to the privacy policy, then asks for the missing
 * permissions and opens the home screen on Start.
 */
public class StartActivity extends PermissionActivity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing key falls back to the empty default, so only the exact string "yes" written by
        // the policy screen lets the start go on.
        if (!"yes".equals(getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("SPREF_ACCEPT_PRIVACY", ""))) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
            // Finishing drops this screen from the back stack, and the return skips the layout and
            // the permission request.
            finish();
            return;
        }
        setContentView(R.layout.activity_start);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestMissingPermissions(this);
        }
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(StartActivity.this, MainActivity.class));
            }
        });
    }
}
