/*
 * Folds the panel back by hiding the added row and its fold target, showing the unfold target
 * again, shrinking firstBoxHeight by iconBoxHeight, and sending the new offsets to touchListener
 * before restoring the scroll state read at the start.
 */
package com.drarivo.suite.lockscreen.fragment.foldpanel;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelTouchView;

class FoldSwitchFoldListener implements View.OnClickListener {
    final FoldControlPanelFragment fragment;

    FoldSwitchFoldListener(FoldControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ControlPanelTouchView.ScrollState state = ControlPanelTouchView.ScrollState.CLOSED;
        if(fragment.touchListener != null) {
            // As in the unfold listener, the state from getScrollState2() is restored after the offsets
            // change.
            state = fragment.touchListener.getScrollState2();
        }

        fragment.unfoldSwitchView.setVisibility(View.GONE);
        fragment.foldFirstBox.setVisibility(View.VISIBLE);

        // This undoes the unfold listener's addition, e.g. 400 - 100 = 300; it stays balanced
        // because this target is only visible right after an unfold.
        fragment.firstBoxHeight = fragment.firstBoxHeight - fragment.iconBoxHeight;

        if(fragment.touchListener != null) {
            fragment.touchListener.setOffsets(fragment.firstBoxHeight, fragment.secondBoxHeight, fragment.fastLaunchAdapter.getRowHeight());
            fragment.touchListener.setScrollState(state);
        }

        fragment.foldSwitchView.setVisibility(View.GONE);

        // Logged even when touchListener is null and only the views changed.
        MobclickAgent.onEvent(fragment.getContext(), "ControlPanelFoldSwitch");
    }
}
