/*
 * Lets the user build a lock screen whose cells together show one photo. A gallery pick (request
 * 1) is sent to a 3:4 crop (request 3) that writes a fixed file. That file is decoded, scaled to
 * three cells wide by four high, cut into pieces and handed to the lock view cell by cell.
 * Confirming stores the composed file path in AppSettings2, and onDestroy recycles the photo and
 * clears the view's static cell state.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.file.BitmapStorage;
import com.garvinex.suite.utils.image.ImageSizeUtils;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.constants.StoragePaths;
import com.drarivo.suite.lockscreen.utils.AppLoader;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.lockpattern.LockSecurityNumberEntirePhotoView;

import java.io.File;
import java.util.List;

public class SettingSecurityStyleDIYEntirePhotoActivity extends BaseSecurityStyleActivity {
    /**
     * Side length in pixels of one lock cell; the cropped photo is scaled to 3 and 4 times this.
     */
    int cellSize;
    private LockSecurityNumberEntirePhotoView lockView;
    private Bitmap photoBitmap;
    /**
     * File name under the images directory, joined after a root directory each time it is used;
     * composedPath puts it under the app's files directory.
     */
    private String imagePath;
    private String composedPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        super.initViews();

        // Must be set before a crop result arrives, because the request-3 branch scales the photo
        // by it.
        cellSize = getActivity().getResources().getDimensionPixelSize(R.dimen.security_diy_cell_size);
        LogUtil.debug("SettingSecurityStyleDIYEntirePhotoActivity", "security_diy_cell_size = " + getActivity().getResources().getDimension(R.dimen.security_diy_cell_size));
        imagePath = StoragePaths.imagesDir + File.separator + "unlock_cell_diy_bg_img.jpg";

        BitmapStorage.saveBitmap(photoBitmap, Bitmap.CompressFormat.JPEG, imagePath, getFilesDir().getPath());

        composedPath = getFilesDir().getPath() + File.separator + imagePath;

        // When the style is being switched, the stored path is cleared with an empty string, and
        // saveBackground writes no file because that path is empty.
        if (changeType) {
            saveBackground("");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        randomButton.setVisibility(View.GONE);
        setContentLayout(R.layout.setting_security_style_diy_entire_photo_activity);
        lockView = (LockSecurityNumberEntirePhotoView) findViewById(R.id.lock_security_view);
        // resetCells is static, so cell bitmaps left from an earlier use of the view are cleared
        // before this screen sets its own; onDestroy repeats it on the way out.
        LockSecurityNumberEntirePhotoView.resetCells();

        lockView.setInDIYMode(true);
        lockView.setTypeface(FontManager.getTypeface(getActivity(), "fonts/ITC_Avant_Garde_CE Gothic_Demi.ttf"));

        lockView.setTactileFeedbackEnabled(AppSettings2.isTactileFeedbackEnabled());

        // Shows the previously saved photo, if a path is stored, in the cells.
        lockView.setCellBgPath(AppSettings2.getLockCellBgEntirePhotoPath());

        colorBox.setVisibility(View.GONE);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        lockView.setOnCellDIYClickListener(new DiyEntirePhotoPickListener(this));
    }

    /**
     * Request code 1 comes back in onActivityResult, which turns the picked image into a crop
     * request.
     */
    final void pickCellPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 1: pick a picture from the gallery
        startActivityForResult(intent, 1);
    }

    /**
     * Records the path in settings first, even when it is empty; the bitmap is written only when a
     * photo is loaded and the path is non-empty.
     */
    private void saveBackground(String path) {
        AppSettings2.setLockCellBgEntirePhotoPath(path);

        if (photoBitmap != null && !TextUtils.isEmpty(path)) {
            BitmapStorage.saveBitmap(photoBitmap, Bitmap.CompressFormat.JPEG, imagePath, getFilesDir().getPath());
        }
    }

    @Override
    protected boolean isSecurityReady() {
        // A missing or recycled photo blocks confirmation only while switching type; otherwise
        // composedPath is stored again so the existing background stays in use.
        if (photoBitmap == null || photoBitmap.isRecycled()) {
            if (changeType) {
                ToastUtils.showToast(R.string.choose_photo_first);
                return false;
            }
        }
        saveBackground(composedPath);
        return true;
    }

    @Override
    protected void onSecuritySet() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the photo's pixel memory; isSecurityReady treats a recycled photo the same as a
        // null one.
        if (photoBitmap != null) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        LockSecurityNumberEntirePhotoView.resetCells();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        Intent cropPicIntent = new Intent();
                        cropPicIntent.setAction("com.android.camera.action.CROP");
                        cropPicIntent.setDataAndType(data.getData(), "image/*");
                        cropPicIntent.putExtra("crop", "true");
                        cropPicIntent.putExtra("aspectX", 3);
                        cropPicIntent.putExtra("aspectY", 4);
                        cropPicIntent.putExtra("return-data", false);
                        // The crop writes its output to this file URI, and the request-3 branch
                        // decodes the same path, so both must name the same file.
                        Uri imageUri = Uri.parse("file:///"
                                + BitmapStorage
                                .getStorageRoot(getApplicationContext())
                                + File.separator
                                + StoragePaths.imagesDir + File.separator + "unlock_cell_diy_bg_img.jpg");
                        LogUtil.error("imageUri = " + imageUri);
                        cropPicIntent.putExtra("output", imageUri);
                        // Without an app for the crop action, only an analytics error report is
                        // sent and no photo gets set.
                        if (AppLoader.canHandle(getActivity(), cropPicIntent)) {
                            // 3: crop the picked image
                            startActivityForResult(cropPicIntent, 3);
                        } else {
                            MobclickAgent.reportError(getActivity(),
                                    "No Activity to handle intent com.android.camera.action.CROP");
                        }
                    }
                    break;
                case 3:
                    photoBitmap = BitmapFactory.decodeFile(BitmapStorage
                            .getStorageRoot(getApplicationContext())
                            + File.separator
                            + StoragePaths.imagesDir + File.separator + "unlock_cell_diy_bg_img.jpg");
                    if (photoBitmap != null) {

                        // Example: with cellSize 120 the photo must be 360 by 480 pixels; any
                        // other size is scaled to exactly that so each piece covers one cell.
                        if (photoBitmap.getWidth() != cellSize * 3 || photoBitmap.getHeight() != cellSize * 4) {
                            photoBitmap = ImageSizeUtils.scaleBitmap(photoBitmap, cellSize * 3, cellSize * 4);
                        }

                        // The pieces are assigned to cells in list order, piece i going to cell i.
                        List<Bitmap> bitmapList = ImageSizeUtils.splitBitmap(photoBitmap, 4, 3);

                        for (int index = 0; index < bitmapList.size(); index++) {
                            Bitmap bitmap = bitmapList.get(index);

                            lockView.setCellBitmap(index, bitmap);
                        }

                        // The cells were changed without a redraw, so invalidate makes the view
                        // repaint with the new pieces.
                        lockView.invalidate();
                    }
                    break;
            }
        }
    }
}
