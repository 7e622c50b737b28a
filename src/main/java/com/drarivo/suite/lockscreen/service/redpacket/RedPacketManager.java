/*
 * Singleton that reposts a red-packet notification two minutes after each post, until ten minutes
 * have passed since the first scheduling. Each schedule call replaces any queued reminder with a
 * new delayed message on a WeakHandler. When the message fires, onMessage rebuilds the
 * notification, and that rebuild calls schedule again, forming a chain. cancel closes the window
 * and drops the pending notification.
 */
package com.drarivo.suite.lockscreen.service.redpacket;

import android.app.Notification;
import android.content.Context;
import android.os.Message;

import com.drarivo.suite.lockscreen.handler.MessageListener;
import com.drarivo.suite.lockscreen.handler.WeakHandler;

import java.util.Calendar;

public class RedPacketManager implements MessageListener {

    /**
     * The what code of the delayed reminder message; removing messages with this code clears any
     * queued reminder.
     */
    private static final int RED_PACKET_NOTIFY_DELAY_TASK = 8721;

    private static RedPacketManager instance;
    private Context context;
    private WeakHandler<RedPacketManager> handler;

    /**
     * Start of the ten-minute window in epoch milliseconds; -1 means no window is open.
     */
    private long firstScheduleTime = -1;
    private long notifyTime;
    private Notification pendingNotification;

    private RedPacketManager(Context context) {
        this.context = context;
        this.handler = new WeakHandler<>(this);
    }

    /**
     * Lazily creates the single instance on the first call; later calls ignore their context
     * argument.
     */
    public static RedPacketManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RedPacketManager.class) {
                if (instance == null) {
                    instance = new RedPacketManager(context);
                }
            }
        }
        return instance;
    }

    public void schedule(Notification notification, long when) {
        notifyTime = when;
        // Example: a first call at t=0 opens the window and queues a reminder for 2 min. Each
        // reminder reposts and calls schedule again, so reminders land at 2, 4, 6, 8 and 10 min.
        // At the 10-minute call at least 600000 ms have passed, so nothing more is queued. Further
        // calls then queue nothing until cancel resets the window.
        if (firstScheduleTime <= 0) {
            firstScheduleTime = Calendar.getInstance().getTimeInMillis();
        } else {
            long now = Calendar.getInstance().getTimeInMillis();
            if (now - firstScheduleTime >= 10 * 60 * 1000) {
                handler.removeMessages(RED_PACKET_NOTIFY_DELAY_TASK);
                return;
            }
        }
        pendingNotification = notification;
        handler.removeMessages(RED_PACKET_NOTIFY_DELAY_TASK);
        handler.sendEmptyMessageDelayed(RED_PACKET_NOTIFY_DELAY_TASK, 2 * 60 * 1000);
    }

    public void cancel() {
        firstScheduleTime = -1;
        handler.removeMessages(RED_PACKET_NOTIFY_DELAY_TASK);
        pendingNotification = null;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case RED_PACKET_NOTIFY_DELAY_TASK:
                // A cancel between queueing and delivery sets the notification to null, so nothing
                // is posted.
                if (pendingNotification != null) {
                    RedPacketNotifier.buildRedPacketNotification(context, pendingNotification, notifyTime);
                }
                break;
        }
    }
}
