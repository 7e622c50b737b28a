/*
 * Lets the user set, remove, change or confirm a numeric lock code shown beside an avatar photo,
 * and lets them replace that photo by picking and cropping an image. initViews loads the stored
 * avatar Base64 text, and initData then inflates the layout, configures the keypad and shows the
 * avatar and a prompt chosen by the inherited mode. Each handle method turns the entered cells
 * into a string with LockNumberUtils, then either saves or clears settings and marks the result
 * OK, or shows a tip and shakes the indicator. onActivityResult chains an image pick (request 10)
 * into a square crop (request 20), and the cropped file becomes the new avatarBase64.
 */
package com.drarivo.suite.lockscreen.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.constants.StoragePaths;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.lockpattern.LockNumberIndicator;
import com.drarivo.ui.lockpattern.LockNumberUtils;
import com.drarivo.ui.lockpattern.LockNumberView;
import com.drarivo.ui.lockpattern.LockThemes;
import com.drarivo.ui.lockpattern.PatternCell;
import com.garvinex.suite.utils.file.FileUtils;
import com.garvinex.suite.utils.storage.StorageUtils;
import com.garvinex.suite.utils.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

public class SettingLockNumberWithPhotoActivity extends WallpaperBackgroundActivity {

    /**
     * Keypad view; initListeners hands its action button and finished entries to listener objects
     * that receive this activity.
     */
    LockNumberView lockView;
    /**
     * Dot row for the current entry; it is reset after an accepted first entry and shaken after a
     * rejected one.
     */
    LockNumberIndicator indicator;

