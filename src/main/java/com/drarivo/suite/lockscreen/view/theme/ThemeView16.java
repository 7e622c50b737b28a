/*
 * Lock-screen theme with a large analog clock that can animate into a narrowed layout. In that
 * layout the clock shrinks to 0.4 scale near the left margin, the date box slides beside it, the
 * weekday clock fades in and the background mask drops to half alpha. animateOut returns all of
 * these to rest. The small listener classes copy each animator's per-frame value onto the
 * package-private view fields shown here. A DelayedStartTask posted after setup picks the first
 * state, and bindViews switches states on taps and clicks. The clockShown, fromUser and
 * flagChecked fields decide when the choice is saved to LockerSettings.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.event.IntTriple;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.custom.BlackMetalAnalogClock;
import com.drarivo.suite.lockscreen.view.custom.ClockView;

import java.util.ArrayList;
import java.util.List;

public class ThemeView16 extends AbstractLockScreenView {
    /**
     * Target state of the last started animation: true once animateIn begins, false once
     * animateOut begins, not when the animation finishes.
     */
    private boolean clockShown;
    /**
     * True when the narrowed state was chosen by the user or restored from settings. collapseClock
     * does not undo a narrowed state while this is set.
     */
    boolean fromUser;
    /**
     * Set for the length of a share. While set, bindViews will not collapse a narrowed clock.
     */
    private boolean paused = false;
    /**
     * Only when this is true do user toggles write the narrow state to LockerSettings.
     * DelayedStartTask sets it false when the theme listener is not hidden.
     */
    boolean flagChecked;
    private View childView;
    View dateBox;
    BlackMetalAnalogClock analogClock;
    ClockView weekClock;
    ImageView bgMask;
    private ClockView dateClock;

    /**
     * The shrink factor for the clock. The 0.3 and 0.4 multipliers in animateIn are (1 - 0.4) / 2
     * and 0.4, written as literals, so they must change together with this value.
     */
    private final float narrowScale = 0.4F;
    private final int animDuration = 700;
    private boolean startingDateTrans = false;


    public ThemeView16(Context context) {
        super(context);
    }

    public ThemeView16(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeView16(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view16, this);
    }


    /**
     * A field initializer runs only after the superclass constructor returns, so a getHandler call
     * made during super construction would find this null.
     */
    private Handler handler = new Handler();

    @Override
    public Handler getHandler() {
        // The null check creates the handler on first use and covers that early call.
        if(handler == null){
            handler = new Handler();
        }
        return handler;
    }

    @Override
    protected void setupViews() {
        bgMask = (ImageView) findViewById(R.id.img_bg_mask);
        bgMask.setVisibility(View.VISIBLE);
        bgMask.setBackgroundResource(R.color.black_70_alpha);

        clockShown = false;
        weekClock = (ClockView) findViewById(R.id.clock_week);
        childView = findViewById(R.id.child);
        childView.setVisibility(VISIBLE);
        analogClock = (BlackMetalAnalogClock) findViewById(R.id.analog_clock);
        analogClock.setTimeZoneListener(new ThemeClockCallback(this));
        // The starting minute rotation comes from BatteryReceiver's shared static level and scale.
        analogClock.setMinuteRotation(BatteryReceiver.level, BatteryReceiver.scale);

        dateClock = (ClockView) findViewById(R.id.analog_date_clock);
        dateBox = findViewById(R.id.analog_date_box);
        dateClock.setFormat("MMM.dd");
        dateClock.setTypeface(FontManager.getTypeface(getContext(), "fonts/NexaBold.otf"));
        weekClock.setTypeface(FontManager.getTypeface(getContext(), "fonts/NexaBold.otf"));
        weekClock.setTextUpperCase(true);
        weekClock.setFormat("EEEE");
        // Hidden until animateIn makes it visible at alpha 0 and fades it in.
        weekClock.setVisibility(View.GONE);

        setUp();
    }

    public void setUp() {
        // The delay lets layout and the theme listener be set before DelayedStartTask reads them.
        getHandler().postDelayed(new DelayedStartTask(this), 300);
    }

    @Override
    protected void setupExtras() {
    }

    public void release() {
    }

    /**
     * Hit test uses the clock's hit rectangle in parent coordinates, inclusive on every edge.
     * Translation and scale are reflected in these bounds.
     */
    public void handleTouch(PointF event) {
        Rect hit = new Rect();
        analogClock.getHitRect(hit);
        if (event.x >= hit.left && event.x <= hit.right
                && event.y >= hit.top && event.y <= hit.bottom) {
            bindViews();
        }
    }

    /**
     * Switches between the narrowed and full layouts. It runs only if the click is not rapid and
     * the app's lock state manager is not busy.
     */
    final void bindViews() {
        try{
            // If this check throws, the exception is ignored and the switch still goes ahead.
            if(ClickThrottle.isRapidClick() || getContext() instanceof NiceLockApplication && ((NiceLockApplication)getContext()).getLockStateManager()!=null && ((NiceLockApplication) getContext()).getLockStateManager().isBusy() ){
                return;
            }
        }catch (Throwable t){

        }
        // While paused, a narrowed clock stays narrowed, but a full clock can still be narrowed.
        if (clockShown) {
            if (!paused) {
                animateOut(true, animDuration);
            }
        } else {
            animateIn(true, animDuration);
        }
    }

    @Override
    public void setStartingDateTransAnimation(boolean startDateTrans) {
        // The stored flag is not read anywhere in this class.
        this.startingDateTrans = startDateTrans;
    }

    @Override
    public void setAnimationStage(int stage) {

    }

    @Override
    public void playAnimation(int stage, Animator.AnimatorListener animatorListener) {
        super.playAnimation(stage, animatorListener);
    }

    @Override
    public void setTransitionProgress(float percentage, float percentYDelta, boolean dirEnter) {
        super.setTransitionProgress(percentage, percentYDelta, dirEnter);
    }

    @Override
    public void onShareStart() {
        // Narrows the clock for sharing without saving the setting or marking the change as the
        // user's.
        paused = true;
        bindListeners();
    }

    @Override
    public void onShareEnd() {
        // Collapses only a narrowing that the share itself caused. A user-chosen narrow state
        // remains.
        paused = false;
        collapseClock();
    }

    private void bindListeners() {
        // Uses 500 ms instead of the usual 700.
        if (!clockShown) {
            animateIn(false, 500);
        }
    }

    private void collapseClock() {
        if (clockShown) {
            if (!fromUser) {
                animateOut(false, animDuration);
            }
        }
    }

    @Override
    public List<View> getCanvasViewsForShare() {
        // Gives the mask, then the clock, as the views drawn into a shared image.
        List<View> va = new ArrayList<>();
        va.add(bgMask);
        va.add(analogClock);
        return va;
    }

    @Override
    public void setDataSource(final IntTriple triple) {
        super.setDataSource(triple);
        // A zero second value is skipped, so the clock keeps its last rotation. The first and
        // second values go to setMinuteRotation in the same order as BatteryReceiver's level and
        // scale in setupViews.
        if (analogClock != null && triple.second != 0) {
            analogClock.setMinuteRotation(triple.first,triple.second);
        }
    }

    @Override
    public void updateCharging(final int status) {
        // The charging box shows only in the narrowed state. animateOut calls this after clearing
        // clockShown, so it only hides the box.
        if (!clockShown) {
            if (chargingBox != null) {
                chargingBox.setVisibility(View.GONE);
            }
            return;
        }

        if (themeListener != null) {
            // When the listener is not hidden and no battery scale is known yet, fixed values are
            // written into BatteryReceiver's shared static fields, which every other reader of
            // them also sees.
            if(!themeListener.isHidden() && BatteryReceiver.scale <= 0){
                BatteryReceiver.status = 4;
                BatteryReceiver.scale = 100;
                BatteryReceiver.level = 30;
            }
        }

        if (chargingBox != null) {
            chargingBox.setVisibility(VISIBLE);
        }
        super.updateCharging(status);
    }

    @Override
    public String getImgDescForShare() {
        return null;
    }

    @Override
    public void setClockFlipEnable(final boolean clockFlipEnable) {
    }

    @Override
    public void stopAnimation() {
        super.stopAnimation();
        if (analogClock != null) {
            analogClock.stopMinutePointer();
        }
    }

    @Override
    public void showDescription() {
        super.showDescription();
        if (analogClock != null) {
            analogClock.updateTime();
        }
    }

    @Override
    public void setChildAlpha(final float alpha) {
        // clockShown is passed so the clock face can treat its alpha differently when narrowed.
        analogClock.setFaceAlpha(alpha, clockShown);
        dateClock.setAlpha(alpha);
        weekClock.setAlpha(alpha);
    }

    /**
     * Builds seven value animators that play together. Every target is computed from the current
     * view sizes, so it needs a completed layout.
     */
    void animateIn(final boolean fromUser, final int duration){
        // A request made while any animation is running is dropped, and no state is changed.
        if (animatorSet != null && animatorSet.isRunning()) return;

        clockShown = true;
        if (fromUser) {
            this.fromUser = true;
            // Only user-driven calls write the setting, and only when saving is enabled.
            if(flagChecked){
                LockerSettings.setTheme16NarrowShow(true);
            }
        }
        // Runs after clockShown is set, so the charging box is shown.
        updateCharging(BatteryReceiver.status);
        if(BatteryReceiver.scale != 0){
            // Integer percentage, e.g. level 45 with scale 90 gives 4500 / 90 = 50%. The scale
            // check avoids division by zero.
            int percentage = BatteryReceiver.level * 100 / BatteryReceiver.scale;
            batteryText.setText(percentage+"%");
        }
        int childWidth = analogClock.getWidth();
        int childHeight = analogClock.getHeight();
        animatorSet = new AnimatorSet();

        // The clock scales 1 to 0.4, the clock fade runs 1 to 0, and the mask runs 1 to 0.5.
        ValueAnimator scaleAnima = ValueAnimator.ofFloat(1,narrowScale);
        ValueAnimator alphaAnima = ValueAnimator.ofFloat(1,0);
        ValueAnimator alphaAnima2 = ValueAnimator.ofFloat(1,0.5f);

        // For a horizontally centered clock, (getWidth() - childWidth) / 2 is its left edge.
        // Scaling about the center pulls that edge in by 0.3 * childWidth, so the shrunk clock
        // lands on the narrow margin. For example, width 1080, clock 600 and margin 48 give 48 -
        // 240 - 180 = -372.
        ValueAnimator transXAnima = ValueAnimator.ofFloat(0,getResources().getDimensionPixelOffset(R.dimen.lock_screen_theme16_narrow_margin_left) - (getWidth()-childWidth)/2f - childWidth*0.3f);
        // The weekday clock starts at alpha 0 and is faded in by ClockExpandListener.
        weekClock.setVisibility(View.VISIBLE);
        weekClock.setAlpha(0);


        // Half of the space left above the notification margin once a 0.4-scale clock is placed
        // there, e.g. (300 - 600 * 0.4) / 2 = 30.
        float day = (getResources()
                .getDimensionPixelOffset(R.dimen.message_notification_margin_top) - childHeight * narrowScale) / 2;

        float transY = day + TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
        // The shrunk top edge ends at day + 2dp. The start offset and the 0.3 * childHeight top
        // gap from scaling are removed. With day 30, density 3 and margin 120 this gives 36 - 120
        // - 180 = -264.
        ValueAnimator transYAnima = ValueAnimator.ofFloat(0,transY - getResources().getDimensionPixelOffset(R.dimen.lock_screen_theme16_margin_top) - childHeight * 0.3f);


        // Measuring with unspecified specs gives the date box's natural size, even if it has not
        // been laid out yet.
        dateBox.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // places the date box to the right of the narrowed clock
        float marginRight = -(getResources().getDimensionPixelOffset(
                R.dimen.lock_screen_theme16_narrow_margin_left) + childWidth * 0.4f + getResources().getDimensionPixelOffset(R.dimen.lock_screen_theme16_date_clock_margin_left));
        // Moves the date box so its left edge sits the narrow margin, the shrunk clock width and
        // the date margin from the left. With margins 48 and 24, clock 600, view 1080 and box 300
        // this gives 312 - 390 = -78.
        ValueAnimator transDateX = ValueAnimator.ofFloat(0, -marginRight-(getWidth() - dateBox.getMeasuredWidth()) * 0.5f);
        // Centers the box on the shrunk clock, raised by 5dp, starting from a box whose top is at
        // childHeight + margin top. For example, day 30, clock height 600, box height 100, density
        // 3 and margin 120 give 30 + 120 - 50 - 15 - 720 = -635.
        float marginBottom =  day + childHeight * 0.4f * 0.5f - dateBox.getMeasuredHeight() * 0.5f - TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics()) - (childHeight + getResources().getDimensionPixelOffset(R.dimen.lock_screen_theme16_margin_top));
        ValueAnimator transDateY =  ValueAnimator.ofFloat(0,marginBottom);

        scaleAnima.addUpdateListener(new ClockScaleListener(this));
        alphaAnima.addUpdateListener(new ClockExpandListener(this));
        alphaAnima2.addUpdateListener(new MaskAlphaListener(this));
        transXAnima.addUpdateListener(new ClockTranslationXListener(this));
        transYAnima.addUpdateListener(new ClockTranslationYListener(this));
        transDateX.addUpdateListener(new DateBoxTranslationXListener(this));
        transDateY.addUpdateListener(new DateBoxTranslationYListener(this));
        scaleAnima.addListener(new ClockNarrowAnimatorListener(this));
        animatorSet.playTogether(scaleAnima, alphaAnima, alphaAnima2, transXAnima, transYAnima, transDateX, transDateY);
        // With overshoot, values pass their targets briefly; for example, the scale dips below 0.4
        // before settling.
        animatorSet.setInterpolator(new OvershootInterpolator(0.6f));
        animatorSet.setDuration(duration);
        bgMask.setVisibility(View.VISIBLE);
        animatorSet.start();
    }

    private void animateOut(final boolean fromUser, final int duration) {
        // Returns the clock, date box, weekday clock and mask to their resting values, starting
        // from wherever they currently are.
        if ((animatorSet != null && animatorSet.isRunning())) return;

        clockShown = false;
        if (fromUser) {
            this.fromUser = false;
            if(flagChecked){
                LockerSettings.setTheme16NarrowShow(false);
            }
        }

        animatorSet = new AnimatorSet();
        updateCharging(-1);
        // Object animators given a single value start from the property's current value, so a
        // partial narrowing reverses smoothly.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(analogClock, "scaleX", 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(analogClock, "scaleY", 1);

        ValueAnimator alphaAnima = ValueAnimator.ofFloat(0,1);
        alphaAnima.addUpdateListener(new ClockFadeOutListener(this));


        ObjectAnimator transX = ObjectAnimator.ofFloat(analogClock, "translationX", 0);
        ObjectAnimator transY = ObjectAnimator.ofFloat(analogClock, "translationY", 0);


        ObjectAnimator transDateX = ObjectAnimator.ofFloat(dateBox, "translationX", 0);
        ObjectAnimator transDateY = ObjectAnimator.ofFloat(dateBox, "translationY", 0);
        // The mask returns from 0.5 to 1, and MaskFadeListener hides the weekday clock on the way.
        ValueAnimator maskAlphaAnima = ValueAnimator.ofFloat(0.5f,1);
        maskAlphaAnima.addUpdateListener(new MaskFadeListener(this));
        animatorSet.playTogether(scaleX, scaleY, alphaAnima, maskAlphaAnima, transX, transY, transDateX, transDateY);
        animatorSet.setInterpolator(new OvershootInterpolator(0.6f));

        animatorSet.setDuration(duration);
        animatorSet.addListener(new ClockRestoreAnimatorListener(this));
        bgMask.setVisibility(View.VISIBLE);
        animatorSet.start();
    }

    /**
     * Null until set, and both DelayedStartTask and updateCharging handle null.
     */
    ThemeViewListener themeListener ;

    public void setLockScreenThemeListener(ThemeViewListener themeListener) {
        this.themeListener = themeListener;
    }

    private AnimatorSet animatorSet;


    public static interface ThemeViewListener{
        public boolean isHidden();
    }
}
