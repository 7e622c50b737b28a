/*
 * Checks that WallpaperDescription.parse turns a description from Simplified into Traditional
 * characters when the default locale is Taiwan, and leaves it unchanged when the default locale is
 * mainland China. Each test builds a one-item JSON array and reads back the parsed description.
 */
package com.drarivo.suite.lockscreen.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** The description text is converted to Traditional characters when parsed under a Taiwan locale. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDescriptionConvertTest {
    /**
     * Captured when the test instance is built, before a test changes the JVM-wide default, so
     * restoreLocale can put it back for later tests.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    private String parseDescription(String text) throws Exception {
        JSONArray arr = new JSONArray().put(new JSONObject().put("id", 1).put("description", text));
        return WallpaperDescription.parse(arr).get(0).getDescription();
    }

    @Test
    public void taiwanLocaleConvertsToTraditional() throws Exception {
        Locale.setDefault(Locale.TAIWAN);
        assertEquals("這是壁紙描述", parseDescription("这是壁纸描述"));
    }

    @Test
    public void mainlandLocaleKeepsText() throws Exception {
        Locale.setDefault(Locale.CHINA);
        assertEquals("这是壁纸描述", parseDescription("这是壁纸描述"));
    }
}
