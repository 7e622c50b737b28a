/*
 * Bottom control panel container that moves its content through its vertical scroll offset.
 * scrollY 0 is closed, partOpenOffset is part open and fullOpenOffset, which equals maxOffset, is
 * fully open. onInterceptTouchEvent takes over a gesture once vertical movement passes the paging
 * slop. onTouchEvent then drags scrollY, rubber-banding beyond maxOffset, and on release picks a
 * resting offset from velocity, direction and total drag, animated by an ObjectAnimator on
 * scrollY. setOffsets must be called before gestures, because every offset starts at 0.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.garvinex.suite.utils.device.DisplayUtils;

public class ControlPanelTouchView extends FrameLayout {

    protected float lastX;
    protected float lastY;
    /**
     * Y of the gesture's first touch. On release, the total drag distance measured from it chooses
     * between snap targets.
     */
    protected float downY;
    protected int touchSlop;
    protected boolean dragging = false;
    protected VelocityTracker velocityTracker;
    protected int maxFlingVelocity;
    protected int dragThreshold;
    /**
     * partOpenOffset, fullOpenOffset and maxOffset are scrollY values set by setOffsets, which
     * always gives fullOpenOffset and maxOffset the same value.
     */
    protected int partOpenOffset;
    protected int fullOpenOffset;
    protected int maxOffset;
    protected static int defaultDuration = 500;
    protected Scroller scroller;
    /**
     * -1 means no pointer is tracked; findPointerIndex and resetTouchState set it back to -1.
     */
    int activePointerId = -1;
    private ObjectAnimator scrollAnimator;
    private View contentView;
    private View contentDownView;
    private ViewGroup container;
    /**
     * Down position recorded in dispatchTouchEvent, used on ACTION_UP to tell a tap from a drag.
     */
    private PointF touchDownPoint = new PointF();
    /**
     * Release velocity, in pixels per second, above which onTouchEvent takes its fling branch; it
     * is six times the system minimum fling velocity.
     */
    private int flingThreshold;
    private OnControlPanelScrollListener scrollListener;
    /**
     * Passed to the scroll listener with each scroll change. setScrollState clears it before a
     * jump, and computeScroll sets it again once the Scroller has finished.
     */
    private boolean animationIdle;
    /**
     * Set true after a move of at least 8 px with the finger going down, which shrinks scrollY
     * toward closed, and false after such a move going up. Smaller moves leave it unchanged.
     */
    private boolean scrollingUp;

    public ControlPanelTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ControlPanelTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlPanelTouchView(Context context) {
        super(context);
        init();
    }

    /**
     * container is this view itself, so added children and the scrollY animation all act on this
     * FrameLayout. touchSlop uses the larger paging slop, so short vertical jitters do not start a
     * drag.
     */
    void init() {
        container = this;
        animationIdle = true;
        scroller = new Scroller(getContext());
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
        flingThreshold = vc.getScaledMinimumFlingVelocity() * 6;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        // 25 dp in pixels, for example 50 px at density 2.
        dragThreshold = (int) (DisplayUtils.getDensity(getContext()) * 25f);
    }

    public void setContentView(View view) {
        contentView = view;
        container.addView(contentView);
        container.invalidate();
    }

    public void setContentDownView(View view) {
        contentDownView = view;
        // The view is sized to four times this view's height and pulled down by a negative bottom
        // margin of the same height. It therefore sits wholly below the bottom edge and comes into
        // sight as scrollY grows.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentDownView.getLayoutParams();
        if (lp == null) lp = new FrameLayout.LayoutParams(getWidth(), getHeight() * 4);
        lp.height = getHeight() * 4;
        lp.bottomMargin = -lp.height;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        container.addView(contentDownView, lp);
        container.invalidate();
    }

    /**
     * base is added to both distances. For example, base 100, full 500 and part 200 give
     * partOpenOffset 300 and fullOpenOffset = maxOffset = 600; later examples use these numbers.
     */
    public void setOffsets(int base, int full, int part) {
        partOpenOffset = base + part;
        fullOpenOffset = base + full;
        maxOffset = base + full;
    }

    /**
     * Returns true, taking the gesture from the children, once a move exceeds touchSlop vertically
     * and is more vertical than horizontal. lastX and lastY advance only when that happens, so
     * small moves add up against the down point until one crosses the slop.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The superclass result is ignored; the decision rests on dragging alone.
        super.onInterceptTouchEvent(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                downY = lastY;
                dragging = false;
                activePointerId = MotionEventCompat.getPointerId(ev, MotionEventCompat.getActionIndex(ev));
                break;
            case MotionEvent.ACTION_MOVE:
                final int index = findPointerIndex(ev, activePointerId);
                if (activePointerId != -1 && index != -1) {
                    final float currentX = MotionEventCompat.getX(ev, index);
                    final float currentY = MotionEventCompat.getY(ev, index);

                    final float diffX = currentX - lastX;
                    final float diffY = currentY - lastY;

                    final float absDiffX = Math.abs(diffX);
                    final float absDiffY = Math.abs(diffY);

                    // With a slop of 16 px, a move of 20 px down and 5 px across starts a drag,
                    // while 20 px across and 10 px down does not.
                    if (absDiffY > absDiffX && absDiffY > touchSlop) {
                        dragging = true;
                        lastY = currentY;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
            // The new finger becomes the active pointer and the reference point moves to it, so
            // its first move is not measured against the previous finger.
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointerId = ev.getPointerId(ev.getActionIndex());
                lastX = ev.getX(ev.getActionIndex());
                lastY = ev.getY(ev.getActionIndex());
                break;
        }
        // Movement is collected before interception. After interception, onTouchEvent keeps adding
        // to this same tracker, so the release velocity also covers the history from before the
        // drag.
        if (!dragging) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(ev);
        }
        return dragging;
    }

    /**
     * Maps the active pointer id to its index in this event. When that pointer is no longer
     * present, it also clears activePointerId to -1, which callers check to skip the event.
     */
    private int findPointerIndex(MotionEvent ev, int activePointerID) {
        int index = MotionEventCompat.findPointerIndex(ev, activePointerID);
        if (index == -1) {
            activePointerId = -1;
        }
        return index;
    }

    /**
     * When the tracked finger lifts, tracking moves to pointer index 1 if index 0 lifted,
     * otherwise to index 0. The tracker is cleared so velocity is not mixed across fingers. A
     * finger that is not tracked lifting changes nothing.
     */
    private void onPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        if (MotionEventCompat.getPointerId(ev, pointerIndex) == activePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastX = MotionEventCompat.getX(ev, newPointerIndex);
            lastY = MotionEventCompat.getY(ev, newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            if (velocityTracker != null) velocityTracker.clear();
        }
    }

    /**
     * A lastY of -1 marks it as stale, so the next ACTION_MOVE in onTouchEvent reloads lastY from
     * the event instead of jumping by the difference from an old value.
     */
    private void resetTouchState() {
        activePointerId = -1;
        lastX = -1;
        lastY = -1;
    }

    /**
     * Drives the drag and the release snap. Every event goes into the velocity tracker before the
     * switch, so ACTION_UP can read the release velocity.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any Scroller motion, so the finger takes over from the current
                // offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = ev.getX();
                lastY = ev.getY();
                downY = lastY;
                activePointerId = MotionEventCompat.getPointerId(ev, MotionEventCompat.getActionIndex(ev));
                break;
            case MotionEvent.ACTION_MOVE:
                final int index = findPointerIndex(ev, activePointerId);
                if (activePointerId != -1) {
                    if (lastY == -1) lastY = ev.getY(index);
                    enableChildDrawingCache();
                    // diffY is positive when the finger moves up, which increases scrollY and
                    // opens the panel.
                    float diffY = lastY - MotionEventCompat.getY(ev, index);
                    if (Math.abs(diffY) >= 8) {
                        if (diffY >= 0) {
                            scrollingUp = false;
                        } else {
                            scrollingUp = true;
                        }
                    }
                    // When neither branch below matches, for example when the finger moves down,
                    // targetY follows the finger one to one and scrollTo stops it at 0.
                    float targetY = getScrollY() + diffY;
                    if (diffY < 0 && getScrollY() < 0) {
                        float scrollDistance = -(maxOffset + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
                        if (targetY > 0) {
                            targetY = 0;
                        } else if (targetY < scrollDistance) {
                            targetY = scrollDistance;
                        }
                    } else if (diffY > 0 && getScrollY() > 0) {
                        // Rubber band above maxOffset: beyond maxOffset + 5 dp the panel moves
                        // 1/24 of the finger's travel, and between maxOffset and that point 1/12.
                        // With maxOffset 600 at density 2 (5 dp = 10 px), scrollY 605 and diffY 24
                        // give 605 + 1 = 606 instead of 629.
                        if (targetY > maxOffset + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics())) {
                            targetY = getScrollY() + diffY / 24.0f;
                        } else if (targetY > maxOffset) {
                            targetY = getScrollY() + diffY / 12.0f;
                        }
                        // Hard cap of 10 dp over maxOffset (620 px in the example). Once this cap
                        // applies, the 50 dp limit below cannot be reached.
                        float bouncingDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
                        if (targetY >= maxOffset + bouncingDistance) {
                            targetY = maxOffset + bouncingDistance;
                        }
                        float scrollDistance = maxOffset + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                        if (targetY < 0) {
                            targetY = 0;
                        } else {
                            if (targetY > scrollDistance) targetY = scrollDistance;
                        }
                    }
                    scrollTo(getScrollX(), (int) targetY);
                    lastX = MotionEventCompat.getX(ev, index);
                    lastY = MotionEventCompat.getY(ev, index);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final VelocityTracker velocityTracker = this.velocityTracker;
                // Velocity in pixels per second, capped at the system maximum. A positive Y
                // velocity means the finger was moving down.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int initialVelocity = (int) VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId);
                final int index2 = findPointerIndex(ev, activePointerId);
                // If the active pointer is missing from this event, no snap starts and the panel
                // stays where the finger left it.
                if (index2 != -1) {
                    int totalDeltaY = (int) (MotionEventCompat.getY(ev, index2) - downY);
                    // Fast release: in the closing direction the panel goes to 0 from anywhere up
                    // to fullOpenOffset, and in the opening direction it goes to fullOpenOffset.
                    // Above fullOpenOffset, in the rubber-band zone, it eases back toward
                    // fullOpenOffset through collapsePanel or expandPanel. A closing release over
                    // 36 times the minimum fling velocity instead animates straight to
                    // fullOpenOffset with a computed duration.
                    if (Math.abs(initialVelocity) > flingThreshold) {
                        if (scrollingUp) {
                            if (getScrollY() <= fullOpenOffset) {
                                animateScrollTo(0, 500, 0.8f);
                            } else {
                                if (Math.abs(initialVelocity) > flingThreshold * 6) {
                                    int distance = (int) Math.abs(Math.abs(fullOpenOffset) - Math.abs(getScrollY()));
                                    int duration = computeDuration(distance, initialVelocity);
                                    animateScrollTo(fullOpenOffset, duration, 0.8f);
                                } else {
                                    int scrollUnit = (int) Math.abs(initialVelocity * 0.1f);
                                    collapsePanel(scrollUnit, initialVelocity);
                                }
                            }
                        } else {
                            if (getScrollY() <= fullOpenOffset) {
                                animateScrollTo(fullOpenOffset, 500, 0.8f);
                            } else {
                                int scrollUnit = (int) Math.abs(initialVelocity * 0.1f);
                                expandPanel(scrollUnit, initialVelocity);
                            }
                        }
                    } else {
                        // Slow release uses the total drag from downY. A drag over 60 dp moves one
                        // band in the drag direction; otherwise the panel settles at the upper
                        // edge of its band. With offsets 300/600 at density 2 (60 dp = 120 px),
                        // closing from scrollY 250 after a 150 px drag lands at 0, and after an 80
                        // px drag it returns to 300.
                        if (scrollingUp) {
                            if (getScrollY() <= partOpenOffset) {
                                if (Math.abs(totalDeltaY) > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics())) {
                                    animateScrollTo(0, 300, 0.8f);
                                } else {
                                    animateScrollTo(partOpenOffset, 300, 0.8f);
                                }
                            } else if (getScrollY() <= fullOpenOffset) {
                                if (Math.abs(totalDeltaY) > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics())) {
                                    animateScrollTo(partOpenOffset, 300, 0.8f);
                                } else {
                                    animateScrollTo(fullOpenOffset, 300, 0.8f);
                                }
                            } else {
                                // Above fullOpenOffset the same easing helpers run, with a step
                                // factor of 0.2 instead of the fling branch's 0.1.
                                int scrollUnit = (int) Math.abs(initialVelocity * 0.2f);
                                collapsePanel(scrollUnit, initialVelocity);
                            }
                        } else {
                            if (getScrollY() <= partOpenOffset) {
                                if (Math.abs(totalDeltaY) > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics())) {
                                    animateScrollTo(fullOpenOffset, 300, 0.8f);
                                } else {
                                    animateScrollTo(partOpenOffset, 300, 0.8f);
                                }
                            } else if (getScrollY() <= fullOpenOffset) {
                                if (Math.abs(totalDeltaY) > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics())) {
                                    animateScrollTo(fullOpenOffset, 300, 0.8f);
                                } else {
                                    animateScrollTo(fullOpenOffset, 300, 0.8f);
                                }
                            } else {
                                int scrollUnit = (int) Math.abs(initialVelocity * 0.2f);
                                expandPanel(scrollUnit, initialVelocity);
                            }
                        }
                    }
                }
                // Cleanup runs even when no snap was chosen. resetTouchState marks lastY stale for
                // the next gesture.
                disableChildDrawingCache();
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                resetTouchState();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                // After a finger lifts, lastY is taken from the pointer now tracked, so the next
                // move does not jump.
                final int index3 = findPointerIndex(ev, activePointerId);
                if (activePointerId != -1) {
                    if (index3 != -1) lastY = MotionEventCompat.getY(ev, index3);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                lastY = MotionEventCompat.getY(ev, pointerIndex);
                activePointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                break;
        }

        // Consumes the event unless it lies in the upper area while the panel is below part open.
        // In that case the superclass result is returned, so such touches are not claimed here.
        return isTouchInUpperArea(ev) ? handled : true;
    }

    /**
     * Children draw from cached bitmaps while dragging; disableChildDrawingCache undoes this at
     * release and when scrolling settles.
     */
    private void enableChildDrawingCache() {
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            child.setDrawingCacheEnabled(true);
        }
    }

    private void disableChildDrawingCache() {
        int count = getChildCount();
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            child.setDrawingCacheEnabled(false);
        }
    }

    private void animateScrollTo(final int targetY, int duration) {
        animateScrollTo(targetY, duration, 0.8f);
    }

    /**
     * Fast 100 ms close with a softer overshoot. The caller's listener is attached in place of the
     * default TouchViewAnimatorListener.
     */
    public void animateCloseWithListener(final AnimatorListenerAdapter listener) {
        animateScrollTo(0, 100, 0.5f, listener);
    }

    public void animateClose() {
        animateScrollTo(0, 500, 0.5f, null);
    }

    /**
     * Jumps straight to closed without animation.
     */
    public void resetScroll() {
        setScrollY(0);
    }

    private void animateScrollTo(int targetY, int duration, float overshootTension) {
        animateScrollTo(targetY, duration, overshootTension, null);
    }

    private void animateScrollTo(int targetY, int duration, float overshootTension, AnimatorListenerAdapter listener) {
        animateScrollTo(targetY, duration, new OvershootInterpolator(overshootTension), listener);
    }

    /**
     * Only one scroll animation runs at a time, because a running one is cancelled first. The
     * animator writes the scrollY property, which goes through the overridden scrollTo, so
     * animated values are clamped at 0 and reported through onScrollChanged.
     */
    private void animateScrollTo(int targetY, int duration, Interpolator interpolator, AnimatorListenerAdapter animatorListenerAdapter) {
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        scrollAnimator = ObjectAnimator.ofInt(container, "scrollY", targetY);
        scrollAnimator.setDuration(duration);
        if (interpolator != null) scrollAnimator.setInterpolator(interpolator);
        scrollAnimator.start();
        if (animatorListenerAdapter != null) {
            scrollAnimator.addListener(animatorListenerAdapter);
        } else {
            scrollAnimator.addListener(new TouchViewAnimatorListener(this));
        }
    }

    /**
     * True only after setOffsets has given both offsets positive values.
     */
    public boolean isScrollable() {
        return fullOpenOffset > 0 && partOpenOffset > 0 && true;
    }

    /**
     * Positions the panel from an external drag offset. Beyond partOpenOffset only 1/12 of the
     * excess applies: with partOpenOffset 300, offset 420 scrolls to 310. It does nothing while an
     * animation runs or when scrollY already equals offset.
     */
    public void scrollWithDamping(int offset) {
        if (scrollAnimator != null && scrollAnimator.isRunning()) return; //disable scrolling with damping while animating
        if (getScrollY() == offset) {
            return;
        }
        int mutatedOffset = offset;
        if (offset > 0) {
            if (Math.abs(offset) > partOpenOffset) {
                mutatedOffset = partOpenOffset + (offset - partOpenOffset) / 12;
            }
        }
        scrollTo(getScrollX(), mutatedOffset);
    }

    /**
     * On a fling the panel goes part open if toLaunchApp, otherwise it closes. Without a fling,
     * velocity is compared with 20 dp in pixels (40 at density 2): at or above that the panel goes
     * part open, below it closes.
     */
    public void settle(boolean fling, boolean toLaunchApp, float velocity) {
        if (fling) {
            if (toLaunchApp) {
                animateScrollTo(partOpenOffset, defaultDuration);
            } else {
                animateScrollTo(0, defaultDuration);
            }
        } else {
            if (Math.abs(velocity) >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics())) {
                animateScrollTo(partOpenOffset, defaultDuration);
            } else {
                animateScrollTo(0, defaultDuration);
            }
        }
    }

    /**
     * Drags, animations, setScrollY and computeScroll all land here, so scrollY is never left
     * negative.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (y <= 0) y = 0;
        super.scrollTo(x, y);
        postInvalidate();
    }

    /**
     * Advances any Scroller motion each frame. Once the Scroller is finished, animationIdle is set
     * and the drawing caches are dropped.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int oldX = getScrollX();
                int oldY = getScrollY();
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                if (oldX != x || oldY != y) scrollTo(x, y);
                invalidate();
            } else {
                disableChildDrawingCache();
            }
        } else {
            animationIdle = true;
            disableChildDrawingCache();
        }
    }

    /**
     * Reports each scroll change with the current animationIdle flag; setScrollState clears that
     * flag first, so its jumps are reported as not idle.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(getScrollY(), animationIdle);
        }
    }

    public boolean isScrolled() {
        return getScrollY() > 0;
    }

    public void setOnControlPanelScrollListener(OnControlPanelScrollListener l) {
        scrollListener = l;
    }

    /**
     * Exactly 0 is CLOSED and exactly partOpenOffset is PART_OPENED. Anything at or above
     * fullOpenOffset, including rubber-band overscroll, is TOTALLY_OPENED, and everything else is
     * SCROLLING. 0 is tested first, so with offsets still unset (all 0) a closed panel reads
     * CLOSED.
     */
    public ScrollState getScrollState() {
        return getScrollY() == 0 ? ScrollState.CLOSED : (getScrollY() == partOpenOffset ? ScrollState.PART_OPENED : (getScrollY() >= fullOpenOffset ? ScrollState.TOTALLY_OPENED : ScrollState.SCROLLING));
    }

    /**
     * Jumps without animation. Any value other than CLOSED or PART_OPENED, SCROLLING included,
     * goes to fullOpenOffset.
     */
    public void setScrollState(ScrollState toState) {
        if (toState == ScrollState.CLOSED) {
            animationIdle = false;
            setScrollY(0);
        } else if (toState == ScrollState.PART_OPENED) {
            animationIdle = false;
            setScrollY(partOpenOffset);
        } else {
            animationIdle = false;
            setScrollY(fullOpenOffset);
        }
    }

    /**
     * A tap, meaning down and up within the touch slop, above the content closes the panel and
     * swallows the up event unless the listener claims it by returning true. With no listener set,
     * taps pass through normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownPoint.set(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isWithinTapSlop(touchDownPoint.x, touchDownPoint.y, event.getX(), event.getY())) {
                if (isTouchAboveContent(event)) {
                    if (scrollListener != null && !scrollListener.onDispatchTouch(event)) {
                        animateClose();
                        return false;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * A touch counts when its Y is at most this view's height minus contentView's window Y, and
     * only while scrollY is below partOpenOffset. With height 1920 and content at window Y 1500,
     * touches up to Y 420 qualify. A null contentView leaves the location at 0, so the whole
     * height qualifies; any exception gives false.
     */
    private boolean isTouchInUpperArea(MotionEvent event) {
        try {
            int[] locations = new int[]{0, 0};
            if (contentView != null) {
                contentView.getLocationInWindow(locations);
            }
            float touchY = event == null ? 0 : event.getY();
            if (touchY <= getHeight() - Math.abs(locations[1]) && Math.abs(getScrollY()) < partOpenOffset) return true;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Same test as isTouchInUpperArea, without the scroll condition.
     */
    private boolean isTouchAboveContent(MotionEvent event) {
        try {
            int[] locations = new int[]{0, 0};
            if (contentView != null) {
                contentView.getLocationInWindow(locations);
            }
            float touchY = event == null ? 0 : event.getY();
            if (touchY <= getHeight() - Math.abs(locations[1])) return true;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Compares the straight-line distance between the down and up points with the standard touch
     * slop, not the paging slop.
     */
    private boolean isWithinTapSlop(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2)) < ViewConfiguration.get(getContext()).getScaledTouchSlop() ? true : false;
    }

    /**
     * scrollUnit is treated as dp and added to scrollY, capped at maxOffset, and the duration is
     * computed from the distance actually travelled. For example, 2000 px/s in the fast branch
     * gives scrollUnit 200, which is 400 px at density 2; from scrollY 610 the target caps at 600,
     * a distance of 10.
     */
    private void expandPanel(int scrollUnit, int initialVelocity) {
        int utarget = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollUnit, getResources().getDisplayMetrics()) + getScrollY();
        int target;
        if (utarget >= maxOffset) {
            target = maxOffset;
        } else {
            target = utarget;
        }
        int scrollDistance = (int) Math.abs(Math.abs(target) - Math.abs(getScrollY()));
        int duration = computeDuration(scrollDistance, initialVelocity);
        animateScrollTo(target, duration, new OvershootInterpolator(0.05f), null);
    }

    /**
     * Mirror of expandPanel: it subtracts the dp step from scrollY but never goes below
     * fullOpenOffset, so a release in the rubber-band zone settles at or above fully open.
     */
    private void collapsePanel(int scrollUnit, int initialVelocity) {
        int utarget = getScrollY() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollUnit, getResources().getDisplayMetrics());
        int target;
        if (utarget <= fullOpenOffset) {
            target = fullOpenOffset;
        } else {
            target = utarget;
        }
        int scrollDistance = (int) Math.abs(Math.abs(target) - Math.abs(getScrollY()));
        int duration = computeDuration(scrollDistance, initialVelocity);
        animateScrollTo(target, duration, new OvershootInterpolator(0.05f), null);
    }

    // Duration in ms for the given distance at the given velocity, clamped to 150..500
    private int computeDuration(float scrollDistance, int initialVelocity) {
        // Example: 400 px at 2000 px/s is 0.2 s, so 200 ms, times 4 is 800, capped to 500. 10 px
        // gives 5 ms, times 4 is 20, raised to 150. A zero velocity makes the ratio infinite or
        // NaN, and the result is then also 150.
        final float distanceRatio = Math.abs(scrollDistance / initialVelocity);
        final int duration = Math.round(1000 * distanceRatio);
        return Math.min(Math.max(duration * 4, 150), 500);
    }

    /**
     * Idle only when neither the Scroller nor the scroll animator is moving; a null for either
     * counts as idle.
     */
    public boolean isScrollIdle() {
        return (scroller == null || scroller.isFinished()) && (scrollAnimator == null || !scrollAnimator.isRunning());
    }

    public static enum ScrollState {
        CLOSED, PART_OPENED, TOTALLY_OPENED, SCROLLING
    }

    /**
     * Returning true from onDispatchTouch stops a tap above the content from closing the panel.
     */
    public interface OnControlPanelScrollListener {

        void onScrolled(int scrollY, boolean scrollIdle);

        boolean onDispatchTouch(MotionEvent event);
    }

    public interface ScrollController {

        void setOffsets(int base, int full, int part);

        void setScrollState(ScrollState scrollState);

        ScrollState getScrollState2();

    }

}
