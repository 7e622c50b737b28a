package com.drarivo.suite.lockscreen.fragment.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.fragment.rainbowpanel.RainbowControlPanelFragment;
import com.drarivo.ui.rippleview.ZMRippleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Tapping a ripple toggle starts its pulse; the pulse ends at the cycle after the new state is shown. */
@RunWith(RobolectricTestRunner.class)
public class RippleToggleTest {

    /** Moves the clock in frame-sized steps, as a device draws. */
    private static void advance(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void bluetoothTapPulsesUntilTheAdapterIsOn() throws Exception {
        // Frames wait for the clock that idleFor moves instead of moving it themselves (the pulse repeats).
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.disable();
        ControlPanelFragment panel = RainbowControlPanelFragment.newInstance(LayoutInflater.from(context), null);
        // The panel's data poll sleeps through SystemClock, which under Robolectric moves the shared
        // clock; it is stopped (as onDestroy does) so that only idleFor moves it.
        Thread poll = ReflectionHelpers.getField(panel, "statusThread");
        poll.interrupt();
        poll.join(5000);
        ZMRippleView ripple = panel.bluetoothRipple;
        ripple.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ripple.layout(0, 0, 200, 100);
        ripple.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ripple.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(ripple.isRippleActive());
        assertTrue(panel.bluetoothImage.isSelected());
        for (int i = 0; i < 50 && adapter.getState() != BluetoothAdapter.STATE_ON; i++) {
            Thread.sleep(100);
        }
        assertEquals(BluetoothAdapter.STATE_ON, adapter.getState());

        advance(2000);
        assertTrue(ripple.isRippleActive());
        // The state check due 5 s after the tap reads STATE_ON and shows the ripple; the pulse stops at its cycle end.
        advance(4000);
        assertFalse(ripple.isRippleActive());
        assertFalse(panel.bluetoothImage.isSelected());
        advance(1000);
        assertFalse(ripple.isRippleActive());
    }
}
