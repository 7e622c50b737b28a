/*
 * Unfolds the panel: shows the extra row and the fold target, hides the unfold target, grows
 * firstBoxHeight by iconBoxHeight, and pushes the new offsets to touchListener while keeping its
 * scroll state. It then fades three boxes in over 500 ms through UnfoldAnimatorListener and logs
 * an analytics event.
 */
package com.drarivo.suite.lockscreen.fragment.foldpanel;

import android.animation.ValueAnimator;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelTouchView;

class FoldSwitchUnfoldListener implements View.OnClickListener {
    final FoldControlPanelFragment fragment;

    FoldSwitchUnfoldListener(FoldControlPanelFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ControlPanelTouchView.ScrollState state = ControlPanelTouchView.ScrollState.CLOSED;
        if(fragment.touchListener != null) {
            // The state returned by getScrollState2() is reapplied after setOffsets, so the touch view keeps
            // it under the new heights.
            state = fragment.touchListener.getScrollState2();
        }

        fragment.unfoldSwitchView.setVisibility(View.VISIBLE);
        fragment.foldFirstBox.setVisibility(View.GONE);

        // E.g. 300 + 100 = 400; if IconBoxLayoutListener has not measured yet, iconBoxHeight is 0
        // and the height stays at 300.
        fragment.firstBoxHeight = fragment.firstBoxHeight + fragment.iconBoxHeight;

        if(fragment.touchListener != null) {
            fragment.touchListener.setOffsets(fragment.firstBoxHeight, fragment.secondBoxHeight, fragment.fastLaunchAdapter.getRowHeight());
            fragment.touchListener.setScrollState(state);
        }

        fragment.foldSwitchView.setVisibility(View.VISIBLE);

        // Each unfold starts a new run from alpha 0, so the three boxes fade in from transparent
        // every time.
        ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.addUpdateListener(new UnfoldAnimatorListener(this));
        va.setDuration(500);
        va.start();

        MobclickAgent.onEvent(fragment.getContext(), "ControlPanelUnfoldSwitch");
    }
}
