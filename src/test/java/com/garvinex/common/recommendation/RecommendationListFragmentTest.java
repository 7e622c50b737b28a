/*
 * Attaches a RecommendationListFragment to a plain FragmentActivity against a TinyServer. The test
 * reads the fragment's apps, adapter and listView fields directly. The first test shows that the
 * first page comes from the server with the expected query fields, and that a second fragment has
 * the same list immediately. The second test passes a native ad object, built as a dynamic proxy
 * that records the method names called on it, to NativeAdListener. It then checks where the ad
 * lands in the list and that its row's button calls onClicked on it.
 */
package com.garvinex.common.recommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garvinex.TinyServer;
import com.qq.e.ads.nativ.NativeADDataRef;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendationListFragmentTest {
    TinyServer server;

    @After
    public void stop() {
        server.stop();
    }

    private RecommendationListFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The channel is set before the fragment is attached; the first test checks that the
        // request carries it.
        RecommendationListFragment fragment = RecommendationListFragment.newInstance("", "", 0);
        fragment.setChannel("zuimei.lockscreen");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void firstPageComesFromTheServerAndIsAnsweredFromTheCacheNextTime() throws Exception {
        // Two apps, an empty app_store and has_next 0, so exactly one page exists.
        server = new TinyServer("{\"apps\":[{\"id\":5,\"package_name\":\"com.example.one\",\"title\":\"One\"},"
                + "{\"id\":6,\"package_name\":\"com.example.two\",\"title\":\"Two\"}],\"app_store\":[],\"has_next\":0}");
        RecommendationListFragment first = show();
        TinyServer.await(() -> first.apps.size() == 2);
        assertEquals("One", first.apps.get(0).getTitle());
        // The logged request is "METHOD URI body", so contains finds the parameters whether they
        // are in the query or the form body; the failure message shows the whole line.
        assertTrue(server.requests.get(0), server.requests.get(0).contains("tab_name=app_tab_list")
                && server.requests.get(0).contains("channel=zuimei.lockscreen") && server.requests.get(0).contains("page=1"));

        // A new activity and fragment; the list size is read right after commitNow, with no looper
        // pumping.
        RecommendationListFragment second = show();
        // the stored copy is answered before the network request returns
        assertEquals(2, second.apps.size());
    }

    /** A GDT ad the SDK hands over is shown after the first app; its button reports the click to the ad. */
    @Test
    public void nativeAdRowButtonClicksTheAd() throws Exception {
        // A single app, so an ad placed after the first app ends up at index 1.
        server = new TinyServer("{\"apps\":[{\"id\":5,\"package_name\":\"com.example.one\",\"title\":\"One\"}],\"app_store\":[],\"has_next\":0}");
        RecommendationListFragment fragment = show();
        TinyServer.await(() -> fragment.apps.size() == 1);
        final List<String> calls = new ArrayList<String>();
        // The handler answers boolean methods with false and int methods with 0, and every other
        // method with null. A method with another primitive return type would throw on that null.
        NativeADDataRef ad = (NativeADDataRef) Proxy.newProxyInstance(NativeADDataRef.class.getClassLoader(), new Class<?>[]{NativeADDataRef.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null;
                });
        new NativeAdListener(fragment).onADLoaded(Collections.singletonList(ad));
        // Identity comparison: the list must hold this very proxy.
        assertTrue(fragment.apps.get(1).getAdsObject() == ad);
        // A null convertView makes the adapter build a new row for position 1, parented to the
        // list's refreshable view.
        View row = fragment.adapter.getView(1, null, fragment.listView.getRefreshableView());
        row.findViewById(R.id.btn_download).performClick();
        // The failure message lists every method name the row called on the ad.
        assertTrue(calls.toString(), calls.contains("onClicked"));
    }
}
