/*
 * Hosts the lock page full screen over the keyguard, inside a ViewPager whose adapter yields a
 * LockScreenFragment. onCreate sets the window flags, reads settings from the default preferences,
 * sets up the image loader and wires page events. Any scroll state change resets the lock page,
 * and selecting a page finishes the activity when PASSWORD_ON is 0. onDestroy drops the background
 * image before the activity is torn down.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.R;

public class MainFragmentActivity extends androidx.fragment.app.FragmentActivity {


    ViewPager viewPager;
    ImageView photoView;
    int passwordOn;
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    TelephonyManager telephonyManager;
    SharedPreferences prefs;

    public void exitActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @SuppressLint({"NewApi", "WrongConstant"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // These flags let the window appear above the keyguard and dismiss it, so the page shows
        // while the device is locked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_fragment);


        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        String simOperatorName = telephonyManager.getNetworkOperatorName();

        // Initialises the shared image loader with default settings for the application context.
        imageLoader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(getApplicationContext()));

        // The options use ibg1 for loading, empty and failed images, cache in memory and on disk,
        // honour EXIF orientation and decode as ARGB_8888.
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        options.showImageOnLoading(R.drawable.ibg1);
        options.showImageForEmptyUri(R.drawable.ibg1);
        options.showImageOnFail(R.drawable.ibg1);
        options.cacheInMemory(true);
        options.cacheOnDisk(true);
        options.considerExifParams(true);
        options.bitmapConfig(Bitmap.Config.ARGB_8888);
        options.build();


        // 0 means no password page; selecting a page then exits the activity.
        passwordOn = prefs.getInt("PASSWORD_ON", 0);

        String bgColor = prefs.getString("COLOR_BG", "-1");
        int bgImage = prefs.getInt("BACKGROUND_IMG", 1);
        String bgPath = prefs.getString("BACKGROUND_IMG_PATH", "");
        int soundOn = prefs.getInt("SOUND_ON", 1);

        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.r1);

        photoView = findViewById(R.id.Image_Photo);



        viewPager = (ViewPager) findViewById(R.id.viewPager);

        MainFragmentActivity.LockPagerAdapter adapter = new MainFragmentActivity.LockPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With a single page, ViewPager clamps index 1 to the only page, index 0.
        viewPager.setCurrentItem(1);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

                // Any drag, settle or idle transition resets the bar, icon and prompt of the
                // current lock page.
                LockScreenFragment.resetLock();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Swiping to a page closes the lock screen only when no password is set.
                if (passwordOn == 0) {
                    exitActivity();
                }

            }
        });


    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    /**
     * Supplies a single page; getItem builds a new LockScreenFragment with the same message for
     * position 0 and for any other position.
     */
    private class LockPagerAdapter extends FragmentPagerAdapter {

        public LockPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {


            switch (position) {

                case 0:

                    return LockScreenFragment.newInstance(
                            "FirstFragment, Instance 1");
            }

            return LockScreenFragment.newInstance(
                    "FirstFragment, Instance 1");
        }

    }

    @Override
    protected void onDestroy() {


        // Clears the image before super.onDestroy so the view no longer references the background
        // drawable.
        photoView.setImageDrawable(null);
        super.onDestroy();
    }



}
