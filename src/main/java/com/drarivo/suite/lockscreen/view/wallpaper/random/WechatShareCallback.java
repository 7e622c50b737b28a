/*
 * Share callback for WeChat. Once a non-null image path arrives, it shares the path through
 * ShareHelper.shareImage, passing the wallpaper description twice, an empty string and a new
 * WechatShareListener. A null path does nothing.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.suite.lockscreen.model.Wallpaper;

class WechatShareCallback implements WallpaperRandomLovedViewController.ShareImageCallback {

    final WechatShareClickListener parent;

    WechatShareCallback(WechatShareClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onImageReady(Wallpaper wallpaper, String url) {
        if (url != null) {
            ShareHelper.getInstance(parent.owner.getContext()).shareImage(url, wallpaper.getDescription(), wallpaper.getDescription(), "", parent.owner.new WechatShareListener());
        }
    }
}
