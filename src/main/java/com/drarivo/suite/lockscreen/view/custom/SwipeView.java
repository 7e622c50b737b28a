package com.drarivo.suite.lockscreen.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Swipe-to-unlock strip of the lock screen. A horizontal drag to the left reports its progress
 * (0 down to -1) and, once far or fast enough, settles on the unlock page: the listener then gets
 * onScrolled(0, 0). Settling back on the lock page sends onScrolled(1, settle duration in ms).
 * A vertical drag upward is handed to the vertical listener (the control panel): onStateChanged
 * with the drag distance while it moves, onDragged with the release velocity at the end.
 * Page 1 is the lock page the view starts on.
 */
public class SwipeView extends FrameLayout {

    /** A release past this fraction of the width unlocks. */
    private static final float UNLOCK_FRACTION = 0.3f;

    private static final int SETTLE_DURATION = 260;

    private SwipeListener swipeListener;

    private SwipeStateListener verticalListener;

    private final int touchSlop;

    private final int minFlingVelocity;

    private VelocityTracker velocityTracker;

    private float downX;

    private float downY;

    /** 0 while undecided, 1 for a horizontal drag, 2 for a vertical one. */
    private int dragDirection;

    private boolean swipeEnabled = true;

    /** Set while the view rests on the unlock page. */
    private boolean locked;

    private boolean settling;

    private boolean unlocking;

    /** Current position: 0 on the lock page, -1 on the unlock page. */
    private float offset;

    private ValueAnimator animator;

    /** The view SwipeViewListener fades out as the drag progresses. */
    View fadingView;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setSwipeViewListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setSwipeViewVerticalListener(SwipeStateListener listener) {
        this.verticalListener = listener;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
        if (!enabled && dragDirection == 1) {
            cancelSwipe();
        }
    }

    public boolean isDragging() {
        return dragDirection != 0;
    }

    public boolean isSettling() {
        return settling;
    }

    public boolean isUnlocking() {
        return unlocking;
    }

    public boolean isAnimating() {
        return settling || unlocking;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isSwipeLocked() {
        return isLocked();
    }

    /**
     * Swipes out to the unlock page by itself, as if the user had done it.
     */
    public void start() {
        if (locked || unlocking) {
            return;
        }
        cancelAnimator();
        dragDirection = 0;
        if (swipeListener != null) {
            swipeListener.onStart();
        }
        animateTo(-1f);
    }

    /**
     * Stops a drag or a running settle and puts the view back on the lock page at once.
     */
    public void stop() {
        cancelAnimator();
        dragDirection = 0;
        recycleVelocityTracker();
        locked = false;
        setOffset(0f);
    }

    /**
     * Goes back to the lock page with the settle animation, e.g. after the unlock prompt was
     * dismissed.
     */
    public void reset() {
        locked = false;
        swipeEnabled = true;
        animateTo(0f);
    }

    /**
     * Back to the lock page at once, without callbacks for the move.
     */
    public void resetPosition() {
        cancelAnimator();
        dragDirection = 0;
        locked = false;
        offset = 0f;
    }

    /**
     * Drops the drag in progress; the view settles back on the lock page.
     */
    public void cancelSwipe() {
        if (dragDirection == 1) {
            dragDirection = 0;
            recycleVelocityTracker();
            animateTo(0f);
        } else {
            dragDirection = 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragDirection = 0;
                return !locked && !isAnimating();
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (dragDirection == 0) {
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && swipeEnabled && !locked) {
                        dragDirection = 1;
                        if (swipeListener != null) {
                            swipeListener.onStart();
                        }
                        // onStart may turn swiping off, which ends the drag at once.
                        if (!swipeEnabled) {
                            dragDirection = 0;
                            return true;
                        }
                    } else if (dy < -touchSlop && Math.abs(dy) > Math.abs(dx) && !locked) {
                        dragDirection = 2;
                    }
                }
                if (dragDirection == 1) {
                    float width = Math.max(1, getWidth());
                    setOffset(Math.max(-1f, Math.min(0f, dx / width)));
                } else if (dragDirection == 2 && verticalListener != null) {
                    // The panel follows the finger: its scroll is the upward drag distance.
                    verticalListener.onStateChanged(true, (int) Math.max(0f, -dy), false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                if (dragDirection == 1) {
                    boolean unlock = event.getActionMasked() == MotionEvent.ACTION_UP
                            && (offset < -UNLOCK_FRACTION || velocityX < -minFlingVelocity);
                    dragDirection = 0;
                    animateTo(unlock ? -1f : 0f);
                } else if (dragDirection == 2) {
                    dragDirection = 0;
                    if (verticalListener != null) {
                        // Released: the panel settles open when the finger went up, else closed.
                        verticalListener.onDragged(true, velocityY < 0, velocityY, false);
                    }
                }
                recycleVelocityTracker();
                return true;
            }
            default:
                return true;
        }
    }

    private void setOffset(float value) {
        offset = value;
        if (swipeListener != null) {
            swipeListener.onProgress(value);
        }
    }

    private void animateTo(final float target) {
        cancelAnimator();
        final boolean toUnlock = target < 0f;
        unlocking = toUnlock;
        settling = !toUnlock;
        if (!toUnlock && swipeListener != null) {
            // Back on the lock page: the theme springs its views back over the settle time.
            swipeListener.onScrolled(1, SETTLE_DURATION);
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(SETTLE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                unlocking = false;
                settling = false;
                if (cancelled) {
                    return;
                }
                if (toUnlock) {
                    locked = true;
                    if (swipeListener != null) {
                        swipeListener.onPositionChanged(0);
                        swipeListener.onScrolled(0, 0);
                        swipeListener.onDismiss();
                    }
                } else if (swipeListener != null) {
                    swipeListener.onPositionChanged(1);
                    swipeListener.onOpened();
                }
            }
        });
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        unlocking = false;
        settling = false;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
