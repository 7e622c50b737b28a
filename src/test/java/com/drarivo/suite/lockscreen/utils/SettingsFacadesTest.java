/*
 * Saves one login-user JSON through LockerSettings and reads it back through both LockerSettings
 * and AppSettings2, so both facades must read the same stored value.
 */
package com.drarivo.suite.lockscreen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login user saved through LockerSettings is read by both facades. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFacadesTest {

    @Test
    public void loginUserReadBackThroughBothFacades() {
        // Before anything is saved there is no user, and AppSettings2 reports logged out.
        assertNull(LockerSettings.getLoginUser());
        assertFalse(AppSettings2.isLoggedIn());
        LockerSettings.setLoginUserInfo("{\"uid\":1001,\"image\":\"http://127.0.0.1/img/u1.png\"}");
        assertEquals(1001, LockerSettings.getLoginUser().getUid());
        assertEquals("http://127.0.0.1/img/u1.png", AppSettings2.getLoginUser().getImage());
        assertTrue(AppSettings2.isLoggedIn());
    }
}
