/*
 * Parses JSON objects with UpdateParser.parse and checks how update_type maps to
 * UpdateInfo.UpdateType: 1 gives FORCE, 3 gives NEXT, and a missing field gives IGNORE. It also
 * checks that last_ver_code becomes versionCode.
 */
package com.garvinex.library.parser;

import static org.junit.Assert.assertEquals;

import com.garvinex.library.model.UpdateInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateParserTest {

    @Test
    public void updateTypeDecidesForceIgnoreOrNext() throws Exception {
        UpdateInfo force = UpdateParser.parse(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"update_type\":1,\"apk_url\":\"http://127.0.0.1/a.apk\",\"last_ver_code\":7}"));
        assertEquals(UpdateInfo.UpdateType.FORCE, force.updateType);
        assertEquals(7, force.versionCode);
        // Given "{}", with no update_type and a null context, the parser yields IGNORE.
        assertEquals(UpdateInfo.UpdateType.IGNORE, UpdateParser.parse(null, new JSONObject("{}")).updateType);
        assertEquals(UpdateInfo.UpdateType.NEXT, UpdateParser.parse(null, new JSONObject("{\"update_type\":3}")).updateType);
    }
}
