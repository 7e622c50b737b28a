/*
 * Routes notifications to one lazily created notifier of each kind, held by a static singleton. A
 * window that is already showing is reused rather than stacked.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.app.Notification;
import android.content.Context;

public class NotifierManager {
    private Context context;
    private static NotifierManager instance;
    private Notifier redPacketNotifier;
    private Notifier successNotifier;

    private NotifierManager(Context context) {
        // Keeps the application context, so the singleton holds that rather than the caller's
        // context.
        this.context = context.getApplicationContext();
    }

    public static NotifierManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotifierManager(context);
        }
        return instance;
    }

    public void show(Notification notification, int messageWhat) {
        // Code 1 selects RedPacketNotifier; any other code, such as 2 or 4, selects
        // RedPacketSuccessNotifier.
        if (messageWhat == 1) {
            if (redPacketNotifier == null) {
                redPacketNotifier = new RedPacketNotifier(context);
            }
            redPacketNotifier.show(notification);
        } else {
            if (successNotifier == null) {
                successNotifier = new RedPacketSuccessNotifier(context);
            }
            successNotifier.show(notification);
        }
    }
}
