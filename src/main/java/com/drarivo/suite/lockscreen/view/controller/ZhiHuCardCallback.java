/*
 * Places the ZhiHu card view in its box, sized so that the nice-app and ZhiHu heights add up to
 * the joke and ad heights.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;
import android.widget.RelativeLayout;

import com.drarivo.suite.lockscreen.view.lockerNews.product.ProductCallbacks;

class ZhiHuCardCallback implements ProductCallbacks.ViewCallback {

    final LockerNewsController controller;

    ZhiHuCardCallback(LockerNewsController controller) {
        this.controller = controller;
    }

    @Override
    public void onView(View view) {

        // A null view leaves the box unchanged.
        if (view != null) {

            // For example, joke 400, ad 300 and nice-app 250 pixels give 450. The heights are
            // whatever the boxes last measured.
            int height = controller.jokeBox.getHeight() + controller.adBox.getHeight() - controller.niceAppBox.getHeight();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(controller.zhiHuController.getCardWidth(), height);

            controller.zhiHuBox.removeAllViews();
            controller.zhiHuBox.addView(view, layoutParams);
            controller.zhiHuBox.requestLayout();
            controller.zhiHuBox.invalidate();

        }

    }
}
