package com.drarivo.suite.lockscreen.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarivo.suite.lockscreen.DefaultLockScreen;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B2: with the lock on, the screen going off locks and starts the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenReceiverTest {

    @Test
    public void screenOffLocksAndShowsLockScreen() {
        AppSettings.setLockScreenOn(true);
        NiceLockApplication app = LockProcess.start();
        Robolectric.buildService(DaemonService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenController.LockState2.LOCKED, app.getLockStateManager().getState());
        assertEquals(DefaultLockScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
