/*
 * Lock-screen theme with a time and date stack, a music-note icon that pulses while music plays,
 * and a description whose text animation is followed by a fading shadow. The shared flag
 * hideInProgress controls the shadow. prepareForShare and playAnimation set it and remove the
 * shadow. The description animator's start clears it, and its end calls setUp to fade the shadow
 * in unless the flag has been set again. When sharing starts, the description fades out and the
 * date, time and note slide up together. When sharing ends, they slide back. captureShareState and
 * restoreShareState work as a pair around a snapshot of the description's visibility and the date
 * and time offsets.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorSet;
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

import java.util.LinkedList;
import java.util.List;

public class MusicNoteThemeView extends AbstractLockScreenView {
    /**
     * Package-private so the listener classes can toggle these views' visibility and the note's
     * pulse; both are assigned in setupViews.
     */
    ImageView musicNoteView;
    View positionView;

    private int savedVisibility;
    private float savedDateTransY;
    private float savedTimeTransY;

    public MusicNoteThemeView(Context context) {
        super(context);
    }

    public MusicNoteThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicNoteThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_1, this);
    }

    @Override
    protected void setupViews() {
        musicNoteView = (ImageView) findViewById(R.id.img_theme_music_note);
        positionView = findViewById(R.id.accounting_position_view);

        timeView.setTypeface(FontManager.getUltraLightTypeface(getContext()));
        // Numeric month and day with literal characters after each, followed by the full weekday
        // name.
        dateView.setFormat24Hour("MM月dd日 EEEE");
        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/ITC_Avant_Garde_Gothic_LT_Book_number.ttf"));
        timeView.setTimeColon(R.drawable.time_colon_layout1);
        // 5dp converted to pixels and used on both sides of the colon; for example, density 2
        // gives 10px each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        timeView.setColonMargins(padding, padding);

        musicController.setShowingMusicInfo(false);
    }

    /**
     * True while a share or theme animation is hiding the description; setUp returns early while
     * it is set.
     */
    boolean hideInProgress = false;

    @Override
    protected void setupExtras() {
        ((AnimatorTextView) descriptionView).setAnimatorListener(new MusicNoteAnimationListener(this));
        // These controller callbacks drive the note's visibility, through
        // MusicVisibilityListener2, and its pulse, through MusicPlayStateListener3.
        musicController.addStateListener(new MusicVisibilityListener2(this));
        musicController.setOnMusicPlayStateChangeListener(new MusicPlayStateListener3(this));
    }


    void startPulse(View mView) {

        // Returning early when a pulse has already started keeps repeated play events from
        // restarting it at full alpha.
        Animation a = mView.getAnimation();
        if (a != null && a.hasStarted()) {
            // animation has already started. no-op
            return;
        }

        // Alpha goes from 1 to 0.1 over 1000, then reverses, endlessly, so one full
        // dim-and-brighten cycle takes 2000 until stopPulse runs.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mView.startAnimation(alphaAnimation);
    }

    void stopPulse(View mView) {
        Animation a = mView.getAnimation();
        // Acts only when an animation is attached; clearAnimation detaches it, so the next
        // startPulse passes its check and creates a fresh pulse.
        if (a != null) {
            a.cancel();
            mView.clearAnimation();
        }
    }


    final void setUp() {
        // Skipping while a hide is in progress keeps the shadow from reappearing during a share or
        // a theme animation.
        if (hideInProgress) {
            return;
        }

        // Shadow
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(450);
        // The update listener turns the 0 to 1 fraction into a shadow alpha of 0 to 102.
        anim.addUpdateListener(new ShadowUpdateListener2(this));
        anim.addListener(new GcAnimationListener(this));
        // The animator is stored as the description's tag, which is the view handed to
        // cancelTagAnimator when the shadow must stop.
        descriptionView.setTag(anim);
        anim.start();
    }


    @Override
    public void prepareForShare() {
        // The flag is set before anything else, so a setUp fired later by the text animator's end
        // returns without restarting the shadow.
        hideInProgress = true;
        cancelTagAnimator(descriptionView);
        ((AnimatorTextView) descriptionView).setAnimationEnabled(false);
        ((AnimatorTextView) descriptionView).cancelAnimations();
        ((AnimatorTextView) descriptionView).setTextAlpha(0.0f);

        // A zero radius with a fully transparent colour removes the shadow.
        descriptionView.setShadowLayer(0, 0, 0, 0x00000000);
    }


    @Override
    public void playAnimation(int resId, Animator.AnimatorListener listener) {
        // Runs the superclass animation first, then hides the text and shadow, this time with the
        // text animation enabled.
        super.playAnimation(resId, listener);
        hideInProgress = true;
        cancelTagAnimator(descriptionView);
        descriptionView.setShadowLayer(0, 0, 0, 0x00000000);
        ((AnimatorTextView) descriptionView).setAnimationEnabled(true);
        ((AnimatorTextView) descriptionView).setTextAlpha(0.0f);
        ((AnimatorTextView) descriptionView).applyCustomFont();
    }

    @Override
    public void onShareStart() {
        bindViews();
    }

    @Override
    public void onShareEnd() {
        bindListeners();
    }

    private float getTransY() {
        float full = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                getResources().getDisplayMetrics());
        // Returns an absolute target offset, not one added to the current offset, measured from
        // the time view's top plus its parent's translation. For example, at density 3 with top
        // 600 and parent offset 0: 210 − 600 = −390.
        float diff = full - (timeView.getTop() + ((View) timeView.getParent()).getTranslationY());
        return diff;
    }

    private void bindViews() {
        ViewAnimations.fadeOut(descriptionView, 200, new HideMusicTextListener(this));

        float transY = getTransY();
        // All three views get the same target, so they keep their spacing as they move.
        ObjectAnimator transTime = ObjectAnimator.ofFloat(dateView, "translationY", dateView.getTranslationY(), transY);
        ObjectAnimator transDate = ObjectAnimator.ofFloat(timeView, "translationY", timeView.getTranslationY(), transY);
        ObjectAnimator transMusic = ObjectAnimator.ofFloat(musicNoteView, "translationY", musicNoteView.getTranslationY(), transY);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(transTime, transDate, transMusic);
        set.setDuration(360);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    private void bindListeners() {
        ViewAnimations.fadeIn(descriptionView, 450, new ShowMusicTextListener(this));

        // Each view animates from its current offset back to 0 over the same 360, so an unfinished
        // slide-up reverses smoothly.
        ObjectAnimator transTime = ObjectAnimator.ofFloat(dateView, "translationY", dateView.getTranslationY(), 0);
        ObjectAnimator transDate = ObjectAnimator.ofFloat(timeView, "translationY", timeView.getTranslationY(), 0);
        ObjectAnimator transMusic = ObjectAnimator.ofFloat(musicNoteView, "translationY", musicNoteView.getTranslationY(), 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(transTime, transDate, transMusic);
        set.setDuration(360);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    @Override
    public List<View> getCanvasViewsForShare() {
        // A fresh list each call, holding the mask image, date, time and description in that
        // order.
        View imgBitmap = findViewById(R.id.img_bg_mask);
        List<View> views = new LinkedList<>();
        views.add(imgBitmap);
        views.add(dateView);
        views.add(timeView);
        views.add(descriptionView);
        return views;
    }

    @Override
    public void resetTextStyle() {
        ((AnimatorTextView) descriptionView).setTextAlpha(1.0f);
        // 1.0 × 0.4 × 255 truncates to 102, the same shadow that the setUp animation ends on.
        descriptionView.setShadowLayer(20, 0, 0, Color.argb((int) (1.0f * 0.4f * 255), 0, 0, 0));
    }

    @Override
    public String getImgDescForShare() {
        return description.toString();
    }

    @Override
    public void captureShareState() {
        // A hidden description is made VISIBLE at alpha 0, so it takes part in layout and drawing
        // without showing.
        savedVisibility = descriptionView.getVisibility();
        if (savedVisibility != View.VISIBLE) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setAlpha(0f);
        }

        // Only upward offsets are reset, with the view hidden by alpha. The music note's offset is
        // neither saved nor reset.
        savedDateTransY = dateView.getTranslationY();
        if (savedDateTransY < 0) {
            dateView.setTranslationY(0);
            dateView.setAlpha(0);
        }

        savedTimeTransY = timeView.getTranslationY();
        if (savedTimeTransY < 0) {
            timeView.setTranslationY(0);
            timeView.setAlpha(0);
        }
    }

    @Override
    public void restoreShareState() {
        // The saved visibility and offsets come back, but alpha is always set to 1.
        descriptionView.setVisibility(savedVisibility);
        descriptionView.setAlpha(1f);

        dateView.setTranslationY(savedDateTransY);
        dateView.setAlpha(1f);
        timeView.setTranslationY(savedTimeTransY);
        timeView.setAlpha(1f);
    }

    @Override
    public void setChildAlpha(float alpha) {
        // Looks up the view with id child in the inflated layout on each call, so that id must
        // exist there.
        View child = findViewById(R.id.child);
        child.setAlpha(alpha);
    }
}
