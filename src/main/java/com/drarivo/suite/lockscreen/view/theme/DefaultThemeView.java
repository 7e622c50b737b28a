/*
 * A lock-screen theme view that lays out a flip clock, a date clock, a description text with drag
 * tips, a charging indicator and a music controller. Swipe progress from setTransitionProgress
 * slides the description, date and time to the left with a staggered lag. addAnimationListener,
 * playAnimation and setAnimationStage animate those texts out, in from off-screen, or back to
 * rest, and each stores its set in the description's tag so cancelTagAnimator can stop it before
 * the next one starts. Sharing calls onShareStart and onShareEnd to fade the description and move
 * the body up and back, and captureShareState and restoreShareState bracket the capture. The
 * listener classes in this package read and write the package-private fields.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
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

public class DefaultThemeView extends BaseThemeView implements ThemeView {
    /**
     * Shared by all instances. With the default factor it squares its input, which gives
     * setTransitionProgress a slide that starts slow and then speeds up.
     */
    private static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * While false, updateChargingState ignores status changes. showDescription clears it, and
     * stopAnimation sets it again and reapplies the stored status.
     */
    private boolean active = true;
    View contentView;
    private View dateContainer;
    ClockView dateClock;
    FlipClockView timeClock;
    TextView descriptionText;
    private View chargingBox;
    private ImageView chargingImage;
    private TextView batteryText;
    private MusicControllerView musicController;
    /**
     * Filled by captureShareState and put back by restoreShareState.
     */
    private int savedDescriptionVisibility;
    private float savedContentTranslationY;
    View dragTipsView;
    /**
     * Checked by the tap handlers. While false, taps do nothing and the date container stops
     * consuming touches.
     */
    boolean touchEnabled = true;
    /**
     * Chooses how the drag tips appear. When false, they follow the swipe offset and fade in after
     * the entry animation; when true, taps show them briefly. A consumed long click sets it.
     */
    boolean showDescriptionTips = false;
    /**
     * While true, setTransitionProgress leaves the translations of the text views untouched.
     */
    boolean startingDateTransAnimation = false;
    /**
     * Tap handlers remove any pending copy before posting it with a three-second delay, so each
     * tap restarts the countdown.
     */
    Runnable hideDescriptionTask = new HideDescriptionTask(this);


    /**
     * External handler set by setOnDescriptionLongClickListener; DescriptionLongClickListener
     * delegates to it.
     */
    OnLongClickListener descriptionLongClickListener;

    public DefaultThemeView(Context context) {
        super(context);
        initView();
    }

    public DefaultThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefaultThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.lock_screen_theme_view_default, this);

        bindViews();

        bindListeners();
    }

    private void bindViews() {
        dragTipsView = findViewById(R.id.view_drag_tips);

        contentView = findViewById(R.id.content);

        dateContainer = findViewById(R.id.date_container);

        dateClock = (ClockView) findViewById(R.id.clock_date);
        timeClock = (FlipClockView) findViewById(R.id.clock_time);
        descriptionText = (TextView) findViewById(R.id.txt_description);
        timeClock.setTypeface(FontManager.getUltraLightTypeface(getContext()));
        dateClock.setFormat24Hour(getContext().getString(R.string.date_format));

        musicController = (MusicControllerView) findViewById(R.id.view_music_controller);


        // The controller adapter is wired only on KitKat and later, and ThemeViewAttachListener
        // clears it on detach under the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MusicControllerAndSystemNotificationListener adapter = MusicControllerAndSystemNotificationListener.adaptController(musicController);
            musicController.setMusicUpdateListener(adapter);
        }
        addOnAttachStateChangeListener(new ThemeViewAttachListener(this));


        chargingBox = findViewById(R.id.box_charging);
        chargingImage = (ImageView) findViewById(R.id.img_charging);
        batteryText = (TextView) findViewById(R.id.txt_battery);
        // Seeds the indicator from the static values in BatteryReceiver. A zero scale skips the
        // text to avoid dividing by zero. Integer math truncates, so a level of 2 on a scale of 3
        // gives 200 / 3 = "66%".
        updateChargingState(BatteryReceiver.status);
        if (BatteryReceiver.scale != 0) {
            batteryText.setText((BatteryReceiver.level * 100 / BatteryReceiver.scale) + "%");
        }
    }

    private void bindListeners() {
        dateContainer.setOnTouchListener(new DescriptionTouchListener2(this));

        descriptionText.setOnClickListener(new DescriptionClickListener(this));

        descriptionText.setOnClickListener(new DescriptionClickAltListener(this));

        // The description's long press gives no haptic feedback of its own.
        descriptionText.setHapticFeedbackEnabled(false);
        descriptionText.setOnLongClickListener(new DescriptionLongClickListener(this));
    }


    /**
     * Expects first as level, second as scale and third as status. A zero scale drops the whole
     * update, including the charging state.
     */
    @Override
    public void setDataSource(IntTriple data) {
        if (batteryText != null && data.second != 0) {
            batteryText.setText(data.first * 100 / data.second + "%");
            updateChargingState(data.third);
        }
    }

    /**
     * While charging, shows the icon blinking and the text in full white. The getAnimation check
     * keeps repeated charging updates from restarting the blink. Any other status hides the icon,
     * stops the blink and dims the text.
     */
    private void updateChargingState(int status) {
        if (!active) {
            return;
        }

        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            if (chargingImage != null) {
                if (chargingImage.getAnimation() == null) {
                    batteryText.setTextColor(getContext().getResources().getColor(R.color.white));
                    chargingImage.setVisibility(VISIBLE);
                    ViewAnimations.blink(chargingImage);
                }
            }
        } else {
            if (chargingImage != null) {
                chargingImage.setVisibility(GONE);

                batteryText.setTextColor(getContext().getResources().getColor(R.color.white_50_alpha));
                chargingImage.clearAnimation();
            }
        }
    }

    /**
     * Returns the negative offset that moves the description fully off the left edge. It takes the
     * larger of two widths: the usable width (screen minus left padding and right margin) and the
     * left padding plus the text width. For example, screen 1080, padding 48, margin 72 and text
     * 900 give -max(960, 948) = -960.
     */
    private int getDescriptionTranslationX() {
        int paddingLeft = getContext().getResources().getDimensionPixelSize(R.dimen.lock_screen_padding_left);
        int marginRight = getContext().getResources().getDimensionPixelSize(R.dimen.lock_screen_description_margin_right);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int length = screenWidth - paddingLeft - marginRight;
        return -Math.max(Math.abs(-length), paddingLeft + descriptionText.getWidth());
    }

    /**
     * Any tag found here must be an Animator. It is cancelled and the tag cleared, so a second
     * call does nothing.
     */
    private void cancelTagAnimator(View view) {
        if (view != null) {
            Animator tag = (Animator) view.getTag();
            if (tag != null) {
                tag.cancel();
                view.setTag(null);
            }
        }
    }

    /**
     * Runs only while the time clock is visible. It puts the three texts at the same off-screen
     * start that playAnimation uses and hides them and the drag tips.
     */
    @Override
    public void prepareForShare() {
        if (timeClock.getAlpha() != 0) {
            int translationX = getDescriptionTranslationX();

            descriptionText.setTranslationX(translationX);
            dateClock.setTranslationX(translationX);
            timeClock.setTranslationX(translationX);

            descriptionText.setAlpha(0.0f);
            timeClock.setAlpha(0.0f);
            dateClock.setAlpha(0.0f);
            dragTipsView.setAlpha(0.0f);
        }
    }

    /**
     * Slides the three texts out to the left from where they stand and fades the tips if they are
     * visible. The caller's listener receives the set's callbacks.
     */
    @Override
    public void addAnimationListener(final Animator.AnimatorListener listener) {
        cancelTagAnimator(descriptionText);
        cancelTagAnimator(dragTipsView);

        int paddingLeft = getContext().getResources().getDimensionPixelSize(R.dimen.lock_screen_padding_left);
        int translationX = getDescriptionTranslationX();

        final ObjectAnimator tranAnim = ObjectAnimator.ofFloat(descriptionText, "translationX", descriptionText.getTranslationX(), translationX);
        tranAnim.setDuration(200);
        tranAnim.setInterpolator(new DecelerateInterpolator());



        int clockWidth = timeClock.getWidth();
        // The clocks travel 125% of the time clock width; for example, 400 px gives 500.
        clockWidth = clockWidth * 5/ 4;


        final ObjectAnimator dateAnim = ObjectAnimator.ofFloat(dateClock, "translationX", dateClock.getTranslationX(), -clockWidth);
        dateAnim.setDuration(100);
        // The delay shrinks with the distance already covered: 50 ms at rest, 25 ms halfway (-250
        // of 500), and none at -500.
        dateAnim.setStartDelay((long)(50 * (1 - (Math.abs(dateClock.getTranslationX()) / clockWidth))));
        dateAnim.setInterpolator(new DecelerateInterpolator());

        final ObjectAnimator timeAnim = ObjectAnimator.ofFloat(timeClock, "translationX", timeClock.getTranslationX(), -(clockWidth + paddingLeft));
        timeAnim.setDuration(100);
        long timeDelay = (long)(100 * (1 - (Math.abs(timeClock.getTranslationX()) / clockWidth)));
        // Uses the same scaling from 100 ms, but any result of 95 ms or less becomes 0. So only a
        // time clock within 5% of rest waits, and at rest it waits 100 ms.
        timeAnim.setStartDelay(timeDelay <= 95 ? 0 : timeDelay);
        timeAnim.setInterpolator(new DecelerateInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        if (dragTipsView.getAlpha() > 0) {
            ObjectAnimator tipAnim = ObjectAnimator.ofFloat(dragTipsView, "alpha", dragTipsView.getAlpha(), 0);
            tipAnim.setDuration(200);
            tipAnim.setInterpolator(new DecelerateInterpolator());
            animatorSet.playTogether(tipAnim, tranAnim, dateAnim, timeAnim);
        } else {
            animatorSet.playTogether(tranAnim, dateAnim, timeAnim);
        }
        animatorSet.addListener(listener);
        descriptionText.setTag(animatorSet);
        animatorSet.start();
    }

    /**
     * Snaps the texts to the off-screen offset at full opacity with the tips hidden. After
     * startDelay it springs them back to 0 over 560 ms each, staggered by 0, 50 and 100 ms, with
     * overshoot.
     */
    @Override
    public void playAnimation(int startDelay, final Animator.AnimatorListener listener) {
        cancelTagAnimator(descriptionText);

        descriptionText.setAlpha(1.0f);
        dateClock.setAlpha(1.0f);
        timeClock.setAlpha(1.0f);

        dragTipsView.setAlpha(0.0f);

        int translationX = getDescriptionTranslationX();

        descriptionText.setTranslationX(translationX);
        dateClock.setTranslationX(translationX);
        timeClock.setTranslationX(translationX);

        final ObjectAnimator tranAnim = ObjectAnimator.ofFloat(descriptionText, "translationX", descriptionText.getTranslationX(), 0);
        // Date and time start from the description's value, which matches their own after the
        // setTranslationX calls above.
        final ObjectAnimator dateAnim = ObjectAnimator.ofFloat(dateClock, "translationX", descriptionText.getTranslationX(), 0);
        dateAnim.setStartDelay(50);
        final ObjectAnimator timeAnim = ObjectAnimator.ofFloat(timeClock, "translationX", descriptionText.getTranslationX(), 0);
        timeAnim.setStartDelay(100);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(560);
        animatorSet.playTogether(tranAnim, dateAnim, timeAnim);
        animatorSet.setInterpolator(new OvershootInterpolator(1.5f));
        animatorSet.setStartDelay(startDelay);
        // Wraps the caller's listener, which may be null, so that the set's end zeroes the offsets
        // and may show the tips.
        animatorSet.addListener(new DescriptionAnimatorListener(this, listener));
        descriptionText.setTag(animatorSet);
        animatorSet.start();
    }

    @Override
    public void setAnimationStage(int duration) {

        // If the time clock is more than a clock width off to the left, the full entry animation
        // is replayed. Otherwise the texts spring back from their current offsets over the given
        // duration.
        if (timeClock.getTranslationX() < -timeClock.getWidth()) {
            playAnimation(0, null);
        } else {
            cancelTagAnimator(descriptionText);

            final ObjectAnimator tranAnim = ObjectAnimator.ofFloat(descriptionText, "translationX", descriptionText.getTranslationX(), 0);

            final ObjectAnimator dateAnim = ObjectAnimator.ofFloat(dateClock, "translationX", dateClock.getTranslationX(), 0);
            final ObjectAnimator timeAnim = ObjectAnimator.ofFloat(timeClock, "translationX", timeClock.getTranslationX(), 0);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(duration);
            animatorSet.playTogether(tranAnim, dateAnim, timeAnim);
            animatorSet.setInterpolator(new OvershootInterpolator(1.5f));
            animatorSet.addListener(new TranslationResetListener(this));
            descriptionText.setTag(animatorSet);
            animatorSet.start();
        }
    }


    @Override
    public void setTransitionProgress(float position, float offset, boolean touchingView) {

        // offset drives the alpha of the charging box, of the music controller when it is visible
        // and, when not touching, of the drag tips.
        chargingBox.setAlpha(offset);


        if (musicController.getVisibility() == VISIBLE) {
            musicController.setAlpha(offset);
        }

        if (!touchingView) {
            // The tips track offset only when they are already showing or tap tips are off, and
            // never while something sits in their tag.
            if (dragTipsView.getAlpha() > 0 || !showDescriptionTips) {
                if (dragTipsView.getTag() == null) {
                    dragTipsView.setAlpha(offset);
                }
            }

            if (!startingDateTransAnimation) {
                int translationX = getDescriptionTranslationX();

                // Each text lags the one before it by 0.1 of |position|. At 0.5 with an offset of
                // -960, the squared inputs 0.25, 0.16 and 0.09 give -240, -153.6 and -86.4. After
                // the 1.5x boost these become -360, -230.4 and -129.6.
                float descTranslationX = translationX * accelerateInterpolator.getInterpolation(Math.abs(position));
                float dateClockTranslationX = translationX * accelerateInterpolator.getInterpolation(Math.max(0, Math.abs(position) - 0.1f));
                float timeClockTranslationX = translationX * accelerateInterpolator.getInterpolation(Math.max(0, Math.abs(position) - 0.2f));

                descriptionText.setTranslationX(descTranslationX * 1.5f);
                dateClock.setTranslationX(dateClockTranslationX * 1.5f);
                timeClock.setTranslationX(timeClockTranslationX * 1.5f);
            }
        }
    }

    @Override
    public void setOnDescriptionTouchListener(OnTouchListener listener) {
    }

    @Override
    public void setOnDescriptionLongClickListener(OnLongClickListener listener) {
        descriptionLongClickListener = listener;
    }

    /**
     * Undoes showDescription: it re-enables charging updates, reapplies the stored status and
     * calls onPlaybackStarted on the controller.
     */
    @Override
    public void stopAnimation() {
        active = true;
        updateChargingState(BatteryReceiver.status);
        musicController.onPlaybackStarted();
    }

    @Override
    public void showDescription() {
        // Freezes charging updates, so the blink stays off until stopAnimation runs.
        active = false;
        chargingImage.clearAnimation();
        musicController.onPlaybackPaused();
    }

    @Override
    public MusicControllerView getMusicControllerView() {
        return musicController;
    }

    @Override
    public void setShowDescriptionTips(boolean showTips) {
        this.showDescriptionTips = showTips;
        // Turning tips off hides them at once; turning them on leaves the alpha for taps to raise.
        if (!showTips) {
            dragTipsView.setAlpha(0f);
        }
    }

    @Override
    public void setDescription(CharSequence description) {
        descriptionText.setText(description);
        // Empty text removes the tips from layout but keeps the description INVISIBLE, so it still
        // takes space. In description mode the text stays invisible.
        boolean empty = TextUtils.isEmpty(descriptionText.getText());
        dragTipsView.setVisibility(empty ? GONE : VISIBLE);

        int visibility = empty ? INVISIBLE : (descriptionHidden ?
                INVISIBLE : VISIBLE);
        descriptionText.setVisibility(visibility);

            // set body up into position
            if (descriptionHidden) {
                // getTransY reads the date container's laid-out position, so the body is lifted
                // again at the next pre-draw, after the new text has been laid out.
                contentView.getViewTreeObserver().addOnPreDrawListener(
                        new BodyTranslationPreDrawListener(this));
            }
    }

    @Override
    public CharSequence getDescription() {
        return descriptionText.getText();
    }

    @Override
    public void resetTextStyle() {

    }

    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> result = new ArrayList<View>();
        result.add(this.findViewById(R.id.img_bg_mask));
        result.add(descriptionText);
        result.add(dateContainer);
        return result;
    }

    @Override
    public String getImgDescForShare() {
        // Returns an empty string when no text view is bound.
        return descriptionText == null ? "" : descriptionText.getText().toString();
    }

    @Override
    public void setStartingDateTransAnimation(boolean startingDateTransAnimation) {
        this.startingDateTransAnimation = startingDateTransAnimation;
    }

    @Override
    public void setClockFlipEnable(boolean enable) {
        if(timeClock != null) {
            timeClock.setFilpEnabled(enable);
        }
    }

    @Override
    public void onResume() {
        cancelTagAnimator(descriptionText);
    }

    @Override
    public void onPause() {
        ViewAnimations.fadeIn(chargingBox, 260, null);
    }

    @Override
    public void onDestroy() {
        ViewAnimations.fadeOut(chargingBox, 260, null);
    }

    /**
     * Gets the tree ready for capture. A hidden description becomes VISIBLE but transparent, and a
     * body lifted above rest returns to 0 but transparent, which matches the normal layout without
     * showing either. restoreShareState must follow, and it sets both alphas to 1.
     */
    @Override
    public void captureShareState() {
        savedDescriptionVisibility = descriptionText.getVisibility();
        if (savedDescriptionVisibility != View.VISIBLE) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setAlpha(0f);
        }
        savedContentTranslationY = contentView.getTranslationY();
        if (savedContentTranslationY < 0) {
            contentView.setTranslationY(0);
            contentView.setAlpha(0f);
        }
    }

    @Override
    public void restoreShareState() {
        descriptionText.setVisibility(savedDescriptionVisibility);
        descriptionText.setAlpha(1f);
        contentView.setTranslationY(savedContentTranslationY);
        contentView.setAlpha(1f);
    }

    @Override
    public void setChildAlpha(float alpha) {
        contentView.setAlpha(alpha);
    }

    @Override
    public void onShareStart() {
        enterDescriptionMode();
    }

    @Override
    public void onShareEnd() {
        exitDescriptionMode();
    }


    /**
     * The offset that brings the date container's top to the notifications padding-top dimension;
     * for example, padding 120 and a container y of 600 give -480. The value is only meaningful
     * after layout.
     */
    final float getTransY() {
        return getResources().getDimension(R.dimen.notifications_view_padding_top)
                - dateContainer.getY();
    }

    /**
     * True from onShareStart until onShareEnd. While it is set, setDescription keeps the text
     * hidden and lifts the body again.
     */
    private boolean descriptionHidden = false;

    /**
     * Cancels the stored animators and fades the description out over 200 ms, after which
     * HideDescriptionListener makes it and the tips INVISIBLE. It also slides the body up to
     * getTransY.
     */
    private void enterDescriptionMode() {
        cancelTagAnimator(descriptionText);
        cancelTagAnimator(dateClock);
        cancelTagAnimator(timeClock);
        cancelTagAnimator(dragTipsView);
        descriptionHidden = true;
        ViewAnimations.fadeOut(descriptionText, 200,
                new HideDescriptionListener(this));
        // animate body to top
        final ObjectAnimator transAnim = ObjectAnimator.ofFloat(contentView, "translationY",
                contentView.getTranslationY(), this.getTransY());
        transAnim.setInterpolator(new DecelerateInterpolator());
        transAnim.start();
    }

    /**
     * Fades the description back in over 450 ms, with ShowDescriptionListener making it and the
     * tips VISIBLE at the start, and slides the body back to 0.
     */
    private void exitDescriptionMode() {
        descriptionHidden = false;
        ViewAnimations.fadeIn(descriptionText, 450,
                new ShowDescriptionListener(this));
        // move body back down
        final ObjectAnimator transAnim = ObjectAnimator.ofFloat(contentView, "translationY",
                contentView.getTranslationY(), 0);
        transAnim.setInterpolator(new DecelerateInterpolator());
        transAnim.start();
    }

    @Override
    public String getPlayingMusicPackageName(){
        return musicController != null ? musicController.getCurPlayerPackageName() : null;
    }

}
