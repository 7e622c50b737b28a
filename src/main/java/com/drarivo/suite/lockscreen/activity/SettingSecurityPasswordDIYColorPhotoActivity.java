/*
 * Runs the drawn-password screen for the color-photo lock style: it applies the stored cell
 * background, then handles patterns according to the inherited security mode. Setup takes a
 * pattern twice and stores it, with a fixed security type, only when both strings match. The three
 * verify paths compare against the stored password and accept either the plain or the alternative
 * string form of the pattern. On success it sets RESULT_OK and then either finishes, defers a
 * runnable by 400 ms, or switches to entering a new password; on failure it shows a retry tip and
 * shakes the indicator. The view class keeps its cells in static state, which is reset during
 * setup and on destroy when clearCellBackground is set.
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
import com.drarivo.suite.lockscreen.utils.CellBackgroundUtils;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.lockpattern.LockNumberIndicator;
import com.drarivo.ui.lockpattern.LockNumberUtils;
import com.drarivo.ui.lockpattern.LockSecurityNumberColorPhotoView;
import com.drarivo.ui.lockpattern.PatternCell;

import java.util.List;

public class SettingSecurityPasswordDIYColorPhotoActivity extends WallpaperBackgroundActivity {

    private TextView tipsView;
    LockSecurityNumberColorPhotoView lockView;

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

        // The findViewById calls below only work once this layout is set, so they must stay after
        // it.
        setContentView(R.layout.setting_security_password_diy_color_photo_activity);

        tipsView = (TextView) findViewById(R.id.txt_tips);

        lockView = (LockSecurityNumberColorPhotoView) findViewById(R.id.lock_security_view);
        indicator = (LockNumberIndicator) findViewById(R.id.lock_number_indicator);

        lockView.setTypeface(FontManager.getTypeface(getActivity(), "fonts/ITC_Avant_Garde_CE Gothic_Demi.ttf"));

        lockView.setTactileFeedbackEnabled(AppSettings2.isTactileFeedbackEnabled());
        // resetCells is static, so it clears cell state shared by every instance of the view class
        // before this screen's background is applied.
        LockSecurityNumberColorPhotoView.resetCells();

        // The background config is read as a string from the file whose path is kept in settings,
        // then handed to the view.
        String styleDIYCellBg = CellBackgroundUtils.readFile(LockerSettings.getLockCellBgColorPhotoBase64FilePath());
        lockView.setCellBg(styleDIYCellBg);

        // Any mode other than ADD starts by asking for the current password.
        if (mode == SecuritySettingsFragment.SecurityMode.ADD) {
            tipsView.setText(R.string.type_in_new_password);
        } else {
            tipsView.setText(R.string.please_type_in_password);
        }

    }

    @Override
    protected void initListeners() {
        lockView.setOnActionButtonClickListener(new ColorPhotoPasswordCallback(this));
        lockView.setOnPatternListener(new ColorPhotoPasswordListener(this));
    }

    <T extends PatternCell> void handlePatternSetup(List<T> pattern) {
        // An empty savedTitle marks the first pass: the pattern string is kept there and the
        // indicator is cleared for the confirmation entry.
        String curPass = LockNumberUtils.patternToString(pattern);
        if (TextUtils.isEmpty(savedTitle)) {
            savedTitle = curPass;
            showTip(getString(R.string.type_in_password_again));
            indicator.reset();
        } else {
            // Only an exact match with the first entry is saved, with security type 4096. On a
            // mismatch savedTitle keeps the first entry, so the user retries the confirmation
            // rather than the whole setup.
            if (savedTitle.equals(curPass)) {
                AppSettings2.setLockPatternPassword(curPass);
                AppSettings2.setLockSecurityType(4096);
                ToastUtils.showToast(R.string.password_set_success);
                setResult(Activity.RESULT_OK);
                // The runnable is deferred by 400 ms on the inherited handler, so the toast is
                // already showing when it runs.
                getHandler().postDelayed(new ColorPhotoFinishRunnable(this), 400);
            } else {
                showTip(getString(R.string.password_mismatch));
                shakeIndicator();
            }
        }
    }

    <T extends PatternCell> void handleCloseVerify(List<T> pattern) {
        String curPass = LockNumberUtils.patternToString(pattern);
        String savedPass = AppSettings2.getLockPatternPassword();
        // The alternative string is computed only when the plain form fails to match.
        boolean isPatternRight = savedPass.equals(curPass);
        if (!isPatternRight) {
            isPatternRight = savedPass.equals(LockNumberUtils.patternToAlternativeString(pattern));
        }

        if (isPatternRight) {
            // Success clears the stored password before reporting RESULT_OK.
            AppSettings2.clearLockPatternPassword();
            ToastUtils.showToast(R.string.password_close_success);
            setResult(Activity.RESULT_OK);
            getHandler().postDelayed(new ColorPhotoCloseRunnable(this), 400);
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
            // Once the old password checks out, mode becomes ADD, the same mode that initData
            // treats as asking for a new password.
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
            // Disabling only reports RESULT_OK and finishes at once; unlike closing, it leaves the
            // stored password in place.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showTip(getString(R.string.password_wrong_retry));
            shakeIndicator();
        }
    }

    private void shakeIndicator() {
        // 5 dp converted to pixels for this display, e.g. 10 px at density 2.0.
        int dist = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                getActivity().getResources().getDisplayMetrics());
        ObjectAnimator oa = ObjectAnimator.ofFloat(indicator, "translationX", 0, dist);
        // CycleInterpolator(7) makes the offset follow seven sine cycles, so the indicator swings
        // between about +dist and -dist and ends back at 0.
        oa.setInterpolator(new CycleInterpolator(7));
        oa.addListener(new ColorPhotoAnimatorListener(this));
        oa.start();
    }

    private void showTip(String text) {
        tipsView.setText(text);
        ViewAnimations.fadeIn(tipsView, 300, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static cells are cleared only when the inherited clearCellBackground flag is set;
        // otherwise their state outlives this activity.
        if (clearCellBackground) {
            LockSecurityNumberColorPhotoView.resetCells();
        }
    }

}
