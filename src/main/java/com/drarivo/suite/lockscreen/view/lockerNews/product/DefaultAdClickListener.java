/*
 * Handles taps on the bundled default ad card and ignores any tap that
 * ClickThrottle.isRapidClick(300) flags. It passes the download URL, title, package name and
 * install state captured when the card was built on to AdProduct.onDefaultAdClicked.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class DefaultAdClickListener implements View.OnClickListener {
    final AdProduct adProduct;
    final String downloadUrl;
    final String title;
    final String packageName;
    final boolean installed;

    DefaultAdClickListener(AdProduct adProduct, String downloadUrl, String title, String packageName, boolean installed) {
        this.adProduct = adProduct;
        this.downloadUrl = downloadUrl;
        this.title = title;
        this.packageName = packageName;
        this.installed = installed;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick(300)) {
            adProduct.onDefaultAdClicked(downloadUrl, title, packageName, installed);
        }
    }
}
