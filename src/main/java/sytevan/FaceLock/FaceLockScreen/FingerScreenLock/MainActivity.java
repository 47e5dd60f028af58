/*
 * Main settings menu for the lock service. onCreate loads SERVICE_ON from the default
 * SharedPreferences (0 when missing) and starts LockerService at once if it is 1. It also wires
 * the on/off checkbox and five rows that open other screens with animations disabled. On Android M
 * and later, the checkbox only takes effect when overlay drawing is allowed; otherwise it sends
 * the user to the overlay permission page with request code 101, and onActivityResult completes
 * the toggle or reverts the box. The preferences, editor and checkbox fields are shared between
 * onCreate's listeners and onActivityResult.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice.LockerService;
import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice.MainFragmentActivity;

public class MainActivity extends AppCompatActivity {
    SharedPreferences.Editor editor;
    RelativeLayout helpLayout;
    RelativeLayout backgroundLayout;
    RelativeLayout advanceLayout;
    RelativeLayout lockNowLayout;
    RelativeLayout securityLayout;
    /**
     * Read once in onCreate; later toggles update the preferences, not this field.
     */
    int serviceOn;
    SharedPreferences preferences;
    CheckBox serviceCheckBox;

    /**
     * Only "set_time" (Securitys) and "set_advanced" (AdvanceActivity) start a screen; any other
     * string returns before the transition override, and a null action would throw on equals.
     */
    private void openSettingsScreen(String action) {
        if (action.equals("set_time")) {
            startActivity(new Intent(this, Securitys.class));
        } else if (action.equals("set_advanced")) {
            startActivity(new Intent(this, AdvanceActivity.class));
        } else {
            return;
        }
        // Passing 0, 0 removes the enter and exit animations.
        overridePendingTransition(0, 0);
    }
    private void showToast(String message) {
        // "" + message turns null into "null".
        Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Does nothing below M or when overlays are already allowed. Otherwise it opens the system
     * page for this package, using the Uri "package:" plus the package name, and the answer comes
     * back in onActivityResult under code 101.
     */
    public void requestOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 101);
        }
    }

    /**
     * canDrawOverlays needs API 23, and both requests for code 101 are made only on M and later.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 101 is handled; other results are ignored.
        switch (requestCode) {
            case 101:
                // Once the grant is given, the checkbox state chosen before leaving is applied. If
                // it is still not granted, the checkbox goes back to the saved state.
                if (Settings.canDrawOverlays(this)) {
                    String displayString;
                    if (this.serviceCheckBox.isChecked()) {
                        this.editor = this.preferences.edit();
                        this.editor.putInt("SERVICE_ON", 1);
                        this.editor.apply();
                        startService(new Intent(this, LockerService.class));
                        displayString = "Service Start.";
                    } else {
                        this.editor = this.preferences.edit();
                        this.editor.putInt("SERVICE_ON", 0);
                        // apply and commit both store the value; commit blocks until it is
                        // written.
                        this.editor.commit();
                        stopService(new Intent(this, LockerService.class));
                        displayString = "Service Stop.";
                    }
                    showToast(displayString);
                    return;
                }
                // A missing key reads as 0, so the box is cleared.
                this.serviceCheckBox.setChecked(this.preferences.getInt("SERVICE_ON", 0) == 1);
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar-backed bar because setSupportActionBar ran just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The up arrow goes through onBackPressed, the same as the system back key.
                MainActivity.this.onBackPressed();
            }
        });
        // This is the default preferences file, also read by AdvanceActivity and
        // Activity_SetBackground.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        getPackageName().trim();
        this.preferences.getString("BACKGROUND_IMG_PATH", "");
        this.preferences.getInt("BACKGROUND_IMG", 1);
        // Defaults to 0, so on first launch the service is off and the box is unchecked.
        this.serviceOn = this.preferences.getInt("SERVICE_ON", 0);
        this.preferences.getInt("HELP", 0);
        // Runs on every onCreate: a stored personal text is kept, and the default PIN is rewritten.
        this.editor = this.preferences.edit();
        this.editor.putString("PERSONAL_TXT", this.preferences.getString("PERSONAL_TXT", ""));
        this.editor.putString("DEFAULT_PIN_CODE", "5599");
        this.editor.apply();
        Typeface.createFromAsset(getAssets(), "iossubmain.otf");
        this.securityLayout = (RelativeLayout) findViewById(R.id.r_security);
        this.backgroundLayout = (RelativeLayout) findViewById(R.id.r_SetBackground);
        this.advanceLayout = (RelativeLayout) findViewById(R.id.r_advance);
        this.lockNowLayout = (RelativeLayout) findViewById(R.id.r_lock_now);
        this.helpLayout = (RelativeLayout) findViewById(R.id.r_help);
        this.serviceCheckBox = (CheckBox) findViewById(R.id.chk_on_off);
        // Overwritten by the branch below; serviceOn alone decides the initial state.
        this.serviceCheckBox.setChecked(true);
        if (this.serviceOn == 1) {
            showToast("Service Already Start.");
            this.serviceCheckBox.setChecked(true);
            // Runs on every onCreate with SERVICE_ON at 1, including recreation after rotation;
            // startService on a running service only delivers another start command.
            startService(new Intent(this, LockerService.class));
        } else {
            showToast("Service Not Start.");
            this.serviceCheckBox.setChecked(false);
        }
        this.serviceCheckBox.setOnClickListener(new View.OnClickListener() {
            // The CheckBox has already toggled, so isChecked is the state the user wants.
            public void onClick(View arg0) {
                String displayString;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(MainActivity.this)) {
                        // Checked means store 1 and start the service; cleared means store 0 and
                        // stop it. The toast reports which happened.
                        if (MainActivity.this.serviceCheckBox.isChecked()) {
                            MainActivity.this.editor = MainActivity.this.preferences.edit();
                            MainActivity.this.editor.putInt("SERVICE_ON", 1);
                            MainActivity.this.editor.apply();
                            MainActivity.this.startService(new Intent(MainActivity.this, LockerService.class));
                            displayString = "Service Start.";
                        } else {
                            MainActivity.this.editor = MainActivity.this.preferences.edit();
                            MainActivity.this.editor.putInt("SERVICE_ON", 0);
                            MainActivity.this.editor.commit();
                            MainActivity.this.stopService(new Intent(MainActivity.this, LockerService.class));
                            displayString = "Service Stop.";
                        }
                        MainActivity.this.showToast(displayString);
                        return;
                    }
                    // The box stays toggled on screen while SERVICE_ON is unchanged;
                    // onActivityResult settles both once the user returns.
                    MainActivity.this.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                            Uri.parse("package:" + MainActivity.this.getPackageName())), 101);
                    return;
                } else if (MainActivity.this.serviceCheckBox.isChecked()) {
                    MainActivity.this.editor = MainActivity.this.preferences.edit();
                    MainActivity.this.editor.putInt("SERVICE_ON", 1);
                    MainActivity.this.editor.commit();
                    MainActivity.this.startService(new Intent(MainActivity.this, LockerService.class));
                    displayString = "Service Start.";
                } else {
                    MainActivity.this.editor = MainActivity.this.preferences.edit();
                    MainActivity.this.editor.putInt("SERVICE_ON", 0);
                    MainActivity.this.editor.commit();
                    MainActivity.this.stopService(new Intent(MainActivity.this, LockerService.class));
                    displayString = "Service Stop.";
                }
                MainActivity.this.showToast(displayString);
            }
        });
        this.securityLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.openSettingsScreen("set_time");
            }
        });
        this.helpLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The help, background and lock-now rows start their screens directly and also
                // disable the transition animation.
                MainActivity.this.startActivity(new Intent(MainActivity.this, help.class));
                MainActivity.this.overridePendingTransition(0, 0);
            }
        });
        this.backgroundLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, Background_Activity_2.class));
                MainActivity.this.overridePendingTransition(0, 0);
            }
        });
        this.advanceLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.openSettingsScreen("set_advanced");
            }
        });
        this.lockNowLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Lock now opens MainFragmentActivity without checking SERVICE_ON.
                MainActivity.this.startActivity(new Intent(MainActivity.this, MainFragmentActivity.class));
                MainActivity.this.overridePendingTransition(0, 0);
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
    }
}
