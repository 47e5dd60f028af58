/*
 * Keeps one shared camera for the process: getInstance lazily creates the single holder, start
 * picks a camera id from a stored preference and the device's camera list and opens that camera,
 * and release closes it and clears the reference. getCamera returns null until start succeeds. If
 * the open fails, start finishes the activity it was given.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.preference.PreferenceManager;

import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.R;

public class CameraHolder {

    private static CameraHolder instance;
    private Camera camera = null;
    private int cameraId;
    private Activity activity = null;

    private CameraHolder() {

    }

    public static CameraHolder getInstance() {
        if (instance == null) {
            instance = new CameraHolder();
        }

        return instance;
    }

    private void selectCamera() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        boolean useBack = prefs.getBoolean(activity.getResources().getString(R.string.prefs_use_back_camera), false);
        if (useBack) {
            cameraId = CameraInfo.CAMERA_FACING_BACK;
            return;
        }

        boolean foundCamera = false;
        // Keeps the last front-facing index it finds, so front cameras at 1 and 2 give id 2; if
        // none faces front, the CAMERA_FACING_BACK constant is used as the id.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            CameraInfo info = new CameraInfo();

            Camera.getCameraInfo(i, info);

            if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                foundCamera = true;
            }
        }

        if (!foundCamera) {
            cameraId = CameraInfo.CAMERA_FACING_BACK;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public void start(Activity activity) {
        this.activity = activity;

        selectCamera();

        camera = openCamera();

        if (camera == null)
            this.activity.finish();
    }

    public Camera openCamera() {
        Camera result = null;
        try {
            // Open failures are logged and turned into a null result, which start treats as fatal.
            result = Camera.open(cameraId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

}
