/*
 * Lays out children like a RelativeLayout and, when its gesture listener accepts a touch, paints
 * an expanding, fading circle over them. It can also zoom the whole view, and for type 1 it
 * reveals a growing circular crop of a snapshot of its own content. onTouchEvent picks the radius,
 * centre and snapshot and sets rippleRunning. Each draw() call then paints one frame, posts
 * frameTask frameRate ms later and advances frameIndex until frameIndex * frameRate reaches
 * rippleDuration, then resets the frame state. Touches are intercepted here and also forwarded to
 * the last added child.
 */
package com.garvinex.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.garvinex.library.resources.ResourceIds;

public class RippleView extends RelativeLayout {

    private int rippleColor;


    /**
     * Milliseconds per frame, used both as the postDelayed delay and as the time one frame stands
     * for; with 400 / 10 a ripple lasts 40 frames.
     */
    private int frameRate = 10;
    private int rippleDuration = 400;
    /**
     * Starting alpha (0–255) of the ripple paint, faded towards 0 as the ripple plays.
     */
    private int rippleAlpha = 90;
    /**
     * 最大圆形半径
     */
    private float maxRadius = 0;

    private boolean rippleRunning = false;
    /**
     * frameIndex * frameRate is the elapsed time. bitmapFrameIndex counts frames of the type 1
     * reveal, and bitmapDuration stays -1 until that reveal starts, then holds the time left at
     * that moment.
     */
    private int frameIndex = 0;
    private int bitmapFrameIndex = 0;
    private int bitmapDuration = -1;

    /**
     * 圆心X坐标
     */
    private float centerX = -1;
    /**
     * 圆心Y坐标
     */
    private float centerY = -1;

    private int viewWidth;
    private int viewHeight;
    private Paint ripplePaint;

    private Handler handler;

    private GestureDetector gestureDetector;

    /**
     * onTouchEvent forwards every event to this child, so the layout expects a child before
     * touches arrive.
     */
    private View childView;

    private Runnable frameTask = new RippleFrameTask(this);
    private Bitmap cachedBitmap;

    /**
     * Default 0. Type 1 always centres the ripple and adds the snapshot reveal; type 2 uses the
     * full larger side as radius instead of half.
     */
    private Integer rippleType;

    private Boolean zoomEnabled;
    private ScaleAnimation scaleAnimation;
    private float zoomScale;
    private int zoomDuration;
    private Boolean centered;
    private int ripplePadding;

    public RippleView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    @SuppressWarnings("deprecation")
    private void initAttributes(Context context, AttributeSet attrs) {

        // In the layout editor nothing is read, so the paint, handler and gesture detector stay
        // null.
        if (!isInEditMode()) {

            final TypedArray attributes = context.obtainStyledAttributes(attrs, ResourceIds.RippleViewAttrs.RippleView);

            // 读取自定义属性
            rippleColor = attributes.getColor(ResourceIds.RippleViewAttrs.RippleView_rv_color, Color.WHITE);
            rippleType = attributes.getInt(ResourceIds.RippleViewAttrs.RippleView_rv_type, 0);
            zoomEnabled = attributes.getBoolean(ResourceIds.RippleViewAttrs.RippleView_rv_zoom, false);
            centered = attributes.getBoolean(ResourceIds.RippleViewAttrs.RippleView_rv_centered, false);

            // Unset attributes fall back to the field initializers: 400 ms, 10 ms and alpha 90.
            rippleDuration = attributes.getInteger(ResourceIds.RippleViewAttrs.RippleView_rv_rippleDuration, rippleDuration);
            frameRate = attributes.getInteger(ResourceIds.RippleViewAttrs.RippleView_rv_framerate, frameRate);
            rippleAlpha = attributes.getInteger(ResourceIds.RippleViewAttrs.RippleView_rv_alpha, rippleAlpha);
            ripplePadding = attributes.getDimensionPixelSize(ResourceIds.RippleViewAttrs.RippleView_rv_ripplePadding, 0);
            handler = new Handler();

            zoomScale = attributes.getFloat(ResourceIds.RippleViewAttrs.RippleView_rv_zoomScale, 1.03f);//按图缩放显示
            zoomDuration = attributes.getInt(ResourceIds.RippleViewAttrs.RippleView_rv_zoomDuration, 200);

            // 设置画笔
            ripplePaint = new Paint();
            ripplePaint.setAntiAlias(true);
            ripplePaint.setStyle(Paint.Style.FILL);
            ripplePaint.setColor(rippleColor);
            // Alpha is set after the color because setColor replaces the alpha with the color's
            // own.
            ripplePaint.setAlpha(rippleAlpha);

            // This value should be false for every RippleView.
            this.setWillNotDraw(false);
            // 初始化手势处理
            gestureDetector = new GestureDetector(context, new RippleGestureListener(this));

            // 开启绘图缓存
            setDrawingCacheEnabled(true);

        }
    }

