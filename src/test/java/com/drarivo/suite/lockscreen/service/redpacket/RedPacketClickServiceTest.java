package com.drarivo.suite.lockscreen.service.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J2: opening the reminder sends the original WeChat intent. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketClickServiceTest {

    @Test
    public void clickSendsTheWeChatIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent weChat = new Intent("com.tencent.mm.OPEN_PACKET");
        PendingIntent original = PendingIntent.getActivity(app, 3, weChat, PendingIntent.FLAG_IMMUTABLE);
        Intent click = new Intent(app, RedPacketClickService.class).putExtra("IntentExtras", original);
        Robolectric.buildIntentService(RedPacketClickService.class, click).create().handleIntent();
        assertEquals("com.tencent.mm.OPEN_PACKET", shadowOf(app).getNextStartedActivity().getAction());
    }
}
