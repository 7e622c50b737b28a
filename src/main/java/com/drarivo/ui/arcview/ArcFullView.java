/*
 * Draws a gradient-stroked ring inside a square whose side is the width field, and can animate the
 * ring shrinking away. animateSweep runs a ValueAnimator from 360 to 0 over 800 ms.
 * ArcStartListener switches the view into animating mode, ArcUpdateListener copies each value into
 * progress and redraws, and onDraw turns progress into the arc's angles. show() draws the full
 * ring again.
 */
package com.drarivo.ui.arcview;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.drarivo.suite.lockscreen.R;

/**
 * ArcFullView draws a circle that can be swept away by an animated arc.
 */
public class ArcFullView extends View {
	/**
	 * onDraw passes these colors to LinearGradient, which needs at least two, and the constructor
	 * sets none.
	 */
	private int[] shaderColors;
	private int backgroundColor;
	private float width;
	private float strokeWidth;
	private RectF arcBounds = new RectF();

	/**
	 * True from the sweep's start until show() is called; hide() leaves it set.
	 */
	boolean animating;

	/**
	 * progress is subtracted from this angle to get the arc's start, and it is set to 360 when a
	 * sweep starts.
	 */
	float arcLength;

	float progress;

	public ArcFullView(Context context) {
		this(context, null);
	}
	
	public ArcFullView(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.ArcFullViewStyle);
	}
	
	public ArcFullView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // When an attribute is missing, these defaults apply: stroke 5 px, width 50 px, color red.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcFullView, defStyle, 0);
        if (a != null) {
        	setStrokeWidth(a.getDimension(R.styleable.ArcFullView_arc_full_view_stroke_width, 5.0f));
        	setWidth(a.getDimension(R.styleable.ArcFullView_arc_full_view_width, 50.0f));
        	setProgressBackgroundColor(a.getColor(R.styleable.ArcFullView_arc_full_view_progress_color, Color.RED));
        	a.recycle();
        }
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The arc bounds follow the width field, not the measured size. Width 50 and stroke 5 give
		// a square from 2.5 to 47.5.
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		// inset the arc by half the stroke so it is not clipped
		arcBounds.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, width - strokeWidth / 2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true); // 设置画笔的锯齿效果
		paint.setColor(backgroundColor); // 设置画笔颜色
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);

		// The gradient runs diagonally across the square and replaces the paint color as the
		// stroke's color source.
		Shader shader = new LinearGradient(0, 0, width, width, shaderColors,
				null, Shader.TileMode.REPEAT);
		paint.setShader(shader);

		if (!animating) {
			canvas.drawArc(arcBounds, 0, 360, false, paint);
		}
		else {
			// With arcLength 360, the sweep equals progress. At progress 270 the arc starts at 90
			// degrees and sweeps 270, so it always ends at 0 degrees and vanishes at 0.
			final float start = arcLength - progress;
			canvas.drawArc(arcBounds, start, 360 - start, false, paint);
		}

		if (!animating) {
		}

		if (!animating) {
		}

		if (!animating) {
		}

	}

	/**
	 * Sets the arc length to a quarter circle; the argument is ignored.
	 */
	public void setLength(int length) {
		arcLength = 90;
			this.invalidate();
	}

	public void animateSweep(AnimatorListenerAdapter listener) {
		ValueAnimator sweepFullAnimator = ValueAnimator.ofFloat(360, 0);
		sweepFullAnimator.setInterpolator(new LinearInterpolator());
		sweepFullAnimator.setDuration(800);
		sweepFullAnimator.addListener(new ArcStartListener(this));
		if (listener != null) {
			sweepFullAnimator.addListener(listener);
		}
		sweepFullAnimator.addUpdateListener(new ArcUpdateListener(this));
		sweepFullAnimator.start();
	}

	public void show() {
		animating = false;
		setVisibility(View.VISIBLE);
	}

    /**
     * @param backgroundColor the backgroundColor to set
     */
    public void setProgressBackgroundColor(int backgroundColor) {
    	this.backgroundColor = backgroundColor;
    }

    /**
     * @param shaderColors the shaderColors to set
     */
    public void setProgressBackgroundShaderColor(int ... shaderColors) {
    	this.shaderColors = shaderColors;
    }

    /**
     * @param strokeWidth the strokeWidth to set
     */
    public void setStrokeWidth(float strokeWidth) {
    	this.strokeWidth = strokeWidth;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(float width) {
    	this.width = width;
    }

	public void hide() {
		setVisibility(View.GONE);
	}
}
