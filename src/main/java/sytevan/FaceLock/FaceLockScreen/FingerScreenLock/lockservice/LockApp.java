/*
 * Application holding a mutable, process-wide theme name, defaulting to rb_ios_screen.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import android.app.Application;

public class LockApp extends Application {

    public static String themeName = "rb_ios_screen";

}
