/*
 * Extends ListView so a row can be dragged sideways and, on release, dismissed, opened or sprung
 * back, reporting removals, opens and drag progress to a NotificationSwipeListener. Touch events
 * reach SwipeTouchListener from both onInterceptTouchEvent and onTouchEvent; once a drag turns
 * horizontal it moves the row and on release hands distance and velocity to finishSwipe.
 * setAdapter registers a SwipeListDataObserver on each new adapter, and animateMove and
 * animateChange let callers change the data behind a fade-out and an entry animation.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose rows can be swiped sideways. Each direction has an action: SWIPE_ACTION_DISMISS
 * removes the row, SWIPE_ACTION_OPEN opens it, SWIPE_ACTION_NONE lets the row spring back.
 */
public class SwipeListView extends ListView {

    /**
     * finishSwipe compares only against NONE and DISMISS, so any other value, OPEN included, takes
     * the open branch.
     */
    public static final int SWIPE_ACTION_NONE = 0;
    public static final int SWIPE_ACTION_DISMISS = 1;
    public static final int SWIPE_ACTION_OPEN = 3;

    /**
     * Both directions dismiss until a setter changes them.
     */
    private int swipeActionLeft = SWIPE_ACTION_DISMISS;
    private int swipeActionRight = SWIPE_ACTION_DISMISS;
    /**
     * With no listener set, every release springs the row back.
     */
    private NotificationSwipeListener swipeListViewListener;
    /**
     * Observer and adapter are remembered so the observer can be unregistered from the previous
     * adapter when a new one is set.
     */
    private SwipeListDataObserver dataObserver;
    private ListAdapter swipeAdapter;

    /**
     * One listener per list, so only one row is dragged at a time.
     */
    final SwipeTouchListener swipeTouchListener = new SwipeTouchListener();

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeActionLeft(int swipeActionLeft) {
        this.swipeActionLeft = swipeActionLeft;
    }

    public void setSwipeActionRight(int swipeActionRight) {
        this.swipeActionRight = swipeActionRight;
    }

    public void setSwipeListViewListener(NotificationSwipeListener swipeListViewListener) {
        this.swipeListViewListener = swipeListViewListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops a replaced adapter from notifying this list.
        if (swipeAdapter != null && dataObserver != null) {
            swipeAdapter.unregisterDataSetObserver(dataObserver);
        }
        super.setAdapter(adapter);
        swipeAdapter = adapter;
        // A null adapter leaves no observer registered on it.
        if (adapter != null) {
            dataObserver = new SwipeListDataObserver(this);
            adapter.registerDataSetObserver(dataObserver);
        }
    }

    /**
     * Runs the change, then lets the new first row grow in once the list is drawn again.
     */
    public void animateChange(SwipeAction action) {
        action.onComplete();
        // Added after the change ran, so the listener sees the layout built from the new data.
        getViewTreeObserver().addOnPreDrawListener(new ListEntryAnimator(this));
    }