    /**
     * ViewGroup's shorter addView overloads end in this one, so childView is always the child
     * added last.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 记录子View
        childView = child;
        super.addView(child, index, params);
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        super.draw(canvas);
        if (rippleRunning) {
            // 结束判断
            if (rippleDuration <= frameIndex * frameRate) {
                rippleRunning = false;
                frameIndex = 0;
                bitmapDuration = -1;
                bitmapFrameIndex = 0;
                canvas.restoreToCount(saveCount);
                // One more redraw with rippleRunning false paints the content without the last
                // circle.
                invalidate();
            } else {
                // 继续绘制的任务
                handler.postDelayed(frameTask, frameRate);
                if (frameIndex == 0) {
                    canvas.save();
                }

                // 半径随已播放时长所占比例增长
                canvas.drawCircle(centerX, centerY, maxRadius * ((float) frameIndex * frameRate / rippleDuration), ripplePaint);
                // The bitmap is drawn with this paint, and setColor also resets its alpha; the
                // color is restored below and the alpha is set again in every branch after it.
                ripplePaint.setColor(getResources().getColor(android.R.color.holo_red_light));
                // The reveal starts on the first frame past 40%: with 400 / 10 that is frame 17,
                // so bitmapDuration is 400 - 170 = 230 and the crop radius is bitmapFrameIndex *
                // 10 / 230 of maxRadius.
                if (rippleType == 1 && cachedBitmap != null && (float) frameIndex * frameRate / rippleDuration > 0.4f) {
                    if (bitmapDuration == -1) {
                        bitmapDuration = rippleDuration - frameIndex * frameRate;
                    }
                    bitmapFrameIndex++;
                    Bitmap bitmap = createRippleBitmap((int) (maxRadius * ((float) bitmapFrameIndex * frameRate / bitmapDuration)));
                    canvas.drawBitmap(bitmap, 0, 0, ripplePaint);
                    bitmap.recycle();
                }
                ripplePaint.setColor(rippleColor);
                if (rippleType == 1) {
                    // Type 1 waits until past 60% (frame 25 by default), then fades with the
                    // reveal's progress: bitmapFrameIndex is 9 there, so alpha is 90 - 90 * 90 /
                    // 230, about 54.
                    if ((float) frameIndex * frameRate / rippleDuration > 0.6f) {
                        ripplePaint.setAlpha((int) (rippleAlpha - rippleAlpha * ((float) bitmapFrameIndex * frameRate / bitmapDuration)));
                    } else {
                        ripplePaint.setAlpha(rippleAlpha);
                    }
                } else {
                    // Other types fade with elapsed time: at frame 20 of 40 the alpha is 90 - 45 =
                    // 45. The alpha set here applies to the next frame's circle.
                    ripplePaint.setAlpha((int) (rippleAlpha - rippleAlpha * ((float) frameIndex * frameRate / rippleDuration)));
                }
                frameIndex++;
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Rebuilt on every size change so the absolute pivot stays at the centre. Reverse mode
        // with one repeat scales up to zoomScale and back, which takes 2 * zoomDuration in total.
        scaleAnimation = new ScaleAnimation(1f, zoomScale, 1f, zoomScale, w / 2, h / 2);
        scaleAnimation.setDuration(zoomDuration);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A ripple starts only if the detector accepts the event and none is running. Taps during
        // a ripple still reach the child.
        if (gestureDetector.onTouchEvent(event)) {
            // 如果手势有效，开始进行绘图。
            if (!rippleRunning) {
                // 缩放动画
                if (zoomEnabled) {
                    startAnimation(scaleAnimation);
                }
                // For a 300 × 200 view without padding, types 0 and 1 get 150 and type 2 gets 300.
                maxRadius = Math.max(viewWidth, viewHeight);
                if (rippleType != 2) {
                    maxRadius = maxRadius / 2 - ripplePadding;
                } else {
                    maxRadius = maxRadius - ripplePadding;
                }
                if (centered||rippleType==1) {//点击view中心播放动画
                    centerX = getMeasuredWidth() / 2;
                    centerY = getMeasuredHeight() / 2;

                } else {//以触摸点为圆心
                    centerX = event.getX();
                    centerY = event.getY();
                }
                rippleRunning = true;
                // Captured as a private copy on each tap, so later taps see the current content.
                if (rippleType == 1) {
                    Bitmap drawingCache = getDrawingCache(true);
                    cachedBitmap = drawingCache != null ? drawingCache.copy(Bitmap.Config.ARGB_8888, false) : null;
                }
                invalidate();
                // Each started ripple also fires this view's click listener.
                performClick();
            }
        }
        // Normal dispatch never reaches the child because of onInterceptTouchEvent, so this call
        // is its only source of events. Returning true keeps this view receiving the rest of the
        // gesture.
        childView.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拦截子控件事件（自己处理此事件，不交给子控件）
        return true;
    }

    /**
     * Draws an opaque circle with the default paint, then SRC_IN keeps the snapshot only where
     * that circle has alpha. Everything else stays transparent. Equal src and dst rects mean no
     * scaling, and radius 0 gives a fully transparent result.
     */
    private Bitmap createRippleBitmap(int radius) {
        Bitmap target = Bitmap.createBitmap(cachedBitmap.getWidth(), cachedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个Canvas 用以作画
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        Rect rect = new Rect((int) (centerX - radius), (int) (centerY - radius), (int) (centerX + radius), (int) (centerY + radius));
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 清屏
        canvas.drawARGB(0, 0, 0, 0);
        // 以源形状作画
        canvas.drawCircle(centerX, centerY, radius, paint);
        // 设置像素混合模式：只保留与圆形重叠处的图像
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 根据源bitmap 裁剪出对应的图片
        canvas.drawBitmap(cachedBitmap, rect, rect, paint);

        return target;
    }
}
