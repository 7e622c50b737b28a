/*
 * Click handler for one swatch of a ColorPalletView. It moves the palette's selection mark to this
 * swatch's image, then reports the swatch index to the palette's listener if one is set.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;
import android.widget.ImageView;

class ColorPalletClickListener implements View.OnClickListener {

    final ColorPalletView palette;
    final ImageView image;
    final int index;

    ColorPalletClickListener(ColorPalletView palette,
                             ImageView image,
                             int index) {
        this.palette = palette;
        this.image   = image;
        this.index   = index;
    }

    @Override
    public void onClick(View v) {
        // hideSelectedMark runs while selectedView still refers to the previous swatch, before it
        // is reassigned below.
        palette.hideSelectedMark();
        palette.selectedView = image;
        palette.selectedView.setVisibility(View.VISIBLE);

        if (palette.colorSelectedListener != null) {
            palette.colorSelectedListener.onColorSelected(index);
        }
    }
}
