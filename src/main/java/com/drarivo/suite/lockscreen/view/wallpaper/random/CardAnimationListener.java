/*
 * Listener for the card-to-preview animation. The preview view's animating flag is true only
 * between start and end. At the end the preview is reset to a full-size, center-cropped, unscaled
 * copy of the card bitmap.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class CardAnimationListener extends AnimatorListenerAdapter {

    final WallpaperRandomPreviewView view;
    final WallpaperRandomCardView card;

    CardAnimationListener(WallpaperRandomPreviewView view, WallpaperRandomCardView card){
        this.view = view;
        this.card = card;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.animating = false;
        view.previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.previewImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        view.previewImage.requestLayout();
        view.previewImage.setImageBitmap(card.getCardBmp());
        view.previewImage.setScaleX(1.0f);
        view.previewImage.setScaleY(1.0f);

        // startBlur(false) runs 100 ms later through ResetSensorTask rather than inside this
        // callback.
        view.handler.postDelayed(new ResetSensorTask(this), 100);

        view.setSenserEnable(true);

        // The button becomes clickable again only once the animation has finished.
        view.button.setClickable(true);
    }

}
