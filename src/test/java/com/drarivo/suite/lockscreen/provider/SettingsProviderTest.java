/*
 * Round-trips values through AppSettings2, which the class comment says goes through
 * SettingsProvider. The lock switch is flipped both ways and read back each time; a UUID reads the
 * same on two calls and then takes a value set from a string.
 */
package com.drarivo.suite.lockscreen.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Values written through AppSettings2 go through SettingsProvider and read back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsProviderTest {

    @Test
    public void settingAndKeyValueReadBack() {
        AppSettings2.setLockOnOffStatus(false);
        assertFalse(AppSettings2.isLockOnOff());
        AppSettings2.setLockOnOffStatus(true);
        assertTrue(AppSettings2.isLockOnOff());

        UUID first = AppSettings2.getDanmakuUuid();
        assertEquals(first, AppSettings2.getDanmakuUuid());
        AppSettings2.setDanmakuUuid("00000000-0000-0000-0000-000000000007");
        // Every group of the string but the last is zero and the last is 7, so the low 64 bits of
        // the parsed UUID equal 7.
        assertEquals(7L, AppSettings2.getDanmakuUuid().getLeastSignificantBits());
    }
}
