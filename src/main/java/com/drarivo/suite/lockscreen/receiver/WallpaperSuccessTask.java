/*
 * Last step of a wallpaper change: records a successful-set analytics event through MobclickAgent,
 * then hands both drawables and the wallpaper to the lock screen view controller.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;

class WallpaperSuccessTask implements Runnable {
    final ChangeWallpaperReceiver receiver;
    final Context context;
    final LockScreenViewController controller;
    final Drawable drawable;
    final Drawable newDrawable;
    final Wallpaper wallpaper;

    WallpaperSuccessTask(ChangeWallpaperReceiver receiver, Context context, LockScreenViewController controller, Drawable drawable, Drawable newDrawable, Wallpaper wallpaper) {
        this.receiver = receiver;
        this.context = context;
        this.controller = controller;
        this.drawable = drawable;
        this.newDrawable = newDrawable;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(context, "SetWallpaperSuccessful");
        // Both drawables are passed in the order the constructor received them, and the last
        // argument is always false here.
        controller.setWallpaper(drawable, newDrawable, wallpaper, false);
    }

}