    private TextView tipsText;
    /**
     * Avatar JPEG as Base64 text, read from settings in initViews and replaced after a crop. It is
     * written back to settings only when a code is confirmed, or right after a crop in MODIFY
     * mode.
     */
    private String avatarBase64;
    private ImageView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run before initData, which decodes this string into the avatar view.
        avatarBase64 = AppSettings2.getLockAvatarNumberBase64();
    }

    @Override
    protected void initData() {
        super.initData();

        // The findViewById calls below only find views after this layout is set.
        setContentView(R.layout.setting_lock_number_with_photo_activity);
        tipsText = (TextView) findViewById(R.id.txt_tips);
        avatarView = (ImageView) findViewById(R.id.img_avatar);

        lockView = (LockNumberView) findViewById(R.id.lock_security_view);
        indicator = (LockNumberIndicator) findViewById(R.id.lock_number_indicator);

        lockView.setTypeface(FontManager.getThinTypeface(getActivity()));
        lockView.setTactileFeedbackEnabled(AppSettings2.isTactileFeedbackEnabled());
        lockView.setThemeColors(LockThemes.getThemeColors(AppSettings2
                .getLockCellColorNumberWithPhoto()));

        // Null or empty text leaves the layout's own image. decodeByteArray returns null for bytes
        // that are not an image, and setting a null bitmap clears the view.
        if (!TextUtils.isEmpty(avatarBase64)) {
            byte[] bitmapArray = Base64.decode(avatarBase64.getBytes(), Base64.DEFAULT);
            avatarView.setImageBitmap(BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length));
        }

        // Only ADD asks for a new code; every other mode asks for the existing one.
        if (mode == SecuritySettingsFragment.SecurityMode.ADD) {
            tipsText.setText(R.string.type_in_new_password);
        } else {
            tipsText.setText(R.string.please_type_in_password);
        }

    }

    @Override
    protected void initListeners() {
        // Uses lockView, which initData sets, so initData has to run first.
        lockView.setOnActionButtonClickListener(new SettingLockNumberWithPhotoCallback(this));
        lockView.setOnPatternListener(new SettingLockNumberWithPhotoPatternListener(this));
    }


    /**************************************************
     * Methods defined for Password operations
     **************************************************/

    <T extends PatternCell> void handleSetPassword(List<T> pattern) {
        // Two-step entry: the first code is kept in the inherited savedTitle, and the second must
        // equal it. There is no minimum length here. Example: entering 1234 stores it and asks
        // again; 1234 then saves, while 1243 shows a mismatch and keeps savedTitle, so the next
        // try is still compared with 1234.
        String password = LockNumberUtils.patternToString(pattern);

        if (TextUtils.isEmpty(savedTitle)) {
            savedTitle = password;
            showTip(getString(R.string.type_in_password_again));
            // Empties the dots so the confirming entry starts from zero.
            indicator.reset();
        } else {
            if (savedTitle.equals(password)) {
                // Type 4, the code and the avatar are stored together, so a newly cropped photo
                // takes effect only once the code is confirmed.
                AppSettings2.setLockSecurityType(4);
                AppSettings2.setLockPatternPassword(password);
                AppSettings2.setLockAvatarNumberBase64(avatarBase64);
                ToastUtils.showToast(R.string.password_set_success);
                setResult(RESULT_OK);

                // The follow-up runs 400 ms later on the inherited handler, after RESULT_OK is
                // already set.
                getHandler().postDelayed(new SettingLockNumberWithPhotoFinishRunnable(this), 400);

            } else {
                showTip(getString(R.string.password_mismatch));
                shakeIndicator();
            }
        }
    }


    <T extends PatternCell> void handleClosePassword(List<T> pattern) {
        String password = LockNumberUtils.patternToString(pattern);
        String systemPattern = AppSettings2.getLockPatternPassword();
        // Both the plain string and LockNumberUtils' alternate string of the same cells are
        // accepted against the stored value.
        if (systemPattern.equals(password) || systemPattern.equals(LockNumberUtils.patternToAlternateString(pattern))) {
            // Removing the code also empties the stored avatar, so the next setup starts without a
            // photo.
            AppSettings2.setLockAvatarNumberBase64("");
            AppSettings2.clearLockPatternPassword();
            ToastUtils.showToast(R.string.password_close_success);
            setResult(RESULT_OK);

            getHandler().postDelayed(new SettingLockNumberWithPhotoExitRunnable(this), 400);

        } else {
            showTip(getString(R.string.password_wrong_retry));
            shakeIndicator();
        }
    }


    <T extends PatternCell> void handleModifyPassword(List<T> pattern) {
        String password = LockNumberUtils.patternToString(pattern);
        String systemPattern = AppSettings2.getLockPatternPassword();
        // A correct old code stores nothing; it resets the dots and switches mode to ADD, so the
        // new code still needs the two-step confirmation.
        if (systemPattern.equals(password) || systemPattern.equals(LockNumberUtils.patternToAlternateString(pattern))) {
            showTip(getString(R.string.type_in_new_password));
            indicator.reset();
            mode = SecuritySettingsFragment.SecurityMode.ADD;
        } else {
            showTip(getString(R.string.password_wrong_retry));
            shakeIndicator();
        }
    }


    <T extends PatternCell> void handleVerifyPassword(List<T> pattern) {
        String password = LockNumberUtils.patternToString(pattern);
        String systemPattern = AppSettings2.getLockPatternPassword();
        // Only checks the code: nothing is stored, and the activity closes at once with RESULT_OK.
        if (systemPattern.equals(password) || systemPattern.equals(LockNumberUtils.patternToAlternateString(pattern))) {
            setResult(RESULT_OK);
            finish();
        } else {
            showTip(getString(R.string.password_wrong_retry));
            shakeIndicator();
        }
    }

    private void shakeIndicator() {
        // The sideways offset is 5 dp in pixels; at density 2.0 that is 10 px.
        // CycleInterpolator(7) makes the indicator swing back and forth seven times over the
        // animator's duration.
        int trans = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getActivity().getResources().getDisplayMetrics());
        ObjectAnimator anim = ObjectAnimator.ofFloat(indicator, "translationX", 0, trans);
        anim.setInterpolator(new CycleInterpolator(7));
        anim.addListener(new SettingLockNumberWithPhotoAnimatorListener(this));
        anim.start();
    }



    /**************************************************
     * Helper methods
     **************************************************/
    private void showTip(String tip) {
        // Replaces the prompt and fades it in, with a duration argument of 300 and no listener.
        tipsText.setText(tip);
        ViewAnimations.fadeIn(tipsText, 300, null);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10: an image was picked, crop it to a square avatar; 20: the cropped avatar is ready
        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (data != null) {
                // The crop edge is 100 dp in pixels; at density 3.0 the output is 300 x 300.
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
                // The crop is asked to write its result to head.jpg in the app's images folder,
                // which the request 20 branch reads back.
                Uri imageUri = Uri.parse("file:///" + smallfiledir + File.separator + "head.jpg");
                LogUtil.error("imageUri = " + imageUri);
                intent.putExtra("output", imageUri);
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
            // A missing or unreadable crop leaves both the shown avatar and avatarBase64
            // unchanged.
            if (bitmap == null) {
                return;
            }
            avatarView.setImageBitmap(bitmap);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encoded as quality-100 JPEG. Base64.DEFAULT adds line breaks, which the
            // Base64.DEFAULT decode in initData accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            String avatarStr = new String(Base64.encode(bytes, Base64.DEFAULT));
            LogUtil.error("Photo", "avatarStr = " + avatarStr);
            avatarBase64 = avatarStr;
            // In MODIFY mode the new photo is saved at once. Otherwise it stays only in
            // avatarBase64 until handleSetPassword stores it.
            if (mode == SecuritySettingsFragment.SecurityMode.MODIFY) {
                AppSettings2.setLockAvatarNumberBase64(avatarBase64);
            }
        }
    }

}
