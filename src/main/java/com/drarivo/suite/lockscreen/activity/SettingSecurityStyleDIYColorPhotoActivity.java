/*
 * Lets the user design the color-photo lock style: each number cell gets either a palette color or
 * a cropped photo, recorded in a comma-separated config string. The screen starts from the stored
 * config or, when changeType is set or nothing is stored, from a random preset. Edits go to the
 * working copy in cellBgConfig, while originalCellBg holds what finish writes back. A photo goes
 * through a pick, then a square crop sized to one cell, then is stored base64 in the config.
 * Confirming writes the working config to a file and records its path in settings; any other exit
 * rewrites the original.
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
import android.util.Base64;
import android.view.View;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.image.ImageSizeUtils;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppLoader;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.CellBackgroundUtils;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.ui.lockpattern.LockSecurityNumberColorPhotoView;
import com.drarivo.ui.lockpattern.LockThemes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class SettingSecurityStyleDIYColorPhotoActivity extends BaseSecurityStyleActivity {

    LockSecurityNumberColorPhotoView lockView;
    private ArrayList<String> cellBgList;

    /**
     * Written back by finish; it takes the edited value only in onSecuritySet, so leaving without
     * confirming restores it.
     */
    private String originalCellBg;
    /**
     * Working config: each entry is a cell letter, a type ('c' for color, 'i' for image) and a
     * value.
     */
    private String cellBgConfig;

    /**
     * Cell index 0 maps to entry letter 'a', 1 to 'b', and so on.
     */
    int selectedCell;
    /**
     * Parsed color of the selected cell, or 0 when the cell holds an image.
     */
    int selectedCellColor;
    
    boolean useRandomBg;
    
    /**
     * Pixel side of one cell; used as the crop output size and as the resize target.
     */
    int cellSize;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    protected void initViews() {
        super.initViews();

        cellBgList = LockThemes.getCellBgConfigs();
        // changeType always starts from a random preset; otherwise the stored config is reused,
        // and a preset is drawn only when reading it gives null or an empty string.
        if (changeType) {
            int rand = new Random().nextInt(cellBgList.size());
            originalCellBg = cellBgList.get(rand);
            useRandomBg = true;
        } else {
            originalCellBg = CellBackgroundUtils.readFile(AppSettings2.getLockCellBgColorPhotoFilePath());
            if (TextUtils.isEmpty(originalCellBg)) {
                int rand = new Random().nextInt(cellBgList.size());
                originalCellBg = cellBgList.get(rand);
                useRandomBg = true;
            }
            LogUtil.debug("SettingSecurityStyleDIYColorPhotoActivity", "mOriginCellBgImgStrBase64 = "
                    + originalCellBg + " , SettingUtils.getLockCellBgColorPhotoFilePath() = "
                    + AppSettings2.getLockCellBgColorPhotoFilePath());
        }
        // The working copy starts equal to the original, so an unchanged exit writes back the same
        // config.
        cellBgConfig = originalCellBg;

        // selectedCell starts at 0, so cell 0's color seeds the palette.
        selectedCellColor = parseCellColor(cellBgConfig, 0);
        
        cellSize = getActivity().getResources().getDimensionPixelSize(R.dimen.security_diy_cell_size);
    }

    @Override
    protected void initData() {
        super.initData();

        setContentLayout(R.layout.setting_security_style_diy_color_photo_activity);

        lockView = (LockSecurityNumberColorPhotoView) findViewById(R.id.lock_security_view);

        // Resets the static cell state shared by every instance of the view class before this
        // config is applied.
        LockSecurityNumberColorPhotoView.resetCells();
        lockView.setInDIYMode(true);
        lockView.setTypeface(FontManager.getTypeface(getActivity(), "fonts/ITC_Avant_Garde_CE Gothic_Demi.ttf"));

        lockView.setTactileFeedbackEnabled(AppSettings2.isTactileFeedbackEnabled());

        lockView.setCellBg(cellBgConfig);

        // The third argument is false only when cell 0 holds an image, which parses to 0.
        setColors(getPalette(), selectedCellColor, selectedCellColor != 0, true);
        colorBox.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a new array on each call.
     */
    private int[] getPalette() {
        return new int[] { -3620674, -2128785, -5609384, -4837043, -3195037, -3719009, -4575651, -3842436, -4773078,
                -1945787, -3516639, -2133495, -1728000, -3101861, -1333247, -3761085, -1794021, -8286382, -7103887,
                -3944599, -7563974, -9269176, -7163588, -9851574, -10306759, -12148654, -14905252, -15366829, -13461125,
                -11959472, -14375003, -16671344, -11416914, -9915743, -10840425, -15035995, -14366518, -10770523,
                -16136766, -12660790, -15031103, -15284774, -13127485, -14238258, -14774882, -15157291, -8075562,
                -15426075, -13915184, -15897688, -12025921, -10846311, -14580019, -12611875, -11114857, -10202881,
                -13087582, -11060849, -11656822, -9028914, -8443225 };
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        lockView.setOnCellDIYClickListener(new DiyColorPhotoPickListener(this));

        randomButton.setOnClickListener(new DiyColorPhotoButtonClickListener(this));

        photoChooser.setOnClickListener(new DiyColorPhotoChooserClickListener(this));

        colorPallet.setOnColorSelectedListener(new DiyColorPalletListener(this));
    }

    @Override
    protected void onTipConfirmed() {
        useRandomBg = true;

        // pick a random background config that differs from the current one
        int rand = new Random().nextInt(cellBgList.size());
        while (cellBgList.get(rand).equals(cellBgConfig)) {
            rand = new Random().nextInt(cellBgList.size());
        }
        cellBgConfig = cellBgList.get(rand);

        // Cells are reset before the new config is applied, and the view is invalidated so it
        // redraws from the new preset.
        LockSecurityNumberColorPhotoView.resetCells();
        lockView.setCellBg(cellBgConfig);
        lockView.invalidate();

        selectedCellColor = parseCellColor(cellBgConfig, selectedCell);

        // A color entry scrolls the palette to that color; an image entry (0) only refreshes the
        // palette.
        if (selectedCellColor != 0) {
            scrollToColor(selectedCellColor);
        } else {
            refreshColorPallet();
        }
    }

    // config entries look like "<cell letter><type><value>", e.g. "ac-3620674"
    private int parseCellColor(String cfg, int cell) {
        // This is the fallback when the cell has no entry; a cell holding an image entry gives 0.
        int cellColor = -3620674;
        // The first entry whose letter matches decides the result. For "ac-3620674,bi..." cell 0
        // gives -3620674, cell 1 gives 0, and cell 2 gives the fallback.
        String[] cells = cfg.split(",");
        for (String item : cells) {
            if (item.charAt(0) - 'a' == cell && item.charAt(1) == 'c') {
                cellColor = Integer.parseInt(item.substring(2));
                break;
            }
            if (item.charAt(0) - 'a' == cell && item.charAt(1) == 'i') {
                cellColor = 0;
                break;
            }
        }

        return cellColor;
    }

    /**
     * Request code 1 routes the picked image to the crop step in onActivityResult.
     */
    final void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Updates the drawn cell and the working config together, so a later save stores what is
     * shown.
     */
    final void setCellColor(int color) {
        lockView.setCellColor(selectedCell, color);
        lockView.invalidate();

        updateCellConfig(selectedCell, 'c', Integer.toString(color));
    }

    /**
     * Every entry whose letter matches the cell is replaced with the new entry. E.g. cell 1, 'c',
     * "5" turns "ac1,bc2" into "ac1,bc5", while cell 2 turns it into "ac1,bc2,cc5".
     */
    private void updateCellConfig(int cell, char type, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append((char) ('a' + cell)).append(type).append(value);
        
        String[] subStrs;
        StringBuilder result;
        boolean replaceContent = false;
        
        // An empty config is not split, so the result is just the new entry.
        if(cellBgConfig.isEmpty()) {
            subStrs = null;
            result = new StringBuilder();
        } else {
            subStrs = cellBgConfig.split(",");
            result = new StringBuilder();
        }
        
        if(subStrs != null) {
            for (String item : subStrs) {
                if (item.charAt(0) - 'a' == cell) {
                    replaceContent = true;
                    result.append(sb.toString()).append(',');
                } else {
                    result.append(item).append(',');
                }
            }
        }

        // Without a replacement each copied entry already ends in a comma before the new entry is
        // appended; after a replacement the trailing comma is dropped.
        if (!replaceContent) {
            result.append(sb.toString());
        } else {
            result.deleteCharAt(result.length() - 1);
        }
        cellBgConfig = result.toString();
    }

    /**
     * Saves the working config to disk and always reports ready.
     */
    @Override
    protected boolean isSecurityReady() {
        // 保存当前的cell_bg_img
        saveCellBgImage(cellBgConfig);
        return true;
    }

    @Override
    protected void onSecuritySet() {
        // finish writes originalCellBg, so copying the working config here first makes finish save
        // the edit instead of reverting it.
        originalCellBg = cellBgConfig;

        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Every finish, confirmed or not, writes originalCellBg to the file and re-records its path.
     */
    @Override
    public void finish() {
        // 保存当前的cell_bg_img
        saveCellBgImage(originalCellBg);

        super.finish();
    }

    private void saveCellBgImage(String cell_bg_img) {
        // Always the same file in the app's files directory, so each save overwrites the last one.
        String path = getFilesDir() + File.separator + "unlock_diy_color_photo_img";
        CellBackgroundUtils.saveToFile(cell_bg_img, path);
        AppSettings2.setLockCellBgColorPhotoFilePath(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 1:
                if (imageReturnedIntent != null) {
                    // Requests a 1:1 crop of cellSize pixels per side, written to a fixed cache
                    // file rather than returned in the intent; the result arrives as request code
                    // 3.
                    Intent intent = new Intent();
                    intent.setAction("com.android.camera.action.CROP");
                    intent.setDataAndType(imageReturnedIntent.getData(), "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", cellSize);
                    intent.putExtra("outputY", cellSize);
                    intent.putExtra("return-data", false);
                    intent.putExtra("output", Uri.parse("file:///" + StorageUtils.getIndividualCacheDirectory(this) + File.separator
                            + "unlock_cell_diy_bg_photo_img.jpg"));
                    // If no activity handles the crop action, the error is reported to analytics
                    // and no photo is applied.
                    if (AppLoader.isIntentAvailable(getActivity(), intent))
                        startActivityForResult(intent, 3);
                    else
                        MobclickAgent.reportError(getActivity(),
                                "No Activity to handle intent com.android.camera.action.CROP");
                }
                break;
            case 3:
                String selectedImagePath = StorageUtils.getIndividualCacheDirectory(this) + File.separator
                        + "unlock_cell_diy_bg_photo_img.jpg";
                // Reads the crop output from the same cache path named in the crop intent; if
                // decoding gives null, nothing changes.
                Bitmap bitmap = BitmapFactory.decodeFile(selectedImagePath);
                if (bitmap != null) {
                    // The size is checked because the crop output is not relied on to match
                    // cellSize exactly.
                    if (bitmap.getWidth() != cellSize || bitmap.getHeight() != cellSize) {
                        bitmap = ImageSizeUtils.resize(bitmap, cellSize, cellSize);
                    }

                    lockView.setCellBitmap(selectedCell, bitmap);
                    lockView.invalidate();

                    // store the bitmap in the cell config as base64
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bs = baos.toByteArray();
                    // The Base64 alphabet has no commas, so the image entry cannot split the
                    // comma-separated config.
                    String bg64 = new String(Base64.encode(bs, Base64.DEFAULT));
                    updateCellConfig(selectedCell, 'i', bg64);

                    // The cell now holds an image, so its color becomes 0 and the palette is
                    // refreshed.
                    selectedCellColor = 0;
                    refreshColorPallet();
                    useRandomBg = false;
                }
                break;
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Unlike the password screens, this clears the static cells on every destroy.
        LockSecurityNumberColorPhotoView.resetCells();
    }

}
