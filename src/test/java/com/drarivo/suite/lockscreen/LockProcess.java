package com.drarivo.suite.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** Test start of the ":service" process (the process name the application reads, then its onCreate again), and the lock screen. */
public final class LockProcess {

    private LockProcess() {
    }

    public static NiceLockApplication start() {
        // The window controller is a process-wide singleton; each test's application builds its own.
        ReflectionHelpers.setStaticField(KeyguardViewController.class, "instance", null);
        // So are the battery receiver's registration and the time of the last click.
        ReflectionHelpers.setStaticField(com.drarivo.suite.lockscreen.receiver.BatteryReceiver.class, "registered", false);
        ReflectionHelpers.setStaticField(com.garvinex.suite.utils.device.ClickThrottle.class, "lastTime", 0L);
        NiceLockApplication app = (NiceLockApplication) RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":service", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
        app.onCreate();
        return app;
    }

    /** Lock on, locked, and the lock screen activity and windows up. */
    public static NiceLockApplication showLockScreen() {
        AppSettings.setLockScreenOn(true);
        NiceLockApplication app = start();
        app.getLockStateManager().lock();
        Robolectric.buildActivity(DefaultLockScreen.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** True when a list in the lock screen's windows holds a notification row with this title. */
    public static boolean listsNotification(Context context, String title) {
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            if (lists(window, title)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lists(View view, String title) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i) instanceof IScreenNotification
                        && title.equals(((IScreenNotification) adapter.getItem(i)).getTitle())) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (lists(((ViewGroup) view).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when a window added through the WindowManager (a lock-screen toast, say) shows this text. */
    public static boolean windowsShow(Context context, String text) {
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            if (shows(window, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown PIN pad of these lock-screen views, laid out 300x400 so that each key is a 100 px cell. */
    public static View pinPad(View content) {
        View pad = content.findViewById(R.id.lock_security_view);
        org.junit.Assert.assertTrue(pad != null && pad.isShown());
        pad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 300, 400);
        return pad;
    }

    /** Taps these digits on a pad laid out as pinPad does: 1-9 in three rows, 0 below 8. */
    public static void tapPin(View pad, String digits) {
        for (char digit : digits.toCharArray()) {
            int key = digit == '0' ? 10 : digit - '1';
            long t = android.os.SystemClock.uptimeMillis();
            for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
                android.view.MotionEvent event = android.view.MotionEvent.obtain(t, t, action, key % 3 * 100 + 50, key / 3 * 100 + 50, 0);
                pad.dispatchTouchEvent(event);
                event.recycle();
            }
        }
    }

    /**
     * The word a laid-out control carries: a shown TextView in it or, for a view with no children, one beside it in
     * its parent that lies over or just below it. Null when there is none.
     */
    public static CharSequence word(View control) {
        ViewGroup box = control instanceof ViewGroup ? (ViewGroup) control : (ViewGroup) control.getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            View child = box.getChildAt(i);
            boolean placed = box == control || child.getLeft() + child.getWidth() / 2 >= control.getLeft()
                    && child.getLeft() + child.getWidth() / 2 <= control.getRight()
                    && child.getTop() >= control.getTop() && child.getTop() <= control.getBottom();
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE && control.getWidth() > 0
                    && placed && ((TextView) child).getText().length() > 0) {
                return ((TextView) child).getText();
            }
        }
        return null;
    }
}
