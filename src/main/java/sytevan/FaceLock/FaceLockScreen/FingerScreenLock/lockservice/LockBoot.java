/*
 * On any broadcast it receives, reads the stored SERVICE_ON flag: 1 opens the lock activity and
 * starts LockerService, 0 stops that service, and any other value does nothing.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LockBoot extends BroadcastReceiver {

    int serviceState;
    SharedPreferences prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 0, so with no stored flag the receiver stops the service.
        serviceState = prefs.getInt("SERVICE_ON", 0);

        if (serviceState == 1) {

			// Starting an activity from a receiver context needs a new task
			Intent lockActivityIntent = new Intent(context, MainFragmentActivity.class);
			lockActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockActivityIntent);
            context.startService(new Intent(context, LockerService.class));
        }
        else if (serviceState == 0) {

            context.stopService(new Intent(context, LockerService.class));
        }
    }
}
