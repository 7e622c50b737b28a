/*
 * Builds WXEntryActivity under Robolectric and hands its response callback a hand-made successful
 * BaseResp, then checks the two effects of a success. In the first test, the test object
 * subscribes itself to the bus from BusProvider.getBus() and collects what is posted. Registration
 * happens after the activity is set up, so only posts made by onResp are counted. Unregistering
 * sits in a finally block so a thrown call cannot leave the test subscribed for later tests. The
 * second test keeps a settings screen alive in another activity, so hiding its share card must
 * reach a view outside WXEntryActivity.
 */
package com.drarivo.suite.lockscreen.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.SuccessMessageEvent;
import com.drarivo.suite.lockscreen.fragment.SettingsHomeFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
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

/** A successful WeChat response is posted on the bus with its transaction, then the callback closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Filled by onSuccess, one entry per SuccessMessageEvent the bus delivers while the test is
     * registered.
     */
    private final List<SuccessMessageEvent> events = new ArrayList<SuccessMessageEvent>();

    @Subscribe
    public void onSuccess(SuccessMessageEvent event) {
        events.add(event);
    }

    @Test
    public void successfulShareIsPosted() {
        // ToastUtils gets the application before any activity is built, in both tests.
        ToastUtils.init(RuntimeEnvironment.getApplication());
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        BusProvider.getBus().register(this);
        try {
            // Only errCode and transaction are set; ERR_OK is the SDK's success code, so this is
            // the success branch.
            BaseResp resp = new BaseResp() { };
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.transaction = "webpage1";
            activity.onResp(resp);
        } finally {
            BusProvider.getBus().unregister(this);
        }
        assertEquals(1, events.size());
        // The event's message is the response's transaction string, not a display text.
        assertEquals("webpage1", events.get(0).getMessage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void successfulShareClosesTheSettingsShareCard() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        // These two preferences make the settings home show its share card; the visibility check
        // before the response proves it starts visible.
        AppSettings2.setShowAdEvaluateShareCard(true);
        AppSettings2.setLastInflateAdEvaluateShareType("Share");
        FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        settings.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SettingsHomeFragment.newInstance()).commitNow();
        View card = settings.findViewById(R.id.ad_evaluate_share_card_box);
        assertEquals(View.VISIBLE, card.getVisibility());

        BaseResp resp = new BaseResp() { };
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = "webpage1";
        // A fresh WXEntryActivity handles the response, while the card still belongs to the
        // settings activity built above.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        assertEquals(View.GONE, card.getVisibility());
    }
}
