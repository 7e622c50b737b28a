/*
 * Contract that every lock-screen theme view fulfils. It covers transition and swipe progress,
 * staged and resource-driven animations, data binding, lifecycle callbacks, the description text
 * and its listeners, the music controller, and the sharing flow. Sharing uses prepareForShare, the
 * onShareStart and onShareEnd animations, and a captureShareState/restoreShareState pair.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.view.View;

import com.drarivo.suite.lockscreen.bus.event.IntTriple;
import com.drarivo.suite.lockscreen.view.musiccontroller.MusicControllerView;

import java.util.List;

public interface ThemeView {

    public void setTransitionProgress(float progress, float dragDropProgress, boolean swipeRight);


    void setStartingDateTransAnimation(boolean openSet);

    void setAnimationStage(int partAnimation);

    void playAnimation(int resId, Animator.AnimatorListener listener);

    void addAnimationListener(Animator.AnimatorListener listener);

    void setDataSource(IntTriple dataSource);

    void prepareForShare();

    void onResume();

    void onPause();

    void onDestroy();

    void stopAnimation();

    void showDescription();

    void onShareStart();

    void onShareEnd();

    List<View> getCanvasViewsForShare();

    CharSequence getDescription();

    String getImgDescForShare();

    MusicControllerView getMusicControllerView();

    String getPlayingMusicPackageName();

    /**
     * The themes here save visibility and offsets into fields and put the views at rest.
     * restoreShareState must follow to put the saved values back, because the fields hold only one
     * capture.
     */
    void captureShareState();

    void restoreShareState();

    void resetTextStyle();

    void setClockFlipEnable(boolean b);

    void setDescription(CharSequence description);

    void setOnDescriptionLongClickListener(View.OnLongClickListener l);

    void setOnDescriptionTouchListener(View.OnTouchListener l);

    void setShowDescriptionTips(boolean show);

    void setChildAlpha(float alpha);
}
