/*
 * Scrolls a frame layout sideways to show an optional pane hidden past its left or right edge, and
 * reports each scroll change to a listener. onInterceptTouchEvent takes the gesture once a mostly
 * horizontal move passes the touch slop. onTouchEvent then moves the content with the followed
 * pointer, keeping scrollX within -leftWidth..0 or 0..rightWidth. On release it picks a snap
 * target from the fling velocity and the finger's travel, and computeScroll runs that snap on a
 * Scroller frame by frame. Subclasses choose which panes exist, their layouts and the overshoot;
 * initListeners sizes each pane from leftWidth or rightWidth as they are when it runs.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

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
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.suite.lockscreen.view.wallpaper.HandlerFrameLayout;

/**
 * 这里主要负责两个方面：<br>
 * 1、左右滚动<br>
 * 2、滚动改变监听
 */
public abstract class AbstractSlidingLayout extends HandlerFrameLayout {

    /**
     * Length in milliseconds of every snap animation; initViews sets it to 400.
     */
    private int scrollDuration;
    /**
     * X of the followed pointer at the last handled event; after resetTouch it is -1, and the next
     * move takes its own x as the new start.
     */
    protected float lastX;
    /**
     * X at ACTION_DOWN; on release the finger's total travel is measured from here.
     */
    protected float downX;
    /**
     * Y at ACTION_DOWN; interception compares vertical travel from here against horizontal travel.
     */
    protected float downY;

    protected int touchSlop;
    protected int maxFlingVelocity;
    protected int minFlingVelocity;
    /**
     * Smallest horizontal travel, in pixels, that lets a fast release choose a side by its
     * direction; initViews sets it to 25dp.
     */
    protected int flingThreshold;
    protected int screenWidth;
    protected Scroller scroller;
    protected VelocityTracker velocityTracker;
    /**
     * Returned by onInterceptTouchEvent: false from each ACTION_DOWN until a horizontal move
     * passes the slop, and false again after up or cancel.
     */
    protected boolean isDragging = true;
    /**
     * Id of the pointer being followed, or -1 for none; findPointerIndex resets it to -1 when an
     * event does not contain that id.
     */
    int activePointerId = -1;

    /**
     * Width in pixels of the left pane, and so the furthest a drag can take scrollX below 0; 0
     * leaves no room on the left.
     */
    protected int leftWidth;
    /**
     * Width of the right pane and the largest scrollX a drag can reach; 0 leaves no room on the
     * right.
     */
    protected int rightWidth;

    /**
     * Inflated pane views; each stays null while its hasLeftPane or hasRightPane returns false.
     */
    private View leftView;
    private View rightView;

    public AbstractSlidingLayout(Context context) {
        super(context);
    }

    public AbstractSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractSlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads screen and touch metrics and builds the Scroller. Both pane widths start at 0, so no
     * pane can be reached until a subclass sets them.
     */
    @Override
    protected void initViews() {
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        // When this returns true the overshoot tension is ignored and snaps stop exactly at their
        // target.
        if (DisplayUtils.useDefaultScroller()) {
            scroller = new Scroller(getContext());
        } else {
            if (getOvershoot() > 0) {
                scroller = new Scroller(getContext(), new OvershootInterpolator(getOvershoot()));
            } else {
                scroller = new Scroller(getContext());
            }
        }
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        leftWidth = 0;
        rightWidth = 0;
        // 25dp in pixels: 50 at density 2.0, 75 at density 3.0.
        flingThreshold = (int) (25 * getResources().getDisplayMetrics().density);
        scrollDuration = 400;
    }

    /**
     * While true, onScrollChanged skips onEdgeChanged; computeScroll sets it back to false
     * whenever the scroller has finished.
     */
    private boolean isAutoScrolling = false;

    /**
     * @return Overshoot tension of the scroller; 0 or less for none.
     */
    protected float getOvershoot() {
        // Because this default is positive, a snap goes a little past its target before settling,
        // unless DisplayUtils.useDefaultScroller() returns true.
        return 0.3f;
    }

