/*
 * Logs messages with the app's label as the tag, resolved from the application label resource on
 * each call, and returns the message so callers can pass it on.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import android.content.Context;
import android.util.Log;

public class LogUtil {
    public static String getAppName(Context context){
        return context.getString(context.getApplicationInfo().labelRes);
    }

    public static String logDebug(Context context,String msg){
        Log.d(getAppName(context), msg);
        return msg;
    }
    public static String logError(Context context,String msg){
        Log.e(getAppName(context), msg);
        return msg;
    }
}
