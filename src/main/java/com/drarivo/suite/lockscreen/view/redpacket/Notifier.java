/*
 * Contract for a notification window: show it for a notification and handle its delayed messages.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.app.Notification;
import android.os.Message;

public interface Notifier {
    public void show(Notification notification);

    public void handleMessage2(Message msg);
}
