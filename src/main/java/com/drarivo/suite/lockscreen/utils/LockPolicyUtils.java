/*
 * Decides whether unlocking needs the stored pattern password, and blocks actions while
 * anti-mistake-touch mode is active and the host reports touch as blocked. The password check
 * honours a one-time temporary skip and a grace delay after the last lock.
 */
package com.drarivo.suite.lockscreen.utils;

import android.text.TextUtils;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;

import java.util.Calendar;

public class LockPolicyUtils {

    public static boolean isPasswordRequired(){
        // When consumeLockedTemporary returns true, no password is asked, whatever pattern is
        // stored.
        if (LockerSettings.consumeLockedTemporary()){
            return false;
        }
        String password = LockerSettings.getLockPatternPassword();
        boolean needPas = !TextUtils.isEmpty(password);
        if (needPas) {
            // A password is required only once the last lock time plus the delay in seconds is
            // strictly before now. Example: locked at time t with a 30-second delay, unlocking at
            // t+20 s needs no password, while at t+31 s it does.
            Calendar now = Calendar.getInstance();
            Calendar lastLockTime = Calendar.getInstance();
            lastLockTime.setTimeInMillis(LockerSettings.getLastLockTime());
            lastLockTime.add(Calendar.SECOND, LockerSettings.getDelayLockTime());
            LogUtil.info("needPas:" + now.after(lastLockTime));
            needPas = now.after(lastLockTime);
        }
        return needPas;
    }

    public static boolean checkAntiMistakeTouch(LockScreenHost host){
        // Shows the toast and returns false only when both conditions hold; otherwise it returns
        // true and shows nothing.
        if (LockerSettings.isAntiMistakeTouchMode() && (host.isTouchBlocked())) {
            ToastUtils.showToast(R.string.anti_mistake_touch_mode_on, 1L);
            return false;
        }
        return true;
    }

}
