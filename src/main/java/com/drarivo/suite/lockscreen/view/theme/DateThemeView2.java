/*
 * A lock screen theme that shows the time, the date and a description line, with a blinking music
 * note tied to the music controller and an animated text shadow on the description. setupExtras
 * wires the helper listeners: when the description's text animation starts the shadow is cleared,
 * and when it ends setUp fades it back in, unless playAnimation or prepareForShare has set
 * textHidden meanwhile. For sharing, onShareStart slides the date container near the top and fades
 * the description out, and onShareEnd reverses both. captureShareState must run before
 * restoreShareState, because the latter writes back the visibility and translation the former
 * saved.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.custom.AnimatorTextView;

import java.util.ArrayList;
import java.util.List;

public class DateThemeView2 extends AbstractLockScreenView {

    /**
     * Container of the date and description, looked up in setupViews, so it is null until that has
     * run.
     */
    private View DateAndDesView;
    /**
     * Translation of the date container saved by captureShareState and written back by
     * restoreShareState.
     */
    private float transY;
    /**
     * Visibility of the description saved by captureShareState for restoreShareState.
     */
    private int savedVisibility;
    /**
     * Set by playAnimation and prepareForShare and cleared when the description's text animation
     * starts; while true, setUp does not start the shadow fade.
     */
    boolean textHidden = false;
    ImageView musicNote;

    public DateThemeView2(Context c) {
        super(c);
    }

    public DateThemeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateThemeView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        this.inflate(getContext(), R.layout.lock_screen_theme_view_6, this);
    }

    @Override
    protected void setupViews() {
        DateAndDesView = this.findViewById(R.id.date_container);
        musicNote = (ImageView) findViewById(R.id.img_theme_music_note);

        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/Haettenschweiler_number.ttf"));
        dateView.setFormat24Hour(getContext().getString(R.string.date_format));
        timeView.setTimeColon(R.drawable.time_colon_layout6);
        // 5dp converted to pixels and truncated; at density 3 this is 15px, used for both colon
        // margins.
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        timeView.setColonMargins(stroke, stroke);
        musicController.setShowingMusicInfo(false);
    }

    @Override
    protected void setupExtras() {
        ((AnimatorTextView) this.descriptionView).setAnimatorListener(
                new ThemeAnimatorListener(this)
        );
        musicController.addStateListener(new MusicVisibilityListener(this));
        musicController.setOnMusicPlayStateChangeListener(new MusicPlayStateListener(this));
    }

    void startBlink(View view) {
        Animation localAnimation = view.getAnimation();
        // Starts a blink only if none is running, so repeated play-state callbacks do not restart
        // the fade from full opacity.
        if ((localAnimation == null) || (!localAnimation.hasStarted())) {
            AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.1F);
            localAlphaAnimation.setDuration(1000L);
            localAlphaAnimation.setRepeatMode(Animation.REVERSE);
            // A repeat count of -1 repeats forever, so with REVERSE the view fades from 1.0 to 0.1
            // and back, one second each way, until stopBlink.
            localAlphaAnimation.setRepeatCount(-1);
            localAlphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            view.startAnimation(localAlphaAnimation);
        }
    }

    void stopBlink(View view) {
        Animation localAnimation = view.getAnimation();
        if (localAnimation != null) {
            localAnimation.cancel();
            view.clearAnimation();
        }
    }

    // Fades the description's text shadow in, unless the text has been hidden meanwhile.
    final void setUp() {
        if (!this.textHidden) {
            ValueAnimator localValueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            localValueAnimator.setDuration(450L);
            localValueAnimator.addUpdateListener(new ShadowUpdateListener(this));
            localValueAnimator.addListener(new GcAnimatorListener(this));
            // Kept as the tag of descriptionView, the view that playAnimation, prepareForShare and
            // ThemeAnimatorListener pass to cancelTagAnimator.
            this.descriptionView.setTag(localValueAnimator);
            localValueAnimator.start();
        }
    }

    @Override
    public void prepareForShare() {
        // Stops a later setUp from bringing the shadow back while sharing; the text is then made
        // fully transparent and its shadow removed.
        this.textHidden = true;
        cancelTagAnimator(this.descriptionView);
        ((AnimatorTextView) this.descriptionView).setAnimationEnabled(false);
        ((AnimatorTextView) this.descriptionView).cancelAnimations();
        ((AnimatorTextView) this.descriptionView).setTextAlpha(0.0F);
        this.descriptionView.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
    }

    @Override
    public void playAnimation(int currentPage, Animator.AnimatorListener paramAnimatorListener) {
        super.playAnimation(currentPage, paramAnimatorListener);
        // The description starts transparent and shadowless with animation enabled, so its own
        // text animation reveals it; ThemeAnimatorListener clears this flag when that animation
        // starts.
        this.textHidden = true;
        cancelTagAnimator(this.descriptionView);
        this.descriptionView.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
        ((AnimatorTextView) this.descriptionView).setAnimationEnabled(true);
        ((AnimatorTextView) this.descriptionView).setTextAlpha(0.0F);
        ((AnimatorTextView) this.descriptionView).applyCustomFont();
    }

    @Override
    public void onShareStart() {
        this.bindViews();
    }

    @Override
    public void onShareEnd() {
        this.bindListeners();
    }

    // Offset that moves the date container to 66dp from the top.
    private float getTransY(){
        // Example: at density 2, 66dp is 132px; with the container's top at 400px this returns
        // -268, moving it up by 268px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 66, getResources().getDisplayMetrics()) - DateAndDesView.getTop();
    }

    private void bindViews() {
        // HideOnEndListener sets the description INVISIBLE once the 200ms fade ends, so it stays
        // hidden after the fade.
        ViewAnimations.fadeOut(this.descriptionView, 200L, new HideOnEndListener(this));
        // Starts from the current translation rather than zero, so interrupting bindListeners does
        // not make the container jump.
        ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofFloat(this.DateAndDesView, "translationY", new float[] { this.DateAndDesView.getTranslationY(), getTransY() });
        localObjectAnimator1.setInterpolator(new DecelerateInterpolator());
        localObjectAnimator1.setDuration(360);
        localObjectAnimator1.start();
    }

    private void bindListeners() {
        // ShowOnStartListener makes the description VISIBLE as the fade begins, undoing the
        // INVISIBLE set by bindViews.
        ViewAnimations.fadeIn(this.descriptionView, 360L, new ShowOnStartListener(this));
        ObjectAnimator localObjectAnimator1 = ObjectAnimator.ofFloat(this.DateAndDesView, "translationY",
                new float[]{this.DateAndDesView.getTranslationY(), 0.0F});
        localObjectAnimator1.setInterpolator(new DecelerateInterpolator());
        localObjectAnimator1.setDuration(360L);
        localObjectAnimator1.start();
    }

    @Override
    public List<View> getCanvasViewsForShare() {
        List list = new ArrayList<View>();
        list.add(findViewById(R.id.img_bg_mask));
        list.add(DateAndDesView);
        list.add(descriptionView);
        return list;
    }

    @Override
    public void resetTextStyle() {
        ((AnimatorTextView) this.descriptionView).setTextAlpha(1.0F);
        // The same 20px-radius shadow at alpha 102 that the fade in setUp ends on.
        this.descriptionView.setShadowLayer(20.0F, 0.0F, 0.0F, Color.argb(102, 0, 0, 0));
    }

    @Override
    public String getImgDescForShare() {
        return this.description.toString();
    }

    @Override
    public void captureShareState() {
        this.savedVisibility = this.descriptionView.getVisibility();
        // A description hidden by bindViews is made VISIBLE but fully transparent, so it stays
        // unseen until restoreShareState.
        if (this.savedVisibility != View.VISIBLE) {
            this.descriptionView.setVisibility(View.VISIBLE);
            this.descriptionView.setAlpha(0.0F);
        }
        this.transY = this.DateAndDesView.getTranslationY();
        // A negative translation means bindViews moved the container up; it goes back to its
        // layout position but becomes transparent.
        if (this.transY < 0.0F) {
            this.DateAndDesView.setTranslationY(0);
            this.DateAndDesView.setAlpha(0.0F);
        }
    }

    @Override
    public void restoreShareState() {
        // Restores the saved visibility and translation, but sets both alphas to 1 whatever they
        // were before the capture.
        this.descriptionView.setVisibility(this.savedVisibility);
        this.descriptionView.setAlpha(1.0F);
        this.DateAndDesView.setTranslationY(this.transY);
        this.DateAndDesView.setAlpha(1.0F);
    }

    @Override
    public void setChildAlpha(float progress) {
        DateAndDesView.setAlpha(progress);
        descriptionView.setAlpha(progress);
    }
}
