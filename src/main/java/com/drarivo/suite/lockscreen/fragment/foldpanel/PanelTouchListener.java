/*
 * Attached to every fast launch target, it stores the down position and, on up, asks the
 * fragment's isMoved whether the finger passed the touch slop.
 */
package com.drarivo.suite.lockscreen.fragment.foldpanel;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

// Records whether the finger moved beyond the touch slop, so the following click can be ignored.
class PanelTouchListener implements View.OnTouchListener {
    final FoldControlPanelFragment fragment;

    PanelTouchListener(FoldControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Resetting on down means a drag can only block the click of its own gesture.
                fragment.moved = false;
                fragment.downPoint.set((int)(event.getX()), (int)(event.getY()));
                break;

            case MotionEvent.ACTION_UP:
                Point upPoint = new Point((int) (event.getX()), (int) (event.getY()));
                // The touch listener runs before the view performs its click on ACTION_UP, so
                // AppIconClickListener reads this fresh value.
                fragment.moved = fragment.isMoved(fragment.downPoint, upPoint);
                break;
        }

        // Returning false leaves the event to the view's own handling, which is what produces the
        // click.
        return false;
    }
}
