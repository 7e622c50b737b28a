package com.drarivo.suite.lockscreen.view.danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.DanmakuClosedEvent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** I2: stop-danmaku, once confirmed, clears the group and announces the close. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuSettingViewTest {
    DanmakuClosedEvent closed;

    @Subscribe
    public void onClosed(DanmakuClosedEvent event) {
        closed = event;
    }

    @Test
    public void confirmingStopClearsGroupAndPostsEvent() {
        Context context = RuntimeEnvironment.getApplication();
        AppSettings2.setDanmakuGroup("A:ALL");
        BusProvider.getBus().register(this);
        DanmakuSettingView view = new DanmakuSettingView(context);
        view.findViewById(R.id.tv_stop_danmaku).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            View confirm = window.findViewById(R.id.btn_confirm);
            if (confirm != null) {
                confirm.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppSettings2.getDanmakuGroup());
        assertNotNull(closed);
        BusProvider.getBus().unregister(this);
    }
}
