/*
 * Adds and removes one transparent strip at the top of the screen. start and stop share the window
 * manager and view fields, so each start needs its stop before the next start.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * While the lock page is up, a small view over the status bar eats the touches that would pull
 * the notification shade down. It needs the overlay grant that MainActivity asks for.
 */
public class LockHelper {

    private WindowManager windowManager;
    private View shadeBlocker;

    public void start(Activity activity) {
        // Without the overlay grant on Android 6 and later the window manager would refuse the
        // view, so start does nothing and the field stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            return;
        }
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        shadeBlocker = new View(activity);
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        // The height is 25 density-independent pixels, e.g. 50 px at density 2.0. Because the
        // strip is not focusable, keys still go to the page below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                (int) (25 * activity.getResources().getDisplayMetrics().density), type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSPARENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(shadeBlocker, params);
    }

    public void stop() {
        // The null check makes stop a no-op after a refused start or a second stop.
        if (shadeBlocker != null) {
            windowManager.removeView(shadeBlocker);
            shadeBlocker = null;
        }
    }
}
