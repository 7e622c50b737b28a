/*
 * Circular ripple drawn under a FrameLayout's children, centred on the view and sized from its
 * shorter side. A tap first goes to the OnViewClickListener, and only when that returns false does
 * playRipple start either an ON expansion or an IMPACT expand-and-fade. All animation state lives
 * in one RippleState, whose single animator is replaced by every new animation. When showRipple or
 * releaseRipple is called while an animation runs with rippleActive set, it only records a pending
 * action, which advanceRipple applies and clears at the end of a cycle. The shown flag decides the
 * resting radius and is the only value saved across state restore.
 */
package com.drarivo.ui.rippleview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 控制面板开关的水波纹背景
 * 点击时先交给 OnViewClickListener；它返回 false 时按当前 RippleType 播放水波纹：
 * ON 扩散后持续脉动，直到 showRipple（保持显示）或 releaseRipple（收回）；IMPACT 扩散并淡出一次。
 */
public class ZMRippleView extends FrameLayout {

    final float baseAlpha = 1f;
    /**
     * Full ripple radius; set in onSizeChanged and zero until the first layout.
     */
    float maxRadius;
    /**
     * 3dp in pixels; it shrinks maxRadius and is added back for the IMPACT wave, so that wave
     * reaches half of the shorter side.
     */
    float radiusOffset;
    boolean rippleActive;
    boolean animating;
    boolean pressed;

    private final RippleState state = new RippleState();
    private final Paint paint = new Paint();
    private RippleType rippleType = RippleType.ON;
    private OnViewClickListener onViewClickListener;
    /**
     * Requested resting visibility, read by resetState and onSizeChanged and saved in SavedState.
     */
    private boolean shown;
    private PendingAction pendingAction = PendingAction.NONE;

    public ZMRippleView(Context context) {
        this(context, null);
    }

