/*
 * Schedules a repeating reminder for a notification whose content intent carries a test action. It
 * then runs the click service with that PendingIntent in its extras. handleIntent runs the service
 * synchronously, so the started activity can be checked at once. Five idle minutes of main-looper
 * time then let any pending repeat fire before the notification manager is checked for none.
 */
package com.drarivo.suite.lockscreen.service.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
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

/** Opening the reminder sends the original WeChat intent and stops its two-minute repeats. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketClickServiceTest {

    @Test
    public void clickSendsTheWeChatIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent weChat = new Intent("com.tencent.mm.OPEN_PACKET");
        PendingIntent original = PendingIntent.getActivity(app, 3, weChat, PendingIntent.FLAG_IMMUTABLE);
        // The manager's static instance is cleared so getInstance(app) below builds it with this
        // test's application.
        ReflectionHelpers.setStaticField(RedPacketManager.class, "instance", null);
        Notification packet = new Notification.Builder(app, "wechat").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Gina").setContentText("[微信红包]").setContentIntent(original).build();
        RedPacketManager.getInstance(app).schedule(packet, System.currentTimeMillis());
        // The original PendingIntent travels under the key IntentExtras.
        Intent click = new Intent(app, RedPacketClickService.class).putExtra("IntentExtras", original);
        Robolectric.buildIntentService(RedPacketClickService.class, click).create().handleIntent();
        assertEquals("com.tencent.mm.OPEN_PACKET", shadowOf(app).getNextStartedActivity().getAction());
        // Five minutes covers two two-minute repeat periods.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
