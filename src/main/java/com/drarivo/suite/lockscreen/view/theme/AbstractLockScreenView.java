/*
 * Base lock-screen theme view. It inflates a subclass layout, binds the shared clock, description,
 * music and battery children, and keeps a charging indicator in step with battery state.
 * Construction runs inflate, bind, subclass setup, listener wiring and extras in that fixed order,
 * so subclass hooks can use the bound fields. Battery values come from BatteryReceiver's static
 * fields at bind time or later through setDataSource. The visible flag is cleared by
 * showDescription and set by stopAnimation, and it decides whether updateCharging touches the
 * indicator at all. Most other theme callbacks here do nothing or finish at once.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.content.Context;
import android.os.BatteryManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.bus.event.IntTriple;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.view.custom.ClockView;
import com.drarivo.suite.lockscreen.view.custom.FlipClockView;
import com.drarivo.suite.lockscreen.view.musiccontroller.MusicControllerView;
import com.drarivo.ui.touch.LongPressHelper;

import java.util.regex.Pattern;

public abstract class AbstractLockScreenView extends BaseThemeView {

    protected ClockView dateView;

    protected FlipClockView timeView;

    protected TextView descriptionView;

    protected MusicControllerView musicController;

    protected CharSequence description;

    /**
     * Gate for updateCharging: while false, charge changes are ignored until stopAnimation sets it
     * back and re-applies the current status.
     */
    protected boolean visible = true;

    public View chargingBox;

    private ImageView chargingImage;

    public TextView batteryText;

    /**
     * Filled by the two setters below and package-visible; nothing in this class invokes either
     * listener itself.
     */
    View.OnTouchListener descriptionTouchListener;

    View.OnLongClickListener descriptionLongClickListener;
    /**
     * Created in setUp before bindListeners, which hooks it to a LongPressForwarder for this view.
     */
    LongPressHelper tipsHelper;

    public AbstractLockScreenView(Context context) {
        super(context);
        setUp();
    }

    public AbstractLockScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public AbstractLockScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    /**
     * The layout must be inflated before bindViews looks up children, bindViews must fill the
     * shared fields before subclass setupViews reads them, and tipsHelper must exist before
     * bindListeners configures it. All of this runs inside the constructor, before any subclass
     * field initializers.
     */
    private void setUp() {
        inflateLayout();
        tipsHelper = new LongPressHelper(getContext(), null);

        bindViews();
        setupViews();
        bindListeners();

        setupExtras();
    }

    private void bindViews() {

        dateView = (ClockView) findViewById(R.id.clock_date);
        timeView = (FlipClockView) findViewById(R.id.clock_time);
        descriptionView = (TextView) findViewById(R.id.txt_description);

        musicController = (MusicControllerView) findViewById(R.id.view_music_controller);

        addOnAttachStateChangeListener(new MusicAttachStateListener(this));

        chargingBox = findViewById(R.id.box_charging);
        chargingImage = (ImageView) findViewById(R.id.img_charging);
        batteryText = (TextView) findViewById(R.id.txt_battery);

        // Seeds the indicator from BatteryReceiver's last static values. The percentage uses
        // integer division behind a zero-scale guard: level 45, scale 100 gives "45%"; level 1,
        // scale 3 gives "33%".
        updateCharging(BatteryReceiver.status);
        if (BatteryReceiver.scale != 0) {
            batteryText.setText(BatteryReceiver.level * 100 / BatteryReceiver.scale + "%");
        }
    }

    private void bindListeners() {
        // Layouts without a description view get no touch or long-press wiring.
        if (descriptionView != null) {
            tipsHelper.setOnLongPressListener(new LongPressForwarder(this));
            descriptionView.setOnTouchListener(new ThemeTouchListener(this));
        }
    }

    /**
     * Cancels an Animator kept in the view's tag and clears the tag; a tag of any other type makes
     * the cast throw.
     */
    protected void cancelTagAnimator(View view) {
        if (view != null) {
            Animator animator = (Animator) view.getTag();

            if (animator != null) {
                animator.cancel();
                view.setTag(null);
            }
        }
    }

    /**
     * Pattern.matches needs the whole input to match, so this returns true only if every character
     * lies in the listed ranges; an empty string gives false.
     */
    protected boolean isChinese(CharSequence content) {
        String reg = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+";
        return Pattern.matches(reg, content);
    }

    protected boolean isLetters(CharSequence content) {
        String reg = "^[A-Za-z]+";
        return Pattern.matches(reg, content);
    }

    /**
     * Whole-input match: true only when every character is outside letters, digits and the listed
     * ranges, so "!?" gives true and "a!" gives false.
     */
    protected boolean hasSymbols(CharSequence content) {
        String reg = "[^A-Za-z0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+";
        return Pattern.matches(reg, content);
    }

    @Override
    public MusicControllerView getMusicControllerView() {
        return musicController;
    }

    @Override
    public void setDescription(CharSequence description) {
        this.description = description;
        if (descriptionView != null) {
            descriptionView.setText(description);
            // Visibility follows the text the view actually holds; INVISIBLE rather than GONE
            // keeps its layout space when the text is empty.
            boolean empty = TextUtils.isEmpty(descriptionView.getText());
            descriptionView.setVisibility(empty ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    public CharSequence getDescription() {
        return description;
    }

    @Override
    public void prepareForShare() {
        return;
    }

    /**
     * Nothing animates: the listener gets onAnimationEnd at once with a null animator, so
     * listeners must not rely on that argument.
     */
    @Override
    public void addAnimationListener(Animator.AnimatorListener listener) {
        if (listener != null) {
            listener.onAnimationEnd(null);
        }
    }

    @Override
    public void playAnimation(int duration, Animator.AnimatorListener listener) {
        if (listener != null) {
            listener.onAnimationEnd(null);
        }
    }

    @Override
    public void setAnimationStage(int stage) {

    }

    /**
     * Only total reaches the view, as its alpha; progress and direction are ignored.
     */
    @Override
    public void setTransitionProgress(float progress, float total, boolean isFromRight) {
        setAlpha(total);
    }

    @Override
    public void onResume() {
    }

    /**
     * Mirrors bindViews: first over second gives the percentage and third is the charge status.
     * When second is 0, both the text and the charging update are skipped.
     */
    @Override
    public void setDataSource(IntTriple dataSource) {
        if (batteryText != null && dataSource.second != 0) {
            batteryText.setText(dataSource.first * 100 / dataSource.second + "%");

            updateCharging(dataSource.third);
        }
    }

    /**
     * While charging, the label turns white and the icon starts blinking, but only when the icon
     * has no view animation attached, so repeated charging reports don't restart the blink. Any
     * other status hides the icon, dims the label and clears the animation, so a later charging
     * report can start the blink again.
     */
    public void updateCharging(int currentChargeStatus) {
        if (visible) {
            if (currentChargeStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
                if (chargingImage != null && chargingImage.getAnimation() == null) {
                    batteryText.setTextColor(getContext().getResources().getColor(R.color.white));
                    chargingImage.setVisibility(VISIBLE);
                    ViewAnimations.blink(chargingImage);
                }
            } else {
                if (chargingImage != null) {
                    chargingImage.setVisibility(View.GONE);
                    batteryText.setTextColor(getContext().getResources().getColor(R.color.white_50_alpha));
                    chargingImage.clearAnimation();
                }
            }
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void setOnDescriptionLongClickListener(OnLongClickListener descriptionLongClickListener) {
        this.descriptionLongClickListener = descriptionLongClickListener;
    }

    @Override
    public void setOnDescriptionTouchListener(OnTouchListener descriptionTouchListener) {
        this.descriptionTouchListener = descriptionTouchListener;
    }


    /**
     * Reverse of showDescription: re-enables charging updates, re-applies BatteryReceiver.status
     * and reports playback started to the music controller.
     */
    @Override
    public void stopAnimation() {
        visible = true;
        updateCharging(BatteryReceiver.status);
        musicController.onPlaybackStarted();
    }

    /**
     * Clears visible first so later battery updates leave the icon alone, then stops its blink.
     */
    @Override
    public void showDescription() {
        visible = false;
        chargingImage.clearAnimation();
        musicController.onPlaybackPaused();
    }

    @Override
    public void setShowDescriptionTips(boolean show) {

    }

    @Override
    public void setStartingDateTransAnimation(boolean isStartingAnimation) {

    }

    @Override
    public void onShareStart() {
    }

    @Override
    public void onShareEnd() {
    }

    @Override
    public void setClockFlipEnable(boolean flipEnable) {
        if (timeView != null) {
            timeView.setFilpEnabled(flipEnable);
        }
    }

    @Override
    public void captureShareState() {

    }

    @Override
    public void restoreShareState() {

    }

    @Override
    public void resetTextStyle() {

    }

    @Override
    public String getPlayingMusicPackageName() {
        return musicController != null ? musicController.getCurPlayerPackageName() : null;
    }

    /**
     * Must inflate a layout with the ids bindViews looks up; it is called first during
     * construction.
     */
    protected abstract void inflateLayout();

    /**
     * Runs after bindViews, so the shared views are already bound.
     */
    protected abstract void setupViews();

    protected abstract void setupExtras();

}
