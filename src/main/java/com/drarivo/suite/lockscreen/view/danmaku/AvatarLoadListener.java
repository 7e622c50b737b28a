/*
 * Image-loader callback that fills one avatar slot of a danmaku, using useFirstImage to choose
 * between senderAvatar and replyAvatar. A failure, a cancellation or a null bitmap stores the
 * owner's defaultAvatar instead. Once loading ends, the slot therefore holds either the loaded
 * bitmap or the default.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

class AvatarLoadListener implements ImageLoadingListener {

    final DanmakuView owner;
    /**
     * True selects senderAvatar, false selects replyAvatar.
     */
    final boolean useFirstImage;
    final BaseDanmaku target;

    AvatarLoadListener(DanmakuView owner, boolean useFirstImage, BaseDanmaku target) {
        this.owner = owner;
        this.useFirstImage = useFirstImage;
        this.target = target;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (useFirstImage) {
            target.senderAvatar = owner.defaultAvatar;
        } else {
            target.replyAvatar = owner.defaultAvatar;
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // A completed load can still deliver no bitmap, so the default takes its place.
        if (loadedBitmap == null) {
            loadedBitmap = owner.defaultAvatar;
        }

        if (useFirstImage) {
            target.senderAvatar = loadedBitmap;
        } else {
            target.replyAvatar = loadedBitmap;
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (useFirstImage) {
            target.senderAvatar = owner.defaultAvatar;
        } else {
            target.replyAvatar = owner.defaultAvatar;
        }
    }
}
