/*
 * Base screen for choosing a lock security style. It builds a toolbar with a done button and loads
 * a shared layout holding a content container, a color pallet, a sliding color box, a random
 * button and a photo chooser. Subclasses place their own view in the container through setContent
 * or setContentLayout, and implement isSecurityReady and onSecuritySet. initViews must run before
 * initListeners and before any setContent call, because both read views that initViews looks up.
 * Pressing done may launch a verify screen (1001) and then an add screen (1002), and calls
 * onSecuritySet only after both succeed.
 */
package com.drarivo.suite.lockscreen.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment.SecurityMode;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.view.custom.ColorPalletView;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

public abstract class BaseSecurityStyleActivity extends AbsActionBarActivity {
    /**
     * Also read by ColorPalletScrollRunnable, which selects a color on it.
     */
    protected ColorPalletView colorPallet;
    /**
     * Slides in from below in animateColorBox, which does its work only while this view is not
     * VISIBLE.
     */
    protected View colorBox;
    /**
     * Shrinks and moves in step with colorBox during animateColorBox.
     */
    protected ImageView randomButton;
    /**
     * Target lock type from the launching intent; startAddSecurityActivity passes it to
     * createSettingIntent.
     */
    protected int securityType;
    protected View photoChooser;
    /**
     * When true, done goes through the verify and add screens instead of calling onSecuritySet at
     * once.
     */
    protected boolean changeType;
    /**
     * Lock type stored when the screen starts; startVerifyActivity verifies against it, and
     * StyleButtonClickListener skips verifying when it is 0.
     */
    int currentSecurityType;
    private FrameLayout styleContainer;
    private ImageView doneButton;

