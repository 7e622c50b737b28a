/*
 * Screen that takes an image Uri from the extra_uri extra, caches a downsampled copy and shows an
 * editable text field with close and done buttons. initViews shows a loading dialog and calls
 * saveUriToWallpaper, which queries the media store for the file path, decodes a sampled bitmap
 * and stores it through ImageCache under the Uri string. If the cache then holds that image,
 * WallpaperLoadRunnable continues the work on a thread pool. Every failure path goes through
 * showErrorAndFinish, which shows a toast, dismisses the dialog, hides the keyboard and finishes.
 */
package com.drarivo.suite.lockscreen.activity;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.BitmapUtils;
import com.drarivo.suite.lockscreen.utils.CursorUtils;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.KeyboardUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CustomWallpaperActivity extends BaseActivity {

    private ImageButton closeButton;
    private ImageButton doneButton;

    /**
     * These package-private fields are reachable by the listener and runnable classes in this
     * package that receive this activity.
     */
    EditText descriptionEdit;
    ImageView wallpaperView;

    com.garvinex.suite.utils.dialog.LoadingDialog loadingDialog;
    /**
     * A cached pool may start a new thread per task; only WallpaperLoadRunnable tasks are
     * submitted here.
     */
    private Executor executor = Executors.newCachedThreadPool();
    Wallpaper wallpaper;

    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // A missing extra gives null, which ends the activity at once with the failure toast.
        imageUri = getIntent().getParcelableExtra("extra_uri");
        if (imageUri != null) {
            // The dialog stays up during the decode, which runs synchronously on the calling
            // thread.
            loadingDialog = com.garvinex.suite.utils.dialog.LoadingDialog.show(this, "", R.anim.anim_loading, false, null);
            saveUriToWallpaper(imageUri);
        } else {
            showErrorAndFinish();
        }
    }

    @Override
    protected void initData() {
        setContentView(R.layout.custom_wallpaper_activity);
        wallpaperView = (ImageView) findViewById(R.id.img_wallpaper);

        closeButton = (ImageButton) findViewById(R.id.img_close_btn);
        doneButton = (ImageButton) findViewById(R.id.img_done_btn);

        descriptionEdit = (EditText) findViewById(R.id.txt_description);
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(new WallpaperCancelClickListener(this));
        doneButton.setOnClickListener(new WallpaperSaveClickListener(this));
        descriptionEdit.addTextChangedListener(new NoNewlineTextWatcher(this));
    }

    /**
     * Package-private so the other classes in this package can end the screen the same way.
     */
    final void showErrorAndFinish() {
        ToastUtils.showToast(R.string.get_custom_wallpaper_failure);
        com.garvinex.suite.utils.dialog.LoadingDialog.dismiss(loadingDialog);
        KeyboardUtils.hideSoftKeyboardForActivity(getActivity());
        finish();
    }

    private void saveUriToWallpaper(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = MediaStore.Images.Media.query(getContentResolver(), uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA});
            // A null cursor or an empty result counts as failure.
            if (cursor != null && cursor.moveToFirst()) {
                String finalQueryPath;
                // The DATA column holds the file path that BitmapUtils decodes from.
                String queryPath = CursorUtils.getString(cursor, MediaStore.Images.ImageColumns.DATA);
                LogUtil.info("queryPath:" + queryPath);
                finalQueryPath = queryPath;

                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int width = displayMetrics.widthPixels * 3;
                int height = displayMetrics.heightPixels;
                int reqWidth = Math.min(width, height);
                int reqHeight = width * height;

                Bitmap filterBitmap = BitmapUtils.decodeSampledBitmap(finalQueryPath, reqWidth, reqHeight);
                // The cache key is the Uri's string form, the same key saveWallpaperFile checks.
                boolean ret = ImageCache.saveOriginBitmap(getActivity(), uri.toString(), filterBitmap);
                LogUtil.info("ret:" + ret);

                if (ret) {
                    saveWallpaperFile(uri.toString());
                } else {
                    showErrorAndFinish();
                }
            } else {
                showErrorAndFinish();
            }
        } catch (Throwable e) {
            showErrorAndFinish();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Checks the cache again so a missing image fails here instead of starting the background
     * task.
     */
    private void saveWallpaperFile(String imageUrl) {
        if (ImageCache.hasOriginImage(getActivity(), imageUrl)) {
            executor.execute(new WallpaperLoadRunnable(this, imageUrl));
        } else {
            showErrorAndFinish();
        }
    }
}
