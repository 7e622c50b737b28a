/*
 * Click handler for a recommended-app card. It drops rapid repeat clicks, sends promotion cards to
 * the owner's download-or-launch path and sends ordinary cards to the owner's open-app-or-web
 * path.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.lockernews.NiceAppModel;

class NiceAppCardClickListener implements View.OnClickListener {

    final NiceAppCardLoadTask task;
    final NiceAppModel model;

    NiceAppCardClickListener(NiceAppCardLoadTask task, NiceAppModel model) {
        this.task = task;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // 只处理非快速点击的问题
        if (!ClickThrottle.isRapidClick(300)) {
            // 对于应用推广卡片，做专门处理
            if (model.isNeedSpread()) {
                task.product.onCardSpreadClick(v);
            } else {
                task.product.onNiceAppClick(v, null);
            }
        }
    }
}
