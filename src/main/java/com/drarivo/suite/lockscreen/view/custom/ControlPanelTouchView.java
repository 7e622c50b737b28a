/*
 * Vertical pull-up panel that moves its own scrollY: 0 is closed, partOpenOffset is part open and
 * allOpenOffset is fully open. onInterceptTouchEvent takes over a gesture once vertical motion
 * passes the paging touch slop. onTouchEvent then moves the scroll on each move, damping and
 * clamping near the top, and on release picks a resting offset from velocity, direction and
 * distance. animateTo reaches that offset with an ObjectAnimator on scrollY. Every offset starts
 * at zero, so setOffsets must run before dragging. Each scroll change is reported to the
 * ScrollListener along with isSettled.
 */
package com.drarivo.suite.lockscreen.view.custom;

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
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.garvinex.suite.utils.device.DisplayUtils;

public class ControlPanelTouchView extends FrameLayout {
    /**
     * Last pointer position. Moves overwrite it, so in onTouchEvent dy is the change since the
     * previous event. resetTouch sets both to -1.
     */
    protected float downX;
    protected float downY;
    protected int touchSlop;
    /**
     * Y at ACTION_DOWN, kept so the release can measure the whole drag distance.
     */
    protected float startY;
    protected int handleHeight;
    protected Scroller scroller;
    /**
     * All offsets are scrollY values in pixels, set through setOffsets or setContentDownView.
     */
    protected int baseOffset;
    protected int extraOffset;
    protected int partOpenOffset;
    protected int allOpenOffset;
    /**
     * 25dp in pixels, from the display density.
     */
    protected int openThreshold;
    private View contentView;
    private View contentDownView;
    /**
     * Cleared by setScrollState and set again when computeScroll finds the Scroller finished.
     */
    private boolean isSettled;
    /**
     * Six times the platform's minimum fling velocity. A release faster than this, in px/s, counts
     * as a fling.
     */
    private int flingThreshold;
    protected int maxFlingVelocity;
    protected boolean isDragging = false;
    int activePointerId = MotionEvent.INVALID_POINTER_ID;
    protected VelocityTracker velocityTracker;
    protected static int animDuration = 500;
    /**
     * Despite the name, this is true when a move of 8px or more lowered scrollY, that is, the
     * finger went down the screen toward closed.
     */
    private boolean isScrollingUp;
    private ScrollListener scrollListener;
    private PointF downPoint = new PointF();
    /**
     * Holds the current settle animation. animateTo cancels a running one before starting the
     * next, and scrollToClamped ignores requests while it runs.
     */
    private ObjectAnimator scrollAnimator;
    /**
     * Always this, as set in initView. It is both the animator's target and the parent for added
     * content.
     */
    private ViewGroup contentParent;


    public ControlPanelTouchView(Context context) {
        super(context);
        initView();
    }

    public ControlPanelTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ControlPanelTouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    void initView() {
        this.contentParent = this;
        this.isSettled = true;
        this.scroller = new Scroller(this.getContext());
        ViewConfiguration configuration = ViewConfiguration.get(this.getContext());
        // The paging slop, which is larger than the plain touch slop that isWithinTouchSlop uses
        // to recognise taps.
        this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        this.flingThreshold = configuration.getScaledMinimumFlingVelocity() * 6;
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        this.openThreshold = (int)(DisplayUtils.getDensity(this.getContext()) * 25.0F);
    }

    /**
     * Past partOpenOffset only a twelfth of the excess is applied. For example, with
     * partOpenOffset 300, y 420 gives 300 + 120 / 12 = 310. Negative y is left to scrollTo, which
     * clamps it to 0.
     */
    public void scrollToClamped(int y){
        if ((scrollAnimator != null && scrollAnimator.isRunning()) ||
                this.getScrollY() == y){
            return;
        }
        if (y > 0 && Math.abs(y) > partOpenOffset){
            y = partOpenOffset + (y - partOpenOffset) / 12;
        }

        scrollTo(getScrollX(), y);
    }

    /**
     * Example: base 400, extra 600 and handle 80 give partOpenOffset 480 and allOpenOffset 1000.
     */
    public void setOffsets(int baseOffset, int extraOffset, int handleHeight){
        this.baseOffset = baseOffset;
        this.extraOffset = extraOffset;
        this.partOpenOffset = baseOffset + handleHeight;
        this.allOpenOffset = baseOffset + extraOffset;
        this.handleHeight = handleHeight;
    }

