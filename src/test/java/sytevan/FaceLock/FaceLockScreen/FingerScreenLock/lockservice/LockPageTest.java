/*
 * Exercises the lock page as screen-off would open it, through the receiver's own intent. It
 * checks the page's background, face detection, hold-to-unlock timing, status-bar overlay and
 * camera choice. Time advances only when the main looper is idled, which is how each hold's length
 * is controlled.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.R;

@RunWith(RobolectricTestRunner.class)
public class LockPageTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /** Opens the lock page the way LockBoot does on screen-off. */
    private ActivityController<MainFragmentActivity> openLockPage() {
        // SERVICE_ON 1 is the state in which the receiver brings up the page instead of stopping
        // the service.
        prefs.edit().putInt("SERVICE_ON", 1).commit();
        // The receiver is called directly with an empty intent, and the page is built from the
        // intent it started, flags included.
        new LockBoot().onReceive(app, new Intent());
        ActivityController<MainFragmentActivity> page = Robolectric.buildActivity(MainFragmentActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        idle(Duration.ZERO);
        // The receiver also starts LockerService. Clearing that record leaves only the services
        // the page itself starts later.
        shadowOf(app).clearStartedServices();
        return page;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Views are looked up under the view pager, where the lock page's content sits.
     */
    private static View view(ActivityController<MainFragmentActivity> page, int id) {
        return page.get().findViewById(R.id.viewPager).findViewById(id);
    }

    private static void hold(View button, int seconds) {
        // Down and up go to the button itself. hold(button, 3) waits 3500 ms between them, and
        // hold(button, 2) waits 2500 ms.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Lifted half way through the next second, as a finger held "seconds" long is.
        idle(Duration.ofMillis(seconds * 1000L + 500));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void backgroundFollowsChosenFrame() {
        ImageView photo = (ImageView) view(openLockPage(), R.id.Image_Photo);
        // With no stored position the page shows ibg1. After position 3 is stored, a new page
        // shows ibg4.
        assertEquals(R.drawable.ibg1, shadowOf(photo.getDrawable()).getCreatedFromResId());
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("position", 3).commit();
        photo = (ImageView) view(openLockPage(), R.id.Image_Photo);
        assertEquals(R.drawable.ibg4, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detectedFaceShowsFingerButtonOnceSurfaceChanges() {
        ActivityController<MainFragmentActivity> page = openLockPage();
        FacePreview preview = (FacePreview) ((FrameLayout) view(page, R.id.camera_preview)).getChildAt(0);
        final Surface surface = new Surface(new SurfaceTexture(0));
        // The preview's holder field is swapped by reflection for a fake whose surface is real, so
        // surfaceChanged has a surface to hand on.
        ReflectionHelpers.setField(preview, "holder", new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Surface getSurface() {
                return surface;
            }
        });
        // After a 96-by-128 size change, the shared camera's face listener must be the preview
        // itself.
        preview.surfaceChanged(null, 0, 96, 128);
        Camera camera = CameraHolder.getInstance().getCamera();
        Camera.FaceDetectionListener listener = ReflectionHelpers.getField(camera, "mFaceListener");
        assertSame(preview, listener);

        View button = view(page, R.id.fingerButton1);
        // No faces keep the finger button INVISIBLE, and one face is enough to show it.
        listener.onFaceDetection(new Camera.Face[0], camera);
        assertEquals(View.INVISIBLE, button.getVisibility());
        listener.onFaceDetection(new Camera.Face[]{new Camera.Face()}, camera);
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void holdingExactlyTheScanTimeUnlocks() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every media source gets default info so players can be created, and each new player's
        // shadow is kept so the last one can be inspected.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<MainFragmentActivity> page = openLockPage();
        // Held 3.5 s, the page vibrates for 100 ms, restarts LockerService, finishes, and plays
        // the unlock tone from the last player created.
        hold(view(page, R.id.fingerButton1), 3);
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(page.get().isFinishing());
        assertEquals(R.raw.unlock, players.get(players.size() - 1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    @Test
    public void releasingEarlyDeniesThenPromptsAgain() {
        prefs.edit().putInt("SOUND_ON", 0).commit();
        ActivityController<MainFragmentActivity> page = openLockPage();
        TextView status = (TextView) view(page, R.id.textView1);
        // With sound stored off, lifting after 2.5 s leaves the page open with the denial text in
        // red.
        hold(view(page, R.id.fingerButton1), 2);
        assertFalse(page.get().isFinishing());
        assertEquals("Access isDenied", status.getText().toString());
        assertEquals(Color.RED, status.getCurrentTextColor());
        // One more second brings the prompt text back.
        idle(Duration.ofSeconds(1));
        assertEquals("Place your finger to unlock", status.getText().toString());
    }

    @Test
    public void shadeBlockerIsUpOnlyWhileThePageIs() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainFragmentActivity> page = openLockPage();
        WindowManager windowManager = (WindowManager) page.get().getSystemService(Context.WINDOW_SERVICE);
        // overlays counts only TYPE_APPLICATION_OVERLAY views, the type LockHelper uses from
        // Android 8 on. One is up while the page shows, and none after stop.
        assertEquals(1, overlays(windowManager));
        page.pause().stop();
        assertEquals(0, overlays(windowManager));
    }

    private static int overlays(WindowManager windowManager) {
        int count = 0;
        for (View view : ((ShadowWindowManagerImpl) shadowOf(windowManager)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void cameraIsFrontUnlessBackIsPreferred() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 faces back and camera 1 faces front, so the opened id shows which facing was
        // chosen.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // By default the front camera, id 1, is opened. The first page is stopped before the
        // second one opens.
        openLockPage().pause().stop();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The back-camera preference key comes from a string resource. Once it is set to true, the
        // next page opens id 0.
        prefs.edit().putBoolean(app.getString(R.string.prefs_use_back_camera), true).commit();
        openLockPage();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }
}
