/*
 * Binds KeyguardRuntimeService and wraps the returned binder with
 * KeyguardRuntime.Stub.asInterface, as a client would. Calling pause on an app that is only
 * started leaves the state LOCKED, both in the controller and in getState, which returns the
 * enum's ordinal. Sending the WALLPAPER_CHNAGED type by name to a shown lock screen opens the
 * share overlay.
 */
package com.drarivo.suite.lockscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.ShareOverlayController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A client of KeyguardRuntimeService changes and reads the lock state through the binder. */
@RunWith(RobolectricTestRunner.class)
public class KeyguardRuntimeServiceTest {

    @Test
    public void binderPauseLocksAndGetStateReportsIt() throws Exception {
        NiceLockApplication app = LockProcess.start();
        // For a binder from the same process, asInterface returns the local stub, so these calls
        // run directly on the test thread.
        KeyguardRuntime runtime = KeyguardRuntime.Stub.asInterface(
                Robolectric.buildService(KeyguardRuntimeService.class).create().get().onBind(new Intent()));
        runtime.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LockScreenController.LockState2.LOCKED, app.getLockStateManager().getState());
        assertEquals(LockScreenController.LockState2.LOCKED.ordinal(), runtime.getState());
    }

    /** A settings-side notify by name reaches the lock screen's overlays: a changed wallpaper opens the share overlay. */
    @Test
    public void notifyByNameReachesTheLockScreen() throws Exception {
        NiceLockApplication app = LockProcess.showLockScreen();
        KeyguardRuntime runtime = KeyguardRuntime.Stub.asInterface(
                Robolectric.buildService(KeyguardRuntimeService.class).create().get().onBind(new Intent()));
        // The type crosses the binder as its name() string, not as the enum itself.
        runtime.notifyByName(LockScreenController.ObserveType.WALLPAPER_CHNAGED.name());
        shadowOf(Looper.getMainLooper()).idle();
        BaseViewController share = app.getLockStateManager().getViews().get(ShareOverlayController.class.getName());
        assertTrue(share != null && share.isShowing());
    }
}
