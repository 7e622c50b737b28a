/*
 * Runs two tests on the DIY colour-photo password screen in ADD mode. The first lays the window
 * out at screen size with layOut from the style test and checks that the tip below the keypad
 * fits. It then calls a ColorPhotoPasswordListener, built on the activity, with the cells for 1,
 * 2, 3, 4 twice, so no touches are needed, and checks the stored password and type 4096. The
 * second attaches a recording PatternDisplayListener to the keypad view and moves a mouse pointer
 * down its middle column with hover events only, expecting no callback.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.R;

import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.lockpattern.LockSecurityNumberColorPhotoView;
import com.drarivo.ui.lockpattern.PatternCell;
import com.drarivo.ui.lockpattern.PatternDisplayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A code entered twice on the DIY colour-photo keypad is the lock password, with type 4096. */
@RunWith(RobolectricTestRunner.class)
public class SettingSecurityPasswordDIYColorPhotoActivityTest {

    /** The keys 1, 2, 3, 4 as the keypad reports them (row, column). */
    static List<PatternCell> keys1234() {
        List<PatternCell> keys = new ArrayList<PatternCell>();
        // Index i maps to row i / 3 and column i % 3 on a three-wide grid. Index 0 gives (0,0), 1
        // gives (0,1), 2 gives (0,2), and 3 wraps to (1,0), the first cell of the second row.
        for (final int index : new int[]{0, 1, 2, 3}) {
            // The anonymous cells implement only getRow and getColumn, which is all the listener
            // is given here.
            keys.add(new PatternCell() {
                public int getRow() { return index / 3; }
                public int getColumn() { return index % 3; }
            });
        }
        return keys;
    }

    @Test
    public void codeEnteredTwiceIsTheLockPassword() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSecurityPasswordDIYColorPhotoActivity.class);
        intent.putExtra("extra_mode", SecuritySettingsFragment.SecurityMode.ADD);
        SettingSecurityPasswordDIYColorPhotoActivity activity = Robolectric.buildActivity(SettingSecurityPasswordDIYColorPhotoActivity.class, intent).setup().get();
        // the tip under the keypad stays on the screen
        View tip = SettingSecurityStyleDIYColorPhotoActivityTest.layOut(activity).findViewById(R.id.txt_tips);
        // A zero height would mean the tip collapsed, and a bottom past the root's height would
        // put it off the screen.
        assertTrue(tip.getHeight() > 0 && tip.getBottom() <= tip.getRootView().getHeight());
        // Calling the listener directly replaces drawing on the keypad; each call is one completed
        // entry of four cells.
        ColorPhotoPasswordListener keypadListener = new ColorPhotoPasswordListener(activity);
        keypadListener.onCellsAdded(keys1234());
        // The second, identical entry is the confirmation.
        keypadListener.onCellsAdded(keys1234());

        assertEquals("1234", LockerSettings.getLockPatternPassword());
        assertEquals(4096, LockerSettings.getLockSecurityType());
    }

    /** A mouse or stylus moved over the keypad without touching it enters no digit. */
    @Test
    public void hoverOverTheKeypadEntersNoDigit() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSecurityPasswordDIYColorPhotoActivity.class);
        intent.putExtra("extra_mode", SecuritySettingsFragment.SecurityMode.ADD);
        SettingSecurityPasswordDIYColorPhotoActivity activity = Robolectric.buildActivity(SettingSecurityPasswordDIYColorPhotoActivity.class, intent).setup().get();
        // layOut must run first; with no layout, the keypad's width and height are 0, and the loop
        // below sends a single move at y = 0.
        View keypad = SettingSecurityStyleDIYColorPhotoActivityTest.layOut(activity).findViewById(R.id.lock_security_view);
        final List<String> calls = new ArrayList<String>();
        ((LockSecurityNumberColorPhotoView) keypad).setOnPatternListener(new PatternDisplayListener() {
            public void onPatternStart() { calls.add("start"); }
            public <T extends PatternCell> void onCellsAdded(List<T> cells) { calls.add("added " + cells.size()); }
            public void onPatternEnd() { calls.add("end"); }
            public <T extends PatternCell> void onCellsRemoved(List<T> cells) { calls.add("digit " + cells.size()); }
        });
        // the pointer passes down the middle column, over 2, 5, 8 and 0
        float x = keypad.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        keypad.dispatchGenericMotionEvent(hover(time, MotionEvent.ACTION_HOVER_ENTER, x, 0));
        // Moves run from y = 0 to the full height inclusive, in 10px steps; for a 600px keypad
        // that is 61 moves.
        for (int y = 0; y <= keypad.getHeight(); y += 10) {
            keypad.dispatchGenericMotionEvent(hover(time, MotionEvent.ACTION_HOVER_MOVE, x, y));
        }
        // All events share one time stamp, and the exit ends the hover sequence at the bottom
        // edge.
        keypad.dispatchGenericMotionEvent(hover(time, MotionEvent.ACTION_HOVER_EXIT, x, keypad.getHeight()));

        // The list's text is the assertion message, so a failure names the callbacks that fired.
        assertTrue(calls.toString(), calls.isEmpty());
    }

    private static MotionEvent hover(long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        // A mouse source puts the event in the pointer class, which is what makes
        // View.dispatchGenericMotionEvent route hover actions to dispatchHoverEvent.
        event.setSource(InputDevice.SOURCE_MOUSE);
        return event;
    }
}
