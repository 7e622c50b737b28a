/*
 * Draws a 4 by 3 keypad, keeps the digits pressed and reports entry progress and the two action
 * keys to listeners. A touch down on a key starts its press animation and, for a digit, appends it
 * to pattern at once. Lifting the finger plays the release animation, and only the action keys act
 * on release. The press and release animators pass the view and the cell to helper listener
 * classes, and onDraw reads each cell's radius, color and alpha, together with filledMap, on every
 * frame. A finished four-digit entry stays until the next touch or clearPattern.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.drarivo.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字密码键盘，4 行 3 列：序号 0~8 为数字 1~9，9 为返回，10 为数字 0，11 为删除
 * 每按下一个数字回调 onCellsRemoved(当前数字)，满 4 位时回调 onCellsAdded(全部数字)，与其他数字键盘视图一致
 */
public class LockNumberView extends View {

    private static final int ROW = 4;
    private static final int COLUMN = 3;
    /**
     * The entry stops growing at this length: addDigit ignores further digits until the entry is
     * cleared.
     */
    private static final int PASSWORD_LENGTH = 4;
    private static final int CANCEL_INDEX = 9;
    private static final int DELETE_INDEX = 11;

    /**
     * A cell's pressed fill is drawn only while its entry here is true; startPressAnimation sets
     * it.
     */
    final boolean[][] filledMap = new boolean[ROW][COLUMN];
    /**
     * Cleared when a press starts; onDraw does not read it.
     */
    final boolean[][] pendingMap = new boolean[ROW][COLUMN];
    /**
     * 为 true 时释放动画结束后保留按下状态
     */
    boolean keepState;
    /**
     * The press color animation starts from this color and ends at the cell's theme color.
     */
    int defaultColor = 0x26FFFFFF;

    private final NumberViewCellState[][] cells = new NumberViewCellState[ROW][COLUMN];
    private final ArrayList<NumberViewCellState> pattern = new ArrayList<NumberViewCellState>(PASSWORD_LENGTH);
    private final Paint fillPaint = new Paint();
    private final Paint textPaint = new Paint();
    private PatternDisplayListener patternListener;
    private OnActionButtonClickListener actionButtonListener;
    private boolean tactileFeedbackEnabled = true;
    /**
     * True once four digits are in; the next touch down clears the entry first.
     */
    private boolean patternCompleted;
    /**
     * The key under the finger at touch down, or null if the down missed every key; cleared on up
     * or cancel.
     */
    private NumberViewCellState downCell;
    private Bitmap cancelIcon;
    private Bitmap deleteIcon;
    private float cellWidth;
    private float cellHeight;

    public LockNumberView(Context context) {
        this(context, null);
    }

