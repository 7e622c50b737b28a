/*
 * Forwards taps on a joke card to NewsProduct.onActionClicked with a null action callback, and
 * ignores any tap that ClickThrottle.isRapidClick(300) flags.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class JokeClickListener implements View.OnClickListener {
    final JokeLoadTask task;
    final View view;

    JokeClickListener(JokeLoadTask task, View view) {
        this.task = task;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick(300)) {
            task.newsProduct.onActionClicked(view, null);
        }
    }
}
