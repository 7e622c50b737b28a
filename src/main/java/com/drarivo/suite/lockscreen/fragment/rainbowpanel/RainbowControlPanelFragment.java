/*
 * Builds the rainbow variant of the control panel from the second layout, with a smart start
 * adapter that can fold and a more-apps link. Row heights arrive from two one-shot layout
 * listeners and from the adapter's fold callback. Each of these sets partOpenOffset to
 * secondBoxHeight, lets loadFastLaunchApps shrink it for tall panels, and sends the offsets to
 * touchListener. onPanelStateChanged reports opening and closing once each and passes slide
 * progress to panelListener.
 */
package com.drarivo.suite.lockscreen.fragment.rainbowpanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.style.smartstart2.SmartStartAdapter;
import com.drarivo.suite.lockscreen.fragment.controlpanel.ControlPanelFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

public class RainbowControlPanelFragment extends ControlPanelFragment {
    public interface Callback2 {
        public void onAutoCollapse();
    }

    TextView moreAppsText;

    /**
     * Set through setCallback; while it is null, auto-collapse requests are dropped.
     */
    private Callback2 callback;

    public static RainbowControlPanelFragment newInstance(LayoutInflater inflater, ViewGroup container) {
        RainbowControlPanelFragment fragment = new RainbowControlPanelFragment();
        fragment.inflate(inflater, container);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyguard_control_panel_view2;
    }

    @Override
    public void onPanelShown() {
        flashlightController = null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onViewInflated(View view) {
        fastLaunchAdapter = new SmartStartAdapter(getContext(), fastLaunchContentBox, fastLaunchApps);
        fastLaunchAdapter.buildLayout();

        // initListeners and RainbowSecondBoxLayoutListener both dereference moreAppsText, so it
        // has to be found here.
        moreAppsText = (TextView) view.findViewById(R.id.control_panel_more_apps_text);
    }

    @Override
    protected void initListeners() {
        moreAppsText.setOnClickListener(new MoreAppsClickListener(this));
    }

    @Override
    protected void registerLayoutListener() {
        super.registerLayoutListener();
        firstRow.getViewTreeObserver().addOnGlobalLayoutListener(new RainbowFirstBoxLayoutListener(this));
        secondRow.getViewTreeObserver().addOnGlobalLayoutListener(new RainbowSecondBoxLayoutListener(this));

        // Only the smartstart2 adapter takes a fold listener, and the callback keeps the adapter
        // so it can read its extra padding.
        if(fastLaunchAdapter != null && fastLaunchAdapter instanceof SmartStartAdapter) {
            final SmartStartAdapter adapter2 = (SmartStartAdapter) fastLaunchAdapter;

            adapter2.setListener(new SmartStartUnfoldCallback(this, adapter2));
        }
    }

    @Override
    protected int getRowOffset() {
        return 2;
    }

    @Override
    public void onPanelStateChanged(int state, boolean infiniteState) {
        // Opening counts from firstBoxHeight + partOpenOffset, so a halved partOpenOffset lowers
        // this threshold.
        if(!openReported && Math.abs(state) >= firstBoxHeight + partOpenOffset) {
            openReported = true;
            MobclickAgent.onEvent(getContext(), "ControlPanelRainbowOpened");

            showWallpaperRandomTip(0.5f);
        }

        if(!closedReported && Math.abs(state) == 0) {
            closedReported = true;
            MobclickAgent.onEvent(getContext(), "ControlPanelRainbowClosed");

            dismissWallpaperRandomTip();
        }

        if(infiniteState) {
            float gap;

            if(getFastLaunchCount() == 1) {
                gap = 8;
            } else {
                gap = 6;
            }

            if(Math.abs(state) >= (firstBoxHeight + secondBoxHeight) - gap) {
                shadowBottomBox.setVisibility(View.VISIBLE);
            } else {
                shadowBottomBox.setVisibility(View.VISIBLE);
            }

            if(Math.abs(state) == (firstBoxHeight + partOpenOffset)) {
                fastLaunchClickBox.setVisibility(View.GONE);
            } else {
                fastLaunchClickBox.setVisibility(View.GONE);
            }

            if(Math.abs(state) <= firstBoxHeight + secondBoxHeight) {
                if(Math.abs(state) < (firstBoxHeight + secondBoxHeight)) {
                    wallpaperText.setVisibility(View.GONE);
                } else {
                    wallpaperText.setVisibility(View.GONE);
                }
            }

            if(panelListener != null) {
                // The fraction is |state| over the full height, e.g. 1050 / 2100 = 0.5.
                panelListener.onSlide((1.0f * Math.abs(state))/ (float) (firstBoxHeight + secondBoxHeight));
            }
        }
    }

    // When the panel is taller than the screen, only half a row opens until the rainbow tips are done.
    final void loadFastLaunchApps() {
        // E.g. heights 600 and 1500 on a 1920 px screen give 2100 > 1920, so with the tips pending
        // a 240 px row makes partOpenOffset 120; if the panel fits, partOpenOffset keeps the value
        // the caller set.
        if(secondBoxHeight + firstBoxHeight > DisplayUtils.getScreenHeight(getContext())) {
            if(!AppSettings2.isControlPanelRainbowTipsDone()) {
                partOpenOffset = (int) (fastLaunchAdapter.getRowHeight() * 0.5f);

                if(callback != null) {
                    // This fires on every call that meets both conditions, and both layout
                    // listeners and the fold callback call this method.
                    callback.onAutoCollapse();
                }
            } else {
                partOpenOffset = fastLaunchAdapter.getRowHeight();
            }
        }
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }
}
