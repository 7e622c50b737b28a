package com.drarivo.ui.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.drarivo.ui.R;

/**
 * <p>a <code>FlowLayout</code> arranges its children in a flow - rows and columns.</p>
 */
public class FlowLayout extends ViewGroup {
    /** Default horizontal spacing on views **/
    private int horizontalSpacing = 0;
    /** Default vertical spacing on views **/
    private int verticalSpacing = 0;
    
    /** Flow orientation. Defaults to HORIZONTAL **/
    private int flowOrientation = HORIZONTAL;
    
    /** debug flag… draws lines for view spacing **/
    private boolean debugDraw = false;
    
    /** Horizontal flow orientation **/
    private static final int HORIZONTAL = 0;
    
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    	return createDefaultLayoutParams();
    }
    
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    	return createLayoutParams(attrs);
    }
    
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    	return convertLayoutParams(p);
    }

    /**
     * <p>The layout parameters associated with a <code>FlowLayout</code>'s child.</p>
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /** Horizontal spacing between views **/
        private int horizontalSpacing = UNSET;
        /** Vertical spacing between views **/
        private int verticalSpacing = UNSET;
        /** Determines if a view will begin a new row/column (depending on orientation) **/
        private boolean newLine = false;
        
        /** calculated X position for view **/
        private int x;
        /** calculated Y position for view **/
        private int y;
    
        /**
         * Code-built params leave spacing UNSET and newLine false.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            readAttributes(context, attrs);
        }
    
        /**
         * ViewGroup's copy constructor takes only width and height, even from another
         * FlowLayout.LayoutParams.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
        
        /**
         * Indicates that this view has been set with desired horizontal spacing.
         * @return <code>true</code> if horizontal spacing has been set for this view.
         */
        public boolean hasHorizontalSpacing() {
            // UNSET is also the fallback passed to getDimensionPixelSize, so an absent attribute
            // reads as unset.
            return horizontalSpacing != UNSET;
        }

        /**
         * Indicates that this view has been set with desired vertical spacing.
         * @return <code>true</code> if vertical spacing has been set for this view.
         */
        public boolean hasVerticalSpacing() {
            return verticalSpacing != UNSET;
        }

        /**
         * Sets the x and y pointes for a view (top, left)
         * @param x The left point of the view
         * @param y The top point of the view
         */
        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }
        
        /**
         * Reads in layout parmaeters defined in XML
         */
        private void readAttributes(Context context, AttributeSet attrs) {
            // recycle() sits in finally so the TypedArray is returned even if a read throws.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {
                horizontalSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, UNSET);
                verticalSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_LayoutParams_layout_verticalSpacing, UNSET);
                newLine = array.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_newLine, false);
            } finally {
                array.recycle();
            }
        }
        
        /** Constant value representing UNSET values **/
        private static int UNSET = -1;
    }
    
    /**
     * <p>Creates a <code>FlowLayout</code>.</p>
     */
    public FlowLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    /**
     * <p>Creates a <code>FlowLayout</code>.  XML includes attributes for the <code>FlowLayout</code>
     * such as horizontal and vertical spacing and orientation. Defaults to horizontal orientation</p>
     */
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }
    
    /**
     * <p>Creates a <code>FlowLayout</code>.  XML includes attributes for the <code>FlowLayout</code>
     * such as horizontal and vertical spacing and orientation. Defaults to horizontal orientation</p>
     */
    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // mainSize is the longest line so far. crossSize is where the current line starts on the
        // cross axis.
        int mainSize = 0;
        int crossSize = 0;
        
        // mainLengthPos is where the next child would start on the current line, trailing spacing
        // included. crossLengthPos is the current line's cross extent including its spacing.
        int mainLengthPos = 0;
        int crossLengthPos = 0;
        // largest cross size of a child in the current line, spacing excluded
        int lineCrossSize = 0;
        
        int maxSize = 0;
        int mode = 0;
        
        int childCount = getChildCount();
        
        // Free space inside the padding. It is used only as the wrap limit.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight() - getPaddingLeft();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The main axis is width when horizontal and height otherwise. Any orientation other than
        // HORIZONTAL counts as vertical.
        if (flowOrientation == HORIZONTAL) {
            maxSize = widthSize;
            mode = widthMode;
        } else {
            maxSize = heightSize;
            mode = heightMode;
        }

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            
            // GONE children take no space and keep their previous positions.
            if (child.getVisibility() != View.GONE) {
                // This cast holds because checkLayoutParams makes ViewGroup convert foreign params
                // through generateLayoutParams.
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            
                // Children are measured against the parent spec minus padding. Spacing is not
                // subtracted.
                int widthSpec = getChildMeasureSpec(
                        widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight(), 
                        layoutParams.width);
                int heightSpec = getChildMeasureSpec(
                        heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom(),
                        layoutParams.height);
                child.measure(widthSpec, heightSpec);
                
                int horizontalSpace = getHorizontalSpacing(layoutParams);
                int verticalSpace = getVerticalSpacing(layoutParams);
    
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
    
                // From here childWidth and horizontalSpace refer to the main axis, and childHeight
                // and verticalSpace to the cross axis.
                if (flowOrientation == HORIZONTAL) {
                    childWidth = child.getMeasuredWidth();
                    childHeight = child.getMeasuredHeight();
                } else {
                    // in a vertical orientation, we swap horizontal and vertical space
                    //noinspection SuspiciousNameCombination
                    horizontalSpace = getVerticalSpacing(layoutParams);
                    //noinspection SuspiciousNameCombination
                    verticalSpace = getHorizontalSpacing(layoutParams);
    
                    //noinspection SuspiciousNameCombination
                    childWidth = child.getMeasuredHeight();
                    //noinspection SuspiciousNameCombination
                    childHeight = child.getMeasuredWidth();
                }
                
                // end of this child along the main axis, spacing excluded
                int lineLength = mainLengthPos + childWidth;
                // Spacing is added after each child, so the line's last child adds no trailing
                // spacing to lineLength.
                mainLengthPos = lineLength + horizontalSpace;
                
                // A child wraps only if its end, spacing excluded, passes the limit. It never
                // wraps under UNSPECIFIED. With width 300, 100-wide children and spacing 10, they
                // end at 100, 210 and 320, so the third starts a new line.
                boolean widthTooBig = (mode != MeasureSpec.UNSPECIFIED) && (lineLength > maxSize);
                
                // A child wider than the limit still gets its own line and is not shrunk. For the
                // first child crossLengthPos is 0, so no empty line is added.
                if (layoutParams.newLine || widthTooBig) {
                    lineCrossSize = childHeight;
                    // The next line starts after the previous line's extent, including that line's
                    // spacing.
                    crossSize += crossLengthPos;
                    crossLengthPos = childHeight + verticalSpace;
                    mainLengthPos = childWidth + horizontalSpace;
                    lineLength = childWidth;
                }
                
                // A line is as thick as its thickest child plus that child's spacing.
                // lineCrossSize omits spacing and is used for the last line.
                crossLengthPos = Math.max(crossLengthPos, childHeight + verticalSpace);
                lineCrossSize = Math.max(lineCrossSize, childHeight);
                
                int x = 0; 
                int y = 0;
                
                if (flowOrientation == HORIZONTAL) {
                    // lineLength - childWidth is the child's start on the main axis. The vertical
                    // branch swaps it onto y.
                    x = getPaddingLeft() + lineLength - childWidth;
                    y = getPaddingTop() + crossSize;
                } else {
                    x = getPaddingLeft() + crossSize;
                    y = getPaddingTop() + lineLength - childWidth;
                }
                // onLayout uses these stored positions, so it depends on this measure pass having
                // run.
                layoutParams.setPosition(x, y);
                
                mainSize = Math.max(mainSize, lineLength);
            }
        }
        
        int width = 0;
        int height = 0;
        
        if (flowOrientation == HORIZONTAL) {
            int paddingRight = getPaddingRight();
            int paddingLeft = getPaddingLeft();
            width = mainSize + paddingRight + paddingLeft;
            
            int paddingBottom = getPaddingBottom();
            int paddingTop = getPaddingTop();
    
            // For two lines of 40 px with vertical spacing 8 and no padding: 48 + 40 = 88. The
            // last line adds no spacing. With no visible children only padding remains.
            height = crossSize + lineCrossSize + paddingBottom + paddingTop;
        } else {
            width = crossSize + lineCrossSize + getPaddingLeft() + getPaddingRight();
            height = mainSize + getPaddingBottom() + getPaddingTop();
        }
        
        // resolveSize caps at AT_MOST sizes and uses EXACTLY sizes as given.
        if (flowOrientation == HORIZONTAL) {
            setMeasuredDimension(
                    resolveSize(width, widthMeasureSpec), 
                    resolveSize(height, heightMeasureSpec));
        } else {
            setMeasuredDimension(
                    resolveSize(width, widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        }
    }
    
    /**
     * <p>Gets the vertical spacing for a child.  If the child doesn't have a vertical spacing
     * assigned to it, the default layout vertical spacing is used.</p>
     * @param layoutParams The layout params for the child
     * @return The vertical spacing for a child
     */
    private int getVerticalSpacing(LayoutParams layoutParams) {
        // A child value wins whenever it is set, so a child spacing of 0 overrides a nonzero
        // default.
        int verticalSpace;
    
        if (layoutParams.hasVerticalSpacing()) {
            verticalSpace = layoutParams.verticalSpacing;
        } else {
            verticalSpace = verticalSpacing;
        }
        return verticalSpace;
    }
    
    /**
     * <p>Gets the horizontal spacing between children. If the child doesn't have a horizontal spacing
     * assigned to it, then the default layout horizontal spacing is used.</p>
     * @param layoutParams The layout params for a child
     * @return The horizontal spacing for a child.
     */
    private int getHorizontalSpacing(LayoutParams layoutParams) {
        // Same rule as the vertical spacing: any set child value, including 0, replaces the layout
        // default.
        int horizontalSpace;
    
        if (layoutParams.hasHorizontalSpacing()) {
            horizontalSpace = layoutParams.horizontalSpacing;
        } else {
            horizontalSpace = horizontalSpacing;
        }
        return horizontalSpace;
    }

    /**
     * Places every child at the position computed in onMeasure. The bounds and changed flag are
     * not used.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            child.layout(layoutParams.x,
                         layoutParams.y,
                         layoutParams.x + child.getMeasuredWidth(),
                         layoutParams.y + child.getMeasuredHeight());
        }
    }
    
    
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Debug lines are drawn after each child so they appear on top of it.
        boolean more = super.drawChild(canvas, child, drawingTime);
        
        drawDebugLines(canvas, child);
        
        return more;
    }
    
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false makes ViewGroup replace the params via
        // generateLayoutParams(ViewGroup.LayoutParams).
        return p instanceof LayoutParams;
    }

    protected LayoutParams createDefaultLayoutParams() {
        return new LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Only width and height survive the conversion. Spacing stays UNSET, so layout defaults apply
     * and newLine is false.
     */
    protected LayoutParams convertLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * With null attrs from the one-argument constructor, defaults apply: spacing 0 and horizontal
     * flow.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        
        try {
            horizontalSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
            verticalSpacing = array.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
            flowOrientation = array.getInteger(R.styleable.FlowLayout_flowOrientation, HORIZONTAL);
            debugDraw = array.getBoolean(R.styleable.FlowLayout_debugDraw, false);
        } finally {
            array.recycle();
        }
    }

    // ================================ Debug Drawing ==============================
    
    private void drawDebugLines(Canvas canvas, View child) {
        // Draws an arrow for each positive spacing in one color when set on the child and another
        // when taken from the layout default. It also draws a tick where newLine forces a wrap.
        if(debugDraw) {
            Paint red = createPaint(Color.YELLOW);
            Paint blue = createPaint(Color.GREEN);
            Paint green = createPaint(Color.RED);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            
            // The arrows always run right and down from the child, whatever the flow orientation.
            // Arrowheads are 4 px long.
            if(lp.horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop();
                float halfY = y + (child.getHeight() / 2f);
                
                canvas.drawLine(x, halfY, x + lp.horizontalSpacing, halfY, red);
                canvas.drawLine(x + lp.horizontalSpacing - 4, halfY - 4, x + lp.horizontalSpacing, halfY, red);
                canvas.drawLine(x + lp.horizontalSpacing - 4, halfY + 4, x + lp.horizontalSpacing, halfY, red);
            } else if(horizontalSpacing > 0) {
                float x = child.getRight();
                float y = child.getTop();
                float halfY = y + (child.getHeight() / 2f);
                
                canvas.drawLine(x, halfY, x + horizontalSpacing, halfY, blue);
                canvas.drawLine(x + horizontalSpacing - 4, halfY - 4, x + horizontalSpacing, halfY, blue);
                canvas.drawLine(x + horizontalSpacing - 4, halfY + 4, x + horizontalSpacing, halfY, blue);
            }
            
            if(lp.verticalSpacing > 0) {
                float x = child.getLeft();
                float y = child.getBottom();
                float halfX = x + (child.getWidth() / 2f);
                
                canvas.drawLine(halfX, y, halfX, y + lp.verticalSpacing, red);
                canvas.drawLine(halfX - 4, y + lp.verticalSpacing - 4, halfX, y + lp.verticalSpacing, red);
                canvas.drawLine(halfX + 4, y + lp.verticalSpacing - 4, halfX, y + lp.verticalSpacing, red);
            } else if(verticalSpacing > 0) {
                float x = child.getLeft();
                float y = child.getBottom();
                float halfX = x + (child.getWidth() / 2f);
                
                canvas.drawLine(halfX, y, halfX, y + verticalSpacing, blue);
                canvas.drawLine(halfX - 4, y + verticalSpacing - 4, halfX, y + verticalSpacing, blue);
                canvas.drawLine(halfX + 4, y + verticalSpacing - 4, halfX, y + verticalSpacing, blue);
            }
            
            // A 12 px tick marks the edge where the forced new line begins.
            if(lp.newLine) {
                if(flowOrientation == HORIZONTAL) {
                    float x = child.getLeft();
                    float y = child.getTop();
                    float halfY = y + (child.getHeight() / 2f);
                    
                    canvas.drawLine(x, halfY - 6, x, halfY + 6, green);
                } else {
                    float x = child.getLeft();
                    float y = child.getTop();
                    float halfX = x + (child.getWidth() / 2f);
                    
                    canvas.drawLine(halfX - 6, y, halfX + 6, y, green);
                }
            }
        }
    }
    
    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2);
        return paint;
    }

}