    /**
     * Inflates each enabled pane and adds it as a child placed just outside the visible area, so
     * scrolling by the pane's width brings it into view.
     */
    @Override
    protected void initListeners() {
        // An absent pane's width is forced to 0, so drags and snaps never open room for it.
        if (!hasLeftPane()) {
            leftWidth = 0;
        }
        if (!hasRightPane()) {
            rightWidth = 0;
        }

        if (hasLeftPane()) {
            // Inflating with a null root usually leaves the view without layout params, which is
            // why the fallback below exists.
            leftView = LayoutInflater.from(getContext()).inflate(getLeftRes(), null);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) leftView.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(leftWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            }

            // left pane should be set from very beginning.
            lp.width = leftWidth;
            // A negative left margin equal to the width parks the pane just left of the content; a
            // scrollX of -leftWidth shows all of it.
            lp.leftMargin = -lp.width;
            lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            addView(leftView, lp);
        }
        if (hasRightPane()) {
            rightView = LayoutInflater.from(getContext()).inflate(getRightRes(), null);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rightView.getLayoutParams();
            if (lp == null) {
                lp = new FrameLayout.LayoutParams(rightWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            }

            // right pane should always be set to -rightWidth, even we have
            // already pulled it.
            lp.width = rightWidth;
            // A negative right margin parks the right pane just past the right edge; a scrollX of
            // rightWidth shows all of it.
            lp.rightMargin = -lp.width;
            lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            rightView.setLayoutParams(lp);
            addView(rightView);
        }
    }

    /**
     * @return has left panel
     */
    protected boolean hasLeftPane() {
        // Returns false by default, so there is no left pane and leftWidth stays 0; subclasses
        // override it together with getLeftRes.
        return false;
    }

    /**
     * @return has right panel
     */
    protected boolean hasRightPane() {
        return false;
    }

    /**
     * Layout resource inflated for the left pane; it is only read when hasLeftPane returns true.
     */
    protected int getLeftRes() {
        return 0;
    }

    protected int getRightRes() {
        return 0;
    }

    /**
     * Decides whether to take the gesture from the children. Once this returns true, later events
     * of the gesture go to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                isDragging = false;
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                // findPointerIndex clears activePointerId when the pointer is missing, so the
                // check below has to come after this call.
                int pointerIndexMoved = findPointerIndex(ev, activePointerId);
                if (activePointerId != -1) {
                    float moveX = MotionEventCompat.getX(ev, pointerIndexMoved);
                    float moveY = MotionEventCompat.getY(ev, pointerIndexMoved);
                    float diffX = moveX - lastX;
                    float diffY = moveY - downY;
                    float absDiffX = Math.abs(diffX);
                    // Horizontal travel is measured from lastX, which stays at the down point
                    // until a drag starts, and it must exceed both the vertical travel and the
                    // slop. With a slop of 16, a move of 20 right and 5 down starts a drag.
                    if (absDiffX > Math.abs(diffY) && absDiffX > touchSlop) {
                        isDragging = true;
                        // onTouchEvent then carries on from the point where the drag was
                        // recognised, not from the down point.
                        lastX = moveX;
                    }
                }
                break;
            // The newly pressed finger becomes the one followed.
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerIndex = ev.getActionIndex();
                lastX = ev.getX(pointerIndex);
                activePointerId = ev.getPointerId(pointerIndex);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }
        // Every intercepted event, the first ACTION_DOWN included, goes into the tracker, so the
        // release velocity in onTouchEvent also counts movement seen before the drag was taken.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        return isDragging;
    }

    /**
     * Setting lastX to -1 makes the next move in onTouchEvent read its start from the pointer
     * again.
     */
    private void resetTouch() {
        activePointerId = -1;
        lastX = -1;
        downY = -1;
    }

