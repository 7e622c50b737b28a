/*
 * Share callback for WeChat Moments. Once a non-null image path arrives, it shares the path
 * through ShareHelper, passing the wallpaper description twice, an empty string and a new
 * WechatShareListener from the owner. A null path does nothing.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class WechatMomentsCallback implements WallpaperRandomLovedViewController.ShareImageCallback {

    final WechatMomentsClickListener parent;

    WechatMomentsCallback(WechatMomentsClickListener parent){
        this.parent =parent;
    }

    @Override
    public void onImageReady(Wallpaper wallpaper, String url) {
        if (url != null) {
            ShareHelper.getInstance(parent.owner.getContext()).shareImageToMoments(url, wallpaper.getDescription(), wallpaper.getDescription(), "", parent.owner.new WechatShareListener());
        }
    }
}
