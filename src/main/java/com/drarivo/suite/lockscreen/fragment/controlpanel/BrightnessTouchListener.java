/*
 * While the brightness view dispatches a touch, this finds control_panel_touch_view from the seek
 * bar's root and asks it not to intercept, so the drag stays with the seek bar.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelBrightnessView;

class BrightnessTouchListener implements ControlPanelBrightnessView.OnDispatchTouchListener {
    ControlPanelFragment owner;

    BrightnessTouchListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDispatchTouch(MotionEvent event) {
        ViewGroup viewGroup = (ViewGroup) owner.brightnessSeekBar.getRootView().findViewById(R.id.control_panel_touch_view);
        // If the root has no such view, the touch goes through unchanged.
        if (viewGroup != null) {
            viewGroup.requestDisallowInterceptTouchEvent(true);
        }
    }
}
