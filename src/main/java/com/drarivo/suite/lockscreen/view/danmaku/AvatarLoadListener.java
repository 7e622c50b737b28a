package com.drarivo.suite.lockscreen.view.danmaku;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import master.flame.danmaku.b.a.c_2;

class AvatarLoadListener implements ImageLoadingListener {

    final DanmakuView owner;
    final boolean useFirstImage;
    final c_2 target;

    AvatarLoadListener(DanmakuView owner, boolean useFirstImage, c_2 target) {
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
            target.I = owner.defaultAvatar;
        } else {
            target.J = owner.defaultAvatar;
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
        // A load can complete without a bitmap. Treat it like a failure.
        if (loadedBitmap == null) {
            loadedBitmap = owner.defaultAvatar;
        }

        if (useFirstImage) {
            target.I = loadedBitmap;
        } else {
            target.J = loadedBitmap;
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        if (useFirstImage) {
            target.I = owner.defaultAvatar;
        } else {
            target.J = owner.defaultAvatar;
        }
    }
}
