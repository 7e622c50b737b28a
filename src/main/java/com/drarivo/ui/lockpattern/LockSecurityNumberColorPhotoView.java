/*
 * Draws and drives a twelve-key numeric keypad laid out as three columns by four rows: digits 1 to
 * 9, a zero in the middle of the bottom row, and two icon keys (back and delete) beside it.
 * Touches are turned into an ordered list of up to four digit cells, which is reported to a
 * PatternDisplayListener, while the back and delete keys report to an OnActionButtonClickListener.
 * Each cell can carry a plain color or a decoded bitmap background, and a separate DIY mode turns
 * touches into single-cell selection for an OnCellDIYClickListener. Press and release animators
 * change a per-cell scale that onDraw turns into both the drawn size and the opacity. Cells live
 * in a static pool of twelve objects, so their colors, bitmaps, positions and size are shared by
 * every instance of the view.
 */
package com.drarivo.ui.lockpattern;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.ui.R;

import java.util.ArrayList;
import java.util.List;

public class LockSecurityNumberColorPhotoView extends View {
    /**
     * Both colors are static and non-final: Cell.resetAll paints every cell with
     * DEFAULT_CELL_COLOR, and drawCell lays DIY_BACKGROUND_COLOR under each cell while in DIY
     * mode.
     */
    private static int DEFAULT_CELL_COLOR = 0xFFC8C0BE;
    private static int DIY_BACKGROUND_COLOR = 0xFFC8C0BE;

    private PatternDisplayListener patternListener;
    private OnActionButtonClickListener actionButtonListener;
    private OnCellDIYClickListener cellDIYListener;

    // paint
    private Paint fillPaint = new Paint();
    private Paint textPaint = new Paint();

    private int cellCount;
    private Interpolator releaseInterpolator;

    /**
     * Ordered digit cells entered so far; handleCellHit stops adding once it holds minPatternSize
     * (4) cells, and a finished list is emptied on the next touch down.
     */
    private ArrayList<Cell> selectedCells = new ArrayList<Cell>(10);
    /**
     * Indexed by cell index 0..11 and cleared on every touch down, so it marks only the cells
     * touched in the current gesture: one drag cannot add a cell twice, but tapping the same digit
     * again later adds it again.
     */
    private boolean[] cellChecked;
    /**
     * Only ever set to false in this class; onDraw ORs it with cellChecked to get each cell's
     * selected flag.
     */
    private boolean[] cellHighlighted;

    // layout
    private int cellOffsetX;
    private int cellOffsetY;
    /**
     * Zero dp converts to 0 px; computeLayout writes this into the width and height of the digit
     * cells.
     */
    private int minCellSize;
    private int defaultCellSize;
    private int minPatternSize;

    // touch
    private boolean touchActive = false;
    /**
     * Combined with the 0.5 factor in handleTouchMove this pads redraw areas by 5% of the cell
     * width, e.g. 5 px for a 100 px cell.
     */
    private float dragInsetRatio = 0.1f; // ratio of cell size
    /**
     * -1 until the first touch; updated by touch down, touch move and by setDisplayMode(Animate),
     * which moves it to the first cell's center.
     */
    private float lastTouchX = -1;
    private float lastTouchY = -1;
    /**
     * DIY mode only: the cell under the finger at touch down, or -1 when the down missed all
     * cells; touch up compares against it to detect a click.
     */
    private int pressedCellIndex;
    /**
     * DIY mode only: the last clicked cell, outlined by drawCell; -1 means none and is restored by
     * setInDIYMode.
     */
    private int selectedCellIndex;

    /**
     * Becomes true once onPatternStart has been sent for the current sequence, so it is sent only
     * once until the sequence finishes.
     */
    private boolean patternStarted = false;

    private boolean paused = false;

    // flags
    private boolean inDIYMode = false;
    private boolean inputEnabled = true;
    private boolean inStealthMode = false;
    private boolean tactileFeedbackEnabled = true;
    /**
     * Set when a touch up sees four digits; resetPattern uses it to decide whether the next touch
     * down starts an empty list.
     */
    private boolean patternFinished = false;

    // animation factors
    private float fadeRatio = 0.6f;
    /**
     * The scale a pressed cell shrinks to; drawCell also divides by (1 - pressedScale) in its
     * alpha formula, so changing it changes both size and fading.
     */
    private final float pressedScale = 0.95f;
    /**
     * Opacity factor reached when a cell is fully pressed (scale equal to pressedScale).
     */
    private final float baseAlpha = 0.85f;

    PointF firstPoint = new PointF();
    PointF secondPoint = new PointF();
    PointF thirdPoint = new PointF();
    PointF fourthPoint = new PointF();

    DisplayMetrics displayMetrics;

    // mode
    private DisplayMode displayMode = DisplayMode.Correct;

    private final Path path = new Path();
    /**
     * Keeps the previous move's dirty area so each partial invalidate also repaints what the last
     * one drew.
     */
    private final Rect invalidRect = new Rect();
    private final Rect dirtyRect = new Rect();

    public enum DisplayMode {Correct, Animate, Wrong}

