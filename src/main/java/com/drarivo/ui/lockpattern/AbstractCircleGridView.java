/*
 * Builds a centered vertical stack of horizontal rows of circle cells, with the row count, column
 * count and skipped positions supplied by a subclass. Every constructor ends in init, which sizes
 * the cells from the smaller screen dimension, creates each non-skipped cell with a click listener
 * carrying its row and column, and then builds and fills the rows. createCells has to run before
 * createRows, because fillRow adds the views already stored in the cells array. Once the cells
 * exist, a null slot is the only record of a skipped position, and resizing, coloring and
 * selection all read it. The abstract getters are called from the superclass constructor, before
 * any subclass field initializer has run.
 */
package com.drarivo.ui.lockpattern;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarivo.ui.R;

import java.util.List;

public abstract class AbstractCircleGridView extends LinearLayout{

    /**
     * One horizontal layout per grid row, indexed by row, so resizeCells can reach each row's
     * LayoutParams later.
     */
    private LinearLayout[] rows;
    /**
     * Indexed [row][column]; slots at skipped positions stay null for the life of the view.
     */
    private CircleCellView[][] cells;

    /**
     * Width and height of every cell in pixels.
     */
    private int cellSize;
    /**
     * Left margin placed before each cell except the first visible one in a row; createRows also
     * uses it as the initial row top margin, and init sets both gaps equal.
     */
    private int horizontalGap;
    private int verticalGap;

    /**
     * Switches isIgnored from scanning getIgnorePositions() to testing for null slots.
     */
    private boolean cellsCreated;

    public AbstractCircleGridView(Context context) {
        super(context);
        init();
    }

    public AbstractCircleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractCircleGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // There are 2n+1 slots across: n cells, n-1 gaps of one cell each, and one cell of spare
        // width split over the two edges; for example, 1080x1920 with 3 columns gives 1080 / 7 =
        // 154 px (integer division).
        cellSize = Math.min(screenWidth, screenHeight) / (2 * getColumnNum() + 1);
        horizontalGap = cellSize;
        verticalGap = horizontalGap;

