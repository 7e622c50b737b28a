package com.drarivo.suite.lockscreen.view.lockerNews;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.controller.LockerNewsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K1, K3: the lock screen's news button opens the news panel with the joke card from the bundled jokes. */
@RunWith(RobolectricTestRunner.class)
public class LockerNewsPanelTest {

    @Test
    public void newsPanelShowsJokeCard() throws Exception {
        NiceLockApplication app = LockProcess.showLockScreen();
        app.getLockStateManager().getContentView().findViewById(R.id.btn_locker_news).performClick();
        boolean shown = false;
        for (int i = 0; i < 50 && !shown; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = LockProcess.windowsShow(app, "I told my phone a joke. It did not get it: no signal.")
                    || LockProcess.windowsShow(app, "My lock screen is so nice I never unlock it.");
        }
        assertTrue(app.getLockStateManager().getViews().get(LockerNewsController.class.getName()).isShowing());
        assertTrue(shown);
    }
}
