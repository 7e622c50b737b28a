/*
 * Handles taps on a server wallpaper ad card and ignores any tap that
 * ClickThrottle.isRapidClick(300) flags. It keeps the card's button TextView because
 * AdProduct.onZuiAdClicked chooses between download and web page from that button's current label.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;
import android.widget.TextView;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.LockerWallpaperList;

class ZuiAdClickListener implements View.OnClickListener {
    final AdProduct adProduct;
    final LockerWallpaperList list;
    final TextView textView;

    ZuiAdClickListener(AdProduct adProduct, LockerWallpaperList list, TextView textView) {
        this.adProduct = adProduct;
        this.list = list;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick(300)) {
            adProduct.onZuiAdClicked(list, textView);
        }
    }
}
