/*
 * Background poll that locks the screen again once the alarm app is no longer in front. run first
 * waits up to about five seconds for one of the given packages to reach the foreground. It then
 * checks every 500 ms while the lock screen stays paused, and calls lockScreen as soon as another
 * package is on top.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.content.Context;
import android.os.SystemClock;

import com.garvinex.suite.utils.app.PackageUtils;
import com.drarivo.suite.lockscreen.LockScreenUtils;

import java.util.List;

class AlarmWatchTask implements Runnable {
    final AlarmReceiver receiver;
    final List alarmActions;
    final Context context;

    AlarmWatchTask(AlarmReceiver receiver, List list, Context context) {
        this.receiver = receiver;
        alarmActions = list;
        this.context = context;
    }

    @Override
    public void run() {
        int i = 0;
        while (true) {
            // Checks happen at i = 0 through 4, one second apart; at i = 5 the task gives up and
            // returns without locking.
            if ((alarmActions.contains(PackageUtils.getTopPackageName(context))) || i >= 5) {
                if (i < 5) {
                    String topPackageName = null;
                    while (true) {
                        if (Thread.currentThread().isInterrupted())
                            break;
                        if (!LockScreenUtils.isPaused(context))
                            break; //不在alarm界面了

                        SystemClock.sleep(500);
                        topPackageName = PackageUtils.getTopPackageName(context);

                        // The alarm app is still on top, so the loop keeps watching.
                        if (alarmActions.contains(topPackageName))
                            continue;
                        else {
                            // Any other top package means the alarm was left, so the screen is
                            // locked and the thread marks itself interrupted before returning.
                            LockScreenUtils.lockScreen(context);
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }

                return;
            }
            SystemClock.sleep(1000);
            i++;
        }
    }


}