    public ZMRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33FFFFFF);
        radiusOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        state.alphaScale = baseAlpha;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.onViewClickListener = listener;
    }

    public void setRippleType(RippleType type) {
        this.rippleType = type;
    }

    /**
     * @param colorResId 颜色资源 id
     */
    public void setRippleColor(int colorResId) {
        // Takes a colour resource id; the colour's own alpha becomes the base that onDraw scales.
        paint.setColor(getResources().getColor(colorResId));
        invalidate();
    }

    public boolean isRippleActive() {
        return rippleActive;
    }

    /**
     * 显示完整的水波纹；ON 脉动进行中时在本轮结束后生效
     */
    public void showRipple() {
        shown = true;
        // While a cycle runs, the jump to full size waits for advanceRipple, so the running
        // animator is left undisturbed.
        if (rippleActive && state.animator != null && state.animator.isRunning()) {
            pendingAction = PendingAction.SHOW;
            return;
        }
        state.radius = maxRadius;
        state.alphaScale = baseAlpha;
        invalidate();
    }

    /**
     * 立即隐藏水波纹
     */
    public void hideRipple() {
        shown = false;
        pendingAction = PendingAction.NONE;
        // Unlike releaseRipple, this cancels any animation and drops a pending action at once,
        // with no shrink.
        cancelAnimator();
        state.radius = 0;
        invalidate();
    }

    /**
     * 收回水波纹（开关失败或关闭）；ON 脉动进行中时在本轮结束后生效
     */
    public void releaseRipple() {
        shown = false;
        if (rippleActive && state.animator != null && state.animator.isRunning()) {
            pendingAction = PendingAction.RELEASE;
            return;
        }
        // Shrinks from whatever radius is current, so a half-grown ripple shrinks from half size.
        startRelease();
    }

    /**
     * 结束所有动画，面板销毁时调用
     */
    public void finishRipple() {
        pendingAction = PendingAction.NONE;
        // Cancelling first means no listener of the old animator runs after the reset; resetState
        // then leaves a full circle if shown is still set.
        cancelAnimator();
        resetState();
    }

    /**
     * 脉动每轮结束时调用；返回 true 表示已处理 showRipple/releaseRipple，脉动停止
     */
    boolean advanceRipple(RippleState rippleState) {
        // The action is read and cleared before acting, so each deferred request is applied at
        // most once; with NONE the caller gets false.
        PendingAction action = pendingAction;
        pendingAction = PendingAction.NONE;
        if (action == PendingAction.SHOW) {
            rippleState.radius = maxRadius;
            rippleActive = false;
            animating = false;
            invalidate();
            return true;
        } else if (action == PendingAction.RELEASE) {
            rippleActive = false;
            startRelease();
            return true;
        }
        return false;
    }

    void resetState() {
        state.radius = shown ? maxRadius : 0;
        state.alphaScale = baseAlpha;
        state.animator = null;
        invalidate();
    }

    private void cancelAnimator() {
        Animator animator = state.animator;
        // The animator is detached and stripped of its listeners before cancel, because cancel
        // reports an end to its listeners, which could otherwise act on state for an animator that
        // is no longer current.
        state.animator = null;
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        rippleActive = false;
        animating = false;
    }

    private void startRelease() {
        cancelAnimator();
        ValueAnimator release = ValueAnimator.ofFloat(state.radius, 0);
        release.setDuration(300);
        release.addUpdateListener(new RippleSizeUpdater(this, state));
        release.addListener(new RippleEndListener(this, state));
        release.addListener(new RippleResetListener(this));
        animating = true;
        state.animator = release;
        release.start();
    }

    private void playRipple() {
        cancelAnimator();
        animating = true;
        if (rippleType == RippleType.ON) {
            // ON grows from 0 to maxRadius over 300ms.
            ValueAnimator expand = ValueAnimator.ofFloat(0, maxRadius);
            expand.setDuration(300);
            expand.addUpdateListener(new RippleSizeSetter(this, state));
            expand.addListener(new RippleCycleListener(this, state));
            state.animator = expand;
            expand.start();
        } else {
            // IMPACT grows past maxRadius by radiusOffset while alpha falls from 1 to 0; both run
            // over the set's 400ms.
            ValueAnimator expand = ValueAnimator.ofFloat(0, maxRadius + radiusOffset);
            expand.addUpdateListener(new RippleSizeTracker(this, state));
            ValueAnimator fade = ValueAnimator.ofFloat(baseAlpha, 0f);
            fade.addUpdateListener(new RippleAlphaUpdater(this, state));
            AnimatorSet impact = new AnimatorSet();
            impact.playTogether(expand, fade);
            impact.setDuration(400);
            impact.addListener(new RippleFinishListener(this, state));
            impact.addListener(new RippleResetListener(this));
            state.animator = impact;
            impact.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onViewClickListener == null) {
            return super.onTouchEvent(event);
        }
        // The action is not masked, so multi-touch pointer events fall through to the final return
        // and are consumed without effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                return true;
            case MotionEvent.ACTION_UP:
                // Counts as a click only when this gesture began here and lifts inside the bounds,
                // edges included.
                if (pressed && event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0
                        && event.getY() <= getHeight()) {
                    pressed = false;
                    if (!onViewClickListener.onViewClick()) {
                        playRipple();
                    }
                }
                pressed = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                return true;
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // E.g. a 120x100px view with a 6px offset gives 100 / 2 - 6 = 44.
        maxRadius = Math.min(w, h) / 2f - radiusOffset;
        // Resizes a resting full ripple to the new size; this also corrects a showRipple made
        // before the first layout, when maxRadius was still 0.
        if (shown && !rippleActive) {
            state.radius = maxRadius;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state.radius > 0) {
            int alpha = paint.getAlpha();
            // Alpha is scaled from the paint's own alpha and restored afterwards: colour alpha
            // 0x33 = 51 at scale 0.5 draws at 25.
            paint.setAlpha((int) (alpha * state.alphaScale));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, state.radius, paint);
            paint.setAlpha(alpha);
        }
        // Drawn before super.onDraw, and children are drawn later still, so the circle stays
        // behind them.
        super.onDraw(canvas);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), shown);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Only shown is restored; any animation is lost, and the state settles at once through
        // showRipple or hideRipple.
        if (savedState.shown) {
            showRipple();
        } else {
            hideRipple();
        }
    }

    private enum PendingAction {
        NONE, SHOW, RELEASE
    }

    public enum RippleType {
        /**
         * 开启中：扩散后脉动
         */
        ON,
        /**
         * 一次性冲击波
         */
        IMPACT
    }

    static class RippleState {
        float radius;
        float alphaScale;
        Animator animator;
    }

    static class SavedState extends BaseSavedState {

        final boolean shown;

        SavedState(Parcelable superState, boolean shown) {
            super(superState);
            this.shown = shown;
        }

        SavedState(Parcel in) {
            super(in);
            // Read in the same order and form that writeToParcel writes: one int, where non-zero
            // means shown.
            shown = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(shown ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new RippleStateCreator();
    }

    public interface OnViewClickListener {
        /**
         * @return true 表示已处理，不播放水波纹
         */
        boolean onViewClick();
    }
}
