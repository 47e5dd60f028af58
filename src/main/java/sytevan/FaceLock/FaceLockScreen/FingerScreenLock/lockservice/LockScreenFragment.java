/*
 * Builds the lock page, ties a press-and-hold finger button to a one-second tick timer, and
 * manages the camera preview whose face detection shows or hides that button. onCreateView stops
 * LockerService, loads preferences and the background, and sets up views and animations. onStart
 * opens the shared camera and attaches a FacePreview, and onStop releases it. On release, a hold
 * time matching scanSeconds calls unlock, which restarts LockerService and finishes the activity;
 * any other time shows a denial. Views sit in static fields so static calls from FacePreview and
 * MainFragmentActivity reach the latest fragment's views.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.R;

/**
 * Lock page: holding the finger button for exactly scanSeconds seconds unlocks it. Face detection
 * decides whether the button is visible at all.
 */
public class LockScreenFragment extends Fragment {

    /**
     * Static, and overwritten by each onCreateView, so showButton and resetLock act on the views
     * of the most recently created fragment; before any fragment exists they are null.
     */
    static TextView statusText;
    static Button fingerButton;
    static LinearLayout scanBar;
    AlphaAnimation fadeAnimation;
    static TranslateAnimation scanAnimation;
    /**
     * Replaced by a new ScanTimer on every press and cancelled on release.
     */
    static CountDownTimer scanTimer;
    String pinCode;
    /**
     * Written only by ScanTimer.onTick, as whole seconds since the press; read on release to
     * decide whether to unlock.
     */
    long secondsElapsed;
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    RelativeLayout mainLayout;
    /**
     * scanSeconds is the required hold time taken from the stored LOCK_PIN_CODE; soundOn and
     * vibrationOn are 1 when enabled.
     */
    int scanSeconds, counter, soundOn, vibrationOn;
    SharedPreferences defaultPrefs;
    private SharedPreferences appPrefs;
    Vibrator vibrator;
    RelativeLayout resultLayout;
    MediaPlayer mediaPlayer;
    ImageView photoView;
    private FrameLayout cameraFrame;
    private FacePreview facePreview;
    private static ImageView lockIcon;
    private LockHelper lockHelper;

    /**
     * Visibility follows status alone: VISIBLE when true, INVISIBLE (still taking layout space)
     * when false.
     */
    public static void showButton(String value, boolean status) {

        fingerButton.setVisibility(status ? View.VISIBLE : View.INVISIBLE);
    }

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The service stays stopped while this page is shown and is started again by unlock.
        getActivity().stopService(new Intent(getActivity(), LockerService.class));
        View view = inflater.inflate(R.layout.firstfragment_new, container, false);
        cameraFrame = (FrameLayout) view.findViewById(R.id.camera_preview);


        photoView = view.findViewById(R.id.Image_Photo);

