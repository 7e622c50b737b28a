/*
 * Abstract base activity that draws a blurred wallpaper behind its content. initViews reads the
 * security mode and a clear-cell-background flag from the intent. initData styles the status bar,
 * hides the header and shadow, and inserts a full-size image as the bottom child of the layout
 * root. loadWallpaperBitmap prefers the cached blur of the selected wallpaper and otherwise
 * decodes a bundled asset picked by screen width.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ImageCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class WallpaperBackgroundActivity extends AbsActionBarActivity {

    protected String savedTitle;

    /**
     * Defaults to ADD but is replaced in initViews by the extra_mode value, which is null when the
     * intent lacks that extra.
     */
    protected SecuritySettingsFragment.SecurityMode mode = SecuritySettingsFragment.SecurityMode.ADD;

    protected boolean clearCellBackground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initViews() {

        mode = (SecuritySettingsFragment.SecurityMode) getIntent().getSerializableExtra("extra_mode");
        clearCellBackground = getIntent().getBooleanExtra("extra_clear_cell_bg", false);
    }

    @Override
    protected void initData() {

        // setStatusBarColor only exists from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(
                    R.color.setting_unlock_status_bar_color));
        }

        DisplayMetrics displayMetrics = this.getActivity().getResources().getDisplayMetrics();
        // Width is in pixels, so a 680 px screen goes fullscreen while a 720 px one keeps its
        // status bar.
        int dpiWidth = displayMetrics.widthPixels;
        // Narrow screens hide the status bar
        if (dpiWidth < 700)
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setHeaderVisibility(View.GONE);
        this.setTopShadowVisibility(View.GONE);
        ImageView imageView = new ImageView(this);
        // -1 is MATCH_PARENT for both sizes, so the image fills the container and CENTER_CROP
        // trims the overflow.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bitmap bitmap = loadWallpaperBitmap();
        // With no bitmap the image view is never attached, so no wallpaper is shown.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            // The content frame's first child must be a RelativeLayout or the cast throws; index 0
            // draws the image beneath every existing child.
            RelativeLayout containerView = (RelativeLayout) contentView.getChildAt(0);
            containerView.addView(imageView, 0);
        }

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Returns the decoded blur file of the selected wallpaper when ImageCache yields one, else a
     * bundled asset; null when decoding fails or the asset cannot be opened.
     */
    protected Bitmap loadWallpaperBitmap() {
        String path = "";
        Wallpaper wallpaper = AppSettings2.getSelectedWallpaper();
        if (wallpaper != null) {
            File blurFile = ImageCache.getBlurFile(this.getActivity(), wallpaper.getOriginImageUrl());
            if (blurFile != null)
                path = blurFile.getAbsolutePath();
        }
        Bitmap bitmap = null;
        if (path.isEmpty()) {
            try {
                AssetManager assetManager = this.getResources().getAssets();
                InputStream is = null;
                // Screens wider than 720 px get the full asset; 720 px and below get the small
                // one.
                if (this.getActivity().getResources().getDisplayMetrics().widthPixels > 720)
                    is = assetManager.open("images/wallpaper_blur.jpg");
                else
                    is = assetManager.open("images/wallpaper_blur_small.jpg");
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException e) {
                MobclickAgent.reportError(this.getActivity(), e.getMessage());
            }
        } else {
            bitmap = BitmapFactory.decodeFile(path);
        }
        return bitmap;
    }
}
