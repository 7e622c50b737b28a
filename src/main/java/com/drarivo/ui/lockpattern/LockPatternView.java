/*
 * Turns touches on a 3x3 grid into an ordered pattern of cells and draws it. Touch samples go from
 * onTouchEvent through handleMove and detectAndAddHit into addCell, which marks the cell in
 * selected, appends it to pattern and notifies the listener; onDraw repaints from that same state.
 * The listener hears onPatternStart on the first hit, onCellsRemoved after each added cell and
 * onCellsAdded on finger up. Cell sizes stay zero until onSizeChanged runs, so hits and drawing
 * depend on layout having happened.
 */
package com.drarivo.ui.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 3x3 图案解锁视图
 * 每连上一个点回调 onCellsRemoved(当前图案)，抬起手指时回调 onCellsAdded(完整图案)，与数字键盘视图一致
 */
public class LockPatternView extends View {

    private static final int MATRIX = 3;
    private static final int WRONG_COLOR = 0xFFFF4F4F;

    /**
     * Holds cells in the order they were joined, at most 9, since a cell already marked in
     * selected is never added again.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(MATRIX * MATRIX);
    /**
     * Is true for exactly the cells in pattern, because only addCell and clearPattern change
     * either one; it rejects repeat hits without searching the list.
     */
    private final boolean[][] selected = new boolean[MATRIX][MATRIX];
    /**
     * Per-cell colours indexed [row][column], white at half alpha by default; addCell copies an
     * entry into each cell as it is added.
     */
    private final int[][] colors = new int[MATRIX][MATRIX];
    private final Paint paint = new Paint();
    private final Path path = new Path();