        // Both arrays are sized from the abstract getters, so those getters must return the same
        // values on every call.
        rows = new LinearLayout[getRowNum()];
        cells = new CircleCellView[getRowNum()][getColumnNum()];
        createCells();
        createRows();
    }

    // before the cells exist the ignored positions come from getIgnorePositions(), afterwards a null cell marks them
    private boolean isIgnored(int row, int column) {
        if (cellsCreated) {
            return cells[row][column] == null;
        } else {
            List<Point> ignorePos = getIgnorePositions();
            if (ignorePos == null || ignorePos.isEmpty()) { return false; }

            for (int i = 0; i < ignorePos.size(); i++) {
                Point p = ignorePos.get(i);
                // Point.x is compared with the row and Point.y with the column, and the scan is
                // linear for each call.
                if (row == p.x && column == p.y) {
                    return true;
                }
            }
            return false;
        }
    }

    private void createCells() {
        int rowNum = getRowNum();
        int columnNum = getColumnNum();

        // Each created cell gets its own CellClickListener holding its i and j, so a click reports
        // the grid position rather than the view.
        for (int i = 0; i < rowNum; i++) {
            for (int j = 0; j < columnNum; j++) {
                if (!isIgnored(i,j)) {
                    cells[i][j] = createCell();
                    cells[i][j].setOnClickListener(new CellClickListener(this, i, j));
                }
            }
        }
        // Set only after the loop, so isIgnored inside the loop still consults the ignore list,
        // because every slot is null at that point.
        cellsCreated = true;
    }

    private void createRows() {
        int rowNum = getRowNum();

        for (int i = 0; i < rowNum; i++) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // Row 0 gets no top margin, so the gaps appear only between rows.
            if (i != 0) {
                params.topMargin = horizontalGap;
            }

            LinearLayout rowLayout = createRow();
            rows[i] = rowLayout;
            fillRow(rowLayout, i);
            addView(rowLayout, params);
        }
    }

    /**
     * Edits the LayoutParams already attached to each cell and row in place; setDimensions then
     * requests layout so the new values take effect.
     */
    private void resizeCells() {
        int rowNum = getRowNum();
        int columnNum = getColumnNum();

        for (int i = 0; i < rowNum; i++) {
            // isFirst tracks the first non-skipped cell rather than column 0, so a row that begins
            // with a skipped position gets no leading gap.
            boolean isFirst = true;
            for (int j = 0; j < columnNum; j++) {
                if (!isIgnored(i, j)) {

                    LayoutParams params = (LinearLayout.LayoutParams) cells[i][j].getLayoutParams();
                    params.height = params.width = cellSize;
                    if (!isFirst) {
                        params.leftMargin = horizontalGap;
                    }
                    isFirst = false;
                }
            }
        }

        // Starts at 1, matching createRows, where row 0 has no top margin.
        for (int i = 1; i < rowNum; i++) {
            LayoutParams params = (LayoutParams) rows[i].getLayoutParams();
            params.topMargin = verticalGap;
        }
    }

    /**
     * Adds only non-skipped cells in column order; with column 0 skipped and 3 columns, column 1
     * gets no left margin and column 2 gets horizontalGap.
     */
    private void fillRow(LinearLayout rowLayout, int row) {
        int columnNum = getColumnNum();
        boolean isFirst = true;
        for (int j = 0; j < columnNum; j++) {
            if (!isIgnored(row, j)) {
                LayoutParams params = new LayoutParams(cellSize, cellSize);
                if (!isFirst) {
                    params.leftMargin = horizontalGap;
                }
                rowLayout.addView(cells[row][j], params);
                isFirst = false;
            }
        }
    }

    /*==========
     * Abstract methods describing the grid
     *==========
     */
    protected abstract int getRowNum();

    protected abstract int getColumnNum();

    // return null if no positions should be skipped
    protected abstract List<Point> getIgnorePositions();

    /**
     * Overridable hook called once per row by createRows; the default is a horizontal layout that
     * centers its children.
     */
    protected LinearLayout createRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /**
     * Overridable hook called once per non-skipped position by createCells; the returned cell gets
     * its click listener afterwards.
     */
    protected CircleCellView createCell() {
        CircleCellView cell = new CircleCellView(getContext());
        cell.setImageResource(R.drawable.add_circle);
        cell.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // The dp values become pixels for the current density; at density 3.0 the gap is 12 px and
        // the ring is 6 px.
        float fillPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                4f, getResources().getDisplayMetrics());
        float ringStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2f, getResources().getDisplayMetrics());

        cell.setGapWidth(fillPadding);
        cell.setRingWidth(ringStrokeWidth);
        cell.setRingColor(Color.parseColor("#ffc4c4c4"));

        return cell;
    }

    /**
     * Sets width, horizontal gap, and vertical gap of a cell (in pixels).
     *
     * @param width cell width and height
     * @param hgap horizontal gap (between columns)
     * @param vgap vertical gap (between rows)
     */
    public void setDimensions(int width, int hgap, int vgap) {
        cellSize = width;
        horizontalGap = hgap;
        verticalGap = vgap;
        // Nothing here checks the values; rows are re-laid out after their params change.
        resizeCells();
        for (LinearLayout row : rows) {
            row.requestLayout();
        }
    }

    // 圆圈颜色
    public void setCellColor(int color, int row, int column) {
        // Rejects out-of-range coordinates first, then skipped positions, whose null slot would
        // otherwise be dereferenced below.
        int rowNum = getRowNum();
        int columnNum = getColumnNum();
        if (row < 0 || row >= rowNum || column < 0 || column >= columnNum)
            throw new IllegalArgumentException("row must be > 0 and < " + rowNum + ", column must be > 0 and < " + columnNum);
        if (isIgnored(row, column))
            throw new IllegalArgumentException("Ignore position can't be set color.");

        // The sentinel -1 switches the cell's drawable to level 1 and any other value to level 0;
        // the fill color is set in both cases.
        if (color == -1) {
            cells[row][column].setImageLevel(1);
        } else {
            cells[row][column].setImageLevel(0);
        }
        cells[row][column].setCircleColor(color);
    }

    // 圆圈颜色
    public int getCellColor(int row, int column) {
        // Applies the same two checks as setCellColor and then returns the cell's current fill
        // paint color.
        int rowNum = getRowNum();
        int columnNum = getColumnNum();
        if (row < 0 || row >= rowNum || column < 0 || column >= columnNum)
            throw new IllegalArgumentException("row must be > 0 and < " + rowNum + ", column must be > 0 and < " + columnNum);
        if (isIgnored(row, column))
            throw new IllegalArgumentException("Ignore position can't be set color.");
        return cells[row][column].getCircleColor();
    }

    //  圆圈颜色
    public void setItemsColors(int[][] colors) {
        int rowNum = getRowNum();
        int columnNum = getColumnNum();
        // Only the outer length and the length of the first row are checked; every non-skipped
        // position then goes through setCellColor and its own checks.
        if (colors.length < rowNum || colors[0].length < columnNum) {
            throw new IllegalArgumentException("int[" + rowNum + "][" + columnNum + "] is requested.");
        }

        for (int i = 0; i < rowNum; i++) {
            for (int j = 0; j < columnNum; j++) {
                if (!isIgnored(i, j)) {
                    setCellColor(colors[i][j], i, j);
                }
            }
        }
    }

    // 给定一个密码位置， 实现一个选中状态
    public void selectCell(int row, int column) {
        int rowNum = getRowNum();
        int columnNum = getColumnNum();
        // Marks the matching cell selected and clears every other cell, so coordinates outside the
        // grid or on a skipped position leave no cell selected.
        for (int i = 0; i < rowNum; i++) {
            for (int j = 0; j < columnNum; j++) {
                if (!isIgnored(i, j)) {
                    cells[i][j].setSelected((i == row && j == column));
                }
            }
        }
    }

    /*==========
     * Setting on click listener
     *==========
     */
    OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int row, int col);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
