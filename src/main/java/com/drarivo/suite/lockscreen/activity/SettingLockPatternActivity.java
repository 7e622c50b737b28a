/*
 * Lets the user set, remove, change or confirm a drawn pattern lock on a LockPatternView. initData
 * inflates the layout, picks a prompt from the inherited mode and applies the haptic and colour
 * settings. initListeners attaches the pattern listener and the cancel button. Setting a pattern
 * needs at least 4 cells and a matching second drawing, and then stores type 1 and the pattern
 * string. The other handle methods compare the drawing with the stored pattern in either string
 * form. A rejected drawing shows the Wrong display mode, and resetRunnable is posted 1500 ms
 * later.
 */
package com.drarivo.suite.lockscreen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.ui.lockpattern.LockNumberUtils;
import com.drarivo.ui.lockpattern.LockPatternView;
import com.drarivo.ui.lockpattern.LockThemes;
import com.drarivo.ui.lockpattern.PatternCell;

import java.util.List;

public class SettingLockPatternActivity extends WallpaperBackgroundActivity {

    LockPatternView patternView;

    private ImageView cancelButton;

    private TextView tipsText;

    /**
     * A single reset task built with this activity when the field is initialized; every handle
     * method posts this same instance.
     */
    Runnable resetRunnable = new SettingLockPatternClearRunnable(this);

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

        // The views are looked up only after this layout is set.
        setContentView(R.layout.setting_lock_pattern_activity);
        patternView = (LockPatternView) findViewById(R.id.lock_security_view);
        tipsText = (TextView) findViewById(R.id.txt_lock_pattern_tips);

        // REMOVE, MODIFY and VERIFY all ask for the existing pattern; a mode matching none of the
        // four keeps the layout's own text.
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
        // Colours come from the pattern colour setting, which is separate from the setting the
        // photo variant uses.
        patternView.setThemeColors(LockThemes.getThemeColors(AppSettings2
                .getLockCellColorPattern()));

        // Looked up here because initListeners attaches its click listener.
        cancelButton = (ImageView) findViewById(R.id.btn_cancel);
    }

    @Override
    protected void initListeners() {
        patternView.setOnPatternListener(new SettingLockPatternListener(this));
        cancelButton.setOnClickListener(new SettingLockPatternBackClickListener(this));
    }



    /**************************************************
     * Pattern operation methods
     **************************************************/
    <T extends PatternCell> void handleSetPattern(List<T> pattern) {
        // Rejects a first drawing of fewer than 4 cells without keeping it; a longer one becomes
        // savedTitle. The second drawing must equal it exactly. Example: 3 cells shows the minimum
        // tip; 5 cells is kept and the user is asked to draw again.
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
                // An accepted first drawing also gets the delayed resetRunnable, but without the
                // Wrong display mode.
                getHandler().postDelayed(resetRunnable, 1500);
            }
        } else {
            // A mismatch keeps savedTitle, so each retry is compared with the first drawing, not
            // with the failed one.
            if (savedTitle.equals(password)) {
                MobclickAgent.onEvent(getActivity(), "AddLockPattern");
                AppSettings2.setLockSecurityType(1);
                AppSettings2.setLockPatternPassword(password);
                ToastUtils.showToast(R.string.pattern_set_success);
                setResult(RESULT_OK);

                // The follow-up runs 400 ms later, after the toast is shown and RESULT_OK is set.
                getHandler().postDelayed(new SettingLockPatternFinishRunnable(this), 400);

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
            // Only the pattern is cleared here; no avatar setting is involved.
            AppSettings2.clearLockPatternPassword();
            ToastUtils.showToast(R.string.pattern_close_success);
            setResult(RESULT_OK);

            getHandler().postDelayed(new SettingLockPatternExitRunnable(this), 400);

        } else {
            showTip(getActivity().getString(R.string.pattern_password_wrong_retry));
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            getHandler().postDelayed(resetRunnable, 1500);
        }
    }


    <T extends PatternCell> void handleModifyPattern(List<T> pattern) {
        String password = LockNumberUtils.patternToString(pattern);
        String systemPattern = AppSettings2.getLockPatternPassword();
        if (systemPattern.equals(password) || systemPattern.equals(LockNumberUtils.patternToAlternateString(pattern))) {
            MobclickAgent.onEvent(getActivity(), "ModifyLockPattern");
            showTip(getActivity().getString(R.string.draw_new_pattern_password));
            // A correct old pattern clears the cells at once, without the delay used after errors.
            // Setting mode to ADD means the new pattern still needs the two-step confirmation.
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
        // Confirmation only: nothing is stored, and the activity closes at once.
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
        tipsText.setText(tip);
    }


    @Override
    public void finish() {
        super.finish();
        // The entering screen has no animation and the leaving one slides right. This applies to
        // every finish, including the verify success path.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

}
