/*
 * Handles a numeric lock password in one of several flows chosen by mode: setting a new one with a
 * confirming second entry, turning it off, checking the current one before a change, or checking
 * it and leaving. The LockNumberView reports entries to SettingLockNumberPatternListener, which
 * receives this activity and calls the matching handle method. Each handler turns the entered
 * cells into a string with LockNumberUtils and compares it with the pending entry or the stored
 * password. A match sets RESULT_OK; a miss shows a tip and shakes the indicator.
 */
package com.drarivo.suite.lockscreen.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Typeface;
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
import com.drarivo.ui.lockpattern.LockNumberView;
import com.drarivo.ui.lockpattern.LockThemes;
import com.drarivo.ui.lockpattern.PatternCell;

import java.util.List;

public class SettingLockNumberActivity extends WallpaperBackgroundActivity {

    LockNumberView lockNumberView;
    LockNumberIndicator indicator;
    private TextView tipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        setContentView(R.layout.setting_lock_number_activity);
        tipsView = (TextView) findViewById(R.id.txt_tips);
        lockNumberView = (LockNumberView) findViewById(R.id.lock_security_view);
        indicator = (LockNumberIndicator) findViewById(R.id.lock_number_indicator);

        Typeface typeface = FontManager.getThinTypeface(getActivity());
        lockNumberView.setTypeface(typeface);
        lockNumberView.setTactileFeedbackEnabled(AppSettings2.isTactileFeedbackEnabled());

        // The number pad's colors follow the stored cell color number, looked up through
        // LockThemes.
        lockNumberView.setThemeColors(LockThemes.getThemeColors(AppSettings2.getLockCellColorNumber()));

        // ADD asks for a new password; every other mode asks for the current one.
        if (mode == SecuritySettingsFragment.SecurityMode.ADD) {
            tipsView.setText(R.string.type_in_new_password);
        } else {
            tipsView.setText(R.string.please_type_in_password);
        }
    }

    @Override
    protected void initListeners() {
        lockNumberView.setOnActionButtonClickListener(new SettingLockNumberCallback(this));
        lockNumberView.setOnPatternListener(new SettingLockNumberPatternListener(this));
    }

    <T extends PatternCell> void handleSetPassword(List<T> pattern) {
        // The first entry is kept in savedTitle and the indicator is cleared; the second entry
        // must equal it to be saved. On a mismatch, savedTitle still holds the first entry, so the
        // next try is compared with it again rather than starting over. TextUtils.isEmpty also
        // treats null as empty.
        String password = LockNumberUtils.patternToString(pattern);
        if (TextUtils.isEmpty(savedTitle)) {
            savedTitle = password;
            showTip(getString(R.string.type_in_password_again));
            indicator.reset();
        } else if (savedTitle.equals(password)) {
            // Records security type 2 along with the password, then posts
            // SettingLockNumberFinishRunnable to run 400 ms later instead of finishing at once.
            AppSettings2.setLockSecurityType(2);
            AppSettings2.setLockPatternPassword(password);
            ToastUtils.showToast(R.string.password_set_success);
            setResult(Activity.RESULT_OK);
            final long delayTime = 400;
            getHandler().postDelayed(new SettingLockNumberFinishRunnable(this), delayTime);
        } else {
            showTip(getString(R.string.password_mismatch));
            playErrorShake();
        }
    }

    <T extends PatternCell> void handleDisablePassword(List<T> pattern) {
        String input = LockNumberUtils.patternToString(pattern);
        String lastPassword = AppSettings2.getLockPatternPassword();
        // Either the normal string form or the backup form of the entry is accepted against the
        // stored password. On a match, the password is cleared and SettingLockNumberExitRunnable
        // runs 400 ms later.
        if (lastPassword.equals(input) || lastPassword.equals(LockNumberUtils.patternToBackupString(pattern))) {
            AppSettings2.clearLockPatternPassword();
            ToastUtils.showToast(R.string.password_close_success);
            setResult(Activity.RESULT_OK);
            final long delayTime = 400;
            getHandler().postDelayed(new SettingLockNumberExitRunnable(this), delayTime);
        } else {
            showTip(getString(R.string.password_wrong_retry));
            playErrorShake();
        }
    }

    <T extends PatternCell> void handleVerifyForChange(List<T> pattern) {
        String input = LockNumberUtils.patternToString(pattern);
        String lastPassord = AppSettings2.getLockPatternPassword();
        // A correct current password clears the indicator and switches mode to ADD, the mode
        // initData treats as entering a new password. A wrong one leaves mode unchanged.
        if (lastPassord.equals(input) || lastPassord.equals(LockNumberUtils.patternToBackupString(pattern))) {
            showTip(getString(R.string.type_in_new_password));
            indicator.reset();
            mode = SecuritySettingsFragment.SecurityMode.ADD;
        } else {
            showTip(getString(R.string.password_wrong_retry));
            playErrorShake();
        }
    }

    <T extends PatternCell> void handleVerifyAndFinish(List<T> pattern) {
        String input = LockNumberUtils.patternToString(pattern);
        String lastPassord = AppSettings2.getLockPatternPassword();
        // Uses the same two-form check as the other verifiers, but a match finishes at once with
        // RESULT_OK and changes no stored setting.
        if (lastPassord.equals(input) || lastPassord.equals(LockNumberUtils.patternToBackupString(pattern))) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showTip(getString(R.string.password_wrong_retry));
            playErrorShake();
        }
    }

    private void playErrorShake() {
        // Animates translationX toward 5dp through CycleInterpolator(7), whose sine output swings
        // between -1 and 1 seven times. The indicator therefore moves between -5dp and +5dp (±10px
        // at density 2.0) and ends back at 0.
        int length = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getActivity().getResources().getDisplayMetrics());
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicator, "translationX", 0, length);
        animator.setInterpolator(new CycleInterpolator(7));
        animator.addListener(new SettingLockNumberAnimatorListener(this));
        animator.start();
    }

    private void showTip(String tip) {
        tipsView.setText(tip);
        // Replaces the tip text and fades it in over 300 ms.
        ViewAnimations.fadeIn(tipsView, 300, null);
    }
}
