/*
 * Covers the three launch outcomes: no privacy acceptance, acceptance with permissions requested,
 * and the answer to that request.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The acceptance must be stored before the activity is built, since onCreate reads it only
     * once.
     */
    private StartActivity startAccepted() {
        app.getSharedPreferences("MyPrefs", 0).edit().putString("SPREF_ACCEPT_PRIVACY", "yes").commit();
        return Robolectric.setupActivity(StartActivity.class);
    }

    @Test
    public void firstStartOpensPrivacyPolicyAndFinishes() {
        // Preferences start empty, so the gate sends this start to the policy screen.
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void acceptedStartAsksForMissingGrantsAndStartOpensMain() {
        StartActivity activity = startAccepted();
        // The request is expected with code 124 and must include CAMERA among the missing grants.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(124, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains("android.permission.CAMERA"));
        // Start is reachable only on the accepted path, where the layout is set.
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedStorageFinishesAndFullGrantStays() {
        StartActivity denied = startAccepted();
        // Grant results use 0 for granted and -1 for denied, so one denied storage grant is enough
        // to finish the screen with the refusal toast.
        denied.onRequestPermissionsResult(124, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0, -1});
        assertTrue(denied.isFinishing());
        assertEquals("you Can't stay in This App Without Allow All Permissions", ShadowToast.getTextOfLatestToast());

        StartActivity granted = startAccepted();
        // With every result granted, the screen stays open and says so.
        granted.onRequestPermissionsResult(124, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0, 0});
        assertFalse(granted.isFinishing());
        assertEquals("All Permission is Granted", ShadowToast.getTextOfLatestToast());
    }
}