        resultLayout = view.findViewById(R.id.result);
        resultLayout.bringToFront();
        imageLoader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(getActivity()));
        // The background choice lives in the private "data" file, while the other settings come
        // from the default preferences.
        appPrefs = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);


        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        Typeface fontStyle = Typeface.createFromAsset(getActivity().getAssets(), "Exo-Regular.otf");

        // Must run after appPrefs and photoView are set, since loadBackground reads both.
        loadBackground();

        pinCode = defaultPrefs.getString("LOCK_PIN_CODE", "3");
        // Throws NumberFormatException if the stored value is not an integer; with nothing stored
        // the hold time is 3 seconds.
        scanSeconds = Integer.parseInt(pinCode);

        soundOn = defaultPrefs.getInt("SOUND_ON", 1);
        vibrationOn = defaultPrefs.getInt("VIBRATION_ON", 1);

        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        mainLayout = (RelativeLayout) view.findViewById(R.id.main_layout);
        mainLayout.setVisibility(View.VISIBLE);

        fingerButton = view.findViewById(R.id.fingerButton1);
        // The button takes a third of the screen height, e.g. 640 px on a 1920 px display.
        fingerButton.setHeight(height / 3);
        scanBar = view.findViewById(R.id.scanningbar);
        statusText = view.findViewById(R.id.textView1);
        lockIcon = view.findViewById(R.id.lock1);

        // The bar slides down by a third of the screen less a twentieth and back, one second each
        // way: 640 - 96 = 544 px on a 1920 px display.
        scanAnimation = new TranslateAnimation(0, 0, 0, (height / 3) - height / 20);
        scanAnimation.setDuration(1000);
        scanAnimation.setFillAfter(true);
        scanAnimation.setRepeatCount(Animation.INFINITE);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanBar.setAnimation(scanAnimation);


        fingerButton.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {

                        // A 30 s countdown ticking every second; each tick updates secondsElapsed
                        // and the bar colour.
                        scanTimer = new ScanTimer(30000, 1000);
                        scanTimer.start();

                        scanBar.setVisibility(View.VISIBLE);
                        scanBar.startAnimation(scanAnimation);
                        counter = 0;
                        statusText.setText("Scanning....");
                        fingerButton.setBackgroundResource(R.drawable.finger_new);

                        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
                        fadeAnimation.setDuration(1000);
                        fadeAnimation.setFillAfter(true);
                        // The icon fades once plus scanSeconds repeats, so a scan time of 3 gives 4
                        // one-second fades.
                        fadeAnimation.setRepeatCount(scanSeconds);
                        statusText.setTextColor(Color.WHITE);
                        lockIcon.setAlpha(255);

                        lockIcon.startAnimation(fadeAnimation);

                        // Set after startAnimation; the end callback clears the icon's animation
                        // so the transparent end state kept by setFillAfter is dropped.
                        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                try {
                                    lockIcon.clearAnimation();
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        break;
                    }

                    case MotionEvent.ACTION_UP: {

                        // Stops the ticks, so secondsElapsed keeps the value from the last whole
                        // second before release.
                        scanTimer.cancel();

                        // Unlocks only when the finger was held exactly scanSeconds seconds
                        if (secondsElapsed == scanSeconds) {

                            if (soundOn == 1) {
                                UnlockSound.play(getActivity());
                            }

                            unlock();
                        }

                        else {

                            // The failure path undoes the press: it hides and stops the bar,
                            // resets the button image and stops the icon fade.
                            scanBar.setVisibility(View.GONE);
                            scanBar.clearAnimation();

                            fingerButton.setBackgroundResource(R.drawable.finger_new);

                            lockIcon.clearAnimation();

                            if (soundOn == 1) {
                                mediaPlayer = MediaPlayer.create(getActivity().getApplicationContext(), R.raw.denied);
                                mediaPlayer.start();
                                // Each player is released once its sound finishes; a new one is
                                // created for every denial.
                                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            }

                            statusText.setText("Access isDenied");
                            statusText.setTextColor(Color.RED);

                            // After one second the status text goes back to the white prompt.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {

                                    statusText.setTextColor(Color.WHITE);
                                    statusText.setText("Place your finger to unlock");
                                }
                            }, 1000);
                        }

                        try {
                            lockIcon.clearAnimation();
                        } catch (Exception e) {
                        }

                        break;
                    }
                }

                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });

        // Started here and stopped in onStop.
        lockHelper = new LockHelper();
        lockHelper.start(getActivity());

        return view;
    }

    /**
     * Creates a fragment with the given text stored under the "msg" argument.
     */
    public static LockScreenFragment newInstance(String text) {

        LockScreenFragment f = new LockScreenFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);
        return f;
    }

    /**
     * Vibrates for 100 ms if enabled, restarts the LockerService that onCreateView stopped, then
     * finishes the host activity.
     */
    public void unlock() {

        if (vibrationOn == 1) {
            vibrator.vibrate(100);
        }

        getActivity().startService(new Intent(getActivity(), LockerService.class));
        getActivity().finish();
    }

    /**
     * Picks the background from the stored "position": a missing key or 0 gives ibg1, a value N
     * from 1 to 9 gives ibg(N+1) (so 3 shows ibg4), and anything else gives ibg1. Once the key
     * exists the getInt defaults never apply, so each branch just compares the stored value to N.
     */
    private void loadBackground() {

        if (appPrefs.getInt("position", 0) != 0) {

            if (appPrefs.getInt("position", 1) == 1) {
                Log.e("b", "ddd");
                photoView.setImageResource(R.drawable.ibg2);
            } else if (appPrefs.getInt("position", 2) == 2) {
                Log.e("b", "ddd");
                photoView.setImageResource(R.drawable.ibg3);
            } else if (appPrefs.getInt("position", 3) == 3) {
                Log.e("b", "ddd");
                photoView.setImageResource(R.drawable.ibg4);
            } else if (appPrefs.getInt("position", 4) == 4) {
                Log.e("b", "ddd");
                photoView.setImageResource(R.drawable.ibg5);
            } else if (appPrefs.getInt("position", 5) == 5) {
                Log.e("b", "ddd");
                photoView.setImageResource(R.drawable.ibg6);
            } else if (appPrefs.getInt("position", 6) == 6) {
                Log.e("b", "ddd");
                photoView.setImageResource(R.drawable.ibg7);
            } else if (appPrefs.getInt("position", 7) == 7) {
                Log.e("b", "ddd");
                photoView.setImageResource(R.drawable.ibg8);
            } else if (appPrefs.getInt("position", 8) == 8) {
                Log.e("b", "ddd");
                photoView.setImageResource(R.drawable.ibg9);
            } else if (appPrefs.getInt("position", 9) == 9) {
                Log.e("b", "ddd");
                photoView.setImageResource(R.drawable.ibg10);
            } else {
                photoView.setImageResource(R.drawable.ibg1);
            }

        } else {

            Log.e("b", "ddd");
            photoView.setImageResource(R.drawable.ibg1);
        }

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Exceptions are swallowed, e.g. when the static views were never set.
        try {
            lockIcon.clearAnimation();
            scanAnimation.cancel();
        } catch (Exception e) {
        }

        super.onDetach();
    }

    @Override
    public void onStop() {

        // The camera is released and its preview removed, so the next onStart opens the camera
        // again and adds a fresh FacePreview.
        CameraHolder.getInstance().release();

        cameraFrame.removeView(facePreview);
        facePreview = null;

        lockHelper.stop();

        try {
            lockIcon.clearAnimation();
            scanAnimation.cancel();
        } catch (Exception e) {
        }
        super.onStop();
    }

    @Override
    public void onStart() {

        super.onStart();

        try {

            // start may finish the activity if the camera cannot be opened; the null check then
            // skips the preview.
            CameraHolder.getInstance().start(getActivity());

            if(CameraHolder.getInstance().getCamera() != null){
                // Rotates the preview by 90 degrees for portrait display.
                CameraHolder.getInstance().getCamera().setDisplayOrientation(90);

                facePreview = new FacePreview(getActivity(), CameraHolder.getInstance().getCamera());
                cameraFrame.addView(facePreview);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on every page-scroll state change from MainFragmentActivity; returns the bar, icon
     * and text to the idle state, ignoring errors such as unset views.
     */
    public static void resetLock() {

        try {
            lockIcon.clearAnimation();
            scanBar.setVisibility(View.GONE);
            scanBar.clearAnimation();
            statusText.setTextColor(Color.WHITE);
            statusText.setText("Place your finger to unlock");

        } catch (Exception e) {
        }
    }

    /**
     * Counts down from startTime ms and reports progress into the fragment's secondsElapsed and
     * the scan bar colour; the elapsed arithmetic assumes the 30000 ms start used on press.
     */
    public class ScanTimer extends CountDownTimer {

        public ScanTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        /**
         * Nothing happens when the countdown ends; the outcome is decided on release.
         */
        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Whole seconds since the press, e.g. 27,400 ms left gives 2,600 ms, so 2.
            secondsElapsed = ((30000 - millisUntilFinished) / 1000);

            // The bar turns green only on ticks that match scanSeconds, signalling when to lift.
            if (secondsElapsed == scanSeconds) {

                scanBar.setBackgroundResource(R.drawable.scan_green_new);
            } else {

                scanBar.setBackgroundResource(R.drawable.scan_new);
            }
        }
    }
}
