/*
 * Schedules the repeating reminder for a notification, then runs the dismiss service synchronously
 * through handleIntent. Main-looper time is then moved on five minutes, more than two periods of
 * two minutes. Any repeat still posted would therefore show up in the notification manager.
 */
package com.drarivo.suite.lockscreen.service.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Dismissing the reminder stops its two-minute repeats. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketServiceTest {

    @Test
    public void dismissStopsTheRepeats() {
        Application app = RuntimeEnvironment.getApplication();
        // The manager keeps the first context it is given; this test's application must be the one.
        ReflectionHelpers.setStaticField(RedPacketManager.class, "instance", null);
        Notification weChat = new Notification.Builder(app, "wechat").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Dave").setContentText("[微信红包]").build();
        RedPacketManager.getInstance(app).schedule(weChat, System.currentTimeMillis());
        // A bare intent to the service is enough; it carries no extras.
        Robolectric.buildIntentService(RedPacketService.class, new Intent(app, RedPacketService.class)).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow lists every notification posted and not cancelled; zero means no reminder is
        // left showing.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
