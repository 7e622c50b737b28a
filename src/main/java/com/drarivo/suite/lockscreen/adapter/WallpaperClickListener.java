/*
 * Captures the adapter, the row holder and the wallpaper at bind time. A click that passes the
 * throttle shows that row's progress bar. The ApplyDoneCallback handed to actionListener hides the
 * same holder's bar when the apply completes.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

/**
 * Tap on a photography card: shows the spinner and asks actionListener to apply the wallpaper;
 * the spinner is hidden when the apply completes.
 */
class WallpaperClickListener implements View.OnClickListener {
    final PhotographyWallpaperAdapter adapter;
    final PhotographyWallpaperAdapter.PhotographyViewHolder holder;
    final Wallpaper wallpaper;

    WallpaperClickListener(PhotographyWallpaperAdapter adapter, PhotographyWallpaperAdapter.PhotographyViewHolder holder, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.holder = holder;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onClick(View view) {
        // Returns before any UI change when ClickThrottle reports a rapid click.
        if (ClickThrottle.isRapidClick())
            return;

        holder.progressBar.setVisibility(View.VISIBLE);
        // actionListener is read at click time, so a listener set after the row was bound still
        // receives the tap.
        if (adapter.actionListener != null) {
            adapter.actionListener.onWallpaperApply(wallpaper, new ApplyDoneCallback());
        }
    }

    class ApplyDoneCallback implements WallpaperCallbacks.VoidCallback {
        @Override
        public void onComplete() {
            holder.progressBar.setVisibility(View.GONE);
        }
    }
}
