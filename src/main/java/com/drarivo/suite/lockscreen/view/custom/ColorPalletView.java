/*
 * Horizontally scrolling strip of color swatches. setColors inflates one item layout per color,
 * gives it a fixed width from resources and records each color's index in a map; selectColor uses
 * that index both to scroll to the swatch and, for a user selection, to find its selection mark.
 * selectedView holds the mark currently shown so the next selection can hide it. The map is
 * created by setColors, so selectColor relies on that call coming first.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarivo.suite.lockscreen.R;

import java.util.HashMap;
import java.util.Map;

public class ColorPalletView extends HorizontalScrollView {

    private LinearLayout palletLayout;

    /**
     * Maps a color to its child index; a repeated color keeps the index of its last occurrence.
     */
    private Map<Integer, Integer> colorPositions;

    private int colorWidth;

    View selectedView;

    OnColorSelectedListener colorSelectedListener;

    public ColorPalletView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ColorPalletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorPalletView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Every swatch gets this width, which also turns an index into a scroll offset.
        colorWidth = getResources().getDimensionPixelOffset(R.dimen.security_style_color_pallet_color_width);

        palletLayout = new LinearLayout(getContext());
        LayoutParams colorsLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        palletLayout.setLayoutParams(colorsLayoutParams);
        palletLayout.setOrientation(LinearLayout.HORIZONTAL);

        this.addView(palletLayout);

    }

    public void setColors(int[] colors) {
        colorPositions = new HashMap<Integer, Integer>(colors.length);
        for (int i = 0; i < colors.length; i++) {
            int color = colors[i];
            colorPositions.put(color, i);
            ViewGroup colorContainer = (ViewGroup) inflate(getContext(), R.layout.color_pallet_item, null);
            LinearLayout.LayoutParams colorContainerLp = new LinearLayout.LayoutParams(colorWidth, LayoutParams.MATCH_PARENT);
            colorContainer.setLayoutParams(colorContainerLp);

            ImageView markView = (ImageView) colorContainer.findViewById(R.id.img_selected_mark);
            // Only pure white gets image level 1; every other color uses level 0 of the mark
            // drawable.
            if (color == Color.WHITE) {
                markView.setImageLevel(1);
            } else {
                markView.setImageLevel(0);
            }
            View colorView = colorContainer.findViewById(R.id.view_color);
            colorView.setBackground(new ColorDrawable(color));

            colorView.setOnClickListener(new ColorPalletClickListener(this, markView, color));

            palletLayout.addView(colorContainer);
        }
    }



    /**
     * Does nothing before any mark has been shown.
     */
    public void hideSelectedMark() {
        if (selectedView != null) {
            selectedView.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls even for a color not in the palette, in which case the offset is 0 and no mark
     * changes.
     */
    public void selectColor(int color, boolean isUserERSelect) {
        // 设置scrolld的偏移
        this.scrollTo(getColorScrollOffset(color), 0);

        // 如果存在该颜色，
        if (colorPositions.get(color) != null) {
            // 如果是手动设置
            if (isUserERSelect) {
                hideSelectedMark();
                selectedView = palletLayout.getChildAt(colorPositions.get(color)).findViewById(R.id.img_selected_mark);
                selectedView.setVisibility(View.VISIBLE);
            }
        }
    }

    private int getColorScrollOffset(int color) {
        int result = 0;
        if (colorPositions.get(color) != null) {
            // Example: the color at index 3 with a 60 px swatch width gives an offset of 180.
            result = (int) (colorPositions.get(color) * colorWidth);
        }
        return result;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        colorSelectedListener = listener;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
