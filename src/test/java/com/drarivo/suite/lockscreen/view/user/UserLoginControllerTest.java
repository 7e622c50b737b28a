package com.drarivo.suite.lockscreen.view.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C14: the lock-screen login panel comes up with its Weibo and QQ buttons. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginControllerTest {

    @Test
    public void showAttachesLoginPanel() {
        NiceLockApplication app = LockProcess.showLockScreen();
        UserLoginController login = new UserLoginController(app.getLockStateManager());
        login.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isShowing());
        assertNotNull(login.loginView.findViewById(R.id.btn_sina));
        assertNotNull(login.loginView.findViewById(R.id.btn_qq));
    }
}
