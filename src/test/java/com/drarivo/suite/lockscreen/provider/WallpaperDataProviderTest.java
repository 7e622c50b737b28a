/*
 * Parses a one-category JSON payload with CategoryParser, clears the store, saves the result
 * through WallpaperDataStore and loads it back. It then checks that a description id counts as
 * used only after saveUsedDescription.
 */
package com.drarivo.suite.lockscreen.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.parser.CategoryParser;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WallpaperDataStore stores and reads through WallpaperDataProvider. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDataProviderTest {

    @Test
    @SuppressWarnings("unchecked")
    public void categoriesAndUsedDescriptionsRoundTrip() throws Exception {
        List<CategoryEntity2> parsed = (List<CategoryEntity2>) CategoryParser.parseCategories(null,
                new JSONObject("{\"base_url\":\"http://127.0.0.1/img/\",\"tags\":[{\"id\":8,\"name\":\"海\",\"en_name\":\"Sea\",\"cover\":\"s.jpg\"}]}"));
        // Clearing first means the size check below counts only the category saved by this test.
        WallpaperDataStore.clearCategories();
        WallpaperDataStore.saveCategories(parsed);
        List<CategoryEntity2> categories = WallpaperDataStore.loadCategories();
        assertEquals(1, categories.size());
        assertEquals(Long.valueOf(8), categories.get(0).getCategoryId());
        assertEquals("http://127.0.0.1/img/s.jpg", categories.get(0).getCover());

        // Id 31 reads as unused before the save, so the true result two lines down comes from
        // saveUsedDescription.
        assertFalse(WallpaperDataStore.isDescriptionUsed(31));
        WallpaperDataStore.saveUsedDescription(31);
        assertTrue(WallpaperDataStore.isDescriptionUsed(31));
    }
}
