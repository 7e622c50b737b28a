/*
 * Lock-screen theme showing weekday, date and a flip time clock, with a battery indicator and a
 * music controller, all bound from one layout in every constructor. Host code drives it through
 * ThemeView callbacks: swipe progress slides the three rows left, playAnimation or
 * setAnimationStage brings them back, and onShareStart and onShareEnd shrink and shift the block
 * for a share image. Each slide set lives in weekClock's tag so the next call can cancel it first.
 * The active flag, cleared by showDescription and set by stopAnimation, gates charging updates;
 * captureShareState saves translation and scale that restoreShareState writes back.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.bus.event.IntTriple;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.service.MusicControllerAndSystemNotificationListener;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.custom.ClockView;
import com.drarivo.suite.lockscreen.view.custom.FlipClockView;
import com.drarivo.suite.lockscreen.view.musiccontroller.MusicControllerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClockThemeView extends BaseThemeView implements ThemeView {

    /**
     * Root of the clock block, pulsed on tap, shifted and scaled for sharing, and faded by
     * setChildAlpha; package-private so DescriptionTouchListener can reach it.
     */
    View content;
    /**
     * Package-private along with dateClock and timeBox so ForwardingAnimatorListener can zero
     * their translations when an entry animation ends.
     */
    ClockView weekClock;
    ClockView dateClock;
    private ClockView amPmClock;
    FlipClockView timeClock;
    /**
     * Container of the time clock; together with weekClock and dateClock it forms the three rows
     * that slide horizontally.
     */
    View timeBox;
    private View chargingBox;
    private ImageView chargingImage;
    private TextView batteryText;
    private View dateContainer;
    private MusicControllerView musicController;

    /**
     * False between showDescription and stopAnimation; while false, updateCharging returns at
     * once, so no blink is restarted.
     */
    private boolean active = true;

    /**
     * Shared across instances and only used through getInterpolation, which with the default
     * factor returns the input squared.
     */
    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();

    /**
     * Translation and scales saved by captureShareState and written back by restoreShareState;
     * they hold zero until the first capture.
     */
    private float savedTransY;

    private float savedScaleY;

    private float savedScaleX;

    private float savedBoxScaleY;

    private float savedBoxScaleX;

    /**
     * Read by DescriptionTouchListener; while true, touches on the date area are consumed and a
     * lift pulses the content. Not changed anywhere in this class.
     */
    boolean touchEnabled = true;
    /**
     * Set through setStartingDateTransAnimation; while true, setTransitionProgress only updates
     * alpha and leaves the rows where they are.
     */
    boolean startingDateTrans = false;

    public ClockThemeView(Context context) {
        super(context);
        setUpViews();
    }

    public ClockThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViews();
    }

    public ClockThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpViews();
    }

    /**
     * Inflation must come first so findViewById in bindViews finds the children; listeners are
     * attached last because they use those children.
     */
    private void setUpViews() {
        inflate(getContext(), R.layout.lock_screen_theme_view6, this);
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        //####### Initialize controller views
        content = findViewById(R.id.content);
        dateContainer = findViewById(R.id.date_container);
        weekClock = (ClockView) findViewById(R.id.clock_week);
        dateClock = (ClockView) findViewById(R.id.clock_date);
        amPmClock = (ClockView) findViewById(R.id.clock_am_pm);
        timeClock = (FlipClockView) findViewById(R.id.clock_time);
        timeBox = findViewById(R.id.box_clock_time);

        //####### Set up clock view
        timeClock.setTypeface(FontManager.getThinTypeface(getContext()));
        dateClock.setTypeface(FontManager.getDefaultTypeface(getContext()));
        weekClock.setTypeface(FontManager.getDefaultTypeface(getContext()));
        amPmClock.setTypeface(FontManager.getDefaultTypeface(getContext()));

        dateClock.setFormat("MMMM dd");
        weekClock.setFormat("EEEE");
        timeClock.setLocal(Locale.ENGLISH);
        dateClock.setLocal(Locale.ENGLISH);
        weekClock.setLocal(Locale.ENGLISH);
        amPmClock.setLocal(Locale.ENGLISH);

        // Kept bound but hidden; nothing in this class makes it visible again.
        amPmClock.setVisibility(GONE);

        musicController = (MusicControllerView) findViewById(R.id.view_music_controller);
        // The notification-listener adapter is only used from KitKat on; below that the controller
        // view gets no update listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MusicControllerAndSystemNotificationListener mMusicControllerAndSystemNotificationListener = MusicControllerAndSystemNotificationListener.adaptController(musicController);
            musicController.setMusicUpdateListener(mMusicControllerAndSystemNotificationListener);
        }

        // Detaches the adapted controller when this view leaves its window, so the listener does
        // not keep updating a removed view.
        addOnAttachStateChangeListener(new AttachStateListener(this));

        //####### Set up charging view
        chargingBox = findViewById(R.id.box_charging);
        chargingImage = (ImageView) findViewById(R.id.img_charging);
        batteryText = (TextView) findViewById(R.id.txt_battery);

        // Seeds the indicator from the last values BatteryReceiver holds, so it is right before
        // the first setDataSource call. The scale check avoids dividing by zero; integer division
        // truncates, so level 57 of scale 100 gives "57%" and level 1 of scale 3 gives "33%".
        updateCharging(BatteryReceiver.status);
        if (BatteryReceiver.scale != 0) {
            batteryText.setText(BatteryReceiver.level * 100 / BatteryReceiver.scale + "%");
        }
    }

    private void bindListeners() {
        dateContainer.setOnTouchListener(new DescriptionTouchListener(this));
    }

    /**
     * params carries level, scale and status in that order. A zero scale skips the whole update,
     * the charging status included.
     */
    @Override
    public void setDataSource(final IntTriple params) {
        if (batteryText != null && params.second != 0) {
            batteryText.setText(params.first * 100 / params.second + "%");
            updateCharging(params.third);
        }
    }

    /**
     * While charging, shows the charging image blinking and makes the percentage text full white;
     * otherwise hides the image, dims the text and stops the blink. The getAnimation check keeps
     * repeated charging updates from restarting the blink.
     */
    private void updateCharging(int status) {
        if (!active) {
            return;
        }

        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            if (chargingImage != null && chargingImage.getAnimation() == null) {
                batteryText.setTextColor(getContext().getResources().getColor(R.color.white));
                chargingImage.setVisibility(VISIBLE);
                ViewAnimations.blink(chargingImage);
            }
        } else {
            if (chargingImage != null) {
                chargingImage.setVisibility(GONE);
                batteryText.setTextColor(getContext().getResources().getColor(R.color.white_50_alpha));
                chargingImage.clearAnimation();
            }
        }
    }

    @Override
    public void setDescription(CharSequence description) {
    }

    @Override
    public CharSequence getDescription() {
        return "";
    }

    /**
     * Offset that pushes the rows off the left edge: the larger of the usable width (screen minus
     * left padding and right margin) and left padding plus weekday width, negated. E.g. width
     * 1080, padding 48, margin 32 gives -1000, unless the weekday row is wider than 952 px.
     */
    private int getDescriptionTranslationX() {
        int start = getContext().getResources().getDimensionPixelSize(R.dimen.lock_screen_padding_left);
        int end = getContext().getResources().getDimensionPixelSize(R.dimen.lock_screen_description_margin_right);
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        return -Math.max(Math.abs(-(width - start - end)), start + weekClock.getWidth());
    }

    /**
     * A view's tag holds the running AnimatorSet this class stored on it; cancelling and clearing
     * it keeps a pending slide from overwriting new translations. The tag, if set, must be an
     * Animator.
     */
    private void cancelTagAnimator(View v) {
        if (v != null) {
            Animator animator = (Animator) v.getTag();
            if (animator != null) {
                animator.cancel();
                v.setTag(null);
            }
        }
    }

    /**
     * A zero timeBox alpha means the rows are already hidden, so it returns early; otherwise it
     * jumps the rows off-screen left and makes them invisible without animating.
     */
    @Override
    public void prepareForShare() {
        if (timeBox.getAlpha() == 0F) {
            return;
        }

        int trans = getDescriptionTranslationX();

        weekClock.setTranslationX(trans);
        dateClock.setTranslationX(trans);
        timeBox.setTranslationX(trans);

        weekClock.setAlpha(0F);
        timeBox.setAlpha(0F);
        dateClock.setAlpha(0F);
    }

    /**
     * Slides the rows out left from wherever they are: weekday to the full off-screen offset over
     * 200 ms, date and time box past 5/4 of the time box width over 100 ms. The given listener, if
     * any, hears the whole set.
     */
    @Override
    public void addAnimationListener(Animator.AnimatorListener listener) {
        cancelTagAnimator(weekClock);

        int paddingLeftTitle = getContext().getResources().getDimensionPixelSize(R.dimen.lock_screen_padding_left);

        int trans = getDescriptionTranslationX();
        ObjectAnimator descAnimator = ObjectAnimator.ofFloat(weekClock, "translationX", weekClock.getTranslationX(), trans);
        descAnimator.setDuration(200);
        descAnimator.setInterpolator(new DecelerateInterpolator());

        int bd = timeBox.getWidth() * 5 / 4;

        ObjectAnimator animator = ObjectAnimator.ofFloat(dateClock, "translationX", dateClock.getTranslationX(), -bd);
        animator.setDuration(100);
        // The further out the date already is, the shorter its delay; e.g. bd 400 and date at -100
        // gives scale 0.75 and a 37 ms delay, while a date already at -400 starts at once.
        float topToLeftDistanceScale = 1 - Math.abs(dateClock.getTranslationX()) / bd;
        animator.setStartDelay((long) (topToLeftDistanceScale * 50));
        animator.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(timeBox, "translationX", timeBox.getTranslationX(), -(paddingLeftTitle + bd));
        bottomAnimator.setDuration(100);
        // Delays up to 95 ms become zero, so only a time box under 5% of bd out waits; e.g. at -10
        // of 400 the delay is 97 ms, at -20 it is 0.
        long startDelay = (long)((1 - Math.abs(timeBox.getTranslationX()) / bd) * 100);
        if (startDelay <= 95) {
            startDelay = 0;
        }
        bottomAnimator.setStartDelay(startDelay);
        bottomAnimator.setInterpolator(new DecelerateInterpolator());

        AnimatorSet listenerAnimatorSet = new AnimatorSet();
        listenerAnimatorSet.playTogether(descAnimator, animator, bottomAnimator);
        if (listener != null) {
            listenerAnimatorSet.addListener(listener);
        }
        // Stored on weekClock so the next play or slide call can cancel it.
        weekClock.setTag(listenerAnimatorSet);
        listenerAnimatorSet.start();
    }

    /**
     * Entry animation: makes the rows opaque and places them fully off-screen, then after
     * startOffset slides weekday, date and time box back to zero with 0, 50 and 100 ms stagger and
     * a slight overshoot. Any running slide is cancelled first so its end values do not fight
     * these.
     */
    @Override
    public void playAnimation(int startOffset, Animator.AnimatorListener listener) {
        cancelTagAnimator(weekClock);

        weekClock.setAlpha(1F);
        dateClock.setAlpha(1F);
        timeBox.setAlpha(1F);

        int trans = getDescriptionTranslationX();
        weekClock.setTranslationX(trans);
        dateClock.setTranslationX(trans);
        timeBox.setTranslationX(trans);

        ObjectAnimator descAnimator = ObjectAnimator.ofFloat(weekClock, "translationX", weekClock.getTranslationX(), 0);
        // The date and time box animators start from weekClock's translation, just set to the same
        // value, so all three share one start point.
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(dateClock, "translationX", weekClock.getTranslationX(), 0);
        topAnimator.setStartDelay(50);

        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(timeBox, "translationX", weekClock.getTranslationX(), 0);
        bottomAnimator.setStartDelay(100);

        AnimatorSet playAnimatorSet = new AnimatorSet();
        // Set on the AnimatorSet, so all three children run 560 ms.
        playAnimatorSet.setDuration(560);
        playAnimatorSet.playTogether(descAnimator, topAnimator, bottomAnimator);
        playAnimatorSet.setInterpolator(new OvershootInterpolator(1.5F));
        playAnimatorSet.setStartDelay(startOffset);

        // Relays events to the caller's listener and pins all rows at zero when the set ends.
        playAnimatorSet.addListener(new ForwardingAnimatorListener(this, listener));
        weekClock.setTag(playAnimatorSet);

        playAnimatorSet.start();
    }

    /**
     * If the time box is more than its own width out, the rows are treated as gone and the full
     * entry animation runs; otherwise they spring back from their current offsets over the given
     * duration.
     */
    @Override
    public void setAnimationStage(int duration) {
        if (timeBox.getTranslationX() < -timeBox.getWidth()) {
            playAnimation(0, null);
        } else {
            cancelTagAnimator(weekClock);

            ObjectAnimator descAnimator = ObjectAnimator.ofFloat(weekClock, "translationX", weekClock.getTranslationX(), 0);
            ObjectAnimator topAnimator = ObjectAnimator.ofFloat(dateClock, "translationX", dateClock.getTranslationX(), 0);
            ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(timeBox, "translationX", timeBox.getTranslationX(), 0);

            AnimatorSet playAnimatorSet = new AnimatorSet();
            playAnimatorSet.setDuration(duration);
            playAnimatorSet.playTogether(descAnimator, topAnimator, bottomAnimator);
            playAnimatorSet.setInterpolator(new OvershootInterpolator(1.5F));

            // Pins all three rows at zero once the set ends.
            playAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dateClock.setTranslationX(0F);
                    weekClock.setTranslationX(0F);
                    timeBox.setTranslationX(0F);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            weekClock.setTag(playAnimatorSet);

            playAnimatorSet.start();
        }
    }

    /**
     * Called during a swipe: alpha fades the charging box and, if shown, the music controller in
     * either direction. Rows move only when ltr is false and no date transition runs, each lagging
     * the previous by 0.1 of progress. E.g. progress 0.5 and offset -1000 give weekday -375, date
     * -240, time box -135 after the 1.5 factor.
     */
    @Override
    public void setTransitionProgress(float progress, float alpha, boolean ltr) {
        chargingBox.setAlpha(alpha);
        if (musicController.getVisibility() == VISIBLE) {
            musicController.setAlpha(alpha);
        }

        if (ltr || startingDateTrans) {
            return;
        }

        int trans = getDescriptionTranslationX();

        float descProgress = accelerateInterpolator.getInterpolation(Math.abs(progress)) * trans;
        float dateProgress = accelerateInterpolator.getInterpolation(Math.max(0, Math.abs(progress) - 0.1F)) * trans;
        float timeProgress = accelerateInterpolator.getInterpolation(Math.max(0, Math.abs(progress) - 0.2F)) * trans;

        weekClock.setTranslationX(descProgress * 1.5F);
        dateClock.setTranslationX(dateProgress * 1.5F);
        timeBox.setTranslationX(timeProgress * 1.5F);
    }

    /**
     * Reactivates charging updates and replays the stored battery status, which can restart the
     * blink showDescription stopped, then tells the music controller playback started.
     */
    @Override
    public void stopAnimation() {
        active = true;

        updateCharging(BatteryReceiver.status);

        musicController.onPlaybackStarted();
    }

    /**
     * Counterpart of stopAnimation: freezes charging updates, stops the blink and pauses the music
     * controller.
     */
    @Override
    public void showDescription() {
        active = false;

        chargingImage.clearAnimation();

        musicController.onPlaybackPaused();
    }


    @Override
    public void setShowDescriptionTips(boolean show) {
    }

    @Override
    public void setStartingDateTransAnimation(boolean started) {
        this.startingDateTrans = started;
    }

    @Override
    public void onResume() {
        // Stops any slide set still stored on weekClock.
        cancelTagAnimator(weekClock);
    }

    @Override
    public void onPause() {
        // Fades the charging box in over 260 ms; onDestroy fades it out over the same time.
        ViewAnimations.fadeIn(chargingBox, 260, null);
    }

    @Override
    public void onDestroy() {
        ViewAnimations.fadeOut(chargingBox, 260, null);
    }

    @Override
    public void setOnDescriptionTouchListener(OnTouchListener onTouchListener) {
    }

    @Override//长按
    public void setOnDescriptionLongClickListener(OnLongClickListener onLongClickListener) {
    }

    /**
     * Cancels tag animators on the date, time and time box views, then shrinks and moves the block
     * for the share image.
     */
    @Override
    public void onShareStart() {
        cancelTagAnimator(dateClock);
        cancelTagAnimator(timeClock);
        cancelTagAnimator(timeBox);
        shiftDown();
    }

    @Override
    public void onShareEnd() {
        shiftUp();
    }

    /**
     * 65 dp in pixels minus dateContainer's current y in its parent; e.g. at density 2 and y 300
     * it returns -170, moving content up.
     */
    private float getTransY() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getContext().getResources().getDisplayMetrics()) - dateContainer.getY();
    }

    /**
     * Set by shiftDown and cleared by shiftUp; not read elsewhere in this class.
     */
    private boolean shifted = false;

    /**
     * Moves content by getTransY and shrinks weekday to 0.8 and time box to 0.6 with default
     * durations. Pivots are set before start: weekday scales toward its bottom-left, time box
     * toward its top-left, so both keep their left edges.
     */
    private void shiftDown() {
        shifted = true;

        ObjectAnimator animator = ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), getTransY());
        animator.setInterpolator(new DecelerateInterpolator());
        PropertyValuesHolder pvhScaleWeekx = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f);
        PropertyValuesHolder pvhScaleWeeky = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f);
        PropertyValuesHolder pvhScaleTimex = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.6f);
        PropertyValuesHolder pvhScaleTimey = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.6f);
        weekClock.setPivotX(0);
        weekClock.setPivotY(weekClock.getHeight());
        timeBox.setPivotX(0);
        timeBox.setPivotY(0);
        ObjectAnimator textWeekAnimator = ObjectAnimator.ofPropertyValuesHolder(weekClock, pvhScaleWeekx, pvhScaleWeeky);
        ObjectAnimator textTimeAnimator = ObjectAnimator.ofPropertyValuesHolder(timeBox, pvhScaleTimex, pvhScaleTimey);
        AnimatorSet playAnimatorSet = new AnimatorSet();
        playAnimatorSet.playTogether(animator, textWeekAnimator, textTimeAnimator);
        playAnimatorSet.start();
    }

    /**
     * Reverses shiftDown, returning content translation to zero and both scales to 1, using the
     * same pivots so rows grow back from the same corners.
     */
    private void shiftUp() {
        shifted = false;

        ObjectAnimator animator = ObjectAnimator.ofFloat(content, "translationY", content.getTranslationY(), 0);
        animator.setInterpolator(new DecelerateInterpolator());
        PropertyValuesHolder pvhScaleWeekx = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f);
        PropertyValuesHolder pvhScaleWeeky = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f);
        PropertyValuesHolder pvhScaleTimex = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f);
        PropertyValuesHolder pvhScaleTimey = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f);
        weekClock.setPivotX(0);
        weekClock.setPivotY(weekClock.getHeight());
        timeBox.setPivotX(0);
        timeBox.setPivotY(0);
        ObjectAnimator textWeekAnimator = ObjectAnimator.ofPropertyValuesHolder(weekClock, pvhScaleWeekx, pvhScaleWeeky);
        ObjectAnimator textTimeAnimator = ObjectAnimator.ofPropertyValuesHolder(timeBox, pvhScaleTimex, pvhScaleTimey);
        AnimatorSet playAnimatorSet = new AnimatorSet();
        playAnimatorSet.playTogether(animator, textWeekAnimator, textTimeAnimator);
        playAnimatorSet.start();
    }

    @Override
    public MusicControllerView getMusicControllerView() {
        return this.musicController;
    }

    /**
     * Views drawn into the share image, in this order: background mask, date container, weekday,
     * time box.
     */
    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> views = new ArrayList<View>();
        views.add(findViewById(R.id.img_bg_mask));
        views.add(dateContainer);
        views.add(weekClock);
        views.add(timeBox);
        return views;
    }

    @Override
    public void resetTextStyle() {
    }

    @Override
    public String getImgDescForShare() {
        return "";
    }

    @Override
    public void setClockFlipEnable(boolean showDescription) {
        // The argument is passed straight on as the flip flag; the null check skips it when the
        // clock view is absent.
        if(timeClock != null) {
            timeClock.setFilpEnabled(showDescription);
        }
    }

    /**
     * Saves translation and scales for restoreShareState. A negative content translation is reset
     * and the block hidden with alpha 0 for the capture; a scaled row is set back to full size.
     * Only the X scale is tested, and both axes are reset together.
     */
    @Override
    public void captureShareState() {
        savedTransY = content.getTranslationY();
        if (savedTransY < 0) {
            content.setTranslationY(0);
            content.setAlpha(0F);
            content.setScaleX(1F);
            content.setScaleY(1F);
        }
        savedScaleY = weekClock.getScaleY();
        savedScaleX = weekClock.getScaleX();
        if (savedScaleX != 1F) {
            weekClock.setScaleX(1F);
            weekClock.setScaleY(1F);
        }
        savedBoxScaleY = timeBox.getScaleY();
        savedBoxScaleX = timeBox.getScaleX();
        if (savedBoxScaleX != 1F) {
            timeBox.setScaleX(1F);
            timeBox.setScaleY(1F);
        }
    }

    /**
     * Always leaves content fully opaque, whatever its alpha before the capture.
     */
    @Override
    public void restoreShareState() {
        content.setTranslationY(savedTransY);
        content.setAlpha(1F);
        weekClock.setScaleX(savedScaleX);
        weekClock.setScaleY(savedScaleY);
        timeBox.setScaleX(savedBoxScaleX);
        timeBox.setScaleY(savedBoxScaleY);
    }

    @Override
    public void setChildAlpha(float alpha) {
        content.setAlpha(alpha);
    }

    @Override
    public String getPlayingMusicPackageName() {
        // Null when the controller view is absent.
        return musicController != null ? musicController.getCurPlayerPackageName() : null;
    }

}
