/*
 * Lets the user pick a scan time from 1 to 10 seconds and saves it in the default preferences. The
 * value is kept as a string under "LOCK_PIN_CODE", defaulting to "3". The yes button stores the
 * picked value, sets "PASSWORD_ON" to 1 and closes the screen. The no button closes it without
 * saving.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class Securitys extends AppCompatActivity {


    Button noButton;
    Button yesButton;
    TextView messageText;
    TextView secondMessageText;
    String titleText;
    String hintText;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    NumberPicker scanTimePicker;

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }


    /**
     * Holds the saved scan time as text; it is parsed to an int for the picker.
     */
    String pinCode;


    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_securitys);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferences.getString("BACKGROUND_IMG_PATH", "");
        preferences.getInt("BACKGROUND_IMG", 1);
        this.scanTimePicker = (NumberPicker) findViewById(R.id.numberPicker);
        this.yesButton = (Button) findViewById(R.id.dialog_clear_btn_yes);
        this.noButton = (Button) findViewById(R.id.dialog_clear_btn_no);
        TextView textView = (TextView) findViewById(R.id.dialog_clear_txt_header);
        this.messageText = (TextView) findViewById(R.id.dialog_clear_txt_message);
        this.secondMessageText = (TextView) findViewById(R.id.dialog_clear_txt_message2);
        // Integer.parseInt throws NumberFormatException if the stored text is not a whole number,
        // so this key must only ever hold digits.
        this.pinCode = preferences.getString("LOCK_PIN_CODE", "3");
        int scanSeconds = Integer.parseInt(this.pinCode);
        // The 1–10 range is set before the saved value is applied, so a stored "3" lands as 3
        // within that range.
        this.scanTimePicker.setMaxValue(10);
        this.scanTimePicker.setMinValue(1);
        this.scanTimePicker.setBackgroundColor(getResources().getColor(R.color.white));
        this.scanTimePicker.setFocusable(true);
        this.scanTimePicker.setFocusableInTouchMode(true);
        this.scanTimePicker.setValue(scanSeconds);
        this.titleText = "Set Scan Time (In Second)";
        this.hintText = "Hint : Release Your Finger When Scanning Beam Color Switch To Green.";
        this.messageText.setText(this.titleText);
        this.secondMessageText.setText(this.hintText);
        this.yesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The picker value is written back as a string, so a pick of 7 is saved as "7",
                // matching the format read above.
                int value = Securitys.this.scanTimePicker.getValue();
                editor = preferences.edit();
                editor.putString("LOCK_PIN_CODE", String.valueOf(value));
                // Writing "PASSWORD_ON" together with the time means that confirming a scan time
                // also turns this setting on.
                editor.putInt("PASSWORD_ON", 1);
                editor.apply();
                finish();


            }
        });
        this.noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();

            }
        });
    }
}
