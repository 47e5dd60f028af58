/*
 * Checks where a ForegroundLinearLayout places its foreground drawable, and which log tag LogUtil
 * writes under.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.internal.ForegroundLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.shadows.ShadowLog;

import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.lockservice.LogUtil;

/** The two first-commit parts that no screen uses. */
@RunWith(RobolectricTestRunner.class)
public class LayoutAndLogTest {

    /**
     * Builds a 100-by-50 layout with 10-pixel padding and a bottom-right foreground, and returns
     * the foreground's bounds. Each call starts a fresh activity.
     */
    private static Rect foregroundBounds(AttributeSetBuilder attrs) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ForegroundLinearLayout layout = new ForegroundLinearLayout(activity, attrs
                .addAttribute(android.R.attr.foreground, "@drawable/ibg1")
                .addAttribute(android.R.attr.foregroundGravity, "bottom|right").build());
        layout.setPadding(10, 10, 10, 10);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 100, 50);
        // The bounds are read after one draw pass, which is when the foreground gets positioned by
        // its gravity.
        layout.draw(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        return layout.getForeground().getBounds();
    }

    @Test
    public void foregroundIsPlacedByGravityInWholeViewOrPaddedArea() {
        // By default the 16-by-16 box sits in the corner of the whole view: 100 - 16 = 84 and 50 -
        // 16 = 34.
        assertEquals(new Rect(84, 34, 100, 50), foregroundBounds(Robolectric.buildAttributeSet()));
        // With the flag set to false it sits in the padded area instead: 90 - 16 = 74 and 40 - 16
        // = 24.
        assertEquals(new Rect(74, 24, 90, 40), foregroundBounds(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.foregroundInsidePadding, "false")));
    }

    @Test
    public void logTagIsTheAppLabel() {
        // The tag is the app's label, so the first entry under that label carries the message.
        LogUtil.logDebug(RuntimeEnvironment.getApplication(), "locked");
        assertEquals("locked", ShadowLog.getLogsForTag("Finger Screen Lock").get(0).msg);
    }
}
