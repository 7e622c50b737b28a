/*
 * Turns system screen and dialog broadcasts into calls on the application's lock screen
 * controller. Screen-off is passed on only when no call is active and audio is not in
 * communication mode, and ScreenOffTask delays it when music plays through the speakerphone.
 * Screen-on and user-present become text events. Closing system dialogs either restarts the lock
 * for the home key or reports a long press of the power key.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.bus.event.TextEvent;

/**
 * 系统开屏  锁屏事件
 */
public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.info("screen change:" + intent.getAction());

        NiceLockApplication application = (NiceLockApplication) context.getApplicationContext();
        LockScreenController lockStateManager = application.getLockStateManager();
        if(Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

            TelephonyManager telephonyManager = (TelephonyManager) (context.getSystemService(Context.TELEPHONY_SERVICE));
            int callState = telephonyManager.getCallState();

            // A ringing or off-hook call suppresses the screen-off event entirely.
            if (callState == TelephonyManager.CALL_STATE_IDLE) {

                final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {


                    // With music on the speakerphone, the event is posted 500 ms later on a
                    // Handler bound to the calling thread's looper, and ScreenOffTask checks the
                    // mode again before sending it.
                    if (audioManager.isMusicActive() && audioManager.isSpeakerphoneOn()) {
                        new Handler().postDelayed(new ScreenOffTask(this, audioManager, lockStateManager), 500);
                    } else {
                        lockStateManager.onTextEvent(new TextEvent("android.intent.action.SCREEN_OFF"));
                    }

                }
            }

        }else if(Intent.ACTION_SCREEN_ON.equals(intent.getAction())){

            lockStateManager.onTextEvent(new TextEvent("android.intent.action.SCREEN_ON"));

        }else if(Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            Log.i("", "reason:" + intent.getStringExtra("reason"));

            // The literal is compared first in each test, so a missing reason matches neither
            // branch.
            String reason = intent.getStringExtra("reason");
            // Pressing home while the lock is locked or paused restarts it; when unlocked, the
            // home key is ignored.
            if("homekey".equals(reason) && lockStateManager.getState() != LockScreenController.LockState2.UNLOCKED) {
                lockStateManager.restartLock();
            }else if("globalactions".equals(reason)){
                // The "globalactions" reason comes with the power-key menu, so the controller is
                // told of a long press of the power key.
                lockStateManager.notifyPowerKeyLongClick();
            }

        }else if(Intent.ACTION_USER_PRESENT.equals(intent.getAction())){
            //开屏并解锁
            lockStateManager.onTextEvent(new TextEvent("android.intent.action.USER_PRESENT"));
        }

    }

}
