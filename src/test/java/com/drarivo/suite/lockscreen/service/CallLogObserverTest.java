/*
 * Shows the lock screen and starts the daemon, then serves a one-row call log through a RoboCursor
 * and notifies a change on the call-log URI. It waits until the lock screen lists a notification
 * titled with the missed-call string.
 */
package com.drarivo.suite.lockscreen.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.CallLog;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;

import java.time.Duration;
import java.util.Arrays;

/** A new missed call in the call log becomes a row on the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class CallLogObserverTest {

    @Test
    public void missedCallShowsWhileLocked() throws Exception {
        NiceLockApplication app = LockProcess.showLockScreen();
        Robolectric.buildService(DaemonService.class).create();
        RoboCursor calls = new RoboCursor();
        calls.setColumnNames(Arrays.asList(CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.CACHED_NAME));
        // One row whose values follow the column order set above: id, number, date of now, cached
        // name.
        calls.setResults(new Object[][]{{1L, "5550100", System.currentTimeMillis(), "Carol"}});
        shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
        app.getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        String title = app.getString(R.string.miss_call_title);
        // At most 50 tries, each sleeping 20 ms for background work and then advancing the looper
        // 100 ms. The assertion after the loop reports the case where the row never appears.
        for (int i = 0; i < 50 && !LockProcess.listsNotification(app, title); i++) {
            Thread.sleep(20);
            // The list inserts the row when its change animation runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(LockProcess.listsNotification(app, title));
    }
}
