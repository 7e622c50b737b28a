/*
 * Reacts to the smart start adapter's fold event by growing secondBoxHeight by the adapter's extra
 * padding and recomputing partOpenOffset as the layout listeners do. It then updates
 * touchListener's offsets while keeping its scroll state and logs an analytics event.
 */
package com.drarivo.suite.lockscreen.fragment.rainbowpanel;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.adapter.style.smartstart2.SmartStartAdapter;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelTouchView;

class SmartStartUnfoldCallback implements SmartStartAdapter.FoldListener {
    final RainbowControlPanelFragment fragment;
    final SmartStartAdapter adapter;

    SmartStartUnfoldCallback(RainbowControlPanelFragment fragment, SmartStartAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onFold() {
        ControlPanelTouchView.ScrollState state = ControlPanelTouchView.ScrollState.CLOSED;
        if(fragment.touchListener != null) {
            state = fragment.touchListener.getScrollState2();
        }

        // The padding is added on every call and never subtracted here, e.g. 1280 + 200 = 1480,
        // then 1680 on a second call.
        fragment.secondBoxHeight += adapter.getExtraPadding();

        fragment.partOpenOffset = fragment.secondBoxHeight;

        // The new height can push the panel past the screen height, in which case the method
        // halves partOpenOffset or sets it to one row.
        fragment.loadFastLaunchApps();

        if(fragment.touchListener != null) {
            fragment.touchListener.setOffsets(fragment.firstBoxHeight, fragment.secondBoxHeight, fragment.partOpenOffset);
            fragment.touchListener.setScrollState(state);
        }

        MobclickAgent.onEvent(fragment.getContext(), "ControlPanelRainbowSmartStartUnfold");
    }
}
