/*
 * Edits the colour theme of a three-column lock grid and, for types 3 and 4, an avatar shown with
 * it. initViews loads the theme stored for the current securityType, or a random one, into pattern
 * and copies it into cellColors. initData then picks the layout and cell dimensions by type and
 * hands cellColors to the lock view, after which the listeners and the colour pallet edit
 * cellColors and avatarData. isSecurityReady writes the edits to AppSettings2, and onSecuritySet
 * promotes them to pattern and savedAvatar. finish writes pattern and savedAvatar back, so leaving
 * without confirming restores what was loaded.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.garvinex.suite.utils.file.BitmapStorage;
import com.garvinex.suite.utils.file.FileUtils;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.constants.StoragePaths;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.lockpattern.AbstractCircleGridView;
import com.drarivo.ui.lockpattern.LockNumberConfigView;
import com.drarivo.ui.lockpattern.LockPatternConfigView;
import com.drarivo.ui.lockpattern.LockThemes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class SettingSecurityStyleOriginActivity extends BaseSecurityStyleActivity {
    /**
     * Number or pattern config view, chosen by securityType in initData.
     */
    AbstractCircleGridView lockView;
    /**
     * Set whenever the grid's theme came from a random pick rather than from settings.
     */
    boolean randomized = false;
    int selectedColor;
    int selectedCell;
    private ImageView avatarView;
    /**
     * Decoded crop result, kept so a later pick or onDestroy can recycle it.
     */
    private Bitmap avatarBitmap;
    /**
     * Avatar as Base64 text as loaded or last confirmed; avatarData holds the edited one.
     */
    private String savedAvatar;
    private String avatarData;
    private int[][] cellColors;
    /**
     * Theme as loaded or last confirmed; cellColors holds the edits, and finish writes this one.
     */
    private int[][] pattern;
    private ArrayList<String> patterns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // security types: 1 pattern, 2 number, 3 pattern with avatar, 4 number with avatar
        if (securityType == 4) {
            savedAvatar = AppSettings2.getLockAvatarNumberBase64();
        } else if (securityType == 3) {
            savedAvatar = AppSettings2.getLockAvatarPatternBase64();
        }

        // Switching type discards the stored avatar, so types 3 and 4 need a new pick before
        // isSecurityReady passes.
        if (changeType) {
            if (!TextUtils.isEmpty(savedAvatar)) {
                savedAvatar = "";
            }
        }

        avatarData = savedAvatar;

        patterns = LockThemes.getThemeNames();

        // A type switch always starts from a random theme; otherwise the theme stored for this
        // type is used, and a random one is picked only when nothing is stored.
        if (changeType) {
            int randomIndex = new Random().nextInt(patterns.size());
            pattern = LockThemes.getThemeColors(patterns.get(randomIndex));
            randomized = true;
        } else {
            String theme = "";
            switch (securityType) {
                case 1:
                    theme = AppSettings2.getLockCellColorPattern();
                    break;
                case 2:
                    theme = AppSettings2.getLockCellColorNumber();
                    break;
                case 3:
                    theme = AppSettings2.getLockCellColorPatternWithPhoto();
                    break;
                case 4:
                    theme = AppSettings2.getLockCellColorNumberWithPhoto();
                    break;
            }
            if (!TextUtils.isEmpty(theme)) {
                pattern = LockThemes.getThemeColors(theme);
                // Stored themes keep white cells as 0x26ffffff for number types and 0x80ffffff for
                // pattern types. They are turned into 0xffffffff here and savePattern reverses
                // this, so the two places must use the same pairs.
                if (securityType == 2
                        || securityType == 4) {

                    replaceColor(pattern, 0x26ffffff, 0xffffffff);
                } else if (securityType == 1
                        || securityType == 3) {

                    replaceColor(pattern, 0x80ffffff, 0xffffffff);
                }

            } else {
                int randomIndex = new Random().nextInt(patterns.size());
                pattern = LockThemes.getThemeColors(patterns.get(randomIndex));
                randomized = true;
            }
        }

        // cellColors is a copy of pattern, so edits through setCell leave pattern as loaded until
        // onSecuritySet takes them.
        cellColors = new int[pattern.length][];
        for (int row = 0; row < pattern.length; row++) {
            cellColors[row] = pattern[row].clone();
        }

        // The pallet opens on the colour of the top-left cell.
        selectedColor = cellColors[0][0];
    }

    /**
     * Works in place: every entry equal to replace becomes target. Each row's own length bounds
     * the inner loop, so rows of different lengths are handled.
     */
    private void replaceColor(int[][] pattern, int replace, int target) {
        for(int row = 0; row < pattern.length; row++) {
            for (int col = 0; col < pattern[row].length; col ++) {
                if(pattern[row][col] == replace) {
                    pattern[row][col] = target;
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Types 2 and 4 use the number view with their own layouts; any other type, including 1
        // and 3, uses the pattern layout.
        if (securityType == 2) {
            setContentLayout(R.layout.setting_security_style_number_activity);
            lockView = (LockNumberConfigView) findViewById(R.id.lock_security_view);
        } else if (securityType == 4) {
            setContentLayout(R.layout.setting_security_style_number_with_photo_activity);
            lockView = (LockNumberConfigView) findViewById(R.id.lock_security_view);
        } else {
            setContentLayout(R.layout.setting_security_style_pattern_activity);
            lockView = (LockPatternConfigView) findViewById(R.id.lock_security_view);
        }

        int cellSize = getResources().getDimensionPixelSize(R.dimen.security_style_number_pattern_cell_size);
        int cellSpace = getResources().getDimensionPixelOffset(R.dimen.security_style_number_pattern_cell_space);
        int lineSpace = getResources().getDimensionPixelOffset(R.dimen.security_style_number_with_photo_line_space);

        // Only type 4 keeps the default line space, and it alone swaps in the with-photo cell size
        // and spacing. Types 2 and 3 take the pattern-with-photo line space, and any other type
        // spaces lines like cells.
        if (securityType == 2) {
            lineSpace = getResources().getDimensionPixelOffset(R.dimen.security_style_pattern_with_photo_line_space);
        } else if (securityType == 4) {
            cellSize = getResources().getDimensionPixelSize(R.dimen.security_style_number_with_photo_cell_size);
            cellSpace = getResources().getDimensionPixelOffset(R.dimen.security_style_number_with_photo_cell_space);
        } else if (securityType == 3) {
            lineSpace = getResources().getDimensionPixelOffset(R.dimen.security_style_pattern_with_photo_line_space);
        } else {
            lineSpace = cellSpace;
        }
        lockView.setDimensions(cellSize, cellSpace, lineSpace);

        lockView.setItemsColors(cellColors);

        // (-1, -1) leaves no cell selected until the user taps one or a shuffle selects (0, 0).
        lockView.selectCell(-1, -1);

        avatarView = (ImageView) findViewById(R.id.img_avatar);

        if (securityType == 4
                || securityType == 3) {
            avatarView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(savedAvatar)) {
                // savedAvatar holds Base64 JPEG data in the form written by the request-2 branch
                // of onActivityResult.
                byte[] buffer = Base64.decode(savedAvatar.getBytes(), Base64.DEFAULT);
                avatarView.setImageBitmap(BitmapFactory.decodeByteArray(buffer, 0, buffer.length));
            }

        } else {
            avatarView.setVisibility(View.GONE);
        }

        setColors(getPalette(), selectedColor, true, false);
    }

    /**
     * Builds a new array on each call of the ARGB colour ints the pallet offers.
     */
    private int[] getPalette() {
        return new int[]{-1, -3620674, -2128785, -5609384, -4837043, -3195037, -3719009, -4575651, -3842436, -4773078,
                -1945787, -3516639, -2133495, -1728000, -3101861, -1333247, -3761085, -1794021, -8286382, -7103887,
                -3944599, -7563974, -9269176, -7163588, -9851574, -10306759, -12148654, -14905252, -15366829, -13461125,
                -11959472, -14375003, -16671344, -11416914, -9915743, -10840425, -15035995, -14366518, -10770523,
                -16136766, -12660790, -15031103, -15284774, -13127485, -14238258, -14774882, -15157291, -8075562,
                -15426075, -13915184, -15897688, -12025921, -10846311, -14580019, -12611875, -11114857, -10202881,
                -13087582, -11060849, -11656822, -9028914, -8443225};
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        avatarView.setOnTouchListener(new OriginTouchAlphaListener(this));
        avatarView.setOnClickListener(new OriginAvatarClickListener(this));
        lockView.setOnItemClickListener(new OriginPatternCellListener(this));
        randomButton.setOnClickListener(new OriginButtonClickListener(this));
        colorPallet.setOnColorSelectedListener(new OriginColorPalletListener(this));
    }

    /**
     * Shuffle after the tip is confirmed. It redraws while the picked theme name equals
     * LockThemes.encodeThemeColors of the current grid, so a draw matching the shown colours is
     * skipped. The view, pallet and selection then follow the new cellColors.
     */
    @Override
    protected void onTipConfirmed() {
        super.onTipConfirmed();
        randomized = true;
        int randomIndex = new Random().nextInt(patterns.size());
        while (patterns.get(randomIndex).equals(LockThemes.encodeThemeColors(cellColors))) {
            randomIndex = new Random().nextInt(patterns.size());
        }
        cellColors = LockThemes.getThemeColors(patterns.get(randomIndex));
        lockView.setItemsColors(cellColors);
        selectedColor = cellColors[0][0];
        scrollToColor(selectedColor);
        lockView.selectCell(0, 0);
    }

    /**
     * Maps a linear cell index onto the three-column grid: index 5 gives row 5 / 3 = 1 and column
     * 5 % 3 = 2. Only cellColors changes; pattern keeps the loaded colours.
     */
    void setCell(int index, int color) {
        cellColors[index / 3][index % 3] = color;
    }

    /**
     * Types 3 and 4 need an avatar, either one still stored or a newly picked one; after that
     * check the edits are written to settings at once.
     */
    @Override
    protected boolean isSecurityReady() {
        if (TextUtils.isEmpty(savedAvatar)
                && TextUtils.isEmpty(avatarData)
                && (securityType == 4
                || securityType == 3)) {
            ToastUtils.showToast(R.string.choose_photo_first);
            return false;
        }
        saveAvatar(avatarData);
        savePattern(cellColors);
        return true;
    }

    @Override
    protected void onSecuritySet() {
        // From here on, finish writes the confirmed values rather than the originally loaded ones.
        savedAvatar = avatarData;
        pattern = cellColors;
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Writes the same loaded or confirmed avatar and theme that finish writes.
        saveAvatar(savedAvatar);
        savePattern(pattern);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void finish() {
        // Each exit through finish leaves settings holding pattern and savedAvatar, which carry
        // the edits only after onSecuritySet has run.
        saveAvatar(savedAvatar);
        savePattern(pattern);
        super.finish();
    }

    /**
     * Only types 3 and 4 have an avatar setting; other types write nothing.
     */
    private void saveAvatar(String avatar) {
        if (securityType == 4) {
            AppSettings2.setLockAvatarNumberBase64(avatar);
        } else if (securityType == 3) {
            AppSettings2.setLockAvatarPatternBase64(avatar);
        }
    }

    /**
     * Turns 0xffffffff back into the type's stored value in place, so the caller's array changes
     * too, then encodes it and writes it to the setting for the current type. Example: for type 1
     * a cell of 0xffffffff is stored as 0x80ffffff.
     */
    private void savePattern(int[][] pattern) {

        if (securityType == 2
                || securityType == 4) {

            replaceColor(pattern, 0xffffffff, 0x26ffffff);
        } else if (securityType == 1
                || securityType == 3) {

            replaceColor(pattern, 0xffffffff, 0x80ffffff);
        }
        String theme = LockThemes.encodeThemeColors(pattern);
        switch (securityType) {
            case 1:
                AppSettings2.setLockCellColorPattern(theme);
                break;
            case 2:
                AppSettings2.setLockCellColorNumber(theme);
                break;
            case 3:
                AppSettings2.setLockCellColorPatternWithPhoto(theme);
                break;
            case 4:
                AppSettings2.setLockCellColorNumberWithPhoto(theme);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // The crop output edge is 100 dp converted to pixels for this screen, for
                        // example 300 pixels at a display density of 3.
                        int size = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 100,
                                getResources().getDisplayMetrics());

                        Intent cropPicIntent = new Intent();
                        LogUtil.error("Photo","requestCode == REQUEST_SELECT_PICTURE");
                        cropPicIntent.setAction("com.android.camera.action.CROP");
                        cropPicIntent.setDataAndType(data.getData(), "image/*");
                        cropPicIntent.putExtra("crop", "true");
                        cropPicIntent.putExtra("aspectX", 1);
                        cropPicIntent.putExtra("aspectY", 1);
                        cropPicIntent.putExtra("outputX", size);
                        cropPicIntent.putExtra("outputY", size);
                        // With return-data false and an output URI, the crop writes head.jpg
                        // instead of returning the image, and the request-2 branch reads that
                        // file.
                        cropPicIntent.putExtra("return-data", false);
                        Uri imageUri = Uri.parse("file:///"
                                + BitmapStorage
                                .getStorageRoot(getApplicationContext())
                                + File.separator
                                + StoragePaths.imagesDir + File.separator + "head.jpg");
                        LogUtil.error("imageUri = " + imageUri);
                        cropPicIntent.putExtra("output", imageUri);
                        startActivityForResult(cropPicIntent, 2);
                    }
                    break;
                case 2:
                    String imagePath = BitmapStorage
                            .getStorageRoot(getApplicationContext())
                            + File.separator
                            + StoragePaths.imagesDir + File.separator + "head.jpg";

                    // The previous avatar is recycled once a new one has decoded to replace it, so
                    // repeated picks do not keep old bitmaps and a failed pick keeps the shown one.
                    Bitmap picked = BitmapFactory.decodeFile(imagePath);
                    if (avatarBitmap != null && picked != null) {
                        avatarBitmap.recycle();
                    }
                    avatarBitmap = picked;

                    // The crop file is deleted after decoding, so the avatar survives only as the
                    // bitmap and its Base64 text.
                    FileUtils.deleteFile(imagePath);
                    if (avatarBitmap != null) {
                        avatarView.setImageBitmap(avatarBitmap);
                        // JPEG at quality 100, then Base64: the form saveAvatar stores and
                        // initData decodes.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        byte[] buffer = baos.toByteArray();
                        String avatarStr = new String(Base64.encode(buffer, Base64.DEFAULT));
                        LogUtil.error("Photo","avatarStr = " + avatarStr);
                        avatarData = avatarStr;
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        LogUtil.debug("onDestroy mAvatarBitmap = " + avatarBitmap);
        // Releases the current avatar's pixels before the screen goes away.
        if (avatarBitmap != null) {
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
        super.onDestroy();

    }
}
