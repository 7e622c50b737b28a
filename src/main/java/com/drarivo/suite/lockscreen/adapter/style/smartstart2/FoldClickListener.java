/*
 * Handles a tap on the more button. It hides that button and shows the icon it covered. Then it
 * fades in the folded row over 300 ms through FoldAnimatorListener, and finally notifies the
 * adapter's fold listener.
 */
package com.drarivo.suite.lockscreen.adapter.style.smartstart2;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import com.garvinex.suite.utils.device.ClickThrottle;

class FoldClickListener implements View.OnClickListener {
    final SmartStartAdapter adapter;
    final ImageView appIcon;

    FoldClickListener(SmartStartAdapter adapter, ImageView appIcon) {
        this.adapter = adapter;
        this.appIcon = appIcon;
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickThrottle reports a rapid click, so nothing changes.
        if (ClickThrottle.isRapidClick()) return;
        adapter.moreButton.setVisibility(View.GONE);
        appIcon.setVisibility(View.VISIBLE);

        // foldedRow stays null unless buildLayout hid a row, so the fade is skipped then.
        if (adapter.foldedRow != null) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
            valueAnimator.addUpdateListener(new FoldAnimatorListener(this));
            valueAnimator.setDuration(300);
            valueAnimator.start();
            adapter.foldedRow.setVisibility(View.VISIBLE);
        }

        if (adapter.foldListener != null) {
            adapter.foldListener.onFold();
        }
    }
}