    /**
     * Fades out the row at from, then runs the move, which puts the entry at to.
     */
    public void animateMove(int from, int to, final SwipeMoveAction action) {
        // getChildAt takes an index among visible rows, so the adapter position is offset by the
        // first visible one: position 7 with first visible 5 is child 2; an off-screen index
        // yields null.
        final View child = getChildAt(action.getPosition() - getFirstVisiblePosition());
        // Rows not on screen skip the fade and change at once.
        if (action.getPosition() < 0 || child == null) {
            animateChange(action);
            return;
        }
        child.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Listener cleared and alpha restored because the same row view is reused for
                // other entries after the change.
                child.animate().setListener(null);
                child.setAlpha(1f);
                animateChange(action);
            }
        });
    }

    /**
     * Puts every row back to its resting place.
     */
    public void resetSwipedItems() {
        // Drops any drag in progress, then clears offsets left on visible rows.
        swipeTouchListener.reset();
        refreshItems();
    }

    public void closeOpenedItems() {
        // Opened rows spring straight back in finishSwipe, so closing them is the same as a reset.
        resetSwipedItems();
    }

    /**
     * Clears the offsets a swipe left on the visible rows.
     */
    void refreshItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Cancelling first keeps a running slide or spring-back from overwriting the reset
            // values.
            child.animate().cancel();
            child.setTranslationX(0);
            child.setAlpha(1f);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming the event here, once a drag turns horizontal, takes the stream from the list's
        // scrolling; later events arrive at onTouchEvent.
        if (swipeTouchListener.onTouch(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeTouchListener.onTouch(ev)) {
            // The list's own handling gets a copy marked ACTION_CANCEL so it ends any press or
            // scroll it began; the copy is recycled after use.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private int actionFor(boolean toRight) {
        return toRight ? swipeActionRight : swipeActionLeft;
    }

    /**
     * Finishes a swipe of the row at position: past a third of its width, or flung, it runs the
     * action of that direction; otherwise it springs back.
     */
    void finishSwipe(final View child, final int position, float deltaX, float velocityX) {
        // Direction comes from the drag distance, not the velocity.
        final boolean toRight = deltaX > 0;
        int width = child.getWidth();
        // A 900 px row passes at more than 300 px of drag. A fling passes alone when faster than
        // eight times the minimum fling velocity and in the drag's direction; a fast flick back
        // toward the start does not count.
        boolean passed = Math.abs(deltaX) > width / 3f
                || (Math.abs(velocityX) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity() * 8
                && (velocityX > 0) == toRight);
        int action = actionFor(toRight);
        // A short drag, NONE, or no listener all spring back over 200 ms.
        if (!passed || action == SWIPE_ACTION_NONE || swipeListViewListener == null) {
            child.animate().translationX(0).alpha(1f).setDuration(200).setListener(null);
            return;
        }
        if (action == SWIPE_ACTION_DISMISS) {
            // Slides the row a full width off in the swipe direction; the listener hears of it
            // only after the slide ends.
            child.animate().translationX(toRight ? width : -width).setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            child.animate().setListener(null);
                            swipeListViewListener.onItemsRemoved(new int[]{position}, toRight);
                            // Offsets are restored after reporting so the row view, once reused,
                            // is not left off screen.
                            child.setTranslationX(0);
                            child.setAlpha(1f);
                        }
                    });
        } else {
            // The open action springs the row back and reports the open, so no row stays open.
            child.animate().translationX(0).alpha(1f).setDuration(200).setListener(null);
            swipeListViewListener.onItemOpened(position, toRight);
        }
    }

    /**
     * Follows one horizontal drag of a row.
     */
    class SwipeTouchListener {
        /**
         * Start of the gesture, in list coordinates.
         */
        private float downX;
        private float downY;
        private boolean swiping;
        private View child;
        /**
         * Adapter position of the touched row, INVALID_POSITION when none was hit.
         */
        private int position = INVALID_POSITION;
        /**
         * Obtained on down only when a row was hit; recycled in reset.
         */
        private VelocityTracker velocityTracker;

        boolean onTouch(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Recycles any tracker left from a gesture that ended without up or cancel.
                    reset();
                    downX = ev.getX();
                    downY = ev.getY();
                    position = pointToPosition((int) downX, (int) downY);
                    if (position != INVALID_POSITION) {
                        child = getChildAt(position - getFirstVisiblePosition());
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(ev);
                    }
                    // Down is never claimed, so taps and list scrolling still reach ListView.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // No row was hit on down.
                    if (child == null) {
                        return false;
                    }
                    velocityTracker.addMovement(ev);
                    float deltaX = ev.getX() - downX;
                    if (!swiping) {
                        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                        // A drag becomes a swipe only past the touch slop and more horizontal than
                        // vertical: with slop 16, dx 20 and dy 25 it stays a scroll.
                        if (Math.abs(deltaX) > slop && Math.abs(deltaX) > Math.abs(ev.getY() - downY)) {
                            swiping = true;
                            // Keeps ancestors from taking the drag once it is a swipe.
                            requestDisallowInterceptTouchEvent(true);
                        } else {
                            return false;
                        }
                    }
                    child.setTranslationX(deltaX);
                    // Progress is skipped for a zero-width row to avoid dividing by zero and
                    // clamped to 1: 450 px on a 900 px row gives 0.5.
                    if (swipeListViewListener != null && child.getWidth() > 0) {
                        swipeListViewListener.onSwipeProgress(child, position, deltaX,
                                Math.min(1f, Math.abs(deltaX) / child.getWidth()));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (swiping && child != null) {
                        velocityTracker.addMovement(ev);
                        // Velocity in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);
                        finishSwipe(child, position, ev.getX() - downX, velocityTracker.getXVelocity());
                        // finishSwipe has already captured child and position in its final
                        // parameters, so clearing them here is harmless to its animation.
                        reset();
                        return true;
                    }
                    reset();
                    return false;
                case MotionEvent.ACTION_CANCEL:
                    if (swiping && child != null) {
                        // A cancelled swipe springs back without any listener call.
                        child.animate().translationX(0).alpha(1f).setDuration(200).setListener(null);
                    }
                    reset();
                    return false;
                default:
                    // Other actions, such as extra pointers, are claimed only during a swipe.
                    return swiping;
            }
        }

        void reset() {
            swiping = false;
            child = null;
            position = INVALID_POSITION;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }

    /**
     * A change of the list contents, run before the entry animation.
     */
    public abstract static class SwipeAction {
        /**
         * Callers change the list data here; animateChange calls it before adding the entry
         * animation.
         */
        public abstract void onComplete();
    }

    /**
     * Moves one entry; getPosition gives the current position of the entry that moves.
     */
    public abstract static class SwipeMoveAction extends SwipeAction {
        public abstract void onMoveComplete();

        /**
         * Read before the fade starts to find the row to fade.
         */
        public abstract int getPosition();

        @Override
        public void onComplete() {
            // Forwarding lets animateChange run a move like any other change.
            onMoveComplete();
        }
    }
}
