/*
 * A FrameLayout that can be dragged sideways to reveal panels placed just off its left and right
 * edges, then settles into place with an animated Scroller. Subclasses turn a side on by
 * overriding hasLeftPanel or hasRightPanel, supplying its layout and setting leftWidth or
 * rightWidth. initViews sets up the scroller and touch thresholds, and initListeners attaches the
 * panels at a negative margin. onInterceptTouchEvent claims a gesture once it turns horizontal,
 * onTouchEvent moves scrollX with the finger and picks a resting point on release, and
 * computeScroll drives the animation frame by frame. Negative scrollX shows the left panel and
 * positive scrollX shows the right one; every scroll change is reported to the OnMyScrollListener.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.garvinex.suite.utils.device.DisplayUtils;

public abstract class BaseSwipePanelView extends HandlerFrameLayout {

    protected int screenWidth;
    /**
     * Width of the right panel and the largest scrollX a drag or settle can reach; zero means
     * there is no right side.
     */
    protected int rightWidth;
    /**
     * Settle animation length in milliseconds, set to 400 in initViews.
     */
    private int scrollDuration;
    protected Scroller scroller;

    /**
     * X of the tracked pointer at the last handled event; after reset it is -1, which tells the
     * next move to re-seed it.
     */
    protected float lastX;
    /**
     * X where the gesture started; the release logic measures the total drag distance from it.
     */
    protected float downX;
    /**
     * Vertical reference for the intercept test, which compares vertical travel against horizontal
     * travel.
     */
    protected float downY;
    /**
     * Width of the left panel; drags keep scrollX at or above -leftWidth, and zero turns the left
     * side off.
     */
    protected int leftWidth;

    protected int touchSlop;
    protected int maxFlingVelocity;
    protected int minFlingVelocity;
    protected VelocityTracker velocityTracker;
    /**
     * Smallest total drag, 25dp in pixels, that lets a fast fling switch sides instead of settling
     * back.
     */
    protected int edgeThreshold;

    /**
     * Set by closeLeft and cleared when computeScroll finds the scroller finished; while it is
     * true, onEdgeChanged is not sent.
     */
    private boolean animating = false;
    protected boolean intercepting = true;
    /**
     * -1 means no valid pointer; findPointerIndex also resets it to -1 when the id is missing from
     * an event.
     */
    int activePointerId = -1;

    protected OnMyScrollListener scrollListener;

    public BaseSwipePanelView(Context context) {
        super(context);
    }

    public BaseSwipePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSwipePanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Subclasses return true to have initListeners add a left panel and keep leftWidth; by default
     * neither side exists.
     */
    protected boolean hasLeftPanel() {
        return false;
    }

    protected boolean hasRightPanel() {
        return false;
    }

    @Override
    protected void initViews() {
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        // The overshoot interpolator, which runs a settle slightly past its target and springs
        // back, is used only when DisplayUtils allows it and getOvershoot is positive.
        if (DisplayUtils.shouldDisableOvershoot()) {
            scroller = new Scroller(getContext());
        } else {
            if (getOvershoot() > 0) {
                scroller = new Scroller(getContext(), new OvershootInterpolator(
                        getOvershoot()));
            } else {
                scroller = new Scroller(getContext());
            }
        }
        // Slop and fling speeds come from ViewConfiguration and are already scaled to the screen
        // density.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        leftWidth = 0;
        rightWidth = 0;
        final float density = getResources().getDisplayMetrics().density;
        // 25dp in pixels; at density 2.0 this gives 50 px.
        edgeThreshold = (int) (density * 25);
        scrollDuration = 400;
    }

    /**
     * Tension for the OvershootInterpolator; a subclass that returns 0 or less gets a plain
     * Scroller.
     */
    protected float getOvershoot() {
        return 0.3f;
    }

    @Override
    protected void initListeners() {
        // Widths for absent sides are reset so the drag clamps in onTouchEvent treat that side as
        // closed; the widths read here must already be set by initViews or a subclass.
        if (!hasLeftPanel()) {
            leftWidth = 0;
        }
        if (!hasRightPanel()) {
            rightWidth = 0;
        }

        if (hasLeftPanel()) {
            // A view inflated with no parent usually has no layout params, so the fallback below
            // builds them.
            View leftChildView = LayoutInflater.from(getContext()).inflate(getLeftRes(), null);
            FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) leftChildView
                    .getLayoutParams();
            if (leftParams == null) {
                leftParams = new FrameLayout.LayoutParams(leftWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            leftParams.width = leftWidth;
            // A negative margin equal to the width puts the panel entirely to the left of the
            // view's own area, so it appears only as scrollX goes negative.
            leftParams.leftMargin = -leftParams.width;
            leftParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            addView(leftChildView, leftParams);
        }

        if (hasRightPanel()) {
            View rightChildView = LayoutInflater.from(getContext()).inflate(getRightRes(), null);
            FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) rightChildView
                    .getLayoutParams();
            if (rightParams == null) {
                rightParams = new FrameLayout.LayoutParams(rightWidth,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            rightParams.width = rightWidth;
            // Mirror of the left panel: pushed past the right edge and revealed by positive
            // scrollX.
            rightParams.rightMargin = -rightParams.width;
            rightParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            rightChildView.setLayoutParams(rightParams);
            addView(rightChildView);
        }
    }

    /**
     * Layout resource for the left panel; it is inflated only when hasLeftPanel returns true.
     */
    protected int getLeftRes() {
        return 0;
    }

    protected int getRightRes() {
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The parent's result is ignored; interception depends only on intercepting.
        super.onInterceptTouchEvent(event);
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                lastX = downX;
                downY = event.getY();
                // A new gesture clears interception, so children receive the touch until a
                // horizontal drag is seen.
                intercepting = false;
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The newest finger becomes the tracked pointer, and lastX is re-seeded from it so
                // its first move does not jump.
                final int index = event.getActionIndex();
                lastX = event.getX(index);
                activePointerId = event.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = findPointerIndex(event, activePointerId);
                // findPointerIndex sets activePointerId to -1 when the pointer is absent, which is
                // why this check comes after the call.
                if (activePointerId == -1) {
                    break;
                }
                final float x = MotionEventCompat.getX(event, pointerIndex);
                final float y = MotionEventCompat.getY(event, pointerIndex);
                final float dx = x - lastX;
                final float dy = y - downY;
                final float absDx = Math.abs(dx);
                final float absDy = Math.abs(dy);

                // The gesture is claimed when horizontal travel beats vertical travel and passes
                // the slop. For example, with a slop of 16, a move of 20 px across and 5 px down
                // is claimed, while 20 px across and 30 px down is not.
                if (absDx > absDy && absDx > touchSlop) {
                    intercepting = true;
                    lastX = x;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Ending the gesture clears the pointer state and drops the velocity tracker.
                intercepting = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                break;
        }
        // Every event, including those seen before interception, feeds the tracker so fling speed
        // covers the whole gesture; after UP or CANCEL this creates a new tracker holding only
        // that event.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        return intercepting;
    }

    /**
     * Sets lastX to -1, the value the MOVE branch of onTouchEvent checks before re-seeding its
     * reference point.
     */
    private void reset() {
        activePointerId = -1;
        lastX = -1;
        downY = -1;
    }

    /**
     * Tracking switches only when the lifted finger is the tracked one; index 0 or 1 picks
     * whichever other pointer comes first in the event.
     */
    private void onPointerUp(MotionEvent event) {
        final int pointerIndex = MotionEventCompat.getActionIndex(event);
        final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastX = MotionEventCompat.getX(event, newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(event, newPointerIndex);
            // Clearing the tracker stops velocity from mixing samples from two different fingers.
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The parent's return value is passed through unchanged.
        boolean ret = super.onTouchEvent(ev);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        final int action = ev.getAction();

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Touching during a settle stops the animation where it is, so the drag continues
                // from the current scrollX.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = ev.getX();
                lastX = downX;
                downY = ev.getY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Let go of the old one and start with the new one.
                final int index = MotionEventCompat.getActionIndex(ev);
                lastX = MotionEventCompat.getX(ev, index);
                activePointerId = MotionEventCompat.getPointerId(ev, index);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = findPointerIndex(ev, activePointerId);

                if (activePointerId != -1) {
                    // lastX is -1 after reset, so the first move re-seeds it instead of reading -1
                    // as a position.
                    if (lastX == -1) {
                        lastX = ev.getX(pointerIndex);
                    }
                    // Children keep drawing caches while dragging; the caches are released on
                    // release and again when the scroller finishes.
                    enableDrawingCache();
                    // A finger moving right gives a negative x, which lowers scrollX toward the
                    // left panel. For example, lastX 300 and a current x of 320 give x = -20.
                    float x = lastX - MotionEventCompat.getX(ev, pointerIndex);
                    float newScrollX = getScrollX() + x;
                    // On the left side, or with no right panel, the result is held within
                    // [-leftWidth, 0]. For example, with leftWidth 1080, scrollX -1075 dragged 20
                    // px right gives -1095, which is clamped to -1080.
                    if (getScrollX() < 0 || rightWidth == 0) {
                        if (newScrollX >= 0) {
                            newScrollX = 0;
                        } else {
                            if (newScrollX < -leftWidth) {
                                newScrollX = -leftWidth;
                            }
                        }
                    }
                    // On the right side, or with no left panel, the result is held within [0,
                    // rightWidth]. At exactly scrollX 0 with both panels present, neither clamp
                    // applies to that step.
                    if (getScrollX() > 0 || leftWidth == 0) {
                        if (newScrollX < 0) {
                            newScrollX = 0;
                        } else {
                            if (newScrollX >= rightWidth) {
                                newScrollX = rightWidth;
                            }
                        }
                    }

                    scrollTo((int) newScrollX, getScrollY());
                    // lastX is updated after scrolling so the next move measures only fresh
                    // movement.
                    lastX = ev.getX(pointerIndex);

                }

                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final VelocityTracker velocityTracker = this.velocityTracker;
                // Velocity is in pixels per second, capped at the system maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int initialVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTracker,
                        activePointerId);

                int pointerIndex = findPointerIndex(ev, activePointerId);
                if (pointerIndex != -1) {
                    // total movement distance
                    int totalDelta = (int) (MotionEventCompat.getX(ev, pointerIndex) - downX);
                    // targetScrollX is a distance from the current scrollX, not an absolute
                    // position, because animateScrollTo takes a delta; every branch below replaces
                    // this first value.
                    int targetScrollX = -leftWidth - getScrollX();

                    // if velocity greater than threshold
                    if (Math.abs(initialVelocity) > minFlingVelocity) {
                        // if totalDelta is larger than threshold
                        // scroll to the other side
                        if (Math.abs(totalDelta) > edgeThreshold) {
                            // if scrollX <= 0 scroll to right
                            if (getScrollX() <= 0) {
                                // On the left side, a fast long drag to the right (totalDelta >=
                                // 0) opens the left panel fully, and one to the left returns to 0.
                                targetScrollX = totalDelta >= 0 ? -leftWidth
                                        - getScrollX() : -getScrollX();
                                // else scroll to left
                            } else {
                                // On the right side, a rightward drag returns to 0 and a leftward
                                // one opens the right panel fully.
                                targetScrollX = totalDelta >= 0 ? -getScrollX()
                                        : rightWidth - getScrollX();
                            }
                        } else {
                            // if scrollX <= 0 scroll to right
                            if (getScrollX() <= 0) {
                                // A fast but short flick returns to 0 on the left side.
                                targetScrollX = -getScrollX();
                                // else scroll to left
                            } else {
                                // On the right side, a fast but short flick opens the right panel
                                // fully.
                                targetScrollX = rightWidth - getScrollX();
                            }
                        }
                    } else {
                        // if scrollX <= 0 scroll to right
                        if (getScrollX() <= 0) {
                            // pass through half or not
                            targetScrollX = getScrollX() < -leftWidth / 2 ? -leftWidth
                                    - getScrollX() : -getScrollX();
                            // else scroll to left
                        } else {
                            // On a slow release on the right side, staying below half of
                            // rightWidth returns to 0 and anything else opens the right panel. The
                            // left-side branch works the same way: with leftWidth 1080, scrollX
                            // -600 is past -540, giving a delta of -480 and ending at -1080.
                            targetScrollX = getScrollX() < rightWidth / 2 ? -getScrollX()
                                    : rightWidth - getScrollX();
                        }
                    }

                    animateScrollTo(targetScrollX, scrollDuration);
                } else {
                    // Without a valid pointer, the view settles back at scrollX 0.
                    animateScrollTo(-getScrollX(), scrollDuration);
                }

                disableDrawingCache();

                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                // Clears pointer state; lastX -1 makes the next gesture's first move re-seed it.
                reset();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                // After switching pointers, lastX is re-read from the newly tracked pointer,
                // unless no pointer is left.
                pointerIndex = findPointerIndex(ev, activePointerId);
                if (activePointerId != -1) {
                    lastX = MotionEventCompat.getX(ev, pointerIndex);
                }
                break;
        }

        return ret;
    }

    /**
     * Returns the index of pointId in the event, or -1. As a side effect, a missing pointer clears
     * activePointerId, which callers check after the call.
     */
    private int findPointerIndex(MotionEvent ev, int pointId) {
        int activePointerIndex = MotionEventCompat.findPointerIndex(ev, pointId);
        if (activePointerIndex == -1) {
            activePointerId = -1;
        }
        return activePointerIndex;
    }

    private void enableDrawingCache() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.setDrawingCacheEnabled(true);
        }
    }

    private void disableDrawingCache() {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.setDrawingCacheEnabled(false);
        }
    }

    /**
     * dx is a distance from the current scrollX; invalidate leads to computeScroll, which steps
     * the scroller on each frame.
     */
    private void animateScrollTo(int dx, int duration) {
        scroller.startScroll(getScrollX(), getScrollY(), dx, getScrollY(), duration);
        invalidate();
    }

    /**
     * Animates to scrollX -leftWidth, where the left panel is fully shown, over the given time;
     * animating stays set until the scroller finishes, which keeps onEdgeChanged quiet.
     */
    public void closeLeft(int duration) {
        animating = true;
        animateScrollTo(-leftWidth - getScrollX(), duration);
    }

    public void closeLeft() {
        animating = true;
        animateScrollTo(-leftWidth - getScrollX(), scrollDuration);
    }

    /**
     * Animates back to scrollX 0, where neither panel shows; animating is not set here, so edge
     * callbacks still fire.
     */
    public void scrollToCenter() {
        animateScrollTo(-getScrollX(), scrollDuration);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int oldX = getScrollX();
                int oldY = getScrollY();
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();

                // Equal positions are skipped to avoid a redundant onScrollChanged callback.
                if (oldX != x || oldY != y) {
                    scrollTo(x, y);
                }
                invalidate();
            } else {
                disableDrawingCache();
            }
        } else {
            // Once the scroller is finished, the closeLeft flag is cleared and child caches are
            // released.
            animating = false;
            disableDrawingCache();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!animating) {
            if (getScrollX() <= 0 && getScrollX() <= -leftWidth / 2) {
                if (scrollListener != null) {
                    scrollListener.onEdgeChanged(true);
                }
            } else {
                if (getScrollX() <= 0 && getScrollX() >= -leftWidth / 2) {
                    if (scrollListener != null) {
                        scrollListener.onEdgeChanged(false);
                    }
                }
            }
        }
        if (scrollListener != null) {
            scrollListener.onScrolled(getScrollX());
        }
    }

    /**
     * onScrolled receives the new scrollX on each change; onEdgeChanged tells whether the left
     * panel is at least half shown.
     */
    public interface OnMyScrollListener {
        void onScrolled(int scrollX);

        void onEdgeChanged(boolean toEdge);
    }

    /**
     * Only one listener is kept: a later call replaces it, and passing null stops callbacks.
     */
    public void setOnMyScrollListener(
            OnMyScrollListener onMyScrollListener) {
        this.scrollListener = onMyScrollListener;
    }
}
