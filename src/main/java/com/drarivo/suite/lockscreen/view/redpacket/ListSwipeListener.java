/*
 * Ties swipe gestures on the notifier list to the notifier. Removing a row dismisses the window
 * and runs onDismissed, and swiping fades the row's front view.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.notification.NotificationSwipeListener;

class ListSwipeListener extends NotificationSwipeListener {
    final BaseNotifier owner;

    ListSwipeListener(BaseNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void onItemsRemoved(int[] items, boolean fromRight) {
        super.onItemsRemoved(items, fromRight);
        owner.dismiss();
        owner.onDismissed();
    }

    @Override
    public void onSwipeProgress(View view, int position, float deltaX, float fraction) {
        super.onSwipeProgress(view, position, deltaX, fraction);
        View v = view.findViewById(R.id.red_packet_front);
        if (v != null) {
            // Fades 4/3 as fast as the swipe: fraction 0.3 gives alpha 0.6, and from 0.75 on the
            // clamps hold it at 0.
            float alpha = 1 - fraction * (4.0f / 3);
            alpha = Math.max(0, alpha);
            alpha = Math.min(1, alpha);
            v.setAlpha(alpha);
        }
    }
}
