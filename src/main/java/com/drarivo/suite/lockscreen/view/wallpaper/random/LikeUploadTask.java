/*
 * Runs on the controller's executor when a card is liked: it saves the wallpaper locally, creates
 * a token for the logged-in user and uploads the vote with the token's uid, timestamp and secret,
 * handing the reply to LikeUploadCallback.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.Token;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.TokenUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import org.json.JSONObject;

class LikeUploadTask
        implements Runnable
{
    final WallpaperLikeListener parent;
    final Wallpaper wallpaper;

    LikeUploadTask(WallpaperLikeListener wallpaperlikelistener, Wallpaper wallpaper1)
    {
        parent = wallpaperlikelistener;
        wallpaper = wallpaper1;
    }

    @Override
    public void run()
    {
        // Passes 4 here and 0 to upImage, where DislikeUploadTask passes 5 and 1; the rest of the
        // call is the same.
        WallpaperDataStore.saveLikedWallpaper(wallpaper, 4);
        Token token = TokenUtils.createTokenForUser(LockerSettings.getLoginUser());
        parent.controller.restfulRequest.upImage(wallpaper.getId(),
                token.getUid(),
                0,
                "random",
                token.getTimestamp(),
                token.getSecr(),
                true, new LikeUploadCallback(this));
    }

}
