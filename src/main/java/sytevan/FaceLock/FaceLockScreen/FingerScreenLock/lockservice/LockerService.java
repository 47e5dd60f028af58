/*
 * Ties a screen-off receiver's lifetime to this started service: it is registered on the first
 * start command and unregistered on destroy.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a LockBoot registered for screen-off, which reaches only a receiver registered at run
 * time, so that the lock page comes up when the screen goes off.
 */
public class LockerService extends Service {

    private LockBoot screenOffReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start after the first finds the receiver already registered.
        if (screenOffReceiver == null) {
            screenOffReceiver = new LockBoot();
            registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
        // Sticky, so the system recreates the service after killing it, and the next start command
        // registers the receiver again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (screenOffReceiver != null) {
            // Unregistering here ends screen-off delivery once the service is gone.
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means no client can bind, so the service runs only when started.
        return null;
    }
}
