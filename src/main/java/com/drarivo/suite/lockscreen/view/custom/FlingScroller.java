/*
 * Moves a horizontal scroll position frame by frame toward one end of a range. fling arms the
 * scroller and picks the target end from the sign of friction; the caller then calls
 * computeScrollOffset each frame and reads getCurrX. Away from that end the velocity becomes
 * friction, a signed speed in pixels per millisecond; within overscrollDistance of it, motion
 * brakes according to the remaining distance.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

public class FlingScroller {

    private int currX;
    private int currY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int finalX;
    private int finalY;
    private int overscrollDistance;

    private float velocityX;
    private float velocityY;
    private float friction = ViewConfiguration.getScrollFriction();

    private boolean finished;

    private long lastTime;

    /**
     * Fractional pixels carried between frames, so slow speeds still add up to whole-pixel moves.
     */
    private double pendingDelta;

    /**
     * 对应的一帧的持续时间。
     **/
    private int frameDuration;

    public FlingScroller(Context context) {
        overscrollDistance = (int) (TypedValue.applyDimension(TypedValue.
                COMPLEX_UNIT_DIP, 70, context.getResources().
                getDisplayMetrics()));

        finished = true;
    }

    public final void setFriction(float friction) {
        this.friction = friction;
    }

    public float getFriction() {
        return this.friction;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final void setFinished(boolean finished) {
        this.finished = finished;
    }

    public final int getCurrX() {
        return this.currX;
    }

    public final int getCurrY() {
        return this.currY;
    }

    public void resetPosition() {
        this.currY = this.currX = 0;
    }

    public float getCurrVelocity() {
        return velocityX;
    }

    public boolean computeScrollOffset() {
        boolean isMoving = true;
        if (finished) {
            isMoving = false;
        } else {
            long now = AnimationUtils.currentAnimationTimeMillis();
            int timePass = (int) (now - lastTime);
            lastTime = now;
            // Frames less than 5 ms apart return true without moving; because lastTime has already
            // advanced, that gap is dropped.
            if (timePass < 5) return true;

            // The first frame sets the estimate. A gap more than 5 ms above the estimate is cut to
            // estimate + 3; otherwise the gap and the estimate are averaged. With an estimate of
            // 16, a 40 ms gap gives 19 and an 18 ms gap gives a new estimate of 17.
            if (frameDuration == 0) frameDuration = timePass;
            else if (timePass > frameDuration + 5) timePass = frameDuration + 3;
            else frameDuration = (frameDuration + timePass) / 2;

            float v1 = velocityX;
            boolean extendTop = false;
            boolean extendBottom = false;
            float acceleration;
            // 靠近边界时按剩余距离减速
            if (currX < minX + overscrollDistance && friction < 0.0F) {
                // v²/(2d) braking: v1 = -2 px/ms with 40 px left gives an acceleration of 0.05, so
                // a 16 ms frame yields -2 + 0.8 = -1.2.
                int distance = Math.abs(currX - minX);
                if (distance == 0) acceleration = 0.0F;
                else acceleration = v1 * v1 / 2.0F / distance;
                velocityX = timePass * acceleration + v1;
                extendTop = true;
            } else if (currX > maxX - overscrollDistance && friction > 0.0F) {
                int distance = Math.abs(currX - maxX);
                if (distance == 0) acceleration = 0.0F;
                else acceleration = -v1 * v1 / 2.0F / distance;
                velocityX = timePass * acceleration + v1;
                extendBottom = true;
            } else {
                velocityX = this.friction;
                if (timePass == 0) acceleration = 0.0F;
                else acceleration = (velocityX - v1) / timePass;
            }

            // Adds a·t² + v1·t to the carried fraction; with v1 = 0.5, a = 0 and t = 16 this gives
            // 8 px.
            pendingDelta = timePass * (acceleration * timePass) + v1 * timePass + pendingDelta;
            int delta = (int) pendingDelta;
            if (delta != 0) pendingDelta = pendingDelta - delta;

            // When braking leaves a remainder that points away from the target end, the position
            // still steps one pixel toward that end.
            if (extendTop && pendingDelta > 0.0) {
                currX--;
            } else if (extendBottom && pendingDelta < 0.0) {
                currX++;
            } else {
                // No whole pixel yet, so the method returns before clamping and the finish test.
                if (delta == 0) return isMoving;
                currX = delta + currX;
            }

            currX = Math.min(currX, maxX);
            currX = Math.max(currX, minX);
            if (Math.abs(currX) == Math.abs(finalX) && currY == finalY) {
                finished = true;
                velocityX = 0.0F;
                velocityY = 0.0F;
            }
        }
        return isMoving;
    }

    /**
     * Set friction before calling, because it picks the target end; lastTime is seeded here so the
     * first frame is measured from this call.
     */
    public void fling(int start, int end, int velocityX, int velocityY, int
            minX, int maxX, int minY, int maxY) {
        finished = false;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        lastTime = AnimationUtils.currentAnimationTimeMillis();
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
        this.finalX = friction > 0.0F ? this.maxX : this.minX;
        this.finalY = friction > 0.0F ? this.maxY : this.minY;
    }

}