    public LockNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        for (int i = 0; i < ROW; i++) {
            for (int j = 0; j < COLUMN; j++) {
                cells[i][j] = new NumberViewCellState(i, j);
                // Every key starts white until setThemeColors replaces the colors.
                cells[i][j].themeColor = 0xFFFFFFFF;
            }
        }
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFFFFFFF);
        // onDraw skips an icon that did not decode.
        cancelIcon = BitmapFactory.decodeResource(getResources(), R.drawable.keypad_back_diy);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.keypad_delete_diy);
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /**
     * colors 至少 4 行 3 列，colors[3][0] 与 colors[3][2] 不使用
     */
    public void setThemeColors(int[][] colors) {
        for (int i = 0; i < ROW; i++) {
            for (int j = 0; j < COLUMN; j++) {
                cells[i][j].themeColor = colors[i][j];
            }
        }
        invalidate();
    }

    public void setOnPatternListener(PatternDisplayListener onPatternListener) {
        this.patternListener = onPatternListener;
    }

    public void setOnActionButtonClickListener(OnActionButtonClickListener onActionButtonClickListener) {
        this.actionButtonListener = onActionButtonClickListener;
    }

    public void clearPattern() {
        // Leaves running cell animations alone; only the entry and its completed flag are reset.
        pattern.clear();
        patternCompleted = false;
        invalidate();
    }

    /**
     * 删除最后一位，不回调监听器
     */
    public void removeLastCell() {
        if (!pattern.isEmpty()) {
            pattern.remove(pattern.size() - 1);
        }
        // A full entry that loses a digit is open again, so the next touch appends a digit instead
        // of starting over.
        patternCompleted = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Height follows the 3-column, 4-row ratio, so 300px wide asks for 400px; an exact height
        // from the parent is used as given, and an at-most limit caps it.
        int desired = width * ROW / COLUMN;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = desired;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(desired, height);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cell size comes from the padded area; 300x400 with no padding gives 100x100 cells.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) COLUMN;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) ROW;
        // Text is 40% of the smaller cell side, the same factor cellRadius uses, so a 100px cell
        // gets 40px text and a 40px circle.
        textPaint.setTextSize(Math.min(cellWidth, cellHeight) * 0.4f);
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    private float cellRadius() {
        return Math.min(cellWidth, cellHeight) * 0.4f;
    }

    private NumberViewCellState getCellAt(float x, float y) {
        // Truncation toward zero maps small negative offsets to 0, which the padding test below
        // rejects.
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (x < getPaddingLeft() || y < getPaddingTop() || row >= ROW || column >= COLUMN) {
            return null;
        }
        NumberViewCellState cell = cells[row][column];
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        // Only touches inside the drawn circle count, not the whole cell: with 100px cells the
        // radius is 40, so a touch 30px right and 30px below the center (about 42px away) misses.
        return dx * dx + dy * dy <= cellRadius() * cellRadius() ? cell : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture unclaimed, so this view gets none of its later
        // events.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A completed entry is dropped on the next touch.
                if (patternCompleted) {
                    clearPattern();
                }
                downCell = getCellAt(event.getX(), event.getY());
                if (downCell != null) {
                    startPressAnimation(downCell);
                    if (tactileFeedbackEnabled) {
                        // These flags make the vibration happen even when haptic feedback is off
                        // for the view or in system settings.
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                                        | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }
                    if (!downCell.isActionButton()) {
                        // Digits are entered on touch down, not on release, so sliding off the key
                        // still enters it.
                        addDigit(downCell);
                    }
                }
                // Consumed even when no key was hit.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downCell != null) {
                    startReleaseAnimation(downCell);
                    // An action button fires only when the finger is lifted on the cell it went
                    // down on.
                    if (event.getAction() == MotionEvent.ACTION_UP && downCell.isActionButton()
                            && downCell == getCellAt(event.getX(), event.getY()) && actionButtonListener != null) {
                        // The cancel key (index 9) calls onActionCancelled; the only other action
                        // key, delete (index 11), gets onActionConfirmed with the current entry.
                        if (downCell.getIndex() == CANCEL_INDEX) {
                            actionButtonListener.onActionCancelled();
                        } else {
                            // Passes the pattern field itself rather than a copy, so any change
                            // the listener makes to the list is seen by this view.
                            actionButtonListener.onActionConfirmed(pattern);
                        }
                    }
                    // Cleared after every up or cancel, so a later up that follows a missed down
                    // does nothing.
                    downCell = null;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored; only the key under the first down counts.
                return true;
        }
        return false;
    }

    private void addDigit(NumberViewCellState cell) {
        // Stops digits past four; a full entry is otherwise cleared by the next touch down before
        // this runs.
        if (pattern.size() >= PASSWORD_LENGTH) {
            return;
        }
        pattern.add(cell);
        if (patternListener != null) {
            // onPatternStart fires only for the first digit; onCellsRemoved then fires for that
            // digit and every later one, each time with the whole entry so far.
            if (pattern.size() == 1) {
                patternListener.onPatternStart();
            }
            patternListener.onCellsRemoved(pattern);
        }
        // On the fourth digit, onCellsRemoved fires first and then onCellsAdded.
        if (pattern.size() == PASSWORD_LENGTH) {
            patternCompleted = true;
            if (patternListener != null) {
                patternListener.onCellsAdded(pattern);
            }
        }
    }

    private void startPressAnimation(NumberViewCellState cell) {
        float centerX = centerX(cell.getColumn());
        float centerY = centerY(cell.getRow());
        float halfWidth = cellWidth / 2f;
        float halfHeight = cellHeight / 2f;
        // Marks the cell so onDraw paints its fill from the moment the press starts.
        filledMap[cell.getRow()][cell.getColumn()] = true;
        pendingMap[cell.getRow()][cell.getColumn()] = false;

        // The radius grows from 60% to 100% of the circle radius in 150ms, so a 40px circle goes
        // from 24px to 40px, slowing sharply toward the end.
        ValueAnimator pressAnimator = ValueAnimator.ofFloat(cellRadius() * 0.6f, cellRadius());
        pressAnimator.setDuration(150);
        pressAnimator.setInterpolator(new DecelerateInterpolator(3));
        pressAnimator.addListener(new NumberViewStartListener(this, cell));
        pressAnimator.addUpdateListener(new NumberViewProgressUpdateListener(this, cell, centerX, halfWidth, centerY, halfHeight));

        // ArgbEvaluator blends every channel, alpha included, from the default color to the theme
        // color over the same 150ms.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), defaultColor, cell.themeColor);
        colorAnimator.setDuration(150);
        colorAnimator.addUpdateListener(new NumberViewColorUpdateListener(this, cell));

        // A new press on a key whose earlier animations are still running cancels them first, so
        // two animators never write the same cell.
        if (cell.animator != null && cell.animator.isRunning()) {
            cell.animator.cancel();
        }
        if (cell.pendingAnimator != null && cell.pendingAnimator.isRunning()) {
            cell.pendingAnimator.cancel();
        }
        // Stored on the cell so a release can find the running press and wait for it.
        cell.animator = pressAnimator;
        cell.pendingAnimator = colorAnimator;
        pressAnimator.start();
        colorAnimator.start();
    }

    private void startReleaseAnimation(NumberViewCellState cell) {
        float centerX = centerX(cell.getColumn());
        float centerY = centerY(cell.getRow());
        // The value runs from 1 down to 0 over 250ms.
        ValueAnimator releaseAnimator = ValueAnimator.ofFloat(1f, 0f);
        releaseAnimator.setDuration(250);
        releaseAnimator.addUpdateListener(new NumberViewAlphaUpdateListener(this, cell, centerX, cellWidth / 2f, centerY,
                cellHeight / 2f));
        releaseAnimator.addListener(new NumberViewResetListener(this, cell));
        // The fade waits for a running press to finish.
        if (cell.animator != null && cell.animator.isRunning()) {
            // The release is handed to a chaining listener on the press animator instead of
            // starting now; cell.animator still points at the press.
            cell.animator.addListener(new NumberViewChainAnimListener(this, cell, releaseAnimator));
        } else {
            // Stored so a press that arrives during the fade can cancel it.
            cell.animator = releaseAnimator;
            releaseAnimator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellRadius();
        for (int i = 0; i < ROW; i++) {
            for (int j = 0; j < COLUMN; j++) {
                NumberViewCellState cell = cells[i][j];
                float cx = centerX(j);
                float cy = centerY(i);
                // Indexes 9 and 11 draw only their icon, with no circle or label.
                if (cell.isActionButton()) {
                    Bitmap icon = cell.getIndex() == CANCEL_INDEX ? cancelIcon : deleteIcon;
                    if (icon != null) {
                        canvas.drawBitmap(icon, cx - icon.getWidth() / 2f, cy - icon.getHeight() / 2f, null);
                    }
                    continue;
                }
                fillPaint.setColor(cell.themeColor);
                // The resting circle uses half of the theme color's alpha, so 0xFF becomes 127.
                fillPaint.setAlpha(Color.alpha(cell.themeColor) / 2);
                canvas.drawCircle(cx, cy, radius, fillPaint);
                if (filledMap[i][j]) {
                    fillPaint.setColor(cell.color);
                    // The pressed fill scales the animated color's alpha by cell.alpha, so alpha
                    // 0.5 on a fully opaque color draws at 127.
                    fillPaint.setAlpha((int) (Color.alpha(cell.color) * cell.alpha));
                    canvas.drawCircle(cx, cy, cell.radius, fillPaint);
                }
                Paint.FontMetrics metrics = textPaint.getFontMetrics();
                // Shifting by half of ascent plus descent centers the glyphs vertically; ascent is
                // negative, so the baseline moves down.
                canvas.drawText(cell.getLabel(), cx, cy - (metrics.ascent + metrics.descent) / 2f, textPaint);
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves the entry as a digit string; restoring turns it back into this view's cells.
        return new SavedState(super.onSaveInstanceState(), LockNumberUtils.patternToString(pattern));
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        pattern.clear();
        for (int index : LockNumberUtils.stringToPattern(savedState.pattern)) {
            // An index becomes a cell through the 3-column layout: "0" decodes to 10, which is row
            // 3, column 1.
            pattern.add(cells[index / COLUMN][index % COLUMN]);
        }
        // A restored full entry is marked complete, so the next touch starts a new one.
        patternCompleted = pattern.size() >= PASSWORD_LENGTH;
    }

    static class SavedState extends BaseSavedState {

        final String pattern;

        SavedState(Parcelable superState, String pattern) {
            super(superState);
            this.pattern = pattern;
        }

        SavedState(Parcel in) {
            super(in);
            pattern = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pattern);
        }

        /**
         * The Parcelable machinery finds SavedState's creator through this static field.
         */
        public static final Parcelable.Creator CREATOR = new NumberViewSavedStateCreator();
    }

    /**
     * 单元格状态：主题色与按下动画的半径、颜色、透明度
     */
    public static class NumberViewCellState extends PatternCell {

        private final int row;
        private final int column;
        /**
         * Final color of the press animation, the color of the resting circle and the value
         * getColor returns.
         */
        int themeColor;
        /**
         * Read by onDraw for the pressed fill; no code in this class sets these three fields.
         */
        int color;
        float radius;
        float alpha;
        /**
         * The press or release animator running on this cell; pendingAnimator holds the press
         * color animation.
         */
        Animator animator;
        Animator pendingAnimator;

        NumberViewCellState(int row, int column) {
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

        int getIndex() {
            // Row-major index, the same one LockNumberUtils uses: row 3, column 2 is 11, the
            // delete key.
            return row * COLUMN + column;
        }

        boolean isActionButton() {
            return getIndex() == CANCEL_INDEX || getIndex() == DELETE_INDEX;
        }

        String getLabel() {
            // Index 10 shows "0", and the other digit keys show index + 1, so index 0 shows "1".
            return getIndex() == 10 ? "0" : String.valueOf(getIndex() + 1);
        }

        @Override
        public int getColor() {
            return themeColor;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

    public interface OnActionButtonClickListener {

        /**
         * 点击返回按钮
         */
        void onActionCancelled();

        /**
         * 点击删除按钮
         */
        <T extends PatternCell> void onActionConfirmed(List<T> cells);
    }
}
