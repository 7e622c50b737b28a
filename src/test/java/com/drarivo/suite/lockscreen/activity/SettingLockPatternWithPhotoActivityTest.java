/*
 * Follows the plain pattern test, but on the photo-pattern screen. The pattern view is laid out at
 * 300x300, a JPEG is written as head.jpg where the crop step leaves it, the crop result is
 * reported, and an L-shaped stroke is drawn twice with the main looper advanced between strokes.
 * LockerSettings must then hold the cell sequence, type 3 and a non-empty Base64 photo. Layout
 * comes before any touch, and the photo is delivered before the first stroke.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.constants.StoragePaths;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.storage.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** A pattern drawn twice on the photo-pattern screen, after a photo is picked, is what the lock screen asks for, type 3, with the photo. */
@RunWith(RobolectricTestRunner.class)
public class SettingLockPatternWithPhotoActivityTest {

    /**
     * Sends one touch event at the current uptime to the view, then recycles it back to the pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * This L runs the other way from the plain pattern test. It goes from cell 1 at (50,50) down
     * the left column through 4 to 7 at (50,250), then along the bottom row through 8 to 9 at
     * (250,250), so the sequence is 14789.
     */
    private static void drawL(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 50, 250);
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        touch(view, MotionEvent.ACTION_UP, 250, 250);
    }

    @Test
    public void patternDrawnTwiceIsTheLockPassword() throws Exception {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingLockPatternWithPhotoActivity.class);
        intent.putExtra("extra_mode", SecuritySettingsFragment.SecurityMode.ADD);
        SettingLockPatternWithPhotoActivity activity = Robolectric.buildActivity(SettingLockPatternWithPhotoActivity.class, intent).setup().get();
        View view = activity.patternView;
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // The 300x300 layout gives 100px cells, which the coordinates in drawL rely on.
        view.layout(0, 0, 300, 300);

        // the crop step leaves the picked photo as head.jpg in the images folder
        File dir = new File(StorageUtils.getStorageDir(activity.getApplicationContext()) + File.separator + StoragePaths.imagesDir);
        // The images folder may not exist yet, and FileOutputStream will not create it.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "head.jpg"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Request code 20 with an empty Intent; the picked photo reaches the activity only through
        // head.jpg.
        activity.onActivityResult(20, Activity.RESULT_OK, new Intent());

        drawL(view);
        // 1.6 seconds of main-looper time let delayed work posted after the first stroke finish
        // before the confirming stroke.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        drawL(view);

        assertEquals("14789", LockerSettings.getLockPatternPassword());
        assertEquals(3, LockerSettings.getLockSecurityType());
        // The photo is kept as Base64 text alongside the pattern.
        assertFalse(TextUtils.isEmpty(LockerSettings.getLockAvatarPatternBase64()));
    }
}
