/*
 * Forwards taps on a bound GDT ad view to AdProduct.onAdClicked, and drops any tap that
 * ClickThrottle.isRapidClick(300) flags as too soon after the previous one.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class AdClickListener implements View.OnClickListener {
    final AdProduct adProduct;

    AdClickListener(AdProduct adProduct) {
        this.adProduct = adProduct;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick(300)) {
            adProduct.onAdClicked(v);
        }
    }
}
