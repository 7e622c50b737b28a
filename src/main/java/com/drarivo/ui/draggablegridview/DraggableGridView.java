/*
 * Lays children out in square cells, filling rows from left to right, and turns a held touch into
 * a drag that reorders them. dispatchTouchEvent sees every touch first. A down records the point
 * and schedules longPressRunnable, and movement beyond the touch slop removes it; when the
 * runnable runs, it marks the cell under the down point as dragged. During a drag, moves translate
 * that child, and an up or cancel calls drop, which reorders the children. Other touches go on to
 * onTouchEvent, which turns an unmoved, short touch into a click on the grid or on a cell.
 */
package com.drarivo.ui.draggablegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;

/**
 * 可长按拖动排序的方格布局，每格为 宽度/列数 的正方形
 * 单击子项回调 OnItemClickListener（parent 为 null），单击空白处回调 OnClickListener；
 * 长按回调 OnLongClickListener，并开始拖动该子项（固定项除外），松手后把子项移到落点并回调 OnRearrangeListener
 */
public class DraggableGridView extends ViewGroup {

    /**
     * Must be at least 1, since it divides the width in cellSize, onMeasure and onLayout.
     */
    private int colCount = 4;
    private View fixedView;
    private boolean editMode;
    private AdapterView.OnItemClickListener onItemClickListener;
    private OnRearrangeListener onRearrangeListener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean moved;
    private boolean longPressed;
    /**
     * -1 when no drag is in progress, otherwise the index of the dragged child;
     * getChildDrawingOrder reads it to draw that child on top.
     */
    private int draggedIndex = -1;

    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Set first so onTouchEvent skips the click for this touch, even when the press lands
            // on empty space or on the fixed view.
            longPressed = true;
            performLongClick();
            // Uses the down position, not the current one; the runnable is removed once the finger
            // moves past the slop, so the two stay close.
            int index = indexAt(downX, downY);
            // Empty space (-1) or the fixed view still gets the long click but starts no drag.
            if (index >= 0 && getChildAt(index) != fixedView) {
                draggedIndex = index;
                View child = getChildAt(index);
                // The 10% enlargement marks the dragged child; drop restores the scale.
                child.setScaleX(1.1f);
                child.setScaleY(1.1f);
                invalidate();
            }
        }
    };

    public DraggableGridView(Context context) {
        this(context, null);
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
        // Without this, getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
        requestLayout();
    }

    /**
     * 固定项（如"添加"）不能被拖动
     */
    public void setFixedView(View view) {
        this.fixedView = view;
    }

    public void setAddView(View view) {
        setFixedView(view);
    }

    /**
     * 编辑模式下单击子项不回调 OnItemClickListener
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        this.onRearrangeListener = listener;
    }

    private int cellSize() {
        // Integer division drops the remainder: 401px wide with no padding and 4 columns gives
        // 100px cells and leaves 1px unused at the right.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / colCount;
    }

    private int indexAt(float x, float y) {
        int size = cellSize();
        // Points above or left of the padding return -1 here; otherwise small negative offsets
        // would truncate to row or column 0.
        if (size <= 0 || x < getPaddingLeft() || y < getPaddingTop()) {
            return -1;
        }
        int column = (int) ((x - getPaddingLeft()) / size);
        int row = (int) ((y - getPaddingTop()) / size);
        int index = row * colCount + column;
        // Rejects points past the last column and cells after the last child. For example, with 4
        // columns and 6 children, row 1 column 3 is index 7 and gives -1; points below the last
        // row also give indexes past the child count.
        return column < colCount && index < getChildCount() ? index : -1;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The dragged child is drawn last, above the others.
        if (draggedIndex < 0 || draggedIndex >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return draggedIndex;
        }
        // Positions after the dragged child move up by one to fill its slot; with 4 children and
        // child 1 dragged, the drawing order is 0, 2, 3, 1.
        return i >= draggedIndex ? i + 1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = (width - getPaddingLeft() - getPaddingRight()) / colCount;
        int childSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        // Rounds up to whole rows: 6 children in 4 columns need 2 rows, and no children give a
        // height equal to the vertical padding.
        int rows = (getChildCount() + colCount - 1) / colCount;
        int height = rows * size + getPaddingTop() + getPaddingBottom();
        // An exact height from the parent replaces the computed one, so rows below it fall outside
        // the view.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = (r - l - getPaddingLeft() - getPaddingRight()) / colCount;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i goes to column i % colCount and row i / colCount, the mapping that indexAt
            // reverses; for example, child 5 in 4 columns sits at row 1, column 1.
            int left = getPaddingLeft() + i % colCount * size;
            int top = getPaddingTop() + i / colCount * size;
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                longPressed = false;
                draggedIndex = -1;
                // Each down schedules a fresh long-press check; an up, a cancel or movement beyond
                // the slop removes it.
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                // During a drag, moves are consumed here and never reach children or onTouchEvent;
                // the child follows the finger by its offset from the down point.
                if (draggedIndex >= 0) {
                    View child = getChildAt(draggedIndex);
                    child.setTranslationX(event.getX() - downX);
                    child.setTranslationY(event.getY() - downY);
                    return true;
                }
                // Once the slop is exceeded, the touch can no longer become a long press, and
                // onTouchEvent no longer treats it as a click.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                    removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (draggedIndex >= 0) {
                    // A cancel drops with target -1, which only puts the child back in its own
                    // cell.
                    drop(event.getAction() == MotionEvent.ACTION_UP ? indexAt(event.getX(), event.getY()) : -1);
                    // Consumed here, so neither children nor onTouchEvent see the release that
                    // ends a drag.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void drop(int targetIndex) {
        int oldIndex = draggedIndex;
        // Cleared before the children change, so getChildDrawingOrder is back to the plain order
        // for the relayout.
        draggedIndex = -1;
        View child = getChildAt(oldIndex);
        child.setTranslationX(0);
        child.setTranslationY(0);
        child.setScaleX(1f);
        child.setScaleY(1f);
        // Nothing moves when the finger is released outside every cell, on the starting cell or on
        // the fixed view; the child still snaps back into its cell.
        if (targetIndex >= 0 && targetIndex != oldIndex && getChildAt(targetIndex) != fixedView) {
            // Removing first shifts the later children down one place, and addView then puts the
            // child at targetIndex in the new order: moving 1 to 3 in A B C D gives A C D B.
            removeViewAt(oldIndex);
            addView(child, targetIndex);
            if (onRearrangeListener != null) {
                onRearrangeListener.onRearrange(oldIndex, targetIndex);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                // A touch that moved past the slop or became a long press is not a click.
                if (!moved && !longPressed) {
                    int index = indexAt(event.getX(), event.getY());
                    if (index < 0) {
                        performClick();
                    } else if (!editMode && onItemClickListener != null) {
                        // The id argument is the same as the position.
                        onItemClickListener.onItemClick(null, getChildAt(index), index, index);
                    }
                }
                return true;
        }
        // Every event is consumed, so the grid keeps receiving the rest of the gesture.
        return true;
    }
}