    // text size in pixels
    private int cellTextSize;

    public LockSecurityNumberColorPhotoView(Context context) {
        this(context, null);
    }

    public LockSecurityNumberColorPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One interpolator instance, built with a reference to this view, is reused for every
        // release animation.
        releaseInterpolator = new ReleaseInterpolator(this);
        setClickable(true);

        displayMetrics = getResources().getDisplayMetrics();
        // Cell indices: 0..8 hold digits 1..9, 9 is back, 10 is zero, 11 is delete; the boolean
        // arrays below are sized from this and must match the twelve pooled cells.
        cellCount = 12;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable
                .LockPatternView);


        // The single cellSize attribute supplies both width and height, falling back to 0 when
        // absent; since these fields are static, the size read by the most recently constructed
        // view applies to all views.
        Cell.cellWidth = a.getDimensionPixelOffset(R.styleable
                .LockPatternView_cellSize, 0);

        Cell.cellHeight = a.getDimensionPixelOffset(R.styleable
                .LockPatternView_cellSize, 0);

        a.recycle();

        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);

        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);

        // Base text size in pixels; drawCell multiplies it by the cell's current scale so digits
        // shrink with a press.
        cellTextSize = getResources().getDimensionPixelSize(R.dimen.lock_security_number_text_size);

        cellChecked = new boolean[cellCount];
        cellHighlighted = new boolean[cellCount];
        minCellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        defaultCellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, displayMetrics);
        // Number of digit cells collected before further hits are ignored and a touch up reports
        // the entry as complete.
        minPatternSize = 4;
    }

    /**
     * Acts on the shared static pool, so it resets cells for every view; bitmaps handed to
     * setCellBitmap and the loaded icons are recycled here and must not be used afterwards.
     */
    public static void resetCells() {
        Cell.resetAll();
    }

    /**
     * Expects comma-separated entries of a cell letter, a type character and a value: 'a' maps to
     * cell 0 up to 'l' for cell 11, type 'c' takes a decimal ARGB int, any other type takes Base64
     * image data; e.g. "bc-1" sets cell 1 (digit 2) to -1, which is opaque white. No redraw is
     * requested here.
     */
    public void setCellBg(String data) {
        if (TextUtils.isEmpty(data)) {
            resetCells();
            // Relayout after the reset reloads the back and delete icons, which resetAll recycled
            // and cleared.
            computeLayout(getWidth(), getHeight());
            return;
        }
        String[] values = data.split(",");
        String value;
        int index, color;
        for (String cell : values) {
            // An entry shorter than two characters throws StringIndexOutOfBoundsException, and a
            // letter outside 'a'..'l' throws when getCell indexes the pool.
            index = cell.charAt(0) - 'a';
            char type = cell.charAt(1);
            value = cell.substring(2);
            if ('c' == type) {
                // Parsing errors for color entries are not caught here and propagate to the
                // caller, unlike image entries.
                color = Integer.parseInt(value);
                setCellColor(index, color);
            } else {
                try {
                    // Decoding problems are caught and printed, leaving the cell unchanged; if
                    // decodeByteArray returns null the cell ends with no background and color 0.
                    byte[] bytes = Base64.decode(value.getBytes(), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    setCellBitmap(index, bitmap);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * Clearing the bitmap makes drawCell take its color branch; the change shows only after the
     * next redraw.
     */
    public void setCellColor(int index, int color) {
        Cell.getCell(index).background = null;
        Cell.getCell(index).color = color;
    }

    public int getCellColor(int index) {
        return Cell.getCell(index).color;
    }

    public void setCellBitmap(int index, Bitmap bitmap) {
        Cell.getCell(index).background = bitmap;
        // With a bitmap present drawCell ignores the color, and the 0 means a later null
        // background draws fully transparent.
        Cell.getCell(index).color = 0;
    }

    private int textColor = 0xFFFFFFFF;
    int highlightTextColor = 0xFFFFFFFF;

    /**
     * Used for digit text only; drawCell overrides its alpha with the press-dependent fill alpha.
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    public void setHighlightTextColor(int color) {
        highlightTextColor = color;
    }

    /**
     * Needs at least four rows: rows 0..2 with three entries and row 3 with at least two;
     * colors[i][j] goes to cell i*3+j, e.g. colors[1][2] to cell 5 (digit 6), and colors[3][1] to
     * cell 10 (zero), while back and delete are left untouched.
     */
    public void setThemeColors(int[][] colors) {
        int index;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                index = i * 3 + j;
                Cell cell = Cell.getCell(index);
                cell.themeColor = colors[i][j];
                cell.alpha = Color.alpha(cell.themeColor);
            }
        }
        // digit 0 cell
        Cell cell = Cell.getCell(10);
        cell.themeColor = colors[3][1];
        cell.alpha = Color.alpha(cell.themeColor);
        invalidate();
    }

    private Bitmap loadBitmap(int resId) {
        return BitmapFactory.decodeResource(getContext().getResources(), resId);
    }

    public void setTypeface(Typeface tf) {
        textPaint.setTypeface(tf);
    }

    /**
     * Switches touch handling to single-cell click selection and clears the outline; the view is
     * not redrawn here.
     */
    public void setInDIYMode(boolean diy) {
        inDIYMode = diy;
        selectedCellIndex = -1;
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void setOnPatternListener(PatternDisplayListener listener) {
        patternListener = listener;
    }

    public void setOnActionButtonClickListener(OnActionButtonClickListener l) {
        actionButtonListener = l;
    }

    public void setOnCellDIYClickListener(OnCellDIYClickListener l) {
        cellDIYListener = l;
    }

    /**
     * Copies the given cells into the selection and marks each as checked before applying the
     * mode, so an empty list with Animate throws from setDisplayMode.
     */
    public void setPattern(DisplayMode displayMode, List<Cell> pattern) {
        selectedCells.clear();
        selectedCells.addAll(pattern);
        clearCellStates();
        for (Cell cell : pattern) {
            cellChecked[cell.getIndex()] = true;
        }
        setDisplayMode(displayMode);
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        // Animate needs at least one cell; it moves the last touch point to the first cell's
        // center and clears the checked flags.
        if (displayMode == DisplayMode.Animate) {
            if (selectedCells.size() == 0) {
                throw new IllegalStateException("you must have a pattern to "
                        + "animate if you want to set the display mode to animate");
            }
            final Cell first = selectedCells.get(0);
            lastTouchX = first.centerX;
            lastTouchY = first.centerY;
            clearCellStates();
        }
        invalidate();
    }

    /**
     * Called after each digit is appended; the listener receives the live selection list, not a
     * copy, through onCellsRemoved.
     */
    private void notifyPatternChanged() {
        if (patternListener != null) {
            patternListener.onCellsRemoved(selectedCells);
        }
    }

    private void notifyPatternStarted() {
        if (patternListener != null) {
            patternListener.onPatternStart();
        }
    }

    /**
     * Hands over the live list, which the next touch down empties.
     */
    private void notifyPatternComplete() {
        if (patternListener != null) {
            patternListener.onCellsAdded(selectedCells);
        }
    }

    /**
     * Empties the list directly because resetPattern only does so when a four-digit entry has
     * finished.
     */
    public void clearPattern() {
        selectedCells.clear();
        resetPattern();
    }

    /**
     * A partial entry survives between taps; only a finished one is discarded. Checked flags and
     * the display mode are reset either way.
     */
    private void resetPattern() {
        if (patternFinished) {
            selectedCells.clear();
            patternFinished = false;
            patternStarted = false;
        }

        clearCellStates();
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private void clearCellStates() {
        for (int i = 0; i < cellCount; i++) {
            cellChecked[i] = false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        computeLayout(w, h);
    }

    /**
     * Centers a grid of 3 by 4 cells with 2.5 dp gaps; e.g. w = 400, cell width 100 and a 5 px gap
     * give cellOffsetX = (400 - 310) / 2 = 45.
     */
    private void computeLayout(int w, int h) {
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, displayMetrics);
        this.cellOffsetX = (w - (Cell.cellWidth * 3 + spacing * 2)) / 2;
        this.cellOffsetY = (h - (Cell.cellHeight * 4 + spacing * 3)) / 2;

        // number cell
        for (int i = 0; i < 9; i++) {
            Cell c = Cell.getCell(i);
            // Column is i % 3 and row i / 3, labelled i + 1; for i = 4 with the numbers above,
            // centerX = 45 + 1 * 105 + 50 = 200 and the label is "5".
            c.centerX = (int) (cellOffsetX + i % 3 * (Cell.cellWidth + spacing) + (Cell.cellWidth / 2.0f));
            c.centerY = (int) (cellOffsetY + i / 3 * (Cell.cellHeight + spacing) + (Cell.cellHeight / 2.0f));
            c.width = minCellSize;
            c.height = minCellSize;
            c.text = i + 1 + "";
            c.scale = 1.0F;
        }
        // number cell 0
        Cell n0 = Cell.getCell(10);
        n0.centerX = (int) (cellOffsetX + (Cell.cellWidth + spacing) + (Cell.cellWidth / 2.0f));
        n0.centerY = (int) (cellOffsetY + (Cell.cellHeight + spacing) * 3 + (Cell.cellHeight / 2.0f));
        n0.width = minCellSize;
        n0.height = minCellSize;
        n0.text = "0";
        n0.scale = 1.0F;

        // back
        Cell backCell = Cell.getCell(9);
        backCell.centerX = (int) (cellOffsetX + (Cell.cellWidth / 2.0f));
        backCell.centerY = (int) (cellOffsetY + (Cell.cellHeight + spacing) * 3 + (Cell.cellHeight / 2.0f));
        // Icons are decoded again on every layout pass, i.e. on each size change and each empty
        // setCellBg.
        backCell.icon = loadBitmap(R.drawable.keypad_back_diy);
        // Marking back and delete as action cells keeps them out of the digit selection in
        // handleCellHit.
        backCell.isActionCell = true;
        backCell.scale = 1.0f;

        // delete
        Cell deleteCell = Cell.getCell(11);
        deleteCell.centerX = (int) (cellOffsetX + (Cell.cellWidth + spacing) * 2 + (Cell.cellWidth / 2.0f));
        deleteCell.centerY = (int) (cellOffsetY + (Cell.cellHeight + spacing) * 3 + (Cell.cellHeight / 2.0f));
        deleteCell.icon = loadBitmap(R.drawable.keypad_delete_diy);
        deleteCell.isActionCell = true;
        deleteCell.scale = 1.0f;
    }

    /**
     * With AT_MOST the larger of spec and desired is used; because onMeasure passes desired = 0,
     * AT_MOST and EXACTLY both give the spec size and UNSPECIFIED gives 0.
     */
    private int resolveMeasureSize(int measureSpec, int desired) {
        int result = desired;
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                result = desired;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.max(specSize, desired);
                break;
            case MeasureSpec.EXACTLY:
            default:
                result = specSize;
        }
        return result;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minimumWidth = getSuggestedMinimumWidth();
        final int minimumHeight = getSuggestedMinimumHeight();
        int viewWidth = resolveMeasureSize(widthMeasureSpec, minimumWidth);
        int viewHeight = resolveMeasureSize(heightMeasureSpec, minimumHeight);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Scans cells in index order and returns the first one containing the point; with checkHelper
     * set, a hit on an already checked cell yields null instead of continuing the scan. Action
     * cells are included.
     */
    private Cell getCellAt(float x, float y, boolean checkHelper) {
        for (int i = 0; i < cellCount; i++) {
            Cell cell = Cell.getCell(i);
            if (cell.isHit(x, y, 1.0f)) {
                if (checkHelper && cellChecked[i]) {
                    return null;
                } else {
                    return Cell.getCell(i);
                }
            }
        }
        return null;
    }

    /**
     * The checked filter is always applied when looking up the cell; checkHelper only decides
     * whether an action cell gets pressed, so sliding onto back or delete during a move never
     * presses it, only a touch down does. Once four digits are held, every hit returns null.
     */
    private Cell handleCellHit(float x, float y, boolean checkHelper) {
        Cell cell = null;
        if (selectedCells.size() < minPatternSize) {
            cell = getCellAt(x, y, true);
            if (cell != null) {
                if (!cell.isActionCell) {
                    addCell(cell);
                    if (tactileFeedbackEnabled) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                                        | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }
                } else {
                    if (checkHelper) {
                        // Marking the action cell checked lets handleTouchUp tell that the press
                        // began on it.
                        cellChecked[cell.getIndex()] = true;
                        startPressAnimation(cell);
                        if (tactileFeedbackEnabled) {
                            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                                            | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                        }
                    }
                }
            }
        }
        return cell;
    }

    /**
     * 添加选中的Cell
     */
    private void addCell(Cell cell) {
        // Checking the cell stops the same drag from adding it again through getCellAt's filter.
        cellChecked[cell.getIndex()] = true;
        cellHighlighted[cell.getIndex()] = false;
        selectedCells.add(cell);
        notifyPatternChanged();
        startPressAnimation(cell);
    }

    /**
     * Does nothing on an empty list; it neither redraws nor notifies the listener.
     */
    public void removeLastCell() {
        if (selectedCells.size() > 0) {
            Cell c = selectedCells.remove(selectedCells.size() - 1);
            cellChecked[c.getIndex()] = false;
        }
    }

    /**
     * While touch exploration is enabled, hover events are fed through the touch path as down,
     * move and up. The original action is put back before super sees the event.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        final int action = event.getAction();
        AccessibilityManager am = (AccessibilityManager) getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am != null && am.isTouchExplorationEnabled()) {
            switch (action) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    event.setAction(MotionEvent.ACTION_DOWN);
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    event.setAction(MotionEvent.ACTION_MOVE);
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    event.setAction(MotionEvent.ACTION_UP);
                    break;
            }
            // The result of onTouchEvent is ignored; the method returns whatever super reports.
            onTouchEvent(event);
            event.setAction(action);
        }
        return super.onHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here declines the gesture, so later events of the same gesture are not
        // delivered to this view.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }

        boolean success = false;
        // getAction keeps the pointer index bits, so secondary-pointer actions match no case and
        // return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                success = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleTouchUp(event);
                success = true;
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                success = true;
                break;
        }

        return success;
    }

    private void handleTouchDown(MotionEvent event) {
        touchActive = true;
        // Runs on every down: the checked flags are cleared so a repeated digit counts again, and
        // a finished four-digit list is replaced by an empty one.
        resetPattern();

        float x = event.getX();
        float y = event.getY();
        Cell hitCell;
        // In DIY mode the down only remembers which cell was pressed; the click is decided at
        // touch up.
        if (inDIYMode) {
            hitCell = getCellAt(x, y, false);
            if (hitCell != null) {
                pressedCellIndex = hitCell.getIndex();
            } else {
                pressedCellIndex = -1;
            }
        } else {
            hitCell = handleCellHit(x, y, true);
            // A list size of exactly 1 means this tap added the first digit of a sequence; an
            // action cell tapped while one digit is held does not send onPatternStart.
            if (hitCell != null && selectedCells.size() == 1) {
                displayMode = DisplayMode.Correct;
                if (!hitCell.isActionCell) {
                    if (!patternStarted) {
                        notifyPatternStarted();
                        patternStarted = true;
                    }
                }
            } else if (patternStarted) {

            }
            // Invalidate the area of the hit cell
            if (hitCell != null) {
                final float startX = hitCell.centerX;
                final float startY = hitCell.centerY;

                final float widthOffset = Cell.cellWidth / 2.0f;
                final float heightOffset = Cell.cellHeight / 2.0f;

                // Only the hit cell's square is redrawn, e.g. center (200, 150) with a 100 px cell
                // repaints 150..250 by 100..200.
                invalidate((int) (startX - widthOffset), (int) (startY - heightOffset),
                        (int) (startX + widthOffset), (int) (startY + heightOffset));
            }

            lastTouchX = x;
            lastTouchY = y;
        }
    }

    private void handleTouchMove(MotionEvent event) {
        if (!inDIYMode) {
            // Handle all recent motion events so we don't skip any cells even when the device
            // is busy...
            final float dirtyRadius = Cell.cellWidth * dragInsetRatio * 0.5f;
            final int historySize = event.getHistorySize();

            dirtyRect.setEmpty();
            boolean isInvalidated = false;
            // Runs historySize + 1 times; the final pass uses the event's current coordinates so
            // no sample between moves is skipped.
            for (int i = 0; i < historySize + 1; i++) {
                final float historicalX = i < historySize ? event.getHistoricalX(i) : event.getX();
                final float historicalY = i < historySize ? event.getHistoricalY(i) : event.getY();
                final Cell hitCell = handleCellHit(historicalX, historicalY, false);
                final int patternSize = selectedCells.size();
                if (hitCell != null && patternSize == 1) {
                    if (!hitCell.isActionCell) {
                        if (!patternStarted) {
                            notifyPatternStarted();
                            patternStarted = true;
                        }
                    }
                }
                // check whether the touch moved since the last event
                final float dx = Math.abs(historicalX - lastTouchX);
                final float dy = Math.abs(historicalY - lastTouchY);
                // Any sample differing from the point stored at the end of the previous event
                // marks the view for redraw.
                if (dx > 0 || dy > 0) {
                    isInvalidated = true;
                }

                // Invalidate between the pattern's new cell and the pattern's previous cell
                if (patternStarted && patternSize > 0) {
                    final Cell lastCell = selectedCells.get(patternSize - 1);
                    final float lastCellCenterX = lastCell.centerX;
                    final float lastCellCenterY = lastCell.centerY;

                    // Adjust for drawn segment from last cell to (x,y). Radius accounts for line width.
                    float left = Math.min(lastCellCenterX, historicalX) - dirtyRadius;
                    float right = Math.max(lastCellCenterX, historicalX) + dirtyRadius;
                    float top = Math.min(lastCellCenterY, historicalY) - dirtyRadius;
                    float bottom = Math.max(lastCellCenterY, historicalY) + dirtyRadius;


                    // Include the area of the hit cell
                    if (hitCell != null) {
                        final float widthOffset = Cell.cellWidth * 0.5f;
                        final float heightOffset = Cell.cellHeight * 0.5f;
                        final float centerX = hitCell.centerX;
                        final float centerY = hitCell.centerY;

                        left = Math.min(centerX - widthOffset, left);
                        right = Math.max(centerX + widthOffset, right);
                        top = Math.min(centerY - heightOffset, top);
                        bottom = Math.max(centerY + heightOffset, bottom);

                    }

                    dirtyRect.union(Math.round(left), Math.round(top), Math.round(right),
                            Math.round(bottom));
                }
            }
            // Updated after the loop so the next move event compares its samples with this event's
            // final point.
            lastTouchX = event.getX();
            lastTouchY = event.getY();

            // To save updating the whole screen every time we only invalidate the areas around the
            // dots and the lines that have been interacted with.
            if (isInvalidated) {
                // Repaints the union of the previous and current dirty areas, then keeps the
                // current area for the next move.
                invalidRect.union(dirtyRect);
                invalidate(invalidRect);
                invalidRect.set(dirtyRect);
            }
        }
    }

    /**
     * ACTION_CANCEL also comes here, so a cancelled gesture is handled like a release.
     */
    private void handleTouchUp(MotionEvent event) {
        touchActive = false;
        if (inDIYMode) {
            if (cellDIYListener != null) {
                Cell cell = getCellAt(event.getX(), event.getY(), false);
                // A DIY click needs both a listener and a release over the same cell that was
                // pressed; a down that missed all cells left -1 and never matches.
                if (cell != null && pressedCellIndex == cell.getIndex()) {
                    selectedCellIndex = pressedCellIndex;
                    cellDIYListener.onCellDIYClick(selectedCellIndex);
                    invalidate();
                }
            }
        } else {
            // release every checked cell
            for (int i = 0; i < cellCount; i++) {
                if (cellChecked[i]) {
                    startReleaseAnimation(Cell.getCell(i));
                }
            }

            // About action button
            if (actionButtonListener != null) {
                Cell cell = getCellAt(event.getX(), event.getY(), false);
                if (cell != null && cell.isActionCell) {
                    // if an action button is released, callback listener
                    if (cell.getIndex() == 9 && cellChecked[9]) {
                        if (cell.pressAnimator != null
                                && cell.pressAnimator.isRunning()) {
                            cell.pressAnimator.cancel();
                        }
                        cell.pressAnimator = null;
                        cell.scale = 1.0F;
                        actionButtonListener.onCancelClicked();
                    } else if (cell.getIndex() == 11 && cellChecked[11]) {
                        // Delete passes the live selection list to the listener.
                        actionButtonListener.onConfirmClicked(selectedCells);
                    }
                }
            }

            // Reaching four digits ends the sequence: onCellsAdded is sent and the next touch down
            // starts a new list.
            if (selectedCells.size() >= minPatternSize) {
                patternStarted = false;
                patternFinished = true;
                notifyPatternComplete();
                invalidate();
            }
        }
    }

    /**
     * Shrinks the cell from 1.0 to pressedScale over 200 ms with a strong deceleration; any
     * running animator on the cell is cancelled first so each cell runs at most one stored
     * animator.
     */
    private void startPressAnimation(final Cell cell) {
        final float centerX = cell.centerX;
        final float centerY = cell.centerY;

        final float offset = Cell.cellWidth / 2.0f;
        final float offsetY = Cell.cellHeight / 2.0f;
        // 聚焦动画
        ValueAnimator pressAnimator = ValueAnimator.ofFloat(1.0f, pressedScale);
        pressAnimator.setDuration(200);
        pressAnimator.setInterpolator(new DecelerateInterpolator(3f));
        pressAnimator.addListener(new PressEndListener(this, cell));
        pressAnimator.addUpdateListener(new PressUpdateListener(this, cell, centerX, offset, centerY, offsetY));
        if (cell.pressAnimator != null && cell.pressAnimator.isRunning()) {
            cell.pressAnimator.cancel();
        }
        cell.pressAnimator = pressAnimator;
        pressAnimator.start();
    }

    private void startReleaseAnimation(final Cell cell) {
        final float centerX = cell.centerX;
        final float centerY = cell.centerY;

        final float offset = Cell.cellWidth / 2.0f;
        final float offsetY = Cell.cellHeight / 2.0f;
        // 释放动画
        ValueAnimator releaseAnimator = ValueAnimator.ofFloat(pressedScale, 1.0f);
        releaseAnimator.setDuration(200);
        releaseAnimator.setInterpolator(releaseInterpolator);
        releaseAnimator.addUpdateListener(new ReleaseUpdateListener(this, cell, centerX, offset, centerY, offsetY));
        if (cell.pressAnimator != null && cell.pressAnimator.isRunning()) {
            // A scale still at 1.0 is taken to mean the press has not visibly started; the press
            // and release then run back to back, and the set's 100 ms duration applies to each
            // child, giving 200 ms in total.
            if (cell.scale == 1.0f) {
                cell.pressAnimator.cancel();
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(cell.pressAnimator, releaseAnimator);
                animatorSet.setDuration(100);
                cell.pressAnimator = animatorSet;
                animatorSet.start();
            } else {
                // Otherwise the release waits for the running press to end, handed over through
                // ReleaseEndListener.
                cell.pressAnimator.addListener(new ReleaseEndListener(this, cell, releaseAnimator));
            }
        } else {
            // Without a running press the release starts at once and is stored as pressAnimator,
            // so a later press cancels it.
            cell.pressAnimator = releaseAnimator;
            releaseAnimator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Path currentPath = path;
        currentPath.rewind();

        // draw the cells
        final int numOfCells = cellCount;
        final boolean[] cellChecked = this.cellChecked;
        final boolean[] cellHighlighted = this.cellHighlighted;
        for (int i = 0; i < numOfCells; i++) {
            drawCell(canvas, i, cellChecked[i] | cellHighlighted[i]);
        }
    }

    /**
     * Each cell is painted into a fresh ARGB_8888 bitmap the size of one cell and then copied onto
     * the canvas centered on the cell's center; a new bitmap is created for each cell on each
     * draw.
     */
    private void drawCell(Canvas canvas, int cellIndex, boolean selected) {
        Cell cell = Cell.getCell(cellIndex);

        final int measuredWidth = Cell.cellWidth;
        final int measuredHeight = Cell.cellHeight;

        Bitmap outerCanvas = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        // fetch the footprint of current cell
        final Canvas srcCanvas = new Canvas(outerCanvas);
        // The square shrinks around the bitmap center; with a 100 px cell at scale 0.95 it spans
        // 2.5 to 97.5.
        final float left = measuredWidth * (1 - cell.scale) / 2;
        final float top = measuredHeight * (1 - cell.scale) / 2;
        final float right = measuredWidth * (1 + cell.scale) / 2;
        final float bottom = measuredHeight * (1 + cell.scale) / 2;

        // Maps scale to opacity: scale 1.0 gives 0.85 + 0.15 * 1 = 1.0 (alpha 255), scale 0.95
        // gives 0.85 (alpha about 216), so pressed cells look dimmer.
        float alphaRatio = baseAlpha + (1 - baseAlpha) * (1 - (1 - cell.scale) / (1 - pressedScale));
        int fillAlpha = (int) (255 * alphaRatio);

        // In DIY mode a neutral square is laid down first and the cell's own fill keeps its full
        // alpha.
        if (inDIYMode) {
            fillPaint.setColor(DIY_BACKGROUND_COLOR);
            srcCanvas.drawRect(left, top, right, bottom, fillPaint);
        }
        if (cell.background == null) {
            fillPaint.setColor(cell.color);
            if (!inDIYMode) {
                fillPaint.setAlpha(fillAlpha);
            }
            srcCanvas.drawRect(left, top, right, bottom, fillPaint);
        } else {
            // The bitmap is shifted by the scaled square's corner and then scaled about the cell
            // bitmap's origin.
            Matrix matrix = new Matrix();
            matrix.postTranslate(left, top);
            matrix.postScale(cell.scale, cell.scale);
            if (!inDIYMode) {
                fillPaint.setAlpha(fillAlpha);
            }
            srcCanvas.drawBitmap(cell.background, matrix, fillPaint);
        }
        float x = measuredWidth / 2;
        float y = measuredHeight / 2;
        if (inDIYMode) {
            if (cell.index == selectedCellIndex) {
                // The selected DIY cell gets a 2 dp white outline at alpha 0x99, inset 3.5 dp from
                // each edge; style is set back to FILL afterwards.
                float selectStrokeLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, displayMetrics);

                float selectStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, displayMetrics);
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setColor(0xFFFFFFFF);
                fillPaint.setAlpha(0x99);
                fillPaint.setStrokeWidth(selectStrokeWidth);
                srcCanvas.drawRect(selectStrokeLeft, selectStrokeLeft, measuredWidth - selectStrokeLeft, measuredHeight - selectStrokeLeft, fillPaint);
                fillPaint.setStyle(Paint.Style.FILL);
            }
            // Draws a plus sign 15 dp wide and tall (7.5 dp each way) with 2 dp strokes in the
            // middle of every cell in DIY mode.
            float diyIconStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, displayMetrics);
            float diyIconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.5f, displayMetrics);
            fillPaint.setAlpha(255);
            fillPaint.setColor(0xFFFFFFFF);
            fillPaint.setStrokeWidth(diyIconStrokeWidth);
            srcCanvas.drawLine(x - diyIconSize, y, x + diyIconSize, y, fillPaint);
            srcCanvas.drawLine(x, y - diyIconSize, x, y + diyIconSize, fillPaint);
        } else {
            if (cell.icon == null) {
                textPaint.setColor(textColor);
                textPaint.setAlpha(fillAlpha);
                textPaint.setTextSize(cellTextSize * cell.scale);
                textPaint.setTextAlign(Paint.Align.CENTER);
                final Paint.FontMetrics metrics = textPaint.getFontMetrics();
                // Puts the baseline so the glyph box sits near the middle; e.g. top -40, bottom 10
                // and height 100 give textFraction 22 and y = 22 - 10 + 50 = 62.
                float textFraction = (metrics.bottom - metrics.top - 6f) / 2;
                y = textFraction - metrics.bottom + measuredHeight / 2;
                LogUtil.debug("LockSecurityNumberColorPhotoView", "drawCell drawText cell.srcTxt = " + cell.text);
                if (cell.text != null) {
                    srcCanvas.drawText(cell.text, x, y, textPaint);
                }
            } else {
                int width = (int) (cell.icon.getWidth() * cell.scale);
                int height = (int) (cell.icon.getHeight() * cell.scale);
                x = (int) (x - (width / 2));
                y = (int) (y - (height / 2));
                srcCanvas.drawBitmap(cell.icon, x, y, fillPaint);
            }
        }
        // end draw cell
        fillPaint.setAlpha(255);
        canvas.drawBitmap(outerCanvas, cell.centerX - measuredWidth / 2, cell.centerY - measuredHeight / 2, fillPaint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Saves the pattern as a string through LockNumberUtils, the mode ordinal and three flags;
        // cell colors and bitmaps are not saved here.
        return new SavedState(superState, LockNumberUtils.patternToString(selectedCells), displayMode.ordinal(),
                inputEnabled, inStealthMode, tactileFeedbackEnabled);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The pattern is restored with Correct mode, then the saved mode is written straight into
        // the field, so Animate is not validated and no extra redraw is requested.
        final SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        List<Cell> pattern = new ArrayList<Cell>();
        for (int index : LockNumberUtils.stringToPattern(ss.getPattern())) {
            pattern.add(Cell.getCell(index));
        }
        setPattern(
                DisplayMode.Correct,
                pattern);
        displayMode = DisplayMode.values()[ss.getDisplayModeOrdinal()];
        inputEnabled = ss.isInputEnabled();
        inStealthMode = ss.isInStealthMode();
        tactileFeedbackEnabled = ss.isTactileFeedbackEnabled();
    }

    public interface OnActionButtonClickListener {
        void onCancelClicked();

        <T extends PatternCell> void onConfirmClicked(List<T> cellItems);
    }

    public interface OnCellDIYClickListener {
        void onCellDIYClick(int cellIndex);
    }

    /**
     * Field order in writeToParcel must match the Parcel constructor: string, int, then three
     * Boolean values.
     */
    static class SavedState extends BaseSavedState {
        private final String pattern;
        private final int displayModeOrdinal;
        private final boolean inputEnabled;
        private final boolean inStealthMode;
        private final boolean tactileFeedbackEnabled;

        private SavedState(Parcelable superState, String pattern, int displayMode,
                           boolean inputEnabled, boolean inStealthMode, boolean tactileFeedbackEnabled) {
            super(superState);
            this.pattern = pattern;
            this.displayModeOrdinal = displayMode;
            this.inputEnabled = inputEnabled;
            this.inStealthMode = inStealthMode;
            this.tactileFeedbackEnabled = tactileFeedbackEnabled;
        }

        SavedState(Parcel in) {
            super(in);
            this.pattern = in.readString();
            this.displayModeOrdinal = in.readInt();
            // readValue with a null class loader returns a Boolean here, which is unboxed into the
            // primitive field.
            this.inputEnabled = (Boolean) in.readValue(null);
            this.inStealthMode = (Boolean) in.readValue(null);
            this.tactileFeedbackEnabled = (Boolean) in.readValue(null);
        }

        public String getPattern() {
            return pattern;
        }

        public int getDisplayModeOrdinal() {
            return displayModeOrdinal;
        }

        public boolean isInputEnabled() {
            return inputEnabled;
        }

        public boolean isInStealthMode() {
            return inStealthMode;
        }

        public boolean isTactileFeedbackEnabled() {
            return tactileFeedbackEnabled;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pattern);
            dest.writeInt(displayModeOrdinal);
            dest.writeValue(inputEnabled);
            dest.writeValue(inStealthMode);
            dest.writeValue(tactileFeedbackEnabled);
        }

        public static final Creator<SavedState> CREATOR = new EntirePhotoSavedStateCreatorColor();
    }

    /**
     * One pooled cell per key, holding layout, appearance and animation state used by drawCell and
     * the touch handlers.
     */
    public static class Cell extends PatternCell {
        int centerX;
        int centerY;

        int themeColor;
        int reservedValue;

        int index;
        float width;
        float height;
        float reservedFactor;
        Bitmap background;

        Bitmap icon;
        String text;

        boolean isActionCell;
        Animator pressAnimator;
        Animator releaseAnimator;
        float scale;
        int alpha;
        int color;

        int row;
        int column;
        /**
         * The static pool and cell size are shared across every view instance, so state set
         * through one view is seen by all.
         */
        static Cell[] cells;
        static int cellWidth;
        static int cellHeight;

        static {
            cells = new Cell[12];
            for (int i = 0; i < 12; i++) {
                cells[i] = new Cell(i);
            }
        }

        /**
         * Row and column follow index / 3 and index % 3, e.g. index 10 gives row 3, column 1,
         * matching zero's place in computeLayout.
         */
        private Cell(int tag) {
            index = tag;
            row = tag / 3;
            column = tag % 3;
        }

        @Override
        public int getRow() {
            return row;
        }

        @Override
        public int getColumn() {
            return column;
        }

        public int getIndex() {
            return index;
        }

        @Override
        public int getTag() {
            // Each cell reports -1 as its tag.
            return -1;
        }

        /**
         * Half sizes use integer division before scaling, e.g. a 101 px wide cell hits within 50 *
         * scale pixels of the center horizontally.
         */
        public boolean isHit(float x, float y, float scale) {
            return Math.abs(x - centerX) <= (cellWidth / 2 * scale)
                    && Math.abs(y - centerY) <= (cellHeight / 2 * scale);
        }

        /**
         * Recycles and clears both bitmaps, restores the default color and stops running
         * animators; themeColor, text and positions are kept.
         */
        public static void resetAll() {
            for (int i = 0; i < 12; i++) {
                Cell cell = cells[i];
                if (cell.background != null) {
                    cell.background.recycle();
                    cell.background = null;
                }
                if (cell.icon != null) {
                    cell.icon.recycle();
                    cell.icon = null;
                }
                cell.color = DEFAULT_CELL_COLOR;
                if (cell.pressAnimator != null
                        && cell.pressAnimator.isRunning()) {
                    cell.pressAnimator.cancel();
                }
                if (cell.releaseAnimator != null && cell.releaseAnimator.isRunning()) {
                    cell.releaseAnimator.cancel();
                }
                cell.pressAnimator = null;
                cell.releaseAnimator = null;
            }
        }

        /**
         * The parameter is the cell index 0..11, not a row; any other value throws
         * ArrayIndexOutOfBoundsException.
         */
        public static synchronized Cell getCell(int row) {
            return cells[row];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

}
