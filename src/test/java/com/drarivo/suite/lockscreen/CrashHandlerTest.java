/*
 * Checks CrashHandler as the process-wide uncaught-exception handler. The handler in place is the
 * CrashHandler singleton, and calling it shows the error toast and then kills the process, which
 * ShadowProcess records. The handler found when the test object is made is put back after each
 * test, so a handler one test leaves behind does not reach the next.
 */
package com.drarivo.suite.lockscreen;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.drarivo.suite.lockscreen.activity.HostState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

/** The application's start (CrashHandler.init) installs it as the process-wide uncaught-exception handler. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * JUnit makes a new test object for each test, so this captures the handler in place just
     * before that test.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void initInstallsHandler() {
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    /** An uncaught exception tells the user, then ends the process so that the sticky services bring it back. */
    @Test
    public void uncaughtExceptionToastsThenEndsTheProcess() throws InterruptedException {
        // Called directly instead of thrown, so the test thread keeps running to watch the
        // outcome.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
        String text = RuntimeEnvironment.getApplication().getString(R.string.error_data_str);
        for (int i = 0; i < 100 && !HostState.showingToasts().contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(HostState.showingToasts().contains(text));
        // Each round moves the main looper clock by 500 ms so a delayed kill can come due, for up
        // to 100 rounds.
        for (int i = 0; i < 100 && !ShadowProcess.wasKilled(Process.myPid()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