    private int[] colors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        currentSecurityType = AppSettings.getLockSecurityType();
    }

    @Override
    protected void initViews() {
        // Read here, not in initData, because subclasses use both in their initViews, which
        // BaseActivity runs first.
        // Defaults to 0 when the extra is absent. That code has no case in createSettingIntent.
        securityType = getIntent().getIntExtra("extra_expected_security_type", 0);
        changeType = getIntent().getBooleanExtra("extra_change_type", false);
        // setStatusBarColor exists only from API 21, and the system bar background flag must be
        // set for the color to show.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.setting_unlock_status_bar_color));
        }
        setTitle(getString(R.string.security_setting));
        setHeaderBackgroundColor(getResources().getColor(R.color.settings_security_toolbar_color));
        setRootBackgroundColor(getResources().getColor(R.color.settings_bg_color));
        setTopShadowVisibility(View.GONE);

        // A 48dp-wide image that fills the toolbar height, placed as the right action view; its
        // click handler is attached in initListeners.
        doneButton = new ImageView(getActivity());
        doneButton.setLayoutParams(new RelativeLayout.LayoutParams(
                DisplayUtils.dipToPx(getActivity(), 48.0f), ViewGroup.LayoutParams.MATCH_PARENT));
        doneButton.setImageResource(R.drawable.icon_security_style_done_selector);
        doneButton.setScaleType(ImageView.ScaleType.CENTER);
        setRightActionView(doneButton);

        // Called through super, so a subclass override of setContentView does not replace this
        // shared layout.
        super.setContentView(R.layout.setting_security_style_activity);
        // Must be found before setContent or setContentLayout runs, or addView is called on a null
        // container.
        styleContainer = (FrameLayout) findViewById(R.id.fl_style_content);
        randomButton = (ImageView) findViewById(R.id.img_float_action_random);
        colorBox = findViewById(R.id.rl_box_color);
        photoChooser = findViewById(R.id.fl_photo_chooser);
        colorPallet = (ColorPalletView) findViewById(R.id.color_pallet);
    }

    @Override
    protected void initListeners() {
        // doneButton is created in initViews, so initViews must run before this.
        doneButton.setOnClickListener(new StyleButtonClickListener(this));
    }

    /**
     *
     * @return 此安全解锁是否准备就绪
     */
    protected abstract boolean isSecurityReady();

    /**
     * 已经确定当前安全解锁是自己要设置的，进行相应的动作
     */
    protected abstract void onSecuritySet();

    public void setContentLayout(int layoutId) {
        // Inflated without a parent, so the root's layout_ attributes are dropped and the
        // FrameLayout gives the child its default parameters.
        setContent(View.inflate(this, layoutId, null));
    }

    public void setContent(View child) {
        // Each call adds another child on top of the earlier ones; nothing is removed.
        styleContainer.addView(child);
    }

    /**
     * 设置颜色盘
     *
     * @param colors         颜色盘
     * @param defaultIndex   默认选中的颜色
     * @param scrollToDefault 是否要滚动到选中的颜色
     * @param showPhotoChooser 显示选择照片的按钮
     */
    public void setColors(int[] colors, int defaultIndex, boolean scrollToDefault, boolean showPhotoChooser) {
        // The pallet gets the same array. The scroll is deferred through post, and the photo
        // chooser is only ever shown here, never hidden.
        this.colors = colors;
        colorPallet.setColors(colors);
        if (scrollToDefault) {
            scrollToColor(defaultIndex);
        }
        if (showPhotoChooser) {
            photoChooser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滚动到指定颜色
     */
    public void scrollToColor(int colorIndex) {
        // Posted to the pallet's queue, so the selection runs later on the UI thread rather than
        // inside the caller.
        colorPallet.post(new ColorPalletScrollRunnable(this, colorIndex));
    }

    public void refreshColorPallet() {
        colorPallet.hideSelectedMark();
    }

    void startVerifyActivity() {
        // Step one of a type change: confirm the current lock, using the stored type and request
        // code 1001.
        startActivityForResult(createSettingIntent(currentSecurityType, SecurityMode.VERIFY), 1001);
    }

    void startAddSecurityActivity() {
        // Step two: set up the new lock of securityType under request code 1002.
        startActivityForResult(createSettingIntent(securityType, SecurityMode.ADD), 1002);
    }

    protected Intent createSettingIntent(int securityType, SecurityMode mode) {
        Intent intent = new Intent();
        boolean clearCellBg = false;
        // Each known type picks one settings activity; an unmatched value leaves the intent
        // without a component but still adds both extras.
        switch (securityType) {
            case 1:
                intent.setClass(getActivity(), SettingLockPatternActivity.class);
                break;
            case 2:
                intent.setClass(getActivity(), SettingLockNumberActivity.class);
                break;
            case 3:
                intent.setClass(getActivity(), SettingLockPatternWithPhotoActivity.class);
                break;
            case 4:
                intent.setClass(getActivity(), SettingLockNumberWithPhotoActivity.class);
                break;
            case 4097:
                intent.setClass(getActivity(), SettingSecurityPasswordDIYEntirePhotoActivity.class);
                // Set only in verify mode: type 4097 with VERIFY gives true, and with ADD gives
                // false.
                clearCellBg = mode == SecurityMode.VERIFY;
                break;
            case 4096:
                intent.setClass(getActivity(), SettingSecurityPasswordDIYColorPhotoActivity.class);
                clearCellBg = mode == SecurityMode.VERIFY;
                break;
        }
        intent.putExtra("extra_mode", mode);
        intent.putExtra("extra_clear_cell_bg", clearCellBg);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK ends the chain. A verify OK (1001) starts the add step, and an
        // add OK (1002) calls onSecuritySet.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    startAddSecurityActivity();
                    break;
                case 1002:
                    onSecuritySet();
                    break;
            }
        }
    }

    /**
     * 通知点到了某个点来设置它的颜色
     */
    protected void animateColorBox() {
        if (colorBox.getVisibility() != View.VISIBLE) {
            // color box
            int boxTranslationYFrom = getResources().getDimensionPixelOffset(R.dimen.security_style_color_pallet_height);
            int boxTranslationYTo = 0;

            // button
            randomButton.measure(0, 0);
            int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
            int button_init_width = getResources().getDimensionPixelOffset(R.dimen.setting_random_btn_init_width);
            // Ratio of the clicked width to the start width; for example, 96 px / 168 px gives
            // about 0.57.
            float scaleFinal = (float) getResources().getDimensionPixelOffset(R.dimen.setting_random_btn_click_after_width) / (float) button_init_width;
            int margin_right = getResources().getDimensionPixelOffset(R.dimen.setting_random_btn_margin_right);
            int margin_bottom = getResources().getDimensionPixelOffset(R.dimen.setting_random_btn_margin_bottom);

            // Example: a 1080 px display, a 168 px button and a 48 px right margin give 540 - 84 -
            // 48 = 408 px.
            int translationX = (width / 2 - button_init_width / 2) - margin_right;
            // Negative, so the button moves up by the pallet height plus the bottom margin; for
            // example, 300 + 40 gives -340.
            int translationY = -getResources().getDimensionPixelOffset(R.dimen.security_style_color_pallet_height) - margin_bottom;

            colorBox.setTranslationY(boxTranslationYFrom);

            // Starts from the translation set just above.
            ObjectAnimator animatorBox = ObjectAnimator.ofFloat(colorBox, "translationY", colorBox.getTranslationY(), boxTranslationYTo);

            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(randomButton, "scaleX", randomButton.getScaleX(), scaleFinal);
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(randomButton, "scaleY", randomButton.getScaleY(), scaleFinal);
            ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(randomButton, "translationX", randomButton.getTranslationX(), translationX);
            ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(randomButton, "translationY", randomButton.getTranslationY(), translationY);
            AnimatorSet animatorSet = new AnimatorSet();
            // All five animations run together over 450 ms, slowing toward the end.
            animatorSet.playTogether(animatorBox, animatorScaleX, animatorScaleY, animatorTranslationX, animatorTranslationY);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.setDuration(450);
            animatorSet.addListener(new ColorBoxAnimatorListener(this));
            animatorSet.start();
        }
    }

    /**
     * 弹出随机的提示框
     */
    protected void showTipDialog() {
        // Cancelable, so back closes it without onTipConfirmed; only the confirm button runs
        // onTipConfirmed, and it does so before dismissing.
        ConfirmDialog tipDialog = new ConfirmDialog(getActivity());
        tipDialog.setCancelable(true);
        tipDialog.setMessageRes(R.string.random_diy_unlock_color_tips);
        tipDialog.setConfirmListener(new TipConfirmClickListener(this, tipDialog));
        tipDialog.setCancelListener(new TipDismissClickListener(this, tipDialog));
        tipDialog.show();
    }

    /**
     * 点击了tip的确定
     */
    protected void onTipConfirmed() {}
}
