/*
 * Drives the empty control panel's guide animation, a fading shadow and the fold arrow image.
 * onStart must run before showGuide or dismissGuide, because it decides from stored settings and
 * the panel style whether each of the two guides is still pending. showGuide plays the single
 * shared guide view while either guide is pending. dismissGuide marks pending guides done in
 * storage, while hideGuide only hides them for now. Both shadow methods share one fade animator
 * and return early while it runs.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelGuideView;
import com.drarivo.ui.fragment.BaseFragment;

public class ControlPanelGuideManager extends BaseFragment {

    private ImageView foldImage;
    private ImageView shadowImage;
    private ControlPanelGuideView guideView;
    private boolean firstGuideShown;
    private boolean secondGuideShown;
    private ObjectAnimator fadeAnimator;

    /**
     * Builds a manager and has BaseFragment inflate it against the given container.
     */
    public static ControlPanelGuideManager create(LayoutInflater inflater, ViewGroup container) {
        ControlPanelGuideManager manager = new ControlPanelGuideManager();
        manager.inflate(inflater, container);
        return manager;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // With a non-null container, inflate attaches the layout and returns the container itself,
        // so the lookups below search the container's whole tree.
        View view = inflater.inflate(R.layout.keyguard_control_panel_empty, container);
        foldImage = (ImageView) view.findViewById(R.id.control_panel_empty_fold_img);
        shadowImage = (ImageView) view.findViewById(R.id.control_panel_empty_shadow_img);
        // The shadow starts fully transparent, matching the 0-to-1 fade in showShadow.
        shadowImage.setAlpha(0f);

        guideView = (ControlPanelGuideView) view.findViewById(R.id.control_panel_guide_second_new_user_img);
        guideView.setDuration(250);
        guideView.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void bindListeners(View view) {

    }

    @Override
    public void onStart() {
        // Only style 0 can leave the first guide pending. The second guide always starts as shown
        // and can become pending only through refreshState.
        if (AppSettings2.getControlPanelStyle() == 0) {
            firstGuideShown = LockerSettings.isControlPanelSecondTipsDone();
            secondGuideShown = true;
        } else {
            firstGuideShown = true;
            secondGuideShown = true;
        }
    }

    /**
     * This only matters after onStart, because onStart sets secondGuideShown back to true.
     */
    public void refreshState() {
        secondGuideShown = AppSettings2.isControlPanelRainbowTipsDone();
    }

    public void showShadow() {
        // A running fade is never interrupted. For example, a hide followed quickly by a show
        // leaves the shadow at the hide's end value of 0.
        if (fadeAnimator != null && fadeAnimator.isRunning()) return;
        // An alpha at or above 0.99 is snapped to 1. Any lower value, including a partly faded
        // one, restarts the fade from 0.
        if (shadowImage != null && shadowImage.getAlpha() >= 0.99f) {
            shadowImage.setAlpha(1f);
        } else {
            fadeAnimator = ObjectAnimator.ofFloat(shadowImage, "alpha", 0f, 1f);
            fadeAnimator.setDuration(250);
            fadeAnimator.start();
        }
    }

    public void hideShadow() {
        if (fadeAnimator != null && fadeAnimator.isRunning()) return;
        // Mirrors showShadow: an alpha at or below 0.01 is snapped to 0, and anything higher
        // restarts the fade from 1.
        if (shadowImage != null && shadowImage.getAlpha() <= 0.01f) {
            shadowImage.setAlpha(0f);
        } else {
            fadeAnimator = ObjectAnimator.ofFloat(shadowImage, "alpha", 1f, 0f);
            fadeAnimator.setDuration(250);
            fadeAnimator.start();
        }
    }

    /**
     * Only touch moves change the image. At zero scroll, or below fold + unfoldMin, it shows the
     * up arrow; from that distance on it shows the folded image. For example, with fold 100 and
     * unfoldMin 40, a scroll of -140 shows the folded image and -139 shows the up arrow.
     */
    public void updateFoldImage(int scrollY, boolean isTouchMove, int fold, int unfoldMin) {
        if (isTouchMove) {
            if (Math.abs(scrollY) == 0) {
                foldImage.setImageResource(R.drawable.control_controlfold_up);
            } else {
                if (Math.abs(scrollY) >= fold + unfoldMin) {
                    foldImage.setImageResource(R.drawable.control_controlfold);
                } else {
                    foldImage.setImageResource(R.drawable.control_controlfold_up);
                }
            }
        }
    }

    public void showGuide() {
        if (!firstGuideShown) {
            // Both guides use the same view. When both are pending, the second check finds it
            // running and does not restart it.
            if (!guideView.isRunning()) {
                guideView.setVisibility(View.VISIBLE);
                guideView.start();
            }
        }
        if (!secondGuideShown) {
            if (!guideView.isRunning()) {
                guideView.setVisibility(View.VISIBLE);
                guideView.start();
            }
        }

    }

    public void dismissGuide() {
        // Each pending guide is persisted as done, so onStart and refreshState read it as done on
        // later starts.
        if (!firstGuideShown) {
            firstGuideShown = true;
            LockerSettings.setControlPanelSecondTipsDone();
            guideView.setVisibility(View.GONE);
            guideView.stop();
        }
        if (!secondGuideShown) {
            secondGuideShown = true;
            AppSettings2.markControlPanelRainbowTipsDone();
            guideView.setVisibility(View.GONE);
            guideView.stop();
        }
    }

    /**
     * Hides and stops the guide view for now only. The pending flags and stored settings are left
     * alone, so showGuide can play it again.
     */
    public void hideGuide() {
        if (!firstGuideShown) {
            guideView.setVisibility(View.GONE);
            guideView.stop();
        }
        if (!secondGuideShown) {
            guideView.setVisibility(View.GONE);
            guideView.stop();
        }
    }
}
