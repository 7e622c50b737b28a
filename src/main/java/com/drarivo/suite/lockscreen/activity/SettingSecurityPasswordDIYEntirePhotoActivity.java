/*
 * Runs the drawn-password screen for the entire-photo lock style. The view gets the stored
 * background path, and patterns are handled according to the inherited security mode. Setup takes
 * a pattern twice and stores it, with a fixed security type, only when both strings match. The
 * verify paths accept either the plain or the alternative string form of the pattern against the
 * stored password. On success they report RESULT_OK and finish, defer a runnable, or switch to
 * entering a new password; on failure they show a retry tip and shake the indicator.
 */
package com.drarivo.suite.lockscreen.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.lockpattern.LockNumberIndicator;
import com.drarivo.ui.lockpattern.LockNumberUtils;
import com.drarivo.ui.lockpattern.LockSecurityNumberEntirePhotoView;
import com.drarivo.ui.lockpattern.PatternCell;

import java.util.List;

public class SettingSecurityPasswordDIYEntirePhotoActivity extends WallpaperBackgroundActivity {

    private TextView tipsView;
    LockSecurityNumberEntirePhotoView lockView;

    LockNumberIndicator indicator;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();

        // The findViewById calls below depend on this layout being set first.
        setContentView(R.layout.setting_security_password_diy_entire_photo_activity);

        tipsView = (TextView) findViewById(R.id.txt_tips);

        lockView = (LockSecurityNumberEntirePhotoView) findViewById(R.id.lock_security_view);
        indicator = (LockNumberIndicator) findViewById(R.id.lock_number_indicator);

        lockView.setTypeface(FontManager.getTypeface(getActivity(), "fonts/ITC_Avant_Garde_CE Gothic_Demi.ttf"));

        lockView.setTactileFeedbackEnabled(AppSettings2.isTactileFeedbackEnabled());
        // Clears the static cell state shared by all instances of the view class before the photo
        // path is applied.
        LockSecurityNumberEntirePhotoView.resetCells();
        // This view takes a file path from settings, not a config string.
        lockView.setCellBgPath(AppSettings2.getLockCellBgEntirePhotoPath());

        // Modes other than ADD first ask for the existing password.
        if (mode == SecuritySettingsFragment.SecurityMode.ADD) {
            tipsView.setText(R.string.type_in_new_password);
        } else {
            tipsView.setText(R.string.please_type_in_password);
        }

    }

    @Override
    protected void initListeners() {
        lockView.setOnActionButtonClickListener(new EntirePhotoPasswordCallback(this));
        lockView.setOnPatternListener(new EntirePhotoPasswordListener(this));
    }

    <T extends PatternCell> void handlePatternSetup(List<T> pattern) {
        String curPass = LockNumberUtils.patternToString(pattern);
        // An empty savedTitle means the first pass: the pattern string is kept there and the
        // indicator cleared for the confirmation entry.
        if (TextUtils.isEmpty(savedTitle)) {
            savedTitle = curPass;
            showTip(getString(R.string.type_in_password_again));
            indicator.reset();
        } else {
            // Only an exact repeat is stored, with security type 4097. A mismatch keeps the first
            // entry, so only the confirmation has to be retried.
            if (savedTitle.equals(curPass)) {
                AppSettings2.setLockPatternPassword(curPass);
                AppSettings2.setLockSecurityType(4097);
                ToastUtils.showToast(R.string.password_set_success);
                setResult(Activity.RESULT_OK);
                // The runnable waits 400 ms on the inherited handler, so the toast is already
                // showing when it runs.
                getHandler().postDelayed(new EntirePhotoFinishRunnable(this), 400);
            } else {
                showTip(getString(R.string.password_mismatch));
                shakeIndicator();
            }
        }
    }

    <T extends PatternCell> void handleCloseVerify(List<T> pattern) {
        String curPass = LockNumberUtils.patternToString(pattern);
        String savedPass = AppSettings2.getLockPatternPassword();
        // The alternative string form is tried only when the plain one does not match.
        boolean isPatternRight = savedPass.equals(curPass);
        if (!isPatternRight) {
            isPatternRight = savedPass.equals(LockNumberUtils.patternToAlternativeString(pattern));
        }

        if (isPatternRight) {
            // The stored password is cleared before RESULT_OK is reported.
            AppSettings2.clearLockPatternPassword();
            ToastUtils.showToast(R.string.password_close_success);
            setResult(Activity.RESULT_OK);
            getHandler().postDelayed(new EntirePhotoCloseRunnable(this), 400);
        } else {
            showTip(getString(R.string.password_wrong_retry));
            shakeIndicator();
        }
    }

    <T extends PatternCell> void handleChangeVerify(List<T> pattern) {
        String curPass = LockNumberUtils.patternToString(pattern);
        String savedPass = AppSettings2.getLockPatternPassword();

        boolean isPatternRight = savedPass.equals(curPass);
        if (!isPatternRight) {
            isPatternRight = savedPass.equals(LockNumberUtils.patternToAlternativeString(pattern));
        }

        if (isPatternRight) {
            showTip(getString(R.string.type_in_new_password));
            indicator.reset();
            // After the old password is verified, mode becomes ADD, so input is then treated as a
            // new password, as initData does for ADD.
            mode = SecuritySettingsFragment.SecurityMode.ADD;
        } else {
            showTip(getString(R.string.password_wrong_retry));
            shakeIndicator();
        }
    }

    <T extends PatternCell> void handleDisableVerify(List<T> pattern) {
        String curPass = LockNumberUtils.patternToString(pattern);
        String savedPass = AppSettings2.getLockPatternPassword();
        boolean isPatternRight = savedPass.equals(curPass);
        if (!isPatternRight) {
            isPatternRight = savedPass.equals(LockNumberUtils.patternToAlternativeString(pattern));
        }

        if (isPatternRight) {
            // Disabling finishes immediately and, unlike closing, keeps the stored password.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showTip(getString(R.string.password_wrong_retry));
            shakeIndicator();
        }
    }

    private void shakeIndicator() {
        // 5 dp in pixels for this display, e.g. 15 px at density 3.0.
        int dist = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getActivity().getResources().getDisplayMetrics());
        ObjectAnimator oa = ObjectAnimator.ofFloat(indicator, "translationX", 0, dist);
        // Seven sine cycles swing the indicator between about +dist and -dist, ending at 0.
        oa.setInterpolator(new CycleInterpolator(7));
        oa.addListener(new EntirePhotoAnimatorListener(this));
        oa.start();
    }

    private void showTip(String text) {
        tipsView.setText(text);
        ViewAnimations.fadeIn(tipsView, 300, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static cells are reset only when clearCellBackground is set.
        if (clearCellBackground) {
            LockSecurityNumberEntirePhotoView.resetCells();
        }
    }

}
