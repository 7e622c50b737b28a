/*
 * Lets the user set, remove, change or confirm a drawn pattern lock that is shown with an avatar
 * photo, and lets them replace the photo by picking and cropping an image. initViews loads the
 * stored pattern avatar Base64 text, and initData decodes it into the avatar view, picks a prompt
 * from the inherited mode and applies the haptic and colour settings. Setting a pattern needs at
 * least 4 cells and a matching second drawing, and then stores type 3, the pattern and the avatar.
 * The other handle methods compare the drawing with the stored pattern in either string form.
 * onActivityResult chains an image pick (request 10) into a square crop (request 20) and turns the
 * result into the new avatarBase64.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.constants.StoragePaths;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.lockpattern.LockNumberUtils;
import com.drarivo.ui.lockpattern.LockPatternView;
import com.drarivo.ui.lockpattern.LockThemes;
import com.drarivo.ui.lockpattern.PatternCell;
import com.garvinex.suite.utils.file.FileUtils;
import com.garvinex.suite.utils.storage.StorageUtils;
import com.garvinex.suite.utils.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public class SettingLockPatternWithPhotoActivity extends WallpaperBackgroundActivity {

    private ImageView avatarView;

    LockPatternView patternView;

    private ImageView cancelButton;
    /**
     * Avatar JPEG as Base64 text. It is written to settings when a pattern is confirmed, or right
     * after a crop in MODIFY mode.
     */
    private String avatarBase64;

    private TextView tipsText;

    /**
     * A single reset task posted 1500 ms after each rejected or accepted first drawing.
     */
    Runnable resetRunnable = new SettingLockPatternWithPhotoTimeoutRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before initData, which decodes this string into avatarView.
        avatarBase64 = AppSettings2.getLockAvatarPatternBase64();
    }

    @Override
    protected void initData() {
        super.initData();

        // The findViewById calls below only find views after this layout is set.
        setContentView(R.layout.setting_lock_pattern_with_photo_activity);
        avatarView = (ImageView) findViewById(R.id.img_avatar);
        patternView = (LockPatternView) findViewById(R.id.lock_security_view);
        tipsText = (TextView) findViewById(R.id.txt_lock_pattern_tips);

        // Only ADD asks for a new pattern; REMOVE, MODIFY and VERIFY ask for the old one.
        if (mode == SecuritySettingsFragment.SecurityMode.ADD) {
            tipsText.setText(getActivity().getString(R.string.draw_pattern_password));
        } else if (mode == SecuritySettingsFragment.SecurityMode.REMOVE) {
            tipsText.setText(getActivity().getString(R.string.draw_old_pattern_password));
        } else if (mode == SecuritySettingsFragment.SecurityMode.MODIFY) {
            tipsText.setText(getActivity().getString(R.string.draw_old_pattern_password));
        } else if (mode == SecuritySettingsFragment.SecurityMode.VERIFY) {
            tipsText.setText(getActivity().getString(R.string.draw_old_pattern_password));
        }

        boolean isEnabled = AppSettings2.isTactileFeedbackEnabled();
                patternView.setTactileFeedbackEnabled(isEnabled);
        LogUtil.debug("SECURITY_TYPE_PATTERN_WITH_PHOTO, SettingUtils\n\t\t\t\t" +
                ".getLockCellColorPatternWithPhoto() = " + AppSettings2.getLockCellColorPatternWithPhoto());
        // Uses the colour setting for the photo variant, not the plain pattern one.
        patternView.setThemeColors(LockThemes.getThemeColors(AppSettings2
                .getLockCellColorPatternWithPhoto()));

        // Null or empty text keeps the layout's image. Bytes that do not decode give a null
        // bitmap, which clears the view.
        if (!TextUtils.isEmpty(avatarBase64)) {
            byte[] bitmapArray = Base64.decode(avatarBase64.getBytes(), Base64.DEFAULT);
            avatarView.setImageBitmap(BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length));
        }

        cancelButton = (ImageView) findViewById(R.id.btn_cancel);
    }

    @Override
    protected void initListeners() {
        patternView.setOnPatternListener(new SettingLockPatternWithPhotoListener(this));
        cancelButton.setOnClickListener(new SettingLockPatternWithPhotoBackClickListener(this));
    }



    /**************************************************
     * Pattern operation methods
     **************************************************/
    <T extends PatternCell> void handleSetPattern(List<T> pattern) {
        // Two-step setup: a first drawing under 4 cells is rejected and not kept; a longer one is
        // kept in savedTitle. Example: 4 cells is accepted and must be redrawn identically; a
        // different second drawing shows a mismatch, and the next try is still compared with the
        // first.
        String password = LockNumberUtils.patternToString(pattern);
        if (TextUtils.isEmpty(savedTitle)) {
            if (pattern.size() < 4) {
                showTip(getActivity().getString(R.string.atleast_4_pattern));
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                // The Wrong state stays on screen for 1500 ms before resetRunnable runs.
                getHandler().postDelayed(resetRunnable, 1500);
            } else {
                savedTitle = password;
                showTip(getActivity().getString(R.string.draw_pattern_password_again));
                // An accepted first drawing also gets the delayed reset, but without the Wrong
                // display mode.
                getHandler().postDelayed(resetRunnable, 1500);
            }
        } else {
            if (savedTitle.equals(password)) {
                MobclickAgent.onEvent(getActivity(), "AddLockPattern");
                // Type 3, the pattern and the avatar are stored together, so a cropped photo is
                // kept only once the pattern is confirmed.
                AppSettings2.setLockSecurityType(3);
                AppSettings2.setLockPatternPassword(password);
                AppSettings2.setLockAvatarPatternBase64(avatarBase64);
                ToastUtils.showToast(R.string.pattern_set_success);
                setResult(RESULT_OK);

                getHandler().postDelayed(new SettingLockPatternWithPhotoFinishRunnable(this), 400);

            } else {
                showTip(getActivity().getString(R.string.pattern_mismatch));
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                getHandler().postDelayed(resetRunnable, 1500);
            }
        }
    }


    <T extends PatternCell> void handleClosePattern(List<T> pattern) {
        String password = LockNumberUtils.patternToString(pattern);

        String systemPattern = AppSettings2.getLockPatternPassword();
        // The stored value may match either string form of the drawn cells.
        if (systemPattern.equals(password) || systemPattern.equals(LockNumberUtils.patternToAlternateString(pattern))) {
            MobclickAgent.onEvent(getActivity(), "RemoveLockPattern");
            // Removing the pattern also empties the stored avatar.
            AppSettings2.setLockAvatarPatternBase64("");
            AppSettings2.clearLockPatternPassword();
            ToastUtils.showToast(R.string.pattern_close_success);
            setResult(RESULT_OK);

            getHandler().postDelayed(new SettingLockPatternWithPhotoExitRunnable(this), 400);

        } else {
            showTip(getActivity().getString(R.string.pattern_password_wrong_retry));
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            getHandler().postDelayed(resetRunnable, 1500);
        }
    }


    <T extends PatternCell> void handleModifyPattern(List<T> pattern) {
        String password = LockNumberUtils.patternToString(pattern);
        String systemPattern = AppSettings2.getLockPatternPassword();
        // A correct old pattern stores nothing; it clears the cells and switches mode to ADD, so
        // the new one must be drawn twice.
        if (systemPattern.equals(password) || systemPattern.equals(LockNumberUtils.patternToAlternateString(pattern))) {
            MobclickAgent.onEvent(getActivity(), "ModifyLockPattern");
            showTip(getActivity().getString(R.string.draw_new_pattern_password));
            patternView.clearPattern();
            mode = SecuritySettingsFragment.SecurityMode.ADD;
        } else {
            showTip(getActivity().getString(R.string.pattern_password_wrong_retry));
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            getHandler().postDelayed(resetRunnable, 1500);
        }
    }


    <T extends PatternCell> void handleVerifyPattern(List<T> pattern) {
        String password = LockNumberUtils.patternToString(pattern);
        String systemPattern = AppSettings2.getLockPatternPassword();
        // Confirmation only: nothing is stored, and the activity closes at once with RESULT_OK.
        if (systemPattern.equals(password) || systemPattern.equals(LockNumberUtils.patternToAlternateString(pattern))) {
            setResult(RESULT_OK);
            finish();
        } else {
            showTip(getActivity().getString(R.string.pattern_password_wrong_retry));
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            getHandler().postDelayed(resetRunnable, 1500);
        }
    }



    /**************************************************
     * Helper methods
     **************************************************/
    private void showTip(String tip) {
        this.tipsText.setText(tip);
    }


    @Override
    public void finish() {
        super.finish();
        // The leaving screen slides right. This applies to every finish, including the verify
        // success path.
        overridePendingTransition(0, R.anim.slide_right_out);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10: an image was picked, crop it to a square avatar; 20: the cropped avatar is ready
        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (data != null) {
                // The crop edge is 100 dp in pixels; at density 2.0 the output is 200 x 200.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                        getResources().getDisplayMetrics());

                Intent intent = new Intent();
                intent.setAction("com.android.camera.action.CROP");
                intent.setDataAndType(data.getData(), "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", size);
                intent.putExtra("outputY", size);
                String smallfiledir = StorageUtils.getStorageDir(getApplicationContext())
                        + File.separator + StoragePaths.imagesDir;
                // The crop writes its result to head.jpg in the app's images folder, which the
                // request 20 branch reads back.
                Uri imageUri = Uri.parse("file:///" + smallfiledir + File.separator + "head.jpg");
                intent.putExtra("output", imageUri);
                // Request code 20 brings the crop result back to the branch below.
                startActivityForResult(intent, 20);
            }
        } else if (requestCode == 20 && resultCode == RESULT_OK) {

            String smallfiledir = StorageUtils.getStorageDir(getApplicationContext())
                    + File.separator + StoragePaths.imagesDir;
            String fullPath = smallfiledir + File.separator + "head.jpg";
            // The file is read and then deleted before the null check, so a failed decode still
            // removes the temporary file.
            Bitmap bitmap = BitmapFactory.decodeFile(fullPath);
            FileUtils.deleteFile(fullPath);
            // A missing or unreadable crop leaves the shown avatar and avatarBase64 unchanged.
            if (bitmap == null) {
                return;
            }
            avatarView.setImageBitmap(bitmap);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encoded as quality-100 JPEG, and Base64.DEFAULT matches the flag used for
            // decoding in initData.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            String avatarStr = new String(Base64.encode(bytes, Base64.DEFAULT));
            avatarBase64 = avatarStr;
            // In MODIFY mode the photo is saved at once. Otherwise it waits for handleSetPattern
            // to store it with the pattern.
            if (mode == SecuritySettingsFragment.SecurityMode.MODIFY) {
                AppSettings2.setLockAvatarPatternBase64(avatarBase64);
            }
        }
    }

}
