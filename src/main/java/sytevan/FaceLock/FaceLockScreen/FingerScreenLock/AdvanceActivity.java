/*
 * Advanced settings screen with two checkboxes bound to the SOUND_ON and VIBRATION_ON ints in the
 * default SharedPreferences, where 1 means on and any other value means off. onCreate reads both
 * values once, defaulting to 1 so that a fresh install shows both boxes checked. Each click
 * listener writes the box's new state back immediately: 1 through apply when checked, 0 through
 * commit when cleared.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AdvanceActivity extends AppCompatActivity {
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    CheckBox soundCheckBox;
    /**
     * Snapshot taken in onCreate; the click listeners do not update it.
     */
    int soundOn;
    CheckBox vibrationCheckBox;
    int vibrationOn;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's up arrow behaves exactly like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AdvanceActivity.this.onBackPressed();
            }
        });
        this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.preferences.getString("BACKGROUND_IMG_PATH", "");
        this.preferences.getInt("BACKGROUND_IMG", 1);

        this.soundOn = this.preferences.getInt("SOUND_ON", 1);
        this.vibrationOn = this.preferences.getInt("VIBRATION_ON", 1);
        // The hint text falls back to the _slidetounlock string when no value is stored.
        this.preferences.getString("UNLOCK_HINT_TEXT", getApplication().getResources().getString(R.string._slidetounlock));

        //for vibration
        this.vibrationCheckBox = (CheckBox) findViewById(R.id.vibration_chk);
        // Overwritten by the branch below; the final state depends only on vibrationOn.
        this.vibrationCheckBox.setChecked(true);
        if (this.vibrationOn == 1) {
            this.vibrationCheckBox.setChecked(true);
        } else {
            this.vibrationCheckBox.setChecked(false);
        }
        this.vibrationCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // CheckBox toggles itself before calling onClick, so isChecked already holds the
                // new value.
                if (AdvanceActivity.this.vibrationCheckBox.isChecked()) {
                    AdvanceActivity.this.editor = AdvanceActivity.this.preferences.edit();
                    AdvanceActivity.this.editor.putInt("VIBRATION_ON", 1);
                    AdvanceActivity.this.editor.apply();
                    return;
                }
                AdvanceActivity.this.editor = AdvanceActivity.this.preferences.edit();
                AdvanceActivity.this.editor.putInt("VIBRATION_ON", 0);
                // commit writes synchronously on the calling thread and apply writes in the
                // background; both store the same value, so readers see 0 either way.
                AdvanceActivity.this.editor.commit();
            }
        });

        //for sound
        this.soundCheckBox = (CheckBox) findViewById(R.id.sound_chk);
        // As with vibration, only the soundOn check decides the initial state.
        this.soundCheckBox.setChecked(true);
        if (this.soundOn == 1) {
            this.soundCheckBox.setChecked(true);
        } else {
            this.soundCheckBox.setChecked(false);
        }
        this.soundCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (AdvanceActivity.this.soundCheckBox.isChecked()) {
                    AdvanceActivity.this.editor = AdvanceActivity.this.preferences.edit();
                    AdvanceActivity.this.editor.putInt("SOUND_ON", 1);
                    AdvanceActivity.this.editor.apply();
                    return;
                }
                AdvanceActivity.this.editor = AdvanceActivity.this.preferences.edit();
                AdvanceActivity.this.editor.putInt("SOUND_ON", 0);
                AdvanceActivity.this.editor.commit();
            }
        });

    }
}
