/*
 * Starts a local HTTP server on a free port, points the lockscreen.server system property at it
 * and sends queryTags through an adapter from RestAdapterFactory. The handler records the query
 * string and answers with tags wrapped in a data object. The JSONObject handed to the callback is
 * then parsed by ContributeTagParser, and the request must have carried platform=android.
 */
package com.drarivo.suite.lockscreen.restful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarivo.suite.lockscreen.greendao.WallpaperContributeTagEntity;
import com.drarivo.suite.lockscreen.parser.ContributeTagParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** A request built by RestAdapterFactory reaches the lockscreen.server host and is parsed. */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    private HttpServer server;

    @After
    public void tearDown() {
        // Cleared so later tests in the same JVM do not send requests to this test's stopped
        // server.
        System.clearProperty("lockscreen.server");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void queryTagsGoesToConfiguredServerAndIsUnwrapped() throws Exception {
        final AtomicReference<String> query = new AtomicReference<String>();
        // Port 0 has the system pick a free port, read back below through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wallpaper/tag/post/list/", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            byte[] body = "{\"data\":{\"tags\":[{\"id\":5,\"name\":\"sky\"}]}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set after start so the bound port is known, and before createRestAdapter is called
        // below.
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + server.getAddress().getPort());

        // Holds either the JSONObject or the RetrofitError, so a failure shows up in the assertion
        // message instead of as a timeout.
        final AtomicReference<Object> result = new AtomicReference<Object>();
        RestAdapterFactory.createRestAdapter(RuntimeEnvironment.getApplication()).create(RestfulRequest.class)
                .queryTags(new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject json, Response response) {
                        result.set(json);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        result.set(error);
                    }
                });
        // At most 200 rounds of 20 ms, about four seconds. The request runs off the test thread,
        // and Retrofit posts its callback to the main looper, which each round idles.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(result.get()), result.get() instanceof JSONObject);
        List<WallpaperContributeTagEntity> tags = ContributeTagParser.parseContributeTags(null, (JSONObject) result.get());
        assertEquals("sky", tags.get(0).getTagName());
        assertTrue(query.get().contains("platform=android"));
    }
}