    private PatternDisplayListener patternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled = true;
    /**
     * Set from the first hit until finger up or clearPattern; while it is set, onDraw extends the
     * path to the finger at lastX/lastY.
     */
    private boolean inProgress;
    private float cellWidth;
    private float cellHeight;
    private float lastX;
    private float lastY;
    /**
     * Sets the share of a cell's width or height, centred on the dot, that counts as a hit; a
     * finger between two dots selects nothing.
     */
    private final float hitRatio = 0.6f;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (int i = 0; i < MATRIX; i++) {
            for (int j = 0; j < MATRIX; j++) {
                colors[i][j] = 0x80FFFFFF;
            }
        }
    }

    public void setOnPatternListener(PatternDisplayListener onPatternListener) {
        this.patternListener = onPatternListener;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /**
     * 隐身模式下不绘制连线和选中的点
     */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    /**
     * colors 至少 3 行 3 列，按 [row][column] 取色
     */
    public void setThemeColors(int[][] colors) {
        // Copies only the first 3x3 entries, so a 4-row grid from LockThemes.getThemeColors fits;
        // cells already in the pattern keep the colour they had when added.
        for (int i = 0; i < MATRIX; i++) {
            for (int j = 0; j < MATRIX; j++) {
                this.colors[i][j] = colors[i][j];
            }
        }
        invalidate();
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (int i = 0; i < MATRIX; i++) {
            for (int j = 0; j < MATRIX; j++) {
                selected[i][j] = false;
            }
        }
        // Clearing also turns a Wrong display back to Correct, so error colouring does not carry
        // into the next attempt.
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The padded content area is split in three; e.g. width 360 with 30 padding on each side
        // gives cellWidth 100.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) MATRIX;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) MATRIX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // If the height is not fixed, it follows the width: AT_MOST takes min(width, height) and
        // UNSPECIFIED takes the width, keeping the grid square where it can.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(width, height) : width;
        }
        setMeasuredDimension(width, height);
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    private int hitIndex(float position, float start, float size) {
        // Each index's hit zone is the central hitRatio of its cell; with size 100 and start 0 the
        // zones are 20..80, 120..180 and 220..280, so position 90 returns -1.
        float hitSize = size * hitRatio;
        for (int i = 0; i < MATRIX; i++) {
            float center = start + i * size + size / 2f;
            if (position >= center - hitSize / 2f && position <= center + hitSize / 2f) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 命中未选中的点则加入图案；跨过中间点时（如 (0,0) 到 (0,2)）先加入中间点
     */
    private Cell detectAndAddHit(float x, float y) {
        int row = hitIndex(y, getPaddingTop(), cellHeight);
        int column = hitIndex(x, getPaddingLeft(), cellWidth);
        if (row < 0 || column < 0 || selected[row][column]) {
            return null;
        }
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = row - last.row;
            int dColumn = column - last.column;
            // Only steps of 0 or ±2 on each axis pass over a cell centre: (0,0) to (2,2) adds
            // (1,1) first, while (0,0) to (1,2) adds nothing extra. Both steps can't be 0, because
            // that cell is already selected.
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                int middleRow = last.row + dRow / 2;
                int middleColumn = last.column + dColumn / 2;
                if (!selected[middleRow][middleColumn]) {
                    addCell(Cell.getCell(middleRow, middleColumn));
                }
            }
        }
        Cell cell = Cell.getCell(row, column);
        addCell(cell);
        if (tactileFeedbackEnabled) {
            // These flags make the vibration play even when the view or system setting has haptic
            // feedback off; only setTactileFeedbackEnabled(false) stops it.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        return cell;
    }

    private void addCell(Cell cell) {
        // Cell instances are shared, so this overwrites the colour seen by every list that holds
        // this cell.
        cell.color = colors[cell.row][cell.column];
        selected[cell.row][cell.column] = true;
        pattern.add(cell);
        if (patternListener != null) {
            // Passes the live pattern list rather than a copy, so a listener that keeps it sees
            // later additions and clearing.
            patternListener.onCellsRemoved(pattern);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                handleMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Batched historical samples are replayed in order, so a fast swipe still
                // registers every hit zone it crossed.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // A finished pattern is reported once, with every cell in the order drawn.
                if (!pattern.isEmpty()) {
                    // The pattern stays selected and drawn; only the trailing line to the finger
                    // stops, until the next touch-down or clearPattern.
                    inProgress = false;
                    if (patternListener != null) {
                        patternListener.onCellsAdded(pattern);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture throws away the partial pattern without calling
                // onCellsAdded.
                clearPattern();
                return true;
        }
        return false;
    }

    private void handleMove(float x, float y) {
        lastX = x;
        lastY = y;
        Cell hit = detectAndAddHit(x, y);
        // Makes onPatternStart fire once per gesture, on the hit that makes the pattern one cell
        // long.
        if (hit != null && pattern.size() == 1 && !inProgress) {
            inProgress = true;
            if (patternListener != null) {
                patternListener.onPatternStart();
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dot radius is a sixth of the smaller cell side; e.g. 120x100 cells give 16.67, and
        // selected dots are drawn at 1.4 times that.
        float radius = Math.min(cellWidth, cellHeight) / 6f;
        // Stealth hides the selection and the path except in Wrong mode, so an error is always
        // shown.
        boolean showPath = !inStealthMode || displayMode == DisplayMode.Wrong;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < MATRIX; i++) {
            for (int j = 0; j < MATRIX; j++) {
                boolean filled = selected[i][j] && showPath;
                int color = filled && displayMode == DisplayMode.Wrong ? WRONG_COLOR : colors[i][j];
                paint.setColor(color);
                if (!filled) {
                    // Unselected dots use half their colour's alpha, e.g. the default 0x80 becomes
                    // 0x40.
                    paint.setAlpha(Color.alpha(color) / 2);
                }
                canvas.drawCircle(centerX(j), centerY(i), filled ? radius * 1.4f : radius, paint);
            }
        }
        if (!showPath || pattern.isEmpty()) {
            return;
        }
        path.rewind();
        for (int i = 0; i < pattern.size(); i++) {
            Cell cell = pattern.get(i);
            if (i == 0) {
                path.moveTo(centerX(cell.column), centerY(cell.row));
            } else {
                path.lineTo(centerX(cell.column), centerY(cell.row));
            }
        }
        if (inProgress) {
            path.lineTo(lastX, lastY);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 2f);
        paint.setColor(displayMode == DisplayMode.Wrong ? WRONG_COLOR : 0xFFFFFFFF);
        // Alpha is set after the colour, so the path is always drawn at 0x80 alpha whichever
        // colour was chosen.
        paint.setAlpha(0x80);
        canvas.drawPath(path, paint);
    }

    public enum DisplayMode {

        Correct,

        Animate,

        Wrong
    }

    public static class Cell extends PatternCell {

        /**
         * Holds one instance per grid position, built once in the static block; getCell returns
         * these same objects, and an index outside 0..2 throws ArrayIndexOutOfBoundsException.
         */
        static Cell[][] cells = new Cell[MATRIX][MATRIX];

        static {
            for (int i = 0; i < MATRIX; i++) {
                for (int j = 0; j < MATRIX; j++) {
                    cells[i][j] = new Cell(i, j);
                }
            }
        }

        int row;
        int column;
        int color;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static synchronized Cell getCell(int row, int column) {
            return cells[row][column];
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

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }
}
