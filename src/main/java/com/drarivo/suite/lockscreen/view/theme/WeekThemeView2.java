/*
 * A lock-screen theme in English showing the time, weekday and date between a top line and a
 * bottom line that slide in from the left and right screen edges. Each line animation is stored as
 * topLineView's tag, and cancelTagAnimator is called on that view before a new one starts, so line
 * animations do not pile up. playAnimation brings the lines in, setTransitionProgress pushes them
 * out in step with a swipe unless startingDateTrans is set, and setAnimationStage slides them back
 * to rest. Sharing lifts the time, weekday and date to a fixed height and sends the lines
 * off-screen, and captureShareState and restoreShareState hide and restore displaced views around
 * the capture.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.custom.ClockView;
import com.garvinex.suite.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WeekThemeView2 extends AbstractLockScreenView {

    private ClockView weekClock;
    ImageView topLineView, bottomLineView;
    private View dateBox;
    private View childView;         //用于在分享时为子view做alpha动画
    /**
     * Vertical offsets saved by captureShareState for restoreShareState: weekSavedY holds
     * timeView's offset, clockSavedY holds weekClock's, and dateBoxSavedY holds dateBox's.
     */
    private float weekSavedY, clockSavedY, dateBoxSavedY;
    /**
     * Horizontal offsets of the two lines, saved and restored in the same way.
     */
    private float topLineSavedX, bottomLineSavedX;
    /**
     * True between onShareStart and onShareEnd; while it is true, playAnimation fades the lines
     * toward 0 instead of 1.
     */
    private boolean contentShown = false;

    // while set, setTransitionProgress leaves the lines in place
    boolean startingDateTrans = false;
    public WeekThemeView2(Context context) {
        super(context);
    }

    public WeekThemeView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekThemeView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_9, this);
    }

    @Override
    protected void setupViews() {
        weekClock = (ClockView) findViewById(R.id.clock_week);
        topLineView = (ImageView) findViewById(R.id.img_top_line);
        bottomLineView = (ImageView) findViewById(R.id.img_bottom_line);
        dateBox = findViewById(R.id.box_date);
        childView = findViewById(R.id.child);

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // The colon is 5 dp square, which is 15 px at density 3.0.
        int imgSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, metrics);
        timeView.setTimeColon(R.drawable.time_colon_layout4_i18n);
        timeView.setTimeColonSize(imgSize, imgSize);
        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/ITC_Avant_Garde_CE_Gothic_Book.ttf"));
        // The date shows the full month name and a two-digit day, and weekClock shows the full
        // weekday name, both in English because of the locale set below.
        dateView.setFormat("MMMM dd");
        weekClock.setFormat("EEEE");

        dateView.setTypeface(FontManager.getTypeface(getContext(), "fonts/ITC_Avant_Garde_CE_Gothic_Book.ttf"));
        weekClock.setTypeface(FontManager.getTypeface(getContext(), "fonts/ITC_Avant_Garde_CE_Gothic_Book.ttf"));

        timeView.setLocal(Locale.ENGLISH);
        dateView.setLocal(Locale.ENGLISH);
        weekClock.setLocal(Locale.ENGLISH);
    }

    @Override
    protected void setupExtras() {
        // The line widths depend on the time view's measured width, so they are set on the first
        // pre-draw rather than here.
        timeView.getViewTreeObserver().addOnPreDrawListener(new WeekPreDrawListener(this));
    }

    @Override
    public void setDescription(CharSequence description) {

    }

    @Override
    public CharSequence getDescription() {
        return "";
    }

    @Override
    public void setStartingDateTransAnimation(boolean starting) {
        this.startingDateTrans = starting;
    }

    /**
     * stage is used as the duration in milliseconds for sliding both lines from their current
     * offsets back to 0. The overshoot tension of 1.5 swings them past rest further than the 1.0
     * used elsewhere, and LineStageAnimatorListener is attached to the set.
     */
    @Override
    public void setAnimationStage(int stage) {
        cancelTagAnimator(topLineView);
        ObjectAnimator translationRight1 = ObjectAnimator.ofFloat(topLineView,
                "translationX", topLineView.getTranslationX(), 0);

        ObjectAnimator translationRight2 = ObjectAnimator.ofFloat(bottomLineView,
                "translationX", bottomLineView.getTranslationX(), 0);

        AnimatorSet lineSet = new AnimatorSet();
        lineSet.setDuration(stage);
        lineSet.playTogether(translationRight1, translationRight2);
        lineSet.setInterpolator(new OvershootInterpolator(1.5f));
        lineSet.addListener(new LineStageAnimatorListener(this));
        topLineView.setTag(lineSet);
        lineSet.start();
    }

    @Override
    public void playAnimation(int startDelay, Animator.AnimatorListener listener) {
        super.playAnimation(startDelay, listener);
        cancelTagAnimator(topLineView);
        // The lines start invisible and are placed through the target helpers: a line already
        // displaced keeps its offset, and a line at rest is moved just past its screen edge. Both
        // then slide to 0 over 560 ms after startDelay.
        topLineView.setAlpha(0.0f);
        bottomLineView.setAlpha(0.0f);

        float topLineTargetTrans = getTopLineTargetTrans();
        float bottomLineTargetTrans = getBottomLineTargetTrans();

        topLineView.setTranslationX(topLineTargetTrans);
        bottomLineView.setTranslationX(bottomLineTargetTrans);

        ObjectAnimator translationRight1 = ObjectAnimator.ofFloat(topLineView,
                "translationX", topLineView.getTranslationX(), 0);

        ObjectAnimator translationRight2 = ObjectAnimator.ofFloat(bottomLineView,
                "translationX", bottomLineView.getTranslationX(), 0);

        translationRight1.setInterpolator(new OvershootInterpolator(1.0f));
        translationRight2.setInterpolator(new OvershootInterpolator(1.0f));

        // While sharing, contentShown is true and the alpha target is 0, so the lines slide in but
        // stay hidden.
        ObjectAnimator topLineAlpha = ObjectAnimator.ofFloat(
                topLineView, "alpha", topLineView.getAlpha(), contentShown ? 0.0f : 1.0f);
        ObjectAnimator bottomLineAlpha = ObjectAnimator.ofFloat(
                bottomLineView, "alpha", bottomLineView.getAlpha(), contentShown ? 0.0f : 1.0f);

        AnimatorSet lineSet = new AnimatorSet();
        lineSet.playTogether(translationRight1, translationRight2, topLineAlpha, bottomLineAlpha);
        lineSet.setInterpolator(new OvershootInterpolator(1.0f));
        lineSet.setStartDelay(startDelay);
        lineSet.setDuration(560);
        // Relays the line set's callbacks to the caller's listener; a null listener is allowed.
        lineSet.addListener(new ForwardingAnimatorListener2(this, listener));
        topLineView.setTag(lineSet);
        lineSet.start();
    }

    /**
     * At rest, returns the offset that puts the line's right edge at its parent's left edge: for x
     * 40 and width 300, that is -340. A nonzero offset is returned unchanged, so a line already
     * off-screen is not moved again.
     */
    private float getTopLineTargetTrans() {
        if (topLineView.getTranslationX() == 0) {
            return -(topLineView.getX() + topLineView.getWidth());
        }
        return topLineView.getTranslationX();
    }

    /**
     * At rest, returns the display width minus x: for a 1080 px display and an x of 100, that is
     * 980, which moves the line's left edge to the display width. A nonzero offset is returned
     * unchanged.
     */
    private float getBottomLineTargetTrans() {
        if (bottomLineView.getTranslationX() == 0) {
            return getContext().getResources().getDisplayMetrics().widthPixels
                    - bottomLineView.getX();
        }
        return bottomLineView.getTranslationX();
    }

    @Override
    public void setTransitionProgress(float progress, float dockProgress,
            boolean freeMoving) {
        super.setTransitionProgress(progress, dockProgress, freeMoving);
        // The base class gets the progress even while the lines are held, and only the lines stay
        // put.
        if (startingDateTrans) return;

        // abs makes a swipe in either direction push the lines out, with 0 at rest and 1 fully
        // off-screen. For example, left 40, width 300 and progress 0.5 give a top offset of -170.
        progress = Math.abs(progress);
        // getLeft is used instead of getX because getX includes the translation being set here,
        // which would feed back into the result on every call.
        topLineView.setTranslationX(
                -(topLineView.getLeft() + topLineView.getWidth()) * progress);

        bottomLineView.setTranslationX(
                progress * (getContext().getResources().getDisplayMetrics().widthPixels
                        - bottomLineView.getLeft()));
    }

    @Override
    public void onShareStart() {
        contentShown = true;
        setUp();
    }

    @Override
    public void onShareEnd() {
        contentShown = false;
        bindViews();
    }

    /**
     * The lines fade and slide off-screen while time, weekday and date rise by one shared offset
     * from their current translations.
     */
    private void setUp() {
        cancelTagAnimator(topLineView);
        /* 消失的日期横线 */
        ViewAnimations.fadeOutQuick(topLineView);
        ViewAnimations.fadeOutQuick(bottomLineView);

        float targetH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                getContext().getResources().getDisplayMetrics());
        // The parent's translation is added because timeView's top alone ignores how far its
        // container has moved. At density 3, 45 dp is 135 px, so a top of 500 with an unmoved
        // parent gives p = -365.
        float p = targetH - (timeView.getTop() + ((View) timeView.getParent()).getTranslationY());

        // Logs the computed offset at error level under this tag on every share start.
        LogUtil.error("animShowNotifications", "transY = " + p);
        ObjectAnimator timeAnim = ObjectAnimator.ofFloat(timeView, "translationY", timeView.getTranslationY(), p);
        ObjectAnimator clockAnim = ObjectAnimator.ofFloat(weekClock, "translationY", weekClock.getTranslationY(), p);
        ObjectAnimator dateBoxAnim = ObjectAnimator.ofFloat(dateBox, "translationY", dateBox.getTranslationY(), p);
        // The lines end fully off-screen, at the same offsets that setTransitionProgress gives at
        // progress 1.
        ObjectAnimator topLineAnim = ObjectAnimator.ofFloat(topLineView, "translationX", topLineView.getTranslationX(), - (topLineView.getLeft() + topLineView.getWidth()));
        ObjectAnimator bottomLineAnim = ObjectAnimator.ofFloat(bottomLineView, "translationX", bottomLineView.getTranslationX(), getContext().getResources().getDisplayMetrics().widthPixels - bottomLineView.getLeft());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(timeAnim, dateBoxAnim, clockAnim, topLineAnim, bottomLineAnim);
        set.setInterpolator(new DecelerateInterpolator());
        topLineAnim.setInterpolator(new OvershootInterpolator());
        bottomLineAnim.setInterpolator(new OvershootInterpolator());
        topLineView.setTag(set);
        set.start();
    }

    /**
     * Fades the lines in over 450 ms and brings every view back to its laid-out position.
     */
    private void bindViews() {
        cancelTagAnimator(topLineView);
        ViewAnimations.fadeIn(topLineView, 450, null);
        ViewAnimations.fadeIn(bottomLineView, 450, null);
        ObjectAnimator timeAnim = ObjectAnimator.ofFloat(
                timeView, "translationY", timeView.getTranslationY(), 0);
        ObjectAnimator clockAnim = ObjectAnimator.ofFloat(
                weekClock, "translationY", weekClock.getTranslationY(), 0);
        ObjectAnimator dateBoxAnim = ObjectAnimator.ofFloat(
                dateBox, "translationY", dateBox.getTranslationY(), 0);

        dateBoxAnim.setInterpolator(new DecelerateInterpolator());
        timeAnim.setInterpolator(new DecelerateInterpolator());
        clockAnim.setInterpolator(new DecelerateInterpolator());

        // The start values come from the target helpers, so a line that setUp moved out slides
        // back from where it is, while a line found at 0 first jumps off-screen.
        ObjectAnimator topLineAnim = ObjectAnimator.ofFloat(topLineView, "translationX",
                getTopLineTargetTrans(), 0);
        ObjectAnimator bottomLineAnim = ObjectAnimator.ofFloat(bottomLineView, "translationX",
                getBottomLineTargetTrans(), 0);
        // Only the lines get 450 ms; the text animators keep the default 300 ms because the set
        // has no duration of its own.
        topLineAnim.setDuration(450);
        bottomLineAnim.setDuration(450);
        topLineAnim.setInterpolator(new OvershootInterpolator(1.0f));
        bottomLineAnim.setInterpolator(new OvershootInterpolator(1.0f));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(timeAnim, topLineAnim, bottomLineAnim, clockAnim, dateBoxAnim);
        set.start();
    }

    /**
     * Views drawn into the share image, listed from the background mask to the child container.
     */
    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> views = new ArrayList<View>();
        views.add(findViewById(R.id.img_bg_mask));
        views.add(timeView);
        views.add(weekClock);
        views.add(dateBox);
        views.add(topLineView);
        views.add(bottomLineView);
        views.add(childView);
        return views;
    }

    @Override
    public void resetTextStyle() {

    }

    @Override
    public String getImgDescForShare() {
        return null;
    }

    @Override
    public void setClockFlipEnable(boolean isEnable) {
        if (timeView != null) {
            timeView.setFilpEnabled(isEnable);
        }
    }

    /**
     * Any nonzero offset in either direction counts as displaced, unlike the music theme, which
     * checks only for upward moves; a displaced view is reset to 0 and hidden for the capture.
     */
    @Override
    public void captureShareState() {
        weekSavedY = timeView.getTranslationY();
        if (weekSavedY != 0) {
            timeView.setTranslationY(0);
            timeView.setAlpha(0.0f);
        }

        clockSavedY = weekClock.getTranslationY();
        if (clockSavedY != 0) {
            weekClock.setTranslationY(0);
            weekClock.setAlpha(0.0f);
        }

        dateBoxSavedY = dateBox.getTranslationY();
        if (dateBoxSavedY != 0) {
            dateBox.setTranslationY(0);
            dateBox.setAlpha(0.0f);
        }

        topLineSavedX = topLineView.getTranslationX();
        if (topLineSavedX != 0){
            topLineView.setTranslationX(0);
            topLineView.setAlpha(0.0f);
        }

        bottomLineSavedX = bottomLineView.getTranslationX();
        if (bottomLineSavedX != 0) {
            bottomLineView.setTranslationX(0);
            bottomLineView.setAlpha(0.0f);
        }
    }

    /**
     * Reapplies every saved offset and sets alpha to 1 on all five views, including views the
     * capture never hid; before any capture the saved values are 0.
     */
    @Override
    public void restoreShareState() {
        dateBox.setTranslationY(dateBoxSavedY);
        dateBox.setAlpha(1.0f);

        timeView.setTranslationY(weekSavedY);
        timeView.setAlpha(1.0f);

        weekClock.setTranslationY(clockSavedY);
        weekClock.setAlpha(1.0f);

        topLineView.setTranslationX(topLineSavedX);
        topLineView.setAlpha(1.0f);

        bottomLineView.setTranslationX(bottomLineSavedX);
        bottomLineView.setAlpha(1.0f);
    }

    @Override
    public void setChildAlpha(float alpha) {
        childView.setAlpha(alpha);
    }
}