    /**
     * Closes in 100 ms with a 0.5 overshoot. The caller's listener takes the place of
     * ResetAnimationListener.
     */
    public void collapseWith(AnimatorListenerAdapter animatorListener){
        this.animateTo(0, 100, 0.5f, animatorListener);
    }

    /**
     * Jumps without animation. setScrollY goes through the scrollTo override, and any state other
     * than CLOSED or PARTOPENED goes to allOpenOffset.
     */
    public void setScrollState(PanelState state){
        if(state == PanelState.CLOSED){
            this.isSettled = false;
            this.setScrollY(0);
        }else if(state == PanelState.PARTOPENED){
            this.isSettled = false;
            this.setScrollY(partOpenOffset);
        }else{
            this.isSettled = false;
            this.setScrollY(allOpenOffset);
        }
    }

    /**
     * Without flingUp, the speed is compared with 20dp taken as a pixel count. For example, at
     * density 2 the threshold is 40, so a velocity of 50 part-opens the panel and 30 closes it.
     */
    public void autoSettle(boolean flingUp, boolean toggle, float velocityYInSeconds) {
        if(flingUp){
            if(toggle) {
                this.animateTo(partOpenOffset, animDuration);
            } else {
                this.animateTo(0, animDuration);
            }
        }else{
            float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());
            float velocity = Math.abs(velocityYInSeconds);
            if(velocity >= threshold) {
                this.animateTo(partOpenOffset, animDuration);
            } else {
                this.animateTo(0, animDuration);
            }
        }

    }

    /**
     * Half-second close with a 0.5 overshoot and the default ResetAnimationListener.
     */
    public void collapse(){
        this.animateTo(0, 500, 0.5f, null);
    }

    public void snapClosed(){
        this.setScrollY(0);
    }

    /**
     * Serves only the Scroller. The ObjectAnimator path moves scrollY directly, so it never passes
     * through here.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();

        if (!this.scroller.isFinished()) {
            if (this.scroller.computeScrollOffset()) {
                int oldX = this.getScrollX();
                int oldY = this.getScrollY();
                int x = this.scroller.getCurrX();
                int y = this.scroller.getCurrY();

                // Skips scrollTo when the position hasn't changed. invalidate still runs, so the
                // next frame calls this again until the Scroller finishes.
                if (oldX != x || oldY != y) {
                    this.scrollTo(x, y);
                }

                this.invalidate();
            } else {
                this.disableDrawingCache();
            }
        } else {
            this.isSettled = true;
            this.disableDrawingCache();
        }

    }

    public boolean isScrollFinished(){
        // Reports true only when no animator is running and the scroller, if any, is finished.
        return (this.scrollAnimator == null || !this.scrollAnimator.isRunning()) && (this.scroller == null || this.scroller.isFinished());
    }

    /**
     * A tap above the content collapses the panel and is not passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.set(ev.getX(), ev.getY());
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A tap is an UP within the standard touch slop of the DOWN. Returning false without
            // calling super means the children never see that UP.
            if (isWithinTouchSlop(downPoint.x, downPoint.y, ev.getX(), ev.getY()) && isTouchAboveContent(ev)){
                collapse();
                return false;
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Euclidean distance. For example, a DOWN at (10,10) and an UP at (13,14) are 5px apart, which
     * is a tap only if the slop is above 5.
     */
    private boolean isWithinTouchSlop(float downX, float downY, float upX, float upY) {
        double d = Math.sqrt(Math.pow(upX - downX, 2) + Math.pow(upY - downY, 2));
        return d < ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
    }

    /**
     * Compares the event's y, in this view's coordinates, with the height minus the content's
     * window y. It returns true only while the panel is below partOpenOffset. A null contentView
     * leaves the location at 0, so the whole height qualifies, and any thrown error yields false.
     */
    private boolean isTouchInOpenArea(MotionEvent ev) {
        try {
            int[] con = new int[2];
            if (this.contentView != null) {
                this.contentView.getLocationInWindow(con);
            }
            int contentLayoutY = con[1];
            float y = ev == null ? 0.0F : ev.getY();
            if(y <= this.getHeight() - Math.abs(contentLayoutY) && Math.abs(this.getScrollY()) < partOpenOffset) {
                return true;
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * The same test without the scroll condition. For example, with height 1920 and the content
     * top at window y 1500, touches with y up to 420 count as above it.
     */
    private boolean isTouchAboveContent(MotionEvent ev){
        try {
            int[] con = new int[2];
            if (this.contentView != null) {
                this.contentView.getLocationInWindow(con);
            }
            int contentLayoutY = con[1];
            float y = ev == null ? 0.0F : ev.getY();
            if(y <= this.getHeight() - Math.abs(contentLayoutY)) {
                return true;
            }
        } catch (Throwable e) {
        }

        return false;
    }

    public boolean isContentOpen() {
        return this.getScrollY() > 0;
    }

    /**
     * Any nonzero scroll other than exactly partOpenOffset reports ALLOPENED, including positions
     * in the middle of a drag.
     */
    public PanelState getScrollState() {
        return this.getScrollY() == 0 ? PanelState.CLOSED : (this.getScrollY() == partOpenOffset ? PanelState.PARTOPENED : PanelState.ALLOPENED);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        // The raw y is captured on DOWN so the next MOVE can measure movement since the touch
        // began.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                this.downX = ev.getX();
                this.startY = this.downY = ev.getY();
                this.isDragging = false;
                // Remember where the motion event started
                this.activePointerId = MotionEventCompat.getPointerId(ev, MotionEventCompat.getActionIndex(ev));
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                // A second finger becomes the tracked pointer, and the slop is measured from where
                // it landed.
                activePointerId = ev.getPointerId(index);
                downX = ev.getX(index);
                downY = ev.getY(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                this.handlePointerUp(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release the drag.
                this.isDragging = false;
                this.activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                // findPointerIndex clears activePointerId when the pointer has gone, and the move
                // is then ignored.
                final int pointerIndex = findPointerIndex(ev, activePointerId);
                if (activePointerId == MotionEvent.INVALID_POINTER_ID ||
                        pointerIndex == -1) {
                    break;
                }
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float y = MotionEventCompat.getY(ev, pointerIndex);
                float dx = x - this.downX;
                float dy = y - this.downY;

                final float adx = Math.abs(dx);
                final float ady = Math.abs(dy);
                //这里只处理垂直方向的滚动
                if(ady > adx && ady > (float)this.touchSlop) {
                    this.isDragging = true;
                    // Resets downY to where dragging began, so onTouchEvent's first delta doesn't
                    // also include the slop distance.
                    this.downY = y;
                }

                break;
            }
        }

        // Velocity is fed here only until the gesture is claimed, after which onTouchEvent feeds
        // it.
        if(!this.isDragging) {
            if(this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }

            this.velocityTracker.addMovement(ev);
        }


        return this.isDragging;
    }

    /**
     * Side effect: an id missing from the event invalidates activePointerId, so later moves skip
     * until a new DOWN arrives.
     */
    private int findPointerIndex(MotionEvent ev, int id) {
        int index = MotionEventCompat.findPointerIndex(ev, id);
        if (index == -1){
            activePointerId = MotionEvent.INVALID_POINTER_ID;
        }
        return index;
    }

    private void animateTo(int y, int duration){
        this.animateTo(y, duration, 0.8F);
    }

    private void animateTo(int y, int duration, float tension){
        this.animateTo(y, duration, tension, null);
    }

    /**
     * The animator sets the "scrollY" property, which goes through setScrollY and the scrollTo
     * override, so negative targets and overshoots below 0 stop at 0. The listener is added after
     * start, and start does not end the animation synchronously, so the listener still gets its
     * end callback.
     */
    private void animateTo(int y, int duration, float tension, AnimatorListenerAdapter listener){
        if (scrollAnimator != null && scrollAnimator.isRunning()) scrollAnimator.cancel();
        scrollAnimator = ObjectAnimator.ofInt(contentParent, "scrollY", y);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new OvershootInterpolator(tension));
        scrollAnimator.start();
        if (listener != null){
            scrollAnimator.addListener(listener);
        }else{
            scrollAnimator.addListener(new ResetAnimationListener(this));
        }
    }

    /**
     * When the tracked finger lifts, tracking moves to the other of the first two pointers. The
     * velocity history is cleared so the switch isn't counted as a jump.
     */
    private void handlePointerUp(MotionEvent ev) {
        int pointerIndex = MotionEventCompat.getActionIndex(ev);
        int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            this.downX = MotionEventCompat.getX(ev, newPointerIndex);
            this.downY = MotionEventCompat.getY(ev, newPointerIndex);
            this.activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            if (this.velocityTracker != null) {
                this.velocityTracker.clear();
            }
        }
    }

    /**
     * The -1 marker lets the next MOVE in onTouchEvent reload downY from the event.
     */
    private void resetTouch() {
        this.activePointerId = MotionEvent.INVALID_POINTER_ID;
        this.downX = -1.0F;
        this.downY = -1.0F;
    }

    /**
     * Children are cached while a drag moves and uncached on release or when the Scroller
     * finishes.
     */
    private void enableDrawingCache() {
        int count = this.getChildCount();

        for(int i = 0; i < count; ++i) {
            View view = this.getChildAt(i);
            view.setDrawingCacheEnabled(true);
        }

    }

    private void disableDrawingCache() {
        int count = this.getChildCount();
        for(int i = 0; i < count; ++i) {
            View view = this.getChildAt(i);
            view.setDrawingCacheEnabled(false);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null){
            // Reports every scroll change, including each animator frame, with the current settled
            // flag.
            this.scrollListener.onScroll(this.getScrollY(), this.isSettled);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The super result is returned only for touches in the open area.
        boolean result = super.onTouchEvent(ev);
        if(this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }

        this.velocityTracker.addMovement(ev);
        final int action = ev.getAction();

        switch (action & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:{
                // A new touch stops any Scroller motion so the drag starts from the current
                // position.
                if(!this.scroller.isFinished()) {
                    this.scroller.abortAnimation();
                }

                this.downX = ev.getX();
                this.startY = this.downY = ev.getY();
                this.activePointerId = MotionEventCompat.getPointerId(ev, MotionEventCompat.getActionIndex(ev));
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                final int pointerIndex = findPointerIndex(ev, activePointerId);
                // Checked after findPointerIndex, which may just have set the id to -1.
                if(this.activePointerId == -1) {
                    break;
                }

                if (this.downY == -1f){
                    this.downY = ev.getY(pointerIndex);
                }
                this.enableDrawingCache();

                // Positive when the finger moved up, which raises scrollY toward open.
                final float dy = this.downY - MotionEventCompat.getY(ev, pointerIndex);

                // The 8px dead zone keeps small jitter from flipping the direction.
                if (Math.abs(dy) >= 8.0f){
                    if (dy >= 0){
                        this.isScrollingUp = false;
                    }else{
                        this.isScrollingUp = true;
                    }
                }

                float dx = this.downX - MotionEventCompat.getX(ev, pointerIndex);

                float scrollY = this.getScrollY();
                float scaledY = scrollY + dy;

                // Opening from closed, where scrollY is 0 and dy is positive, matches neither
                // branch, so the raw sum is used without damping.
                if (dy < 0 && scrollY < 0){

                    float threshold = -(allOpenOffset + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources().getDisplayMetrics()));
                    if (scaledY > 0){
                        scaledY = 0;
                    }else if(scaledY < threshold){
                        scaledY = threshold;
                    }

                }else if (dy > 0 && scrollY > 0){

                    // Pulling past fully open is damped. For example, with allOpenOffset 1000 at
                    // density 2, scrollY 1005 and dy 24 give 1029, which exceeds 1010, so only 24
                    // / 24 is added and the result is 1006. Between 1000 and 1010 a twelfth is
                    // applied.
                    if (scaledY > allOpenOffset + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, this.getContext().getResources().getDisplayMetrics())){
                        scaledY = scrollY + dy / 24;
                    }else if (scaledY > allOpenOffset){
                        scaledY = scrollY + dy / 12;
                    }

                    // Hard cap of 10dp past allOpenOffset, followed by a clamp to 0 through
                    // allOpenOffset plus 50dp.
                    float threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, this.getContext().getResources().getDisplayMetrics());
                    if (scaledY >= allOpenOffset + threshold){
                        scaledY = allOpenOffset + threshold;
                    }

                    threshold = allOpenOffset + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources().getDisplayMetrics());
                    if (scaledY < 0){
                        scaledY = 0;
                    }else if(scaledY > threshold){
                        scaledY = threshold;
                    }

                }

                this.scrollTo(getScrollX(), (int) scaledY);

                this.downX = MotionEventCompat.getX(ev, pointerIndex);
                this.downY =  MotionEventCompat.getY(ev, pointerIndex);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                VelocityTracker vt = this.velocityTracker;
                vt.computeCurrentVelocity(1000, this.maxFlingVelocity);
                // Velocity is in px/s, capped at maxFlingVelocity, and read for the tracked
                // pointer.
                int initialVelocity = (int)VelocityTrackerCompat.getYVelocity(vt, this.activePointerId);

                int pointerIndex = findPointerIndex(ev, activePointerId);
                // If the tracked pointer is missing from this event, no settle animation starts
                // and the panel stays where it was dragged.
                if (pointerIndex != -1){
                    //y方向距离
                    int movedDistance = (int)(MotionEventCompat.getY(ev, pointerIndex) - startY);
                    // A fast release closes the panel if the last direction was toward closed, and
                    // opens it fully otherwise.
                    if(Math.abs(initialVelocity) > this.flingThreshold) {
                        if (this.isScrollingUp){
                            this.animateTo(0, 500, 0.8F);
                        }else{
                            this.animateTo(this.allOpenOffset, 500, 0.8F);
                        }
                    } else {
                        // Slow releases use the whole drag distance against 60dp. Moving toward
                        // closed at or below part-open, a long drag closes the panel and a short
                        // one returns it to part-open. Above part-open, a long drag drops it to
                        // part-open and a short one restores full open.
                        if (this.isScrollingUp){
                            if (this.getScrollY() <= this.partOpenOffset){
                                if (Math.abs(movedDistance) > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics())){
                                    this.animateTo(0, 300, 0.8F);
                                }else{
                                    this.animateTo(this.partOpenOffset, 300, 0.8F);
                                }
                            }else{
                                if (Math.abs(movedDistance) > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics())){
                                    this.animateTo(this.partOpenOffset, 300, 0.8F);
                                }else{
                                    this.animateTo(this.allOpenOffset, 300, 0.8F);
                                }
                            }
                        }else{
                            // Moving toward open at or below part-open, a long drag opens fully
                            // and a short one rests at part-open. Above part-open, both outcomes
                            // end fully open.
                            if (this.getScrollY() <= this.partOpenOffset){
                                if (Math.abs(movedDistance) > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics())){
                                    this.animateTo(this.allOpenOffset, 300, 0.8F);
                                }else{
                                    this.animateTo(this.partOpenOffset, 300, 0.8F);
                                }
                            }else{
                                if (Math.abs(movedDistance) > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics())){
                                    this.animateTo(this.allOpenOffset, 300, 0.8F);
                                }else{
                                    this.animateTo(this.allOpenOffset, 300, 0.8F);
                                }
                            }
                        }
                    }
                }

                this.disableDrawingCache();
                if(this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }

                this.resetTouch();
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = ev.getActionIndex();
                // Only downY moves to the new finger, so downX keeps the previous pointer's value.
                downY = ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:{
                int pointerIndex;
                this.handlePointerUp(ev);
                // After tracking may have switched pointers, the baseline moves to the new finger
                // so the next delta doesn't jump.
                pointerIndex = this.findPointerIndex(ev, this.activePointerId);
                if(this.activePointerId != -1 && pointerIndex != -1) {
                    this.downY = MotionEventCompat.getY(ev, pointerIndex);
                }
                break;
            }
        }

        // Outside the open area the event is always claimed, so the rest of the gesture keeps
        // coming here.
        return isTouchInOpenArea(ev) ? result : true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollY never goes below 0, which keeps the panel from moving past closed.
        super.scrollTo(x, y <= 0 ? 0 : y);
        postInvalidate();
    }

    /**
     * Reads getHeight, so this must run after layout or both offsets become 0. It sets baseOffset
     * and extraOffset but leaves partOpenOffset and allOpenOffset as they were. The view is made
     * twice the panel's height with an equal negative bottom margin: for example, at height 1000
     * it is 2000 tall with margin -2000, so it lies wholly below the visible bottom.
     */
    public void setContentDownView(View view){
        this.contentDownView = view;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.contentDownView.getLayoutParams();
        baseOffset = this.getHeight() / 2;
        extraOffset = this.getHeight() / 2;
        if (layoutParams == null){
            layoutParams = new FrameLayout.LayoutParams(this.getWidth(), this.getHeight()*2);
        }
        layoutParams.height = this.getHeight()*2;
        layoutParams.bottomMargin = -layoutParams.height;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        this.contentParent.addView(this.contentDownView, layoutParams);
    }

    /**
     * This view's window position drives the tap-to-collapse and open-area tests.
     */
    public void setContentView(View view){
        this.contentView = view;
        this.contentParent.addView(this.contentView);
    }

    public void setOnControlPanelScrollListener(ScrollListener listener){
        this.scrollListener = listener;
    }

}
