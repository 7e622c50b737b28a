/*
 * Owns one lazily created control panel view and adds it to the parent given at construction.
 * attachToWindow builds the panel on first use, choosing the variant from
 * AppSettings2.getControlPanelStyle(). It then posts an AttachViewRunnable to the main thread to
 * add the panel, and any Throwable on this path is passed to MobclickAgent.reportError instead of
 * being thrown. The remaining public methods forward to the panel; while no panel exists they do
 * nothing or return false, so attachToWindow must run first for them to take effect.
 */
package com.drarivo.suite.lockscreen.view.controller.panel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelBaseView;
import com.drarivo.suite.lockscreen.view.controlpanel.fastlaunch.FastLaunchPanel;
import com.drarivo.suite.lockscreen.view.controlpanel.style.StylePanel;
import com.drarivo.suite.lockscreen.view.custom.MenuContract;

public class ControlPanelViewController extends AbstractViewController {

    /**
     * Package-private so AttachViewRunnable can add it to the parent; null until the first
     * attachToWindow.
     */
    ControlPanelBaseView panel;

    public ControlPanelViewController(ViewGroup parent, Context context) {
        super(parent, context);
    }

    public void attachToWindow() {
        try {
            ensurePanelCreated();
            // This check only avoids posting redundant tasks. Several posts can still be queued
            // before the first one adds the panel, so AttachViewRunnable checks again when it
            // runs.
            if (!isPanelAttached()) {
                getHandler().post(new AttachViewRunnable(this));
            }
        } catch (Throwable throwable) {
            MobclickAgent.reportError(getContext(), "ControlPanelViewController attachViewToWindow " + throwable.toString());
        }
    }

    private void ensurePanelCreated() {
        // The style setting is read only here. Once the panel exists, later changes to the setting
        // do not replace it.
        if (panel == null) {
            createPanel();
            onPanelReady();
        }
    }

    private void createPanel() {
        // Style 0 selects FastLaunchPanel; every other value selects StylePanel.
        if (AppSettings2.getControlPanelStyle() == 0) {
            panel = new FastLaunchPanel(getContext());
        } else {
            panel = new StylePanel(getContext());
        }
    }

    private void onPanelReady() {
    }

    public boolean isPanelVisible() {
        return panel != null && panel.getVisibility() == View.VISIBLE;
    }

    public void settlePanel(boolean fling, boolean toLaunchApp, float velocity) {
        if (panel != null) {
            panel.updateScroll(fling, toLaunchApp, velocity);
        }
    }

    public void dragPanelTo(int offset) {
        if (panel != null) {
            panel.scrollTo(offset);
        }
    }

    public void setOperateLockScreenViewListener(MenuContract listener) {
        if (panel != null) {
            panel.setOperateLockScreenViewListener(listener);
        }
    }

    public boolean isPanelOpen() {
        return panel != null ? panel.isOpened() : false;
    }

    public void resetPanel() {
        if (panel != null) {
            panel.expand();
        }
    }

    public void closePanel() {
        if (panel != null) {
            panel.collapse();
        }
    }

    public boolean isPanelIdle() {
        return panel != null ? panel.isPanelClosed() : false;
    }

    public void openPanel() {
        if (panel != null) {
            panel.onPause();
        }
    }

    public void releasePanel() {
        if (panel != null) {
            panel.release();
        }
    }

    public void pausePanel() {
        if (panel != null) {
            panel.pauseBottomView();
        }
    }

    public void sendPanelIntent(Intent intent) {
        if (panel != null) {
            panel.startIntent(intent);
        }
    }

    public void setPanelAlpha(float alpha) {
        if (panel != null) {
            panel.setAlpha(alpha);
        }
    }

    public void setPanelVisibility(int visible) {
        if (panel != null) {
            panel.setVisibility(visible);
        }
    }

    /**
     * Attached means the panel currently has a parent view, which is what AttachViewRunnable tests
     * before adding it.
     */
    final boolean isPanelAttached() {
        return panel != null && panel.getParent() != null;
    }

    public boolean isPanelFullyAttached() {
        boolean attached = isPanelAttached();
        boolean scrolling = panel != null ? panel.isScrolling() : false;
        return attached && scrolling;
    }

}
