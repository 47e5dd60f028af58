/*
 * Drives each settings screen through its views under Robolectric and checks the preference keys,
 * static state and started intents that each one produces. Robolectric gives every test a fresh
 * application and fresh preferences, so a test sees only the values it writes itself or that the
 * screens write during it. Started intents are read back in order through the shadows, and each
 * read removes the intent it returns.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice.LockerService;
import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice.MainFragmentActivity;
import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.model.Const;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Creates, starts, resumes and shows the screen, then runs queued main-looper work so posted
     * UI updates land before the checks.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.setupActivity(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void securitysShowsSavedSecondsAndSavesOnlyOnSave() {
        Securitys first = open(Securitys.class);
        NumberPicker picker = first.findViewById(R.id.numberPicker);
        // Nothing is stored yet, so 3 is the screen's starting value.
        assertEquals(3, picker.getValue());
        picker.setValue(5);
        first.findViewById(R.id.dialog_clear_btn_yes).performClick();
        // Saving writes the picked number as a string, e.g. 5 becomes "5", and sets PASSWORD_ON to
        // 1.
        assertEquals("5", prefs.getString("LOCK_PIN_CODE", null));
        assertEquals(1, prefs.getInt("PASSWORD_ON", 0));
        assertTrue(first.isFinishing());

        Securitys second = open(Securitys.class);
        picker = second.findViewById(R.id.numberPicker);
        assertEquals(5, picker.getValue());
        picker.setValue(8);
        // Cancel closes the screen without writing, so the earlier "5" remains.
        second.findViewById(R.id.dialog_clear_btn_no).performClick();
        assertEquals("5", prefs.getString("LOCK_PIN_CODE", null));
        assertTrue(second.isFinishing());
    }

    @Test
    public void advanceBoxesShowAndWriteSoundAndVibration() {
        // Sound is stored off beforehand and vibration is left unset, so one box shows a stored
        // value and the other a default.
        prefs.edit().putInt("SOUND_ON", 0).commit();
        AdvanceActivity activity = open(AdvanceActivity.class);
        CheckBox sound = activity.findViewById(R.id.sound_chk);
        CheckBox vibration = activity.findViewById(R.id.vibration_chk);
        assertFalse(sound.isChecked());
        assertTrue(vibration.isChecked());
        sound.performClick();
        // Each click flips its box and writes the new state at once: sound goes from 0 to 1, and
        // the checked vibration box writes 0.
        vibration.performClick();
        assertEquals(1, prefs.getInt("SOUND_ON", -1));
        assertEquals(0, prefs.getInt("VIBRATION_ON", -1));
    }

    @Test
    public void backgroundFrameIsStoredAndMarkedWhenOpenedAgain() {
        RecyclerView frames = open(Background_Activity_2.class).findViewById(R.id.frameReView);
        // Position 3 is the fourth frame. Tapping it stores the index in the "data" file and its
        // ibg4_s id in Const.
        frames.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgview).performClick();
        assertEquals(3, app.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("position", -1));
        assertEquals(R.drawable.ibg4_s, Const.selectedFrame);

        frames = open(Background_Activity_2.class).findViewById(R.id.frameReView);
        // A reopened list marks only the stored position. Visibility 0 is View.VISIBLE and 8 is
        // View.GONE.
        for (int i = 0; i < 4; i++) {
            int mark = frames.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.selectedImg).getVisibility();
            assertEquals(i == 3 ? 0 : 8, mark);
        }
    }

    @Test
    public void setBackgroundStoresTappedIndex() {
        Activity_SetBackground activity = open(Activity_SetBackground.class);
        GridView grid = activity.findViewById(R.id.gridView1);
        // Index 4 is the fifth grid cell, so at least five cells must be laid out for getChildAt
        // to find it.
        grid.performItemClick(grid.getChildAt(4), 4, 0);
        assertEquals(4, prefs.getInt("BACKGROUND_IMG", -1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyAcceptsOnlyWhenTickedAndLoadsBundledCopyOffline() {
        // With no active network the screen loads the bundled asset copy of the policy.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrivacyPolicyActivity activity = open(PrivacyPolicyActivity.class);
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/privacy_p.html", shadowOf(web).getLastLoadedUrl());
        Button accept = activity.findViewById(R.id.btn_accept);
        assertFalse(accept.isEnabled());
        ((CheckBox) activity.findViewById(R.id.chk_accept)).setChecked(true);
        assertTrue(accept.isEnabled());
        accept.performClick();
        // This is the flag StartActivity checks on launch, and the policy screen hands control
        // back to it.
        assertEquals("yes", app.getSharedPreferences("MyPrefs", 0).getString("SPREF_ACCEPT_PRIVACY", null));
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainRowsOpenTheirScreens() {
        MainActivity activity = open(MainActivity.class);
        // The two arrays pair by index: each row's click must start the screen at the same
        // position.
        int[] rows = {R.id.r_security, R.id.r_SetBackground, R.id.r_advance, R.id.r_lock_now, R.id.r_help};
        Class<?>[] screens = {Securitys.class, Background_Activity_2.class, AdvanceActivity.class, MainFragmentActivity.class, help.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // Reading the started intent consumes it, so each check sees only the start from its
            // own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void lockSwitchWithOverlayGrantStartsAndStopsService() {
        // With the overlay grant the switch acts directly. The first click stores SERVICE_ON 1 and
        // starts LockerService, and the second stores 0 and stops it.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = open(MainActivity.class);
        CheckBox lock = activity.findViewById(R.id.chk_on_off);
        lock.performClick();
        assertEquals(1, prefs.getInt("SERVICE_ON", -1));
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        lock.performClick();
        assertEquals(0, prefs.getInt("SERVICE_ON", -1));
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void lockSwitchWithoutOverlayGrantOpensGrantScreen() {
        MainActivity activity = open(MainActivity.class);
        activity.findViewById(R.id.chk_on_off).performClick();
        // Without the grant set, the click instead opens the overlay permission screen for a
        // result, with request code 101.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", request.intent.getAction());
        // A default of 0 here means no 1 was written while the grant is pending.
        assertEquals(0, prefs.getInt("SERVICE_ON", 0));
        // A cancelled result leads to no second request and leaves the switch unticked.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(((CheckBox) activity.findViewById(R.id.chk_on_off)).isChecked());
    }

    @Test
    public void homeScreenKeepsStoredPersonalText() {
        // Opening the home screen must leave the stored personal text unchanged.
        prefs.edit().putString("PERSONAL_TXT", "Mine").commit();
        open(MainActivity.class);
        assertEquals("Mine", prefs.getString("PERSONAL_TXT", null));
    }

    @Test
    public void helpFinishesOnBack() {
        help activity = open(help.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
