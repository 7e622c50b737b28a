/*
 * Touch listener that feeds events to the gesture helper and the floating menu, and re-enables
 * swiping 300 ms after a touch ends.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {
    final LockScreenViewController owner;

    SwipeTouchListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL, and a locked swipe view is not
        // re-enabled.
        if(event.getAction() == 1 || event.getAction() == 3) {
            if(!owner.unlockSwipeView.isSwipeLocked())
                owner.getHandler().postDelayed(new ReenableSwipeTask(this), 300L);
        }
        // The gesture helper gets no events while the swipe view is dragging or settling.
        if(!owner.unlockSwipeView.isDragging() && !owner.unlockSwipeView.isSettling())
            owner.gestureHelper.onTouchEvent(event);
        if(owner.floatingActionMenu != null)
            owner.floatingActionMenu.onMenuTouch(event);
        return false;
    }
}
