package com.drarivo.suite.lockscreen.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B4: a client of KeyguardRuntimeService changes and reads the lock state through the binder. */
@RunWith(RobolectricTestRunner.class)
public class KeyguardRuntimeServiceTest {

    @Test
    public void binderPauseLocksAndGetStateReportsIt() throws Exception {
        NiceLockApplication app = LockProcess.start();
        KeyguardRuntime runtime = KeyguardRuntime.Stub.asInterface(
                Robolectric.buildService(KeyguardRuntimeService.class).create().get().onBind(new Intent()));
        runtime.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenController.LockState2.LOCKED, app.getLockStateManager().getState());
        assertEquals(LockScreenController.LockState2.LOCKED.ordinal(), runtime.getState());
    }
}
