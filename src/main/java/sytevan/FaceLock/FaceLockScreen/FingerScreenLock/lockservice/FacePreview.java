/*
 * Shows the camera preview on a surface and reports face detection to the lock page. The camera
 * comes in through the constructor. The preview starts once the surface exists, and on each
 * surface change the preview restarts and face detection starts with this view as its listener.
 * Each detection callback passes whether any face was seen to LockScreenFragment.showButton.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class FacePreview extends SurfaceView implements Camera.FaceDetectionListener, SurfaceHolder.Callback {

    private SurfaceHolder holder;
    private Camera camera;

    @SuppressWarnings("deprecation")
    public FacePreview(Context context, Camera camera) {
        super(context);

        this.camera = camera;

        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            Log.d(FacePreview.class.getName(), "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        if (this.holder.getSurface() == null) {

            return;
        }

        // Stopping first lets the preview be rebound to the changed surface; failures here are
        // ignored so the restart below still runs.
        try {
            camera.stopPreview();
        } catch (Exception e) {

        }

        try {
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();
            camera.setFaceDetectionListener(this);
            camera.startFaceDetection();
        } catch (Exception e) {
            Log.d(FacePreview.class.getName(), "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera mCamera) {
        String debugData = "Face Not detected!";
        boolean status = false;
        // An empty faces array hides the finger button; one or more faces shows it.
        if (faces.length > 0) {
            debugData = "Face detected!";
            status = true;
            Log.v(FacePreview.class.getSimpleName(), "Face detected!");
        }
        LockScreenFragment.showButton(debugData, status);
    }
}
