/*
 * Static frame id, shared between screens without passing it along.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.model;

public class Const {

    /**
     * Drawable id of the frame chosen last in Background_Activity_2.
     */
    public static int selectedFrame;
}
