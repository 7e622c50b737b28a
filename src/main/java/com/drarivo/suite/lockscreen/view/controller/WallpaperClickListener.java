/*
 * Opens the default web view on a wallpaper click. This happens only if anti-mistake-touch mode or
 * the policy check allows it, the click is not rapid for argument 600, and no goods controller
 * exists.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.garvinex.suite.utils.device.ClickThrottle;

class WallpaperClickListener implements View.OnClickListener {
    final LockScreenViewController owner;

    WallpaperClickListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View view) {
        if((owner.antiMistakeTouchMode || LockPolicyUtils.checkAntiMistakeTouch(owner.getHost())) && !ClickThrottle.isRapidClick(600) && owner.goodsController == null)
            owner.openDefaultWebView();
    }
}
