package com.drarivo.suite.lockscreen.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.SuccessMessageEvent;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.squareup.otto.Subscribe;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** M7: a successful WeChat response is posted on the bus with its transaction, then the callback closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private final List<SuccessMessageEvent> events = new ArrayList<SuccessMessageEvent>();

    @Subscribe
    public void onSuccess(SuccessMessageEvent event) {
        events.add(event);
    }

    @Test
    public void successfulShareIsPosted() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        BusProvider.getBus().register(this);
        try {
            BaseResp resp = new BaseResp() { };
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = "webpage1";
            activity.onResp(resp);
        } finally {
            BusProvider.getBus().unregister(this);
        }
        assertEquals(1, events.size());
        assertEquals("webpage1", events.get(0).getMessage());
        assertTrue(activity.isFinishing());
    }
}
