/*
 * Exercises the singleton database helpers against the Robolectric application: likes keyed by a
 * pair of ids, used description ids, contribute tags parsed from JSON, and user info with avatar
 * lookup. The second test walks a random wallpaper's like record through its ratings. A 5 leaves
 * it unviewed, a 4 stores it as loved only once even when repeated, and a later 5 marks it viewed
 * and empties the loved list.
 */
package com.drarivo.suite.lockscreen.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarivo.suite.lockscreen.greendao.UserInfoEntity;
import com.drarivo.suite.lockscreen.greendao.WallpaperContributeTagEntity;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.parser.ContributeTagParser;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Likes, used descriptions, contribute tags and user info are stored and read back. */
@RunWith(RobolectricTestRunner.class)
public class LocalDbHelpersTest {

    @Test
    public void storedRowsReadBack() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        NicedDBUtil niced = NicedDBUtil.getInstance(context);
        assertFalse(niced.isNicedByImageUser(5, 9));
        // The like is keyed by both ids: (5, 9) is then found, while (5, 10), which differs in the
        // second id, is not.
        niced.insertNicedImage(5, 9);
        assertTrue(niced.isNicedByImageUser(5, 9));
        assertFalse(niced.isNicedByImageUser(5, 10));

        WallpaperDBUtil wallpapers = WallpaperDBUtil.getInstance(context);
        assertFalse(wallpapers.hasPostUsedDescriptionIdToServer(77));
        wallpapers.insertUsedDescriptionId(77);
        assertTrue(wallpapers.hasPostUsedDescriptionIdToServer(77));

        WallpaperContributeTagManager tags = WallpaperContributeTagManager.getInstance(context);
        List<WallpaperContributeTagEntity> parsed = ContributeTagParser.parseContributeTags(context,
                new JSONObject("{\"tags\":[{\"id\":3,\"name\":\"sea\"},{\"id\":4,\"name\":\"city\"}]}"));
        // Clearing first makes the index read back depend only on the two parsed tags, in their
        // JSON order.
        tags.clearTags();
        tags.saveTags(parsed);
        assertEquals("city", tags.loadTags().get(1).getTagName());

        UserInfoEntity user = new UserInfoEntity();
        user.setUserId(11L);
        user.setUserAvatarUrl("http://127.0.0.1/u1.png");
        UserInfoManager.getInstance(context).saveUserInfo(user);
        // Saving the same user twice must not break reading back the avatar.
        UserInfoManager.getInstance(context).saveUserInfo(user);
        assertEquals("http://127.0.0.1/u1.png", UserDbUtil.getInstance(context).getUserAvatarUrl(11));
        // An unknown user id gives an empty string, not null.
        assertEquals("", UserInfoManager.getInstance(context).getAvatarUrl(12));
        // The danmaku view saves a fetched user's image; its next danmaku finds it here.
        UserInfoEntity fetched = new UserInfoEntity();
        fetched.setUserId(13L);
        fetched.setImage("http://127.0.0.1/u13.png");
        // This user has only the image field set, and getAvatarUrl still returns it.
        UserInfoManager.getInstance(context).saveUserInfo(fetched);
        assertEquals("http://127.0.0.1/u13.png", UserInfoManager.getInstance(context).getAvatarUrl(13));
    }

    @Test
    public void likedRandomWallpaperTurnsViewedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        WallpaperDBUtil db = WallpaperDBUtil.getInstance(context);
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.setId(42);
        assertFalse(db.isBeViewedByWallpaperRandom(42));
        // A rating of 5 on its own does not mark the wallpaper as viewed.
        db.saveLikedByWallpaperRandom(wallpaper, 5);
        assertFalse(db.isBeViewedByWallpaperRandom(42));
        db.saveLikedByWallpaperRandom(wallpaper, 4);
        db.saveLikedByWallpaperRandom(wallpaper, 4);
        // Two saves with 4 leave one loved entry, not two.
        assertEquals(1, db.getLovedWallpapersByRandom().size());
        db.saveLikedByWallpaperRandom(wallpaper, 5);
        // The later 5 marks it viewed and takes it off the loved list.
        assertTrue(db.isBeViewedByWallpaperRandom(42));
        assertTrue(db.getLovedWallpapersByRandom().isEmpty());
    }
}
