/*
 * Checks the screen-off and boot paths into LockBoot: the service's run-time registration, what
 * the stored SERVICE_ON value selects, and that destroy unregisters the receiver.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The flag is committed before the broadcast, and idling delivers the broadcast to the
     * registered receivers.
     */
    private void broadcast(int serviceOn, String action) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("SERVICE_ON", serviceOn).commit();
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOffWithLockOnShowsLockPageAndKeepsService() {
        // Two start commands still leave one screen-off receiver, since the service registers only
        // while its field is null.
        ServiceController<LockerService> service = Robolectric.buildService(LockerService.class).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).size());
        broadcast(1, Intent.ACTION_SCREEN_OFF);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), page.getComponent().getClassName());
        // An activity started from outside an activity needs FLAG_ACTIVITY_NEW_TASK, so the page
        // intent must carry it.
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The receiver also starts LockerService again, which keeps it running.
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service.destroy();
    }

    @Test
    public void screenOffWithLockOffStopsService() {
        Robolectric.buildService(LockerService.class).create().startCommand(0, 1);
        // With SERVICE_ON 0, the same broadcast stops the service instead of opening the page.
        broadcast(0, Intent.ACTION_SCREEN_OFF);
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void destroyedServiceHearsNoScreenOff() {
        Robolectric.buildService(LockerService.class).create().startCommand(0, 1).destroy();
        // After destroy nothing is registered, so screen-off starts no page.
        broadcast(1, Intent.ACTION_SCREEN_OFF);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bootCompletedReachesLockBootThroughManifest() {
        // No service is built here, so only the receiver declared in the manifest can answer boot
        // completed.
        broadcast(1, Intent.ACTION_BOOT_COMPLETED);
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
