/*
 * Draws a 3-column, 4-row keypad (digits 1 to 9, a back key, 0 and a delete key) and turns taps
 * into an ordered list of cells. Touch events flow from onTouchEvent into down, move and up
 * handlers. These hit-test the static Cell table, append digit cells to selectedCells, flag them
 * in selected, and start scale animations that onDraw reads back through each cell's scale. Cell
 * positions, sizes, colors and bitmaps live in static Cell fields, so every instance of the view
 * shares them, and computeCellLayout must run through onSizeChanged before hit tests or drawing
 * use real positions. Once four cells are listed, a release marks the pattern complete and reports
 * it, and the next touch down clears it. DIY mode replaces digit entry with a single grid-click
 * callback and a different drawing style.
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

import com.garvinex.suite.utils.image.ImageSizeUtils;
import com.drarivo.ui.R;

import java.util.ArrayList;
import java.util.List;

public class LockSecurityNumberEntirePhotoView extends View {
    /**
     * Static, so it is shared by all instances: the fill for each cell's offscreen tile in DIY
     * mode, drawn before the cell's own color or bitmap.
     */
    private static int diyCellColor = 0xFFC1C1C1;
    /**
     * Fill drawn behind the whole grid in DIY mode, from cell 0's top-left corner to cell 11's
     * bottom-right corner.
     */
    private static int diyBackgroundColor = 0xFFC7C7C7;
    /**
     * Lowest alpha fraction a cell reaches in drawCell: at scale == activeScale the cell is drawn
     * at 0.85 * 255, and at scale 1 it is fully opaque.
     */
    private final float baseAlpha = 0.85f;
    private boolean dirtyFlag = false;
    private Paint fillPaint;
    private Paint textPaint;
    /**
     * Ordered digit cells entered so far; back and delete are flagged in selected but never
     * appended. The list survives separate taps until the pattern completes.
     */
    private ArrayList<Cell> selectedCells;
    /**
     * Parallel to the Cell table and indexed by Cell.getIndex(). It is cleared on every touch
     * down, so it marks only cells hit in the current gesture and blocks a second hit on the same
     * cell within it.
     */
    private boolean[] selected;
    /**
     * Also indexed by cell; onDraw ORs it with selected, and addCellToPattern clears a cell's
     * entry when that cell is added.
     */
    private boolean[] pending;
    /**
     * Last touch position, or the first pattern cell's center after setDisplayMode(Animate);
     * handleTouchMove compares samples against it to decide whether to invalidate.
     */
    private float lastX;
    private float lastY;
    private final Path path;
    /**
     * invalidRect keeps the previous move's dirty area so the next invalidate also repaints it;
     * dirtyRect is rebuilt on every move event.
     */
    private final Rect invalidRect;
    private final Rect dirtyRect;
    private boolean inDiyMode;
    /**
     * Set to 0 on each DIY touch down and to -1 when that down lands inside the grid;
     * handleTouchUp checks it.
     */
    private int diyCellIndex;
    private PatternDisplayListener patternListener;
    private OnActionButtonClickListener actionButtonListener;
    private OnCellDiyClickListener cellDiyListener;
    private DisplayMode displayMode;
    private boolean enabled;
    private boolean inStealthMode;
    private boolean tactileFeedbackEnabled;
    private boolean pathStarted;
    private boolean patternCompleted;
    private boolean touchActive;
    /**
     * Fraction of half a cell width used as padding around the dirty segment in handleTouchMove;
     * with a 200 px cell this is 10 px.
     */
    private float historyScale;
    private float hitRatio;
    /**
     * Scale a cell shrinks to while pressed. It is also in the denominator of drawCell's alpha
     * formula as 1 - activeScale, so it must stay below 1.
     */
    private float activeScale;
    private int textSize;
    private int textColor = 0xffffffff;
    int highlightTextColor = 0xffffffff;

    /**
     * Used only for the release animation; the press animation builds its own
     * DecelerateInterpolator.
     */
    private Interpolator interpolator = new SmoothStepInterpolator(this);
    DisplayMetrics displayMetrics;
    /**
     * Top-left corner of the centered keypad block, recomputed by computeCellLayout.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Number of cells in the static Cell table; it sizes selected and pending and bounds every
     * per-cell loop.
     */
    private int cellCount;

    PointF pointA = new PointF();

    PointF pointB = new PointF();

    PointF pointC = new PointF();

    PointF pointD = new PointF();

    /**
     * Written into the width and height of digit cells by computeCellLayout; drawing and hit tests
     * use the static Cell.cellWidth and cellHeight instead.
     */
    private int defaultCellSize;

    private int minCellSize;

    /**
     * Number of cells after which handleCellHit stops accepting hits and handleTouchUp completes
     * the pattern.
     */
    private int minPatternSize;

    public LockSecurityNumberEntirePhotoView(Context context) {
        this(context, null);
    }

    public LockSecurityNumberEntirePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        invalidRect = new Rect();
        dirtyRect = new Rect();
        fillPaint = new Paint();
        textPaint = new Paint();
        selectedCells = new ArrayList<Cell>(10);
        lastX = -1F;
        lastY = -1F;
        inDiyMode = false;
        displayMode = DisplayMode.Correct;
        enabled = true;
        inStealthMode = false;
        tactileFeedbackEnabled = true;
        pathStarted = false;
        patternCompleted = false;
        touchActive = false;
        historyScale = 0.1F;
        hitRatio = 0.6F;
        activeScale = 0.95F;

        setClickable(true);
        displayMetrics = getResources().getDisplayMetrics();
        // Must be set before selected and pending are sized below.
        cellCount = 12;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);

        // The cell dimensions are static, so each construction overwrites the size used by every
        // existing instance. Both come from the same cellSize attribute, which makes cells square.
        Cell.cellWidth = array.getDimensionPixelOffset(R.styleable.LockPatternView_cellSize, 0);
        Cell.cellHeight = array.getDimensionPixelOffset(R.styleable.LockPatternView_cellSize, 0);

        array.recycle();

        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffffffff);

        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStyle(Paint.Style.FILL);
        textSize = getResources().getDimensionPixelSize(R.dimen.lock_security_number_text_size);

        selected = new boolean[cellCount];
        pending = new boolean[cellCount];

        // Converts 0 dip, so defaultCellSize is 0 at any density.
        defaultCellSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        minCellSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, displayMetrics);
        minPatternSize = 4;
    }

    /**
     * Acts on the static table, so it affects every instance of the view. It recycles background
     * and icon bitmaps, zeroes fill colors and cancels animators.
     */
    public static void resetCells() {
        Cell.resetAll();
    }

    /**
     * 设置数字背景，样式如下：
     * n[c][color]
     * n[i][base64-encoded string]
     * 其中，n为单元格序号，范围是a~l，全部是小写，分别代表数字1~9、返回、数字0、删除；c代表使用颜色，i代表使用图片bitmap，数字之间，用逗号分隔
     */
    public void setCellBg(String bgStyle) {
        // An empty or null style releases all custom backgrounds through resetCells, which also
        // drops the back and delete icons until the next layout pass.
        if (TextUtils.isEmpty(bgStyle)) {
            resetCells();
        } else {
            // Each comma-separated entry is a letter, a type character, then a payload. Since 'b'
            // - 'a' gives cell 1, "bc-16777216" sets cell 1's fill to
            // Integer.parseInt("-16777216"), which is 0xFF000000; colors are signed decimal, not
            // hex. Only the bitmap branch sits inside the try, so an entry shorter than two
            // characters, a non-numeric color or a letter outside a to l throws out of this
            // method.
            String[] backgrounds = bgStyle.split(",");
            for (String bgModel : backgrounds) {
                int i = bgModel.charAt(0) - 'a';
                char type = bgModel.charAt(1);
                String data = bgModel.substring(2);
                if ('c' == type) {
                    setCellColor(i, Integer.parseInt(data));
                } else {
                    try {
                        // Any type character other than 'c' is read as Base64 image data. A thrown
                        // decode error is printed and leaves that cell unchanged, while
                        // decodeByteArray returning null stores a null bitmap, so the cell falls
                        // back to its fill color.
                        byte[] bytes = Base64.decode(data.getBytes(), Base64.DEFAULT);
                        setCellBitmap(i, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * set entire bitmap，it will be split automatically
     */
    public void setCellBgPath(String path) {
        if (TextUtils.isEmpty(path)) {
            resetCells();
        } else {
            // decodeFile returns null for a missing or unreadable file, in which case the cells
            // keep their current backgrounds.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                // ImageSizeUtils.split is called with the arguments 4 and 3, and the resulting
                // pieces go to cells 0 onward in list order.
                List<Bitmap> bitmaps = ImageSizeUtils.split(bitmap, 4, 3);
                for (int i = 0; i < bitmaps.size(); i++) {
                    setCellBitmap(i, bitmaps.get(i));
                }
                bitmap.recycle();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setCellColor(int position, int color) {
        // Clearing the bitmap matters because drawCell uses fillColor only when backgroundBitmap
        // is null.
        Cell.getCell(position).backgroundBitmap = null;
        Cell.getCell(position).fillColor = color;
    }

    public void setCellBitmap(int position, Bitmap bitmap) {
        // Leaves fillColor untouched, so passing null reverts the cell to its previous fill color.
        Cell.getCell(position).backgroundBitmap = bitmap;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setHighlightTextColor(int color) {
        this.highlightTextColor = color;
    }

    /**
     * 根据theme颜色设置，用于外部修改
     */
    public void setThemeColors(int[][] colors) {
        // Row x, column y of colors maps to cell x * 3 + y; for example, colors[1][2] lands on
        // cell 5, labelled "6". colors needs at least four rows, and the fourth needs at least two
        // entries.
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                int order = x * 3 + y;
                Cell.getCell(order).color = colors[x][y];
                Cell.getCell(order).alpha = Color.alpha(Cell.getCell(order).color);
            }
        }

        //数字0使用第四行中间一项的颜色
        Cell.getCell(10).color = colors[3][1];
        Cell.getCell(10).alpha = Color.alpha(Cell.getCell(10).color);

        // Cells 9 and 11, the back and delete keys, keep their previous values.
        invalidate();
    }

    /**
     * Decodes the drawable into a new bitmap on every call; computeCellLayout calls it on each
     * size change.
     */
    private Bitmap loadBitmap(int res) {
        return BitmapFactory.decodeResource(getContext().getResources(), res);
    }

    public void setTypeface(Typeface typeface) {
        this.textPaint.setTypeface(typeface);
    }

    /**
     * 设置是否为DIY模式
     *
     * @param inDiyMode true为DIY模式，否则非DIY模式
     */
    public void setInDIYMode(boolean inDiyMode) {
        this.inDiyMode = inDiyMode;
    }

    /**
     * 设置是否为隐身模式
     *
     * @param inStealthMode true为隐身模式，否则非隐身模式
     */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
    }

    /**
     * 设置是否允许点击时以振动的方式给用户提示
     *
     * @param tactileFeedbackEnabled true为允许，否则为不允许
     */
    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /**
     * 设置图案监听器
     *
     * @param onPatternListener 图案监听器
     */
    public void setOnPatternListener(PatternDisplayListener onPatternListener) {
        this.patternListener = onPatternListener;
    }

    /**
     * 设置返回、删除按钮点击监听器
     */
    public void setOnActionButtonClickListener(OnActionButtonClickListener onActionButtonClickListener) {
        this.actionButtonListener = onActionButtonClickListener;
    }

    /**
     * 设置数字单元格DIY点击监听器
     */
    public void setOnCellDIYClickListener(OnCellDiyClickListener onCellDIYClickListener) {
        this.cellDiyListener = onCellDIYClickListener;
    }

    /**
     * Set the pattern explicitily (rather than waiting for the user to input a pattern).
     *
     * @param displayMode The display mode of the pattern.
     * @param pattern     The pattern.
     */
    public void setPattern(DisplayMode displayMode, List<Cell> pattern) {
        // Replaces the list's contents rather than the list, so holders of the live list, such as
        // the one handed to onDeleteClicked, see the new cells. The selected flags are then
        // rebuilt from the pattern.
        selectedCells.clear();
        selectedCells.addAll(pattern);
        clearSelectedFlags();
        for (Cell p : pattern) {
            selected[p.getIndex()] = true;
        }
        setDisplayMode(displayMode);
    }

    /**
     * Set the display mode of the current pattern.
     *
     * @param displayMode The display mode.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        // Animate needs a non-empty pattern. The trace position starts at the first cell's center
        // and the selected flags are cleared, while selectedCells keeps the pattern.
        if (displayMode == DisplayMode.Animate) {
            if (selectedCells.size() == 0) {
                throw new IllegalStateException(
                        "you must have a pattern to animate if you want to set the display mode to animate");
            }
            final Cell first = selectedCells.get(0);
            lastX = first.centerX;
            lastY = first.centerY;
            clearSelectedFlags();
        }
        invalidate();
    }

    /**
     * Called after every digit is appended; it hands the listener the live selectedCells list
     * through onCellsRemoved.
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
     * Called when a release leaves at least minPatternSize cells; it passes the live list to
     * onCellsAdded.
     */
    private void notifyPatternDetected() {
        if (patternListener != null) {
            patternListener.onCellsAdded(selectedCells);
        }
    }

    /**
     * Clear the pattern.
     */
    public void clearPattern() {
        // Empties the list unconditionally, then resets flags and display mode. pathStarted is
        // reset only if the pattern was already complete.
        selectedCells.clear();
        resetPatternState();
    }

    /**
     * Reset all pattern state.
     */
    private void resetPatternState() {
        // An unfinished pattern survives a new touch down and only a completed one is cleared,
        // which is how separate taps accumulate digits. Tapping the "1" key twice yields two
        // entries, because the flags below are cleared between the taps.
        if (patternCompleted) {
            selectedCells.clear();
            patternCompleted = false;
            pathStarted = false;
        }
        clearSelectedFlags();
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private void clearSelectedFlags() {
        for (int i = 0; i < cellCount; i++) {
            selected[i] = false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cell centers depend on the view size, so every size change lays out the shared table
        // again.
        computeCellLayout(w, h);
    }

    private void computeCellLayout(int w, int h) {
        // space is truncated to whole pixels; 2.5 dip at density 2 gives 5.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, displayMetrics);
        int columnWidth = Cell.cellWidth * 3 + space * 2;
        // Centers the 3 by 4 block. With cellWidth 200, space 5 and view width 1080, columnWidth
        // is 610 and offsetX is 235, so cell 4 (column 1) gets centerX 235 + 205 + 100 = 540, the
        // view's middle. A block wider than the view makes the offset negative.
        offsetX = (w - columnWidth) / 2;
        int rowWidth = Cell.cellHeight * 4 + space * 3;
        offsetY = (h - rowWidth) / 2;
        // Cells 0 to 8 fill the first three rows left to right and are labelled "1" to "9".
        for (int i = 0; i < 9; i++) {
            Cell.getCell(i).centerX = (int) (offsetX + i % 3 * (Cell.cellWidth + space) + Cell.cellWidth / 2f);
            Cell.getCell(i).centerY = (int) (offsetY + i / 3 * (Cell.cellHeight + space) + Cell.cellHeight / 2f);
            Cell.getCell(i).width = defaultCellSize;
            Cell.getCell(i).height = defaultCellSize;
            Cell.getCell(i).label = (i + 1) + "";
            Cell.getCell(i).scale = 1f;
        }

        // Cell 10 is the "0" key, in the bottom row's middle column.
        Cell.getCell(10).centerX = (int) (offsetX + (Cell.cellWidth + space) + Cell.cellWidth / 2f);
        Cell.getCell(10).centerY = (int) (offsetY + (Cell.cellHeight + space) * 3 + Cell.cellHeight / 2f);
        Cell.getCell(10).width = defaultCellSize;
        Cell.getCell(10).height = defaultCellSize;
        Cell.getCell(10).label = "0";
        Cell.getCell(10).scale = 1f;

        // Cell 9 is the back key at bottom-left and cell 11 the delete key at bottom-right. Both
        // get an icon and hasIcon, which keeps them out of the pattern list, and their width,
        // height and label are not set here.
        Cell.getCell(9).centerX = (int) (offsetX + Cell.cellWidth / 2f);
        Cell.getCell(9).centerY = (int) (offsetY + (Cell.cellHeight + space) * 3 + Cell.cellHeight / 2f);
        Cell.getCell(9).iconBitmap = loadBitmap(R.drawable.keypad_back_diy);
        Cell.getCell(9).hasIcon = true;
        Cell.getCell(9).scale = 1f;

        Cell.getCell(11).centerX = (int) (offsetX + (Cell.cellWidth + space) * 2 + Cell.cellWidth / 2f);
        Cell.getCell(11).centerY = (int) (offsetY + (Cell.cellHeight + space) * 3 + Cell.cellHeight / 2f);
        Cell.getCell(11).iconBitmap = loadBitmap(R.drawable.keypad_delete_diy);
        Cell.getCell(11).hasIcon = true;
        Cell.getCell(11).scale = 1f;
    }

    /**
     * UNSPECIFIED returns the desired size, AT_MOST the larger of the limit and the desired size,
     * and EXACTLY the limit. With the zero minimums below, AT_MOST and EXACTLY both yield the full
     * spec size, so a wrap_content view fills the space offered.
     */
    private int resolveDimension(int measureSpec, int desiredDimension) {
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                return desiredDimension;
            case MeasureSpec.AT_MOST:
                return Math.max(specSize, desiredDimension);
            case MeasureSpec.EXACTLY:
            default:
                return specSize;
        }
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
        int viewWidth = resolveDimension(widthMeasureSpec, minimumWidth);
        int viewHeight = resolveDimension(heightMeasureSpec, minimumHeight);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * 检查落点所在的cell是否可以添加到pattern中
     *
     * @param x         点击坐标x值
     * @param y         点击坐标y值
     * @param addFocuse 是否需要添加进列表，并且显示选中动画
     * @return 落点所在cell
     */
    private Cell handleCellHit(float x, float y, boolean addFocuse) {
        // Acts only while fewer than minPatternSize cells are listed, so once four digits are in,
        // every hit returns null. Digit cells are appended regardless of addFocuse. Icon cells are
        // flagged and animated only when addFocuse is true, which touch down passes and move does
        // not, so dragging onto back or delete never activates them.
        Cell hitCell = null;
        if (selectedCells.size() < minPatternSize) {
            // check for new hit
            Cell hitCellTemp = getCellAt(x, y, true);

            if (hitCellTemp != null) {
                hitCell = hitCellTemp;
                //添加数字
                if (!hitCell.hasIcon) {
                    addCellToPattern(hitCell);
                    if (tactileFeedbackEnabled) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                                        | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }
                } else {    //点击返回、删除操作时，需要添加动画
                    if (addFocuse) {
                        selected[hitCell.getIndex()] = true;
                        startActivateAnimation(hitCell);
                        if (tactileFeedbackEnabled) {
                            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                                            | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                        }
                    }
                }
            }
        }
        return hitCell;
    }

    private void addCellToPattern(Cell newCell) {
        // Clearing pending means onDraw highlights this cell only through selected from here on.
        selected[newCell.getIndex()] = true;
        pending[newCell.getIndex()] = false;
        selectedCells.add(newCell);
        notifyPatternChanged();
        startActivateAnimation(newCell);
    }

    /**
     * Drops the newest entry and its flag without notifying the listener or invalidating, so the
     * caller has to trigger any redraw. An empty list is left untouched.
     */
    public void removeLastCell() {
        if (selectedCells.size() > 0) {
            Cell poppedCell = selectedCells.remove(selectedCells.size() - 1);
            selected[poppedCell.getIndex()] = false;
        }
    }

    /**
     * Scans cells in index order and stops at the first whose full rectangle contains the point.
     * With ignoreCellState true, a hit on an already flagged cell yields null instead of
     * continuing the scan.
     */
    private Cell getCellAt(float x, float y, boolean ignoreCellState) {
        for (int i = 0; i < cellCount; i++) {
            boolean hit = Cell.getCell(i).hitTest(x, y, 1.0f);
            if (hit) {
                return ignoreCellState && selected[i] ? null : Cell.getCell(i);
            }
        }
        return null;
    }

    /**
     * Bounding box from cell 0's top-left corner to cell 11's bottom-right corner, so it is
     * meaningful only after computeCellLayout has placed those cells. cellWidth / 2 is integer
     * division.
     */
    private boolean isInsideGrid(float x, float y) {
        return x >= Cell.getCell(0).centerX - Cell.cellWidth / 2 && x <= Cell.getCell(11).centerX + Cell.cellWidth / 2
                && y >= Cell.getCell(0).centerY - Cell.cellHeight / 2 && y <= Cell.getCell(11).centerY + Cell.cellHeight / 2;
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        int action = event.getAction();
        AccessibilityManager am = (AccessibilityManager) getContext()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Without touch exploration, hover events go straight to super and never reach the keypad
        // logic.
        if (am != null && am.isTouchExplorationEnabled()) {
            switch (action) {
                case MotionEvent.ACTION_HOVER_ENTER:
                    // While touch exploration is enabled, the hover sequence is replayed as down,
                    // move and up. The original action is put back afterwards so that super sees
                    // the real hover event.
                    event.setAction(MotionEvent.ACTION_DOWN);
                    break;
                case MotionEvent.ACTION_HOVER_MOVE:
                    event.setAction(MotionEvent.ACTION_MOVE);
                    break;
                case MotionEvent.ACTION_HOVER_EXIT:
                    event.setAction(MotionEvent.ACTION_UP);
                    break;
            }
            onTouchEvent(event);
            event.setAction(action);
        }
        return super.onHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both the private enabled flag, which is restored from saved state, and View.isEnabled
        // must be true; otherwise the event is not consumed.
        if (!enabled || !isEnabled()) {
            return false;
        }

        // getAction is compared unmasked, so multi-pointer actions fall through and return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouchDown(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleTouchUp(event);
                return true;
            // A cancel runs the same release path, so it can still complete the pattern or fire a
            // button callback at the cancel coordinates.
            case MotionEvent.ACTION_CANCEL:
                handleTouchUp(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                return true;
        }
        return false;
    }

    private void handleTouchDown(MotionEvent event) {
        touchActive = true;
        // Resetting first clears the previous gesture's flags, and clears the list only if the
        // last pattern was completed.
        resetPatternState();
        float eventX = event.getX();
        float eventY = event.getY();
        // In DIY mode the down records only whether it landed inside the grid; nothing is selected
        // or animated.
        if (inDiyMode) {
            diyCellIndex = 0;
            if (isInsideGrid(eventX, eventY)) {
                diyCellIndex = -1;
            }
        } else {
            Cell hitCell = handleCellHit(eventX, eventY, true);
            // pathStarted is raised and onPatternStart sent only when this down put the first
            // digit into an empty list; an icon hit or a later digit leaves them as they are.
            if (hitCell != null && selectedCells.size() == 1) {
                displayMode = DisplayMode.Correct;
                if (!hitCell.hasIcon && !pathStarted) {
                    notifyPatternStarted();
                    pathStarted = true;
                }
            } else if (pathStarted) {

            }
            if (hitCell != null) {
                final float startX = hitCell.centerX;
                final float startY = hitCell.centerY;
                final float widthOffset = Cell.cellWidth / 2f;
                final float heightOffset = Cell.cellHeight / 2f;
                // Repaints only the hit cell's rectangle rather than the whole view.
                invalidate((int) (startX - widthOffset), (int) (startY - heightOffset), (int) (startX + widthOffset),
                        (int) (startY + heightOffset));
            }
            lastX = eventX;
            lastY = eventY;
        }
    }

    private void handleTouchMove(MotionEvent event) {
        if (!inDiyMode) {
            // Android batches intermediate samples into the event history. Each historical point
            // and then the current one is hit-tested, so a fast swipe cannot skip over a cell.
            final int pointerCount = event.getHistorySize();
            // Shadows the field and holds padding in pixels, 0.1 * cellWidth * 0.5, for example 10
            // px for a 200 px cell.
            final float historyScale = this.historyScale * Cell.cellWidth * 0.5f;
            final Rect dirtyRect = this.dirtyRect;
            dirtyRect.setEmpty();
            boolean invalidate = false;
            for (int i = 0; i < pointerCount + 1; i++) {
                float x = i < pointerCount ? event.getHistoricalX(i) : event.getX();
                float y = i < pointerCount ? event.getHistoricalY(i) : event.getY();
                Cell hitCell = handleCellHit(x, y, false);
                final int patternSize = selectedCells.size();
                // If the down missed every cell, the path starts here when the drag reaches the
                // first digit.
                if (hitCell != null && patternSize == 1 && !hitCell.hasIcon && !pathStarted) {
                    notifyPatternStarted();
                    pathStarted = true;
                }

                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                if (dx > 0f || dy > 0f) {
                    invalidate = true;
                }

                // Before the first digit there is no segment, so dirtyRect stays empty. After
                // that, the area covers the line from the last listed cell's center to the sample,
                // padded by the inset and grown to the full rectangle of any cell hit by that
                // sample.
                if (pathStarted && patternSize > 0) {
                    final Cell lastCell = selectedCells.get(patternSize - 1);
                    float lastCellCenterX = lastCell.centerX;
                    float lastCellCenterY = lastCell.centerY;

                    float left;
                    float top;
                    float right;
                    float bottom;

                    final float inset = historyScale;

                    left = Math.min(lastCellCenterX, x) - inset;
                    right = Math.max(lastCellCenterX, x) + inset;
                    top = Math.min(lastCellCenterY, y) - inset;
                    bottom = Math.max(lastCellCenterY, y) + inset;

                    if (hitCell != null) {
                        final float widthOffset = Cell.cellWidth * 0.5f;
                        final float heightOffset = Cell.cellHeight * 0.5f;
                        final float hitCellCenterX = hitCell.centerX;
                        final float hitCellCenterY = hitCell.centerY;
                        left = Math.min(hitCellCenterX - widthOffset, left);
                        right = Math.max(hitCellCenterX + widthOffset, right);
                        top = Math.min(hitCellCenterY - heightOffset, top);
                        bottom = Math.max(hitCellCenterY + heightOffset, bottom);
                    }

                    dirtyRect.union(Math.round(left), Math.round(top), Math.round(right), Math.round(bottom));
                }
            }
            // lastX and lastY advance once per event, so every historical sample in this event was
            // compared with the previous event's final position.
            this.lastX = event.getX();
            this.lastY = event.getY();

            if (invalidate) {
                // Invalidating the union of the previous and current areas also repaints what the
                // last move drew; invalidRect then keeps only this move's area for the next call.
                invalidRect.union(dirtyRect);
                invalidate(invalidRect);
                invalidRect.set(dirtyRect);
            }
        }
    }

    private void handleTouchUp(MotionEvent event) {
        touchActive = false;

        if (inDiyMode) {
            // diyCellIndex is -1 only after a touch down inside the grid, and the check requires -1. The listener
            // therefore always receives -1, and only when both the down and the up land inside the
            // grid.
            if (cellDiyListener != null && diyCellIndex == -1 && isInsideGrid(event.getX(), event.getY())) { //执行DIY操作
                cellDiyListener.onCellClicked(diyCellIndex);
            }
        } else {
            // Every cell flagged in this gesture gets its release animation, including a pressed
            // back or delete key.
            int cellsSize = cellCount;
            for (int i = 0; i < cellsSize; i++) {
                if (selected[i]) {
                    startDeactivateAnimation(Cell.getCell(i));
                }
            }

            if (actionButtonListener != null) {
                // Passing false finds the button under the finger even though it is flagged.
                Cell hitCell = getCellAt(event.getX(), event.getY(), false);
                if (hitCell != null && hitCell.hasIcon) {
                    // A button fires only if this gesture's down landed on it (only a down flags
                    // icons) and the release is over it. For back, the running animation is
                    // cancelled and the scale forced to 1, so the key snaps back before the
                    // callback.
                    if (hitCell.getIndex() == 9 && selected[9]) {
                        if (hitCell.animator != null && hitCell.animator.isRunning()) {
                            hitCell.animator.cancel();
                        }
                        hitCell.animator = null;
                        hitCell.scale = 1f;
                        actionButtonListener.onBackClicked();
                    } else if (hitCell.getIndex() == 11 && selected[11]) {
                        // Delete receives the live selectedCells list, not a copy.
                        actionButtonListener.onDeleteClicked(selectedCells);
                    }
                }
            }

            // Completion is checked after the button callbacks, so a delete callback that shortens
            // the list through removeLastCell keeps it below minPatternSize.
            if (selectedCells.size() >= minPatternSize) {
                pathStarted = false;
                patternCompleted = true;
                notifyPatternDetected();
                invalidate();
            }
        }
    }

    /**
     * Shrinks the cell from scale 1 to activeScale over 200 ms on a strongly decelerating curve.
     * The listeners receive the cell plus its center and half-size as captured at the start.
     */
    private void startActivateAnimation(Cell cell) {
        float cellCenterX = cell.centerX;
        float cellCenterY = cell.centerY;

        final float translationWidth = Cell.cellWidth / 2f;
        final float translationHeight = Cell.cellHeight / 2f;

        final Cell cell1 = cell;

        final ValueAnimator animator = ValueAnimator.ofFloat(1f, activeScale);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator(3));
        animator.addListener(new EntirePhotoAlphaStartListener(this, cell1));
        animator.addUpdateListener(new EntirePhotoRippleUpdateListener(this, cell1, cellCenterX, translationWidth, cellCenterY, translationHeight));

        // Each cell tracks one animator, and a running one is cancelled before it is replaced.
        if (cell.animator != null && cell.animator.isRunning()) {
            cell.animator.cancel();
        }
        cell.animator = animator;
        animator.start();
    }

    private void startDeactivateAnimation(Cell cell) {
        float cellCenterX = cell.centerX;
        float cellCenterY = cell.centerY;

        final float translationWidth = Cell.cellWidth / 2f;
        final float translationHeight = Cell.cellHeight / 2f;

        // Grows the cell from activeScale back to 1 over 200 ms.
        final ValueAnimator dismissAnimator = ValueAnimator.ofFloat(activeScale, 1f);
        dismissAnimator.setDuration(200);
        dismissAnimator.setInterpolator(interpolator);
        dismissAnimator.addUpdateListener(new EntirePhotoRippleUpdateListenerB(this, cell, cellCenterX, translationWidth, cellCenterY, translationHeight));

        if (cell.animator != null && cell.animator.isRunning()) {
            // If an animator is running but the scale is still exactly 1, it is cancelled and
            // replayed in sequence with the release animation, and AnimatorSet.setDuration gives
            // each child 100 ms. Otherwise the release animation is handed to an
            // EntirePhotoChainAnimListener on the running animator, and cell.animator keeps
            // pointing at that running animator.
            if (cell.scale == 1.0f) {
                cell.animator.cancel();
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playSequentially(cell.animator, dismissAnimator);
                animatorSet.setDuration(100);
                cell.animator = animatorSet;
                animatorSet.start();
            } else {
                cell.animator.addListener(new EntirePhotoChainAnimListener(this, cell, dismissAnimator));
            }
        } else {
            cell.animator = dismissAnimator;
            dismissAnimator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the DIY grid background first, then the cells in index order, then the DIY overlay
        // on top.
        final boolean[] selected = this.selected;
        final boolean[] pending = this.pending;

        path.rewind();

        final int count = cellCount;

        if (inDiyMode) {
            fillPaint.setColor(diyBackgroundColor);
            // The grid background spans the same box that isInsideGrid tests.
            canvas.drawRect(Cell.getCell(0).centerX - Cell.cellWidth / 2, Cell.getCell(0).centerY - Cell.cellHeight / 2, Cell.getCell(11).centerX + Cell.cellWidth / 2, Cell.getCell(11).centerY + Cell.cellHeight / 2, fillPaint);
        }

        for (int i = 0; i < count; i++) {
            boolean isCurrentSelected = selected[i] | pending[i];
            drawCell(canvas, i, isCurrentSelected);
        }

        if (inDiyMode) {
            // The outline is inset by 4.5 dip on each side. The style is set back to FILL below,
            // which the next frame's drawCell relies on.
            float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setColor(0xffffffff);
            fillPaint.setStrokeWidth(strokeWidth);
            float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5f, displayMetrics);
            canvas.drawRect(Cell.getCell(0).centerX - Cell.cellWidth / 2 + radius, Cell.getCell(0).centerY - Cell.cellHeight / 2 + radius, Cell.getCell(11).centerX + Cell.cellWidth / 2 - radius, Cell.getCell(11).centerY + Cell.cellHeight / 2 - radius, fillPaint);

            fillPaint.setStyle(Paint.Style.FILL);
            float minusWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
            float minusLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / 2f;
            fillPaint.setAlpha(255);
            fillPaint.setColor(0xffffffff);
            fillPaint.setStrokeWidth(minusWidth);
            canvas.drawLine(centerX - minusLength, centerY, centerX + minusLength, centerY, fillPaint);
            canvas.drawLine(centerX, centerY - minusLength, centerX, centerY + minusLength, fillPaint);
        }
    }

    /**
     * Renders one cell into a new cellWidth by cellHeight bitmap and draws it centered on the
     * cell; a bitmap is allocated for each cell on every frame.
     */
    private void drawCell(Canvas canvas, int i, boolean partOfPattern) {
        Cell cell = Cell.getCell(i);
        int alpha;
        int width = Cell.cellWidth;
        int height = Cell.cellHeight;
        Bitmap drawBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas drawCanvas = new Canvas(drawBitmap);

        // Scales the rectangle about the tile's center: with width 200 and scale 0.95, left is 5
        // and right is 195.
        float left = width * (1 - cell.scale) / 2f;
        float right = width * (1 + cell.scale) / 2f;

        float top = height * (1 - cell.scale) / 2f;
        float bottom = height * (1 + cell.scale) / 2f;

        // Maps scale to alpha. Scale 1 gives 0.85 + 1 * 0.15 = 1, which is 255, and scale 0.95
        // gives 0.85, truncated to 216; scales in between interpolate linearly.
        alpha = (int) (255 * (baseAlpha + (1 - ((1 - cell.scale) / (1 - activeScale))) * (float) (1 - baseAlpha)));

        if (inDiyMode) {
            // In DIY mode the tile gets the shared DIY color first, and a fillColor of 0, as left
            // by resetAll, then draws a fully transparent rectangle over it.
            fillPaint.setColor(diyCellColor);
            drawCanvas.drawRect(left, top, right, bottom, fillPaint);
        }

        if (cell.backgroundBitmap == null) {
            fillPaint.setColor(cell.fillColor);
            if (!inDiyMode) {
                fillPaint.setAlpha(alpha);
            }

            drawCanvas.drawRect(left, top, right, bottom, fillPaint);

        } else {
            Matrix matrix = new Matrix();
            // postTranslate followed by postScale also scales the offset, so the bitmap's top-left
            // lands at left * scale, for example 5 * 0.95 = 4.75 px.
            matrix.postTranslate(left, top);
            matrix.postScale(cell.scale, cell.scale);
            if (!inDiyMode) {
                fillPaint.setAlpha(alpha);
            }
            drawCanvas.drawBitmap(cell.backgroundBitmap, matrix, fillPaint);
        }

        // Labels and icons are drawn only outside DIY mode.
        if (!inDiyMode) {
            float startX = width / 2;
            float startY = height / 2;
            if (cell.iconBitmap == null) {
                textPaint.setColor(textColor);
                textPaint.setAlpha(alpha);
                textPaint.setTextSize(textSize * cell.scale);
                textPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // px is the font's full height minus 6 px, and py offsets the baseline from the
                // tile's vertical middle using px and the font's bottom.
                float px = fontMetrics.bottom - fontMetrics.top - 6;
                float py = -fontMetrics.bottom + px / 2f + height / 2;
                if (cell.label != null) {
                    drawCanvas.drawText(cell.label, startX, py, textPaint);
                }
            } else {
                // The icon is positioned by centering its width and height multiplied by scale.
                int cellWidth = (int) (cell.iconBitmap.getWidth() * cell.scale);
                int cellHeight = (int) (cell.iconBitmap.getHeight() * cell.scale);
                int marginleft = (int) (startX - cellWidth / 2);
                int marginTop = (int) (startY - cellHeight / 2);
                fillPaint.setAlpha(alpha);
                drawCanvas.drawBitmap(cell.iconBitmap, marginleft, marginTop, fillPaint);
            }
        }

        // Alpha is reset so the composited tile is not faded a second time and later draws start
        // opaque.
        fillPaint.setAlpha(255);
        canvas.drawBitmap(drawBitmap, cell.centerX - width / 2, cell.centerY - height / 2, fillPaint);
    }

    /**
     * Correct is the initial mode and the one resetPatternState returns to; Animate requires a
     * pattern, as setDisplayMode enforces.
     */
    public enum DisplayMode {

        Correct,

        Animate,

        Wrong
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The pattern is stored as the string from LockNumberUtils.encode and the display mode by
        // ordinal, so reordering the enum changes what a saved ordinal restores to.
        return new SavedState(superState, LockNumberUtils.encode(selectedCells), displayMode.ordinal(), enabled, inStealthMode,
                tactileFeedbackEnabled);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // setPattern restores the cells under Correct. The saved mode is then assigned directly,
        // bypassing setDisplayMode, so restoring Animate neither checks the pattern nor moves the
        // trace position.
        setPattern(DisplayMode.Correct, LockNumberUtils.decode(savedState.getPattern()));
        displayMode = DisplayMode.values()[savedState.getDisplayMode()];
        enabled = savedState.getEnabled();
        inStealthMode = savedState.getInStealthMode();
        tactileFeedbackEnabled = savedState.getTactileFeedbackEnabled();
    }

    /**
     * Carries the keypad state across save and restore; fields are written and read in one fixed
     * order.
     */
    static class SavedState extends BaseSavedState {

        private final String pattern;
        private final int displayMode;
        private final boolean enabled;
        private final boolean inStealthMode;
        private final boolean tactileFeedbackEnabled;

        /**
         * Constructor called from {@link LockSecurityNumberEntirePhotoView#onSaveInstanceState()}
         */
        private SavedState(Parcelable superState, String pattern, int displayMode, boolean enabled,
                           boolean inStealthMode, boolean tactileFeedbackEnabled) {
            super(superState);
            this.pattern = pattern;
            this.displayMode = displayMode;
            this.enabled = enabled;
            this.inStealthMode = inStealthMode;
            this.tactileFeedbackEnabled = tactileFeedbackEnabled;
        }

        /**
         * Constructor called from {@link #CREATOR}
         */
        SavedState(Parcel in) {
            super(in);
            pattern = in.readString();
            displayMode = in.readInt();
            // The booleans were written with writeValue, so they come back boxed and the cast
            // unboxes them; the read order must mirror writeToParcel.
            enabled = (Boolean) in.readValue(null);
            inStealthMode = (Boolean) in.readValue(null);
            tactileFeedbackEnabled = (Boolean) in.readValue(null);
        }

        public String getPattern() {
            return pattern;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public boolean getEnabled() {
            return enabled;
        }

        public boolean getInStealthMode() {
            return inStealthMode;
        }

        public boolean getTactileFeedbackEnabled() {
            return tactileFeedbackEnabled;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(pattern);
            dest.writeInt(displayMode);
            dest.writeValue(enabled);
            dest.writeValue(inStealthMode);
            dest.writeValue(tactileFeedbackEnabled);
        }

        /**
         * Parcelable needs a public static CREATOR, and this one is an
         * EntirePhotoSavedStateCreator.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new EntirePhotoSavedStateCreator();
    }

    /**
     * Fixed table of twelve keypad cells shared by every view instance; positions, colors, bitmaps
     * and animation state all live on these objects.
     */
    public static class Cell extends PatternCell {

        static Cell[] cells = new Cell[12];
        int row;
        int column;
        int index;
        int centerX;
        int centerY;
        int color;
        int tag;
        float width;
        float height;
        float offset;
        int alpha;

        /**
         * The animator currently driving scale; the start*Animation methods replace or cancel it,
         * and resetAll clears it.
         */
        Animator animator;
        Animator pendingAnimator;

        /**
         * Current draw scale, 1 at rest and down to activeScale while pressed; drawCell reads it
         * for size and alpha.
         */
        float scale;
        int fillColor;
        Bitmap backgroundBitmap;
        String label;
        Bitmap iconBitmap;
        boolean hasIcon;
        /**
         * Static and shared, set from the cellSize attribute in the view constructor.
         */
        static int cellWidth;
        static int cellHeight;

        static {
            for (int i = 0; i < 12; i++) {
                cells[i] = new Cell(i);
            }
        }

        /**
         * @param index The key of the cell.
         */
        private Cell(int index) {
            // row is index / 3 and column is index % 3, so cells 9 to 11 fall in row 3, matching
            // their bottom-row placement in computeCellLayout.
            this.index = index;
            this.row = index / 3;
            this.column = index % 3;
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
        public int getSection() {
            return -1;
        }

        /**
         * Rectangle test around the center. cellWidth / 2 is integer division before ratio
         * applies, so a 201 px cell has a half-width of 100, and points exactly on the edge count
         * as hits.
         */
        public boolean hitTest(float x, float y, float ratio) {
            return Math.abs(x - this.centerX) <= (cellWidth / 2 * ratio) && Math.abs(y - this.centerY) <= (cellHeight / 2 * ratio);
        }

        /**
         * Bitmaps are recycled, so nothing may draw them afterwards. Centers, labels, scale and
         * color are left alone, and icons come back at the next computeCellLayout.
         */
        public static void resetAll() {
            for (int i = 0; i < 12; i++) {
                if (cells[i].backgroundBitmap != null) {
                    cells[i].backgroundBitmap.recycle();
                    cells[i].backgroundBitmap = null;
                }
                if (cells[i].iconBitmap != null) {
                    cells[i].iconBitmap.recycle();
                    cells[i].iconBitmap = null;
                }
                cells[i].fillColor = 0;
                if (cells[i].animator != null && cells[i].animator.isRunning()) {
                    cells[i].animator.cancel();
                }
                if (cells[i].pendingAnimator != null && cells[i].pendingAnimator.isRunning()) {
                    cells[i].pendingAnimator.cancel();
                }
                cells[i].animator = null;
                cells[i].pendingAnimator = null;
            }
        }

        /**
         * A key outside 0 to 11 throws ArrayIndexOutOfBoundsException.
         */
        public synchronized static Cell getCell(int key) {
            return Cell.cells[key];
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

    /**
     * Callbacks for the back key (cell 9) and the delete key (cell 11), fired from handleTouchUp.
     */
    public interface OnActionButtonClickListener {

        /**
         * 点击返回按钮
         */
        void onBackClicked();

        /**
         * 点击删除按钮
         */
        <T extends PatternCell> void onDeleteClicked(List<T> cells);
    }

    /**
     * DIY-mode callback; its index argument comes from diyCellIndex.
     */
    public interface OnCellDiyClickListener {

        /**
         * 点击单元格
         */
        void onCellClicked(int index);
    }
}
