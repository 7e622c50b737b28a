/*
 * Last page of the first-run guide: it lists numbered setup steps chosen by ROM, and when the user
 * finishes it turns the lock on and moves to the settings screen. createContentView inflates the
 * layout, then buildGuideSteps fills stepContainer with one row per step, each stored in stepViews
 * with its own click listener. It also presets to true the AppSettings2 flags of steps this ROM
 * doesn't show. attachContent wires the done button. showCompleteDialog and finishSetup are
 * package-private, so the listener classes in this package can call them.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.DefaultLockScreen;
import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppOpsUtils;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

import java.util.HashSet;
import java.util.Set;

public class GuideDoneSettingsFragment extends BaseContentFragment {
    /**
     * Holds the step rows in the order they are added by the build methods.
     */
    private LinearLayout stepContainer;
    private TextView titleView;
    private Button doneButton;

    /**
     * buildUsageAccessStep reads this, so initData must set it before the content view is built.
     */
    Context appContext;

    /**
     * Every step row built, whichever ROM branch ran. A HashSet keeps no order, so display order
     * comes only from stepContainer.
     */
    Set<View> stepViews = new HashSet<>();

    /**
     * Attaches an empty argument Bundle so getArguments() returns non-null.
     */
    public static GuideDoneSettingsFragment newInstance() {
        GuideDoneSettingsFragment fragment = new GuideDoneSettingsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        this.appContext = getActivity().getApplicationContext();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.guide_done_settings_fragment, null);
        stepContainer = (LinearLayout) view.findViewById(R.id.view_content);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        doneButton = (Button) view.findViewById(R.id.btn_done);

        // Runs only after titleView and stepContainer are found, because every build method writes
        // into both.
        buildGuideSteps();

        return view;
    }

    @Override
    protected void attachContent(View contentView) {
        // doneButton is assigned in createContentView, so its listener can only be set once the
        // content view exists.
        doneButton.setOnClickListener(new GuideStepClickListener(this));
    }

    /**
     * Builds a two-button ConfirmDialog whose message depends on isMiui. Cancel is labelled
     * complete-setting and confirm back-to-setting, and each button gets a listener holding this
     * fragment and the dialog.
     */
    final void showCompleteDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        if (RomChecker.isMiui(getActivity())) {
            confirmDialog.setMessageRes(R.string.miui_prompt_tips);
        } else {
            confirmDialog.setMessageRes(R.string.prompt_tips);
        }
        confirmDialog.setCancelRes(R.string.complete_setting);
        confirmDialog.setConfirmRes(R.string.back_to_setting);
        confirmDialog.setExtraRes(R.drawable.dialog_confirm_selector);
        confirmDialog.setCancelTextRes(R.drawable.dialog_cancel_selector);
        confirmDialog.setConfirmListener(new ClickDismissListener(this, confirmDialog));
        confirmDialog.setCancelListener(new DialogCancelClickListener(this, confirmDialog));
        confirmDialog.show();
    }

    /**
     * Saves the lock-on and guide-shown flags and starts DaemonService before any screen changes.
     * Finishing the activity last removes the guide from the back stack.
     */
    final void finishSetup() {
        AppSettings2.setLockOnOffStatus(true);
        AppSettings2.setGuideAlreadyDisplay(true);
        getActivity().startService(new Intent(getActivity(), DaemonService.class));
        // The lock screen opens now only when overlay windows are allowed; otherwise only the
        // settings screen opens.
        if(AppOpsUtils.isAlertWindowAllowed(getActivity())){
            openLockScreen();
        }
        Intent intent = new Intent(getActivity(), SettingsActivity.class);
        intent.putExtra("extra_action_from_initial_setting", true);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Pauses the running keyguard runtime when the application has one, and otherwise starts
     * DefaultLockScreen directly. A RemoteException from pause is only printed, so finishSetup
     * goes on.
     */
    private void openLockScreen(){
        KeyguardRuntime keyguardRuntime = ((NiceLockApplication) getActivity().getApplication()).getKeyguardService();
        if (keyguardRuntime != null) {
            try {
                keyguardRuntime.pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            startActivity(new Intent(getActivity(), DefaultLockScreen.class));
        }
    }

    /**
     * Exactly one builder runs, with isMiui checked before isMeizu. Then the flags of steps
     * missing on this ROM are preset to true: the two isMiui-only flags off isMiui, the
     * disable-lock flag on isMeizu (its list has no such row), and the auto-launch float-window
     * flag when isFlymeOs4 is false.
     */
    private void buildGuideSteps() {

        if (RomChecker.isMiui(getActivity())) {
            buildMiuiSteps();
        } else if (RomChecker.isMeizu()) {
            buildMeizuSteps();
        } else {
            buildDefaultSteps();
        }

        if (!RomChecker.isMiui(getActivity())) {
            AppSettings2.setMiuiSpecialAutoLaunchSetting(true);
            AppSettings2.setMiuiSpecialFloatWindowSetting(true);
        }

        if (RomChecker.isMeizu()) {
            AppSettings2.setInitDisableSysLockDown(true);
        }

        if (!RomChecker.isFlymeOs4()) {
            AppSettings2.setFlymeSpecialAutoLaunchFloatWindowsSetting(true);
        }
    }

    /**
     * Builds four rows numbered 1 to 4: float window, auto start, notification access and
     * disabling the system lock. All use the shared item layout, and each has a listener holding
     * this fragment and its row.
     */
    private void buildMiuiSteps() {
        titleView.setText(R.string.guide_done_title_miui);

        //添加浮窗授权
        View floatWindowStep = View.inflate(getActivity(), R.layout.guide_done_settings_item, null);
        ((TextView) floatWindowStep.findViewById(R.id.txt_step)).setText("1");
        ((TextView) floatWindowStep.findViewById(R.id.txt_title)).setText(R.string.miui_special_float_window_title);
        ((TextView) floatWindowStep.findViewById(R.id.txt_sub_title)).setText(R.string.miui_special_float_window_tips);
        stepViews.add(floatWindowStep);
        floatWindowStep.setOnClickListener(new FloatWindowClickListener(this, floatWindowStep));


        //添加自启
        View autoStartStep = View.inflate(getActivity(), R.layout.guide_done_settings_item, null);
        ((TextView) autoStartStep.findViewById(R.id.txt_step)).setText("2");
        ((TextView) autoStartStep.findViewById(R.id.txt_title)).setText(R.string.miui_special_auto_launch_title);
        ((TextView) autoStartStep.findViewById(R.id.txt_sub_title)).setText(R.string.miui_special_auto_launch_tips);
        stepViews.add(autoStartStep);
        autoStartStep.setOnClickListener(new AutoStartStepClickListener(this, autoStartStep));

        //通知授权
        View notifyStep = View.inflate(getActivity(), R.layout.guide_done_settings_item, null);
        ((TextView) notifyStep.findViewById(R.id.txt_step)).setText("3");
        ((TextView) notifyStep.findViewById(R.id.txt_title)).setText(R.string.open_sys_notify_title);
        ((TextView) notifyStep.findViewById(R.id.txt_sub_title)).setText(R.string.open_sys_notify_tips);
        stepViews.add(notifyStep);
        notifyStep.setOnClickListener(new NotifyStepClickListener(this, notifyStep));

        //禁用系统锁
        View disableSysLockerStep = View.inflate(getActivity(), R.layout.guide_done_settings_item, null);
        ((TextView) disableSysLockerStep.findViewById(R.id.txt_step)).setText("4");
        ((TextView) disableSysLockerStep.findViewById(R.id.txt_title)).setText(R.string.disable_sys_locker_title);
        ((TextView) disableSysLockerStep.findViewById(R.id.txt_sub_title)).setText(R.string.disable_sys_locker_tips);
        stepViews.add(disableSysLockerStep);
        disableSysLockerStep.setOnClickListener(new DevSettingsStepClickListener(this, disableSysLockerStep));

        // Rows are added only after all four are built; the order of these calls, not the step
        // numbers, decides what appears first.
        stepContainer.addView(floatWindowStep);
        stepContainer.addView(autoStartStep);
        stepContainer.addView(notifyStep);
        stepContainer.addView(disableSysLockerStep);
    }

    /**
     * Always shows the notification row as step 1. A second row, numbered 2, appears only when
     * isFlymeOs4 is true, the one case where buildGuideSteps leaves that step's flag unset.
     */
    private void buildMeizuSteps() {
        titleView.setText(R.string.guide_done_title_meizu);
        View notifyStep = View.inflate(getActivity(), R.layout.guide_done_settings_item, null);
        ((TextView) notifyStep.findViewById(R.id.txt_step)).setText("1");
        ((TextView) notifyStep.findViewById(R.id.txt_title)).setText(R.string.open_sys_notify_title);
        ((TextView) notifyStep.findViewById(R.id.txt_sub_title)).setText(R.string.open_sys_notify_tips);
        stepViews.add(notifyStep);
        notifyStep.setOnClickListener(new NotifyLegacyStepClickListener(this, notifyStep));

        stepContainer.addView(notifyStep);
        if (RomChecker.isFlymeOs4()) {
            View autoStartStep = View.inflate(getActivity(), R.layout.guide_done_settings_item, null);
            ((TextView) autoStartStep.findViewById(R.id.txt_step)).setText("2");
            ((TextView) autoStartStep.findViewById(R.id.txt_title)).setText(R.string.flyme4_init_special_float_window_dialog_title);
            ((TextView) autoStartStep.findViewById(R.id.txt_sub_title)).setText(R.string.flyme4_init_special_float_window_dialog_desc);
            stepViews.add(autoStartStep);
            autoStartStep.setOnClickListener(new FlymeAutoStartStepClickListener(this, autoStartStep));

            stepContainer.addView(autoStartStep);
        }
    }

    /**
     * Shows the notification and disable-lock rows as steps 1 and 2, then a third usage-access row
     * when buildUsageAccessStep returns one.
     */
    private void buildDefaultSteps() {
        titleView.setText(R.string.initial_setting);
        View notifyStep = View.inflate(getActivity(), R.layout.guide_done_settings_item, null);
        ((TextView) notifyStep.findViewById(R.id.txt_step)).setText("1");
        ((TextView) notifyStep.findViewById(R.id.txt_title)).setText(R.string.open_sys_notify_title);
        ((TextView) notifyStep.findViewById(R.id.txt_sub_title)).setText(R.string.open_sys_notify_tips);
        stepViews.add(notifyStep);
        notifyStep.setOnClickListener(new GuideWindowClickListener(this, notifyStep));

        View lockStep = View.inflate(getActivity(), R.layout.guide_done_settings_item, null);
        ((TextView) lockStep.findViewById(R.id.txt_step)).setText("2");
        ((TextView) lockStep.findViewById(R.id.txt_title)).setText(R.string.disable_sys_locker_title);
        ((TextView) lockStep.findViewById(R.id.txt_sub_title)).setText(R.string.disable_sys_locker_tips);
        stepViews.add(lockStep);
        lockStep.setOnClickListener(new SystemLockSettingsClickListener(this, lockStep));


        stepContainer.addView(notifyStep);
        stepContainer.addView(lockStep);


        // A null result adds no row, so the list stays at two steps.
        View usageAccessStep = buildUsageAccessStep();
        if (usageAccessStep != null) {
            stepContainer.addView(usageAccessStep);
        }
    }

    /**
     * When PackageUtils.isUsageAccessEnabled(appContext) is true, returns a row numbered 3 that is
     * already in stepViews and wired to UsageAccessClickListener2; otherwise returns null. The
     * caller adds the row to the container.
     */
    private View buildUsageAccessStep() {
        View usageAccessManagerStep = null;
        //需要加入打开使用统计权限
        if (PackageUtils.isUsageAccessEnabled(appContext)) {
            usageAccessManagerStep = View.inflate(getActivity(), R.layout.guide_done_settings_item, null);
            ((TextView) usageAccessManagerStep.findViewById(R.id.txt_step)).setText("3");
            ((TextView) usageAccessManagerStep.findViewById(R.id.txt_title)).setText(R.string.enable_usage_access_manager_title);
            ((TextView) usageAccessManagerStep.findViewById(R.id.txt_sub_title)).setText(R.string.enable_usage_access_manager_tips);
            stepViews.add(usageAccessManagerStep);
            usageAccessManagerStep.setOnClickListener(new UsageAccessClickListener2(this, usageAccessManagerStep));
        }
        return usageAccessManagerStep;
    }
}
