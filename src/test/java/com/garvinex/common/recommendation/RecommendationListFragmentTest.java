package com.garvinex.common.recommendation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.garvinex.TinyServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendationListFragmentTest {
    TinyServer server;

    @After
    public void stop() {
        server.stop();
    }

    private RecommendationListFragment show() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendationListFragment fragment = RecommendationListFragment.newInstance("", "", 0);
        fragment.setChannel("zuimei.lockscreen");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void firstPageComesFromTheServerAndIsAnsweredFromTheCacheNextTime() throws Exception {
        server = new TinyServer("{\"apps\":[{\"id\":5,\"package_name\":\"com.example.one\",\"title\":\"One\"},"
                + "{\"id\":6,\"package_name\":\"com.example.two\",\"title\":\"Two\"}],\"app_store\":[],\"has_next\":0}");
        RecommendationListFragment first = show();
        TinyServer.await(() -> first.apps.size() == 2);
        assertEquals("One", first.apps.get(0).getTitle());
        assertTrue(server.requests.get(0), server.requests.get(0).contains("tab_name=app_tab_list")
                && server.requests.get(0).contains("channel=zuimei.lockscreen") && server.requests.get(0).contains("page=1"));

        RecommendationListFragment second = show();
        // the stored copy is answered before the network request returns
        assertEquals(2, second.apps.size());
    }
}
