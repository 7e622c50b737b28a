/*
 * Shows a single row of four dots that fill one at a time, left to right, as addIndicator is
 * called, and empty from the right as removeLastIndicator is called. Each dot's colour, radius and
 * running animator live on a Cell taken from a static table, so that state is shared by every
 * instance of this view. filledMap records which dots are filled. onDraw reads it, together with
 * the cell sizes set in onSizeChanged, and addIndicator grows the new dot with an overshooting
 * animation.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;

public class LockNumberIndicator extends View {
	
	private static final int INDICATOR_ANIMATION_DURATION = 300;

	private static final int MATRIX = 4;
	private static final int ROW = 1;
	
	private int minRadius;
	private int maxRadius;
	private int spacing;
	private int defaultColor;
	
	private Paint paint = new Paint();

	/**
	 * Holds filled cells in fill order; its size is also the column of the next dot to fill.
	 */
	private ArrayList<Cell> filledCells = new ArrayList<Cell>(4);
	private boolean[][] filledMap = new boolean[ROW][MATRIX];
	private boolean[][] pendingMap = new boolean[ROW][MATRIX];

	private float cellWidth, cellHeight;

	public LockNumberIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Sizes are converted from dp to pixels and truncated to int.
		spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, metrics);
		minRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
		maxRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, metrics);
		defaultColor = Color.argb(0x55, 0xFF, 0xFF, 0xFF);
		initGrid();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL);
	}
	
	/**
	 * The new colour reaches a dot only when initGrid or removeLastIndicator next resets it; dots
	 * already coloured keep their colour.
	 */
	public void setDefaultColor(int color) {
		this.defaultColor = color;
	}
	
	public LockNumberIndicator(Context context) {
		this(context, null);
	}

	private Cell getNextIndicator() {
		// Returns null once all four dots are filled, so further addIndicator calls do nothing.
		if (filledCells.size() >= MATRIX) {
			return null;
		}
		return Cell.getCell(0, filledCells.size());
	}

	public void addIndicator(int color) {
		Cell indicator = getNextIndicator();
		if (null != indicator) {
			filledMap[indicator.getRow()][indicator.getColumn()] = true;
			pendingMap[indicator.getRow()][indicator.getColumn()] = false;
			indicator.color = color;
			filledCells.add(indicator);
			animateIndicator(indicator);
		}
	}
	
	/**
	 * Does nothing when empty. The removed cell's colour and radius return to their defaults, and
	 * because filledMap no longer marks it, it is drawn at targetRadius.
	 */
	public void removeLastIndicator() {
		if (filledCells.size() > 0) {
			Cell indicator = filledCells.remove(filledCells.size() - 1);
			filledMap[indicator.getRow()][indicator.getColumn()] = false;
			indicator.color = defaultColor;
			indicator.radius = minRadius;
			invalidate();
		}
	}

	public void reset() {
		filledCells.clear();
		initGrid();
		invalidate();
	}

	private void initGrid() {
		// Resets every shared Cell to the minimum radius and the default colour and clears
		// filledMap.
		for (int i = 0; i < ROW; i++) {
			for (int j = 0; j < MATRIX; j++) {
				Cell indicator = Cell.getCell(i, j);
				indicator.radius = minRadius;
				indicator.targetRadius = minRadius;
				indicator.color = defaultColor;
				filledMap[i][j] = false;
			}
		}
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float)MATRIX;
		// With a single row, each cell takes the full inner height while the width is split into
		// four columns.
		cellHeight = (h - getPaddingTop() - getPaddingBottom());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The requested specs are ignored: width fits four maximum-size dots plus three gaps, and
		// height is 1.5 times one dot's diameter. At density 1 that is 9*2*4 + 27*3 = 153px by
		// 27px.
		int paddingHorizontal = maxRadius * 2 * MATRIX + spacing * (MATRIX - 1);
		int paddingVertical = (int) (maxRadius * 2 * ROW * 1.5);
		setMeasuredDimension(paddingHorizontal, paddingVertical);
	}

	private void animateIndicator(final Cell indicator) {
		// animate radius of the circle
		float startX = cellX(indicator.getColumn());
		float startY = cellY(indicator.getRow());

		float centerX = cellWidth / 2;
		float centerY = cellHeight / 2;

		ValueAnimator animator = ValueAnimator.ofFloat(minRadius, maxRadius);
		animator.setDuration(INDICATOR_ANIMATION_DURATION);
		animator.setInterpolator(new OvershootInterpolator(7));
		animator.addListener(new IndicatorStartListener(this, indicator));
		animator.addUpdateListener(new IndicatorRadiusUpdateListener(this, indicator, startX, centerX, startY, centerY));
		// A still-running animation on the same cell is cancelled before its animator field is
		// replaced.
		if (indicator.animator != null && indicator.animator.isRunning()) {
			indicator.animator.cancel();
		}
		animator.addListener(new IndicatorEndListener(this, indicator));
		indicator.animator = animator;
		animator.start();
	}

	private float cellX(int column) {
		// Returns the centre of the column, not its left edge.
		return  getPaddingLeft() + (float) column * cellWidth + cellWidth / 2;
	}

	private float cellY(int row) {
		return getPaddingTop() + (float) row * cellHeight + cellHeight / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final boolean[][] grid = this.filledMap;
		final float squareWidth = cellWidth;
		final float squareHeight = cellHeight;

		final int paddingTop = getPaddingTop();
		final int paddingLeft = getPaddingLeft();

		for (int i = 0; i < ROW; i++) {
			final float topY = paddingTop + i * squareHeight;
			for (int j = 0; j < MATRIX; j++) {
				final float leftX = paddingLeft + j * squareWidth;
				drawCell(canvas, (int) leftX, (int) topY, grid[i][j], i, j);
			}
		}
	}

	private void drawCell(Canvas canvas, int leftX, int topY, boolean filled, int row, int column) {
		float centerX = cellX(column);
		float centerY = cellY(row);
		Cell indicator = Cell.getCell(row, column);
		paint.setColor(indicator.color);
		// Filled dots use the animated radius; empty ones use targetRadius, which initGrid sets to
		// minRadius.
		canvas.drawCircle(centerX, centerY, filled ? indicator.radius : indicator.targetRadius, paint);
	}
	
	public static class Cell extends PatternCell {

		/**
		 * One Cell per position is created once, when the class loads; getCell returns these same
		 * objects rather than new ones.
		 */
		static Cell[][] cells = new Cell[ROW][MATRIX];

		static {
			for (int i = 0; i < ROW; i++) {
				for (int j = 0; j < MATRIX; j++) {
					cells[i][j] = new Cell(i, j);
				}
			}
		}

		int color;
		float radius;
		float targetRadius;
		float alpha;
		Animator animator;

		int row;
		int column;

		private Cell(int row, int column) {
			checkRange(row, column);
			this.row = row;
			this.column = column;
		}

		@Override
		public int getRow() {
			return row;
		}

		@Override
		public int getColumn() {
			return column;
		}

		@Override
		public int getColor() {
			return color;
		}

		/**
		 * @param row The row of the cell.
		 * @param column The column of the cell.
		 */
		public synchronized static Cell getCell(int row, int column) {
			checkRange(row, column);
			return cells[row][column];
		}

		private static void checkRange(int row, int column) {
			// With ROW equal to 1, only row 0 passes; columns must be 0 to 3.
			if (row != ROW - 1) {
				throw new IllegalArgumentException("row must be 0");
			}
			if (column < 0 || column > MATRIX - 1) {
				throw new IllegalArgumentException("column must be in range 0-3");
			}
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}
}
