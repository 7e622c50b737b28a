/*
 * Turns swipe state changes and drags from the lock screen into control panel actions, but only
 * while nothing else is in the way. Both callbacks run the same long guard: the floating menu must
 * not be expanded, and neither the news view nor the web view may be showing. A state change then
 * attaches and shows the panel or hides it, and a drag settles the panel with the given distance.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.view.custom.SwipeStateListener;

class SwipeStateObserver implements SwipeStateListener {

    final LockScreenViewController controller;

    SwipeStateObserver(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(boolean fromClosed, int reserved, boolean animated) {
        // The later controlPanelController != null term makes the null branches inert, so in
        // effect this needs the panel open, anti-mistake-touch mode on or the host policy check
        // true, plus (when animated) the panel open, no expanded menu, no showing news or web
        // view, and the panel fully attached.
        if ((controller.controlPanelController == null || controller.controlPanelController
                .isPanelOpen() || controller.antiMistakeTouchMode || LockPolicyUtils.checkAntiMistakeTouch(controller.getHost()))
                && (controller.floatingActionMenu == null || !controller.floatingActionMenu
                        .isExpanded())
                && (controller.lockerNewsController == null || !controller.lockerNewsController.isShowing())
                && (controller.webViewController == null || !controller.webViewController.isShowing())
                && (!animated || (controller.controlPanelController == null || controller.controlPanelController
                        .isPanelOpen())) && controller.controlPanelController != null
                && controller.controlPanelController.isPanelFullyAttached()) {
            // Opening from closed places the panel at reserved before attaching and showing it, so
            // it appears at that position, not wherever it last was.
            if (fromClosed) {
                controller.controlPanelController.dragPanelTo(reserved);
                controller.controlPanelController.attachToWindow();
                controller.controlPanelController.setPanelVisibility(View.VISIBLE);
            } else {
                // Panel is made INVISIBLE, not GONE, and stays attached.
                controller.controlPanelController
                        .setPanelVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDragged(boolean fromClosed, boolean byClick, float distance, boolean animated) {
        // Since the last term requires isPanelOpen(), the first and animated terms are always true
        // here; in effect drags settle only an open panel with no expanded menu and no showing
        // news or web view.
        if ((controller.controlPanelController == null || controller.controlPanelController
                .isPanelOpen() || controller.antiMistakeTouchMode || LockPolicyUtils.checkAntiMistakeTouch(controller.getHost()))
                && (controller.floatingActionMenu == null || !controller.floatingActionMenu
                        .isExpanded())
                && (controller.lockerNewsController == null || !controller.lockerNewsController.isShowing())
                && (controller.webViewController == null || !controller.webViewController.isShowing())
                && (!animated || (controller.controlPanelController == null || controller.controlPanelController
                        .isPanelOpen())) && controller.controlPanelController != null
                && controller.controlPanelController.isPanelOpen()) {
            controller.controlPanelController.settlePanel(fromClosed, byClick, distance);
        }
    }
}
