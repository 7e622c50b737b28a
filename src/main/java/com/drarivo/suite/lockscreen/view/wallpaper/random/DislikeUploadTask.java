/*
 * Runs on the controller's executor when a card is disliked: it stores the wallpaper locally,
 * builds a token for the logged-in user and sends the vote with the token's uid, timestamp and
 * secret, and DislikeUploadCallback handles the reply.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.Token;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.TokenUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import org.json.JSONObject;

class DislikeUploadTask
        implements Runnable
{
    final WallpaperLikeListener parent;
    final Wallpaper wallpaper;

    DislikeUploadTask(WallpaperLikeListener wallpaperlikelistener, Wallpaper wallpaper1)
    {
        parent = wallpaperlikelistener;
        wallpaper = wallpaper1;
    }

    @Override
    public void run()
    {
        // Matches LikeUploadTask except that it passes 5 here and 1 to upImage, where the like
        // path passes 4 and 0.
        WallpaperDataStore.saveLikedWallpaper(wallpaper, 5);
        Token token = TokenUtils.createTokenForUser(LockerSettings.getLoginUser());
        parent.controller.restfulRequest.upImage(wallpaper.getId(),
                token.getUid(),
                1,
                "random",
                token.getTimestamp(),
                token.getSecr(),
                true, new DislikeUploadCallback(this));
    }

}