    /**
     * When the followed finger lifts, follows the other of the first two pointers instead. It
     * clears the tracker so the new finger's velocity is not mixed with the old one's.
     */
    private void onPointerUp(MotionEvent ev) {
        int pointerIndex = MotionEventCompat.getActionIndex(ev);
        int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastX = MotionEventCompat.getX(ev, newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * Moves the content with the followed pointer and, on up or cancel, animates to one of three
     * rest positions: -leftWidth, 0 or rightWidth. It returns whatever the superclass returned.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean ret = super.onTouchEvent(ev);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A finger landing during a snap stops the snap, so the content stays where the
                // finger caught it.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = ev.getX();
                downY = ev.getY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndexMoved = findPointerIndex(ev, activePointerId);
                if (activePointerId != -1) {
                    if (lastX == -1) {
                        lastX = ev.getX(pointerIndexMoved);
                    }
                    // Child drawing caches stay on while the content moves. They are turned off on
                    // release or once the scroller finishes.
                    enableDrawingCache();
                    float moveX = MotionEventCompat.getX(ev, pointerIndexMoved);
                    // Moving the finger right gives a negative delta, which lowers scrollX and
                    // uncovers the left pane.
                    float deltaX = lastX - moveX;
                    float oldScrollX = getScrollX();
                    float scrollX = oldScrollX + deltaX;
                    int leftBorder;
                    int rightBorder;
                    // On the left side, or with no right pane, scrollX is kept within
                    // -leftWidth..0. With leftWidth 300, scrollX -100 and delta -250, the result
                    // -350 is held at -300.
                    if (oldScrollX < 0 || rightWidth == 0) {
                        leftBorder = -leftWidth;
                        if (scrollX >= 0) {
                            scrollX = 0;
                        } else if (scrollX < leftBorder) {
                            scrollX = leftBorder;
                        }
                    }
                    // On the right side, or with no left pane, scrollX is kept within
                    // 0..rightWidth. With both widths 0 the two blocks together hold scrollX at 0.
                    // At exactly 0 with both panes present neither block applies, so the next move
                    // is clamped by whichever side it reaches.
                    if (oldScrollX > 0 || leftWidth == 0) {
                        rightBorder = rightWidth;
                        if (scrollX < 0) {
                            scrollX = 0;
                        } else if (scrollX >= rightBorder) {
                            scrollX = rightBorder;
                        }
                    }
                    scrollTo((int) scrollX, getScrollY());
                    lastX = ev.getX(pointerIndexMoved);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerIndex = MotionEventCompat.getActionIndex(ev);
                lastX = MotionEventCompat.getX(ev, pointerIndex);
                activePointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                // After onPointerUp has chosen the next pointer, lastX is read from that pointer
                // so the next move does not jump.
                int ptrIndex = findPointerIndex(ev, activePointerId);
                if (activePointerId != -1) {
                    lastX = MotionEventCompat.getX(ev, ptrIndex);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                final VelocityTracker velocityTrackerFinal = velocityTracker;
                // Velocity in pixels per second, capped at maxFlingVelocity.
                velocityTrackerFinal.computeCurrentVelocity(1000, maxFlingVelocity);
                int xVelocity = (int) VelocityTrackerCompat.getXVelocity(velocityTrackerFinal, activePointerId);
                int pointerIndex = findPointerIndex(ev, activePointerId);
                if (pointerIndex != -1) {
                    // Total travel since ACTION_DOWN; a positive value means the finger moved
                    // right.
                    int offset = (int) (MotionEventCompat.getX(ev, pointerIndex) - downX);
                    int finalDis;
                    // finalDis is a distance from the current scrollX, not a position. A fast
                    // release with enough travel chooses by direction: with leftWidth 300, scrollX
                    // -120 and offset 80, finalDis is -300 - (-120) = -180, so the content ends at
                    // -300.
                    if (Math.abs(xVelocity) > minFlingVelocity) {
                        if (Math.abs(offset) > flingThreshold) {
                            if (getScrollX() <= 0) {
                                finalDis = offset >= 0 ? (-leftWidth - getScrollX())
                                        : (-getScrollX());
                            } else {
                                finalDis = offset >= 0 ? (-getScrollX())
                                        : (rightWidth - getScrollX());
                            }
                        } else {
                            // A fast release with short travel sends the left side back to 0 and
                            // opens the right side to rightWidth.
                            finalDis = getScrollX() <= 0 ? (-getScrollX())
                                    : (rightWidth - getScrollX());
                        }
                    } else {
                        // A slow release snaps by the halfway mark. With leftWidth 300, a scrollX
                        // of -160 is below -150 and opens to -300, while -140 goes back to 0.
                        if (getScrollX() <= 0) {
                            finalDis = getScrollX() < -leftWidth / 2 ? (-leftWidth - getScrollX())
                                    : -getScrollX();
                        } else {
                            finalDis = getScrollX() < rightWidth / 2 ? -getScrollX()
                                    : (rightWidth - getScrollX());
                        }
                    }
                    int duration = scrollDuration;
                    smoothScrollTo(finalDis, duration);
                } else {
                    // Without a valid pointer the layout scrolls back to the centre.
                    smoothScrollTo(-getScrollX(), scrollDuration);
                }
                disableDrawingCache();
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                resetTouch();
                break;
            }
            default:
                break;
        }
        return ret;
    }

    /**
     * Looks up the pointer's index in ev. When it is missing (-1), it also clears the
     * activePointerId field, and callers check that field after the call. The parameter has the
     * same name as the field.
     */
    private int findPointerIndex(MotionEvent ev, int activePointerId) {
        int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
        if (pointerIndex == -1) {
            this.activePointerId = -1;
        }
        return pointerIndex;
    }

    private void enableDrawingCache() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setDrawingCacheEnabled(true);
        }
    }

    private void disableDrawingCache() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setDrawingCacheEnabled(false);
        }
    }

    /**
     * destX is a distance added to the current scrollX, not a target, and y stays where it is.
     * invalidate leads to computeScroll, which applies each step.
     */
    private void smoothScrollTo(int destX, int duration) {
        scroller.startScroll(getScrollX(), getScrollY(), destX, 0, duration);
        invalidate();
    }

    /**
     * Moving by -scrollX ends at 0, which hides both panes.
     */
    public void snapToCenter() {
        smoothScrollTo(-getScrollX(), scrollDuration);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        // postInvalidate also works when scrollTo is called off the UI thread.
        postInvalidate();
    }

    /**
     * Called while drawing. It applies the scroller's current position and invalidates again to
     * ask for the next frame until the animation ends, then turns off the child caches.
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
                if (oldX != x || oldY != y) {
                    scrollTo(x, y);
                }
                invalidate();
            } else {
                disableDrawingCache();
            }
        } else {
            isAutoScrolling = false;
            disableDrawingCache();
        }
    }

    /**
     * onEdgeChanged(true) fires at or past half the left pane and false between there and 0;
     * positive scrollX sends neither, and onScrolled follows every change. With leftWidth 300,
     * -150 reports true because the first test wins ties; with leftWidth 0, a scrollX of 0 reports
     * true.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!isAutoScrolling) {
            if (getScrollX() <= 0 && getScrollX() <= -leftWidth / 2) {
                if (scrollListener != null) scrollListener.onEdgeChanged(true);
            } else if (getScrollX() <= 0 && getScrollX() >= -leftWidth / 2) {
                if (scrollListener != null) scrollListener.onEdgeChanged(false);
            }
        }

        if (scrollListener != null) scrollListener.onScrolled(getScrollX());
    }

    /**
     * Receives edge and scroll reports; null means none are sent.
     */
    protected OnScrollListener scrollListener;

    public void setOnMyScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollListener {
        void onEdgeChanged(boolean isLeftEdge);

        void onScrolled(int x);
    }

    /**
     * @return Left view.
     */
    public View getLeftView() {
        // Null unless hasLeftPane returned true when initListeners ran.
        return leftView;
    }

    /**
     * @return Right view.
     */
    public View getRightView() {
        return rightView;
    }
}
