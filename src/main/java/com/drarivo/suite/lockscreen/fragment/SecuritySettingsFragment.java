/*
 * Shows the lock-screen security settings: a list of selectable security types under a floating
 * header card with change-password, delay-lock, haptic-feedback and pattern-visibility controls.
 * initData reads the stored type and builds the list models and adapter before createContentView
 * attaches them, and onContentViewCreated then wires the listeners. Tapping a type launches a
 * setting or style activity for result; only a RESULT_OK on request code 0 commits
 * pendingSecurityType into currentSecurityType, refreshes the header and check marks, and logs an
 * analytics event. While the list scrolls, the header slides up with a spacer row, and a
 * ScrollEvent is posted on the bus whenever the inferred direction flips.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.SettingDelayLockActivity;
import com.drarivo.suite.lockscreen.activity.SettingLockNumberActivity;
import com.drarivo.suite.lockscreen.activity.SettingLockNumberWithPhotoActivity;
import com.drarivo.suite.lockscreen.activity.SettingLockPatternActivity;
import com.drarivo.suite.lockscreen.activity.SettingLockPatternWithPhotoActivity;
import com.drarivo.suite.lockscreen.activity.SettingSecurityPasswordDIYColorPhotoActivity;
import com.drarivo.suite.lockscreen.activity.SettingSecurityPasswordDIYEntirePhotoActivity;
import com.drarivo.suite.lockscreen.activity.SettingSecurityStyleDIYColorPhotoActivity;
import com.drarivo.suite.lockscreen.activity.SettingSecurityStyleDIYEntirePhotoActivity;
import com.drarivo.suite.lockscreen.activity.SettingSecurityStyleOriginActivity;
import com.drarivo.suite.lockscreen.adapter.SecurityTypeAdapter;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.ScrollEvent;
import com.drarivo.suite.lockscreen.model.SecurityTypeModel;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.LockTimeLabels;
import com.drarivo.ui.view.ZMScrollView;

import java.util.ArrayList;
import java.util.HashMap;

public class SecuritySettingsFragment extends ActionBarFragment {
    /**
     * Type in effect; it changes only when a change activity returns RESULT_OK, so re-tapping rows
     * alone never alters it.
     */
    int currentSecurityType;
    /**
     * Type the user last tapped; copied into currentSecurityType only in onActivityResult for
     * request code 0.
     */
    private int pendingSecurityType;

    private View securityCard;
    private View changePasswordBox;
    private View delayLockBox;
    private TextView requirePwdTimeText;
    private Switch hapticSwitch;
    private View patternVisibleBox;
    private Switch patternVisibleSwitch;
    View headerSpacer;
    View floatingHeader;
    View footerSpacer;
    /**
     * Negative header height, the furthest the header may slide up; a 300px header gives -300,
     * fully off the top.
     */
    int minTranslationY;
    private int floatingHeaderHeight;
    /**
     * Last clamped translation applied by setHeaderTranslation.
     */
    private int translationY;

    ListView securityListView;
    private SecurityTypeAdapter securityAdapter;
    /**
     * Starts as ADD and is set to REMOVE when the "none" row is chosen.
     */
    private SecurityMode mode = SecurityMode.ADD;
    private ArrayList<SecurityTypeModel> securityTypes = new ArrayList<SecurityTypeModel>();

    /**
     * Last direction posted on the bus; events are posted only when this changes, and starting at
     * DOWN means the first upward scroll posts one.
     */
    ZMScrollView.ScrollViewListener scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
    /**
     * Baselines for direction detection: the index and pixel top of the first visible row at the
     * last recorded change.
     */
    int lastFirstVisibleItem;
    int lastItemTop;

    public static SecuritySettingsFragment newInstance() {
        return new SecuritySettingsFragment();
    }

    @Override
    protected void initData() {
        // Read before the list is built so each model's isChecked can be matched against the
        // stored type.
        currentSecurityType = AppSettings2.getLockSecurityType();

        buildSecurityTypes();

        securityAdapter = new SecurityTypeAdapter(this.getActivity(), securityTypes);
    }

    // security type codes: 0 none, 1 pattern, 2 number, 3 pattern with photo,
    // 4 number with photo, 4096 DIY color photo password, 4097 DIY entire photo password
    private void buildSecurityTypes() {
        // The order of the adds fixes the row order on screen; each row is checked only if its
        // code equals currentSecurityType, so a stored code outside these seven leaves no row
        // checked.
        SecurityTypeModel diyColorPhotoPwd = new SecurityTypeModel();
        diyColorPhotoPwd.imageResId = R.drawable.security_password_diy_color_photo;
        diyColorPhotoPwd.securityType = 4096;
        diyColorPhotoPwd.isChecked = diyColorPhotoPwd.securityType == currentSecurityType;
        securityTypes.add(diyColorPhotoPwd);

        SecurityTypeModel diyEntirePhotoPwd = new SecurityTypeModel();
        diyEntirePhotoPwd.imageResId = R.drawable.security_password_diy_entire_photo;
        diyEntirePhotoPwd.securityType = 4097;
        diyEntirePhotoPwd.isChecked = diyEntirePhotoPwd.securityType == currentSecurityType;
        securityTypes.add(diyEntirePhotoPwd);

        SecurityTypeModel pwd = new SecurityTypeModel();
        pwd.imageResId = R.drawable.security_password;
        pwd.securityType = 2;
        pwd.isChecked = pwd.securityType == currentSecurityType;
        securityTypes.add(pwd);

        SecurityTypeModel pwdPhoto = new SecurityTypeModel();
        pwdPhoto.imageResId = R.drawable.security_password_avatar;
        pwdPhoto.securityType = 4;
        pwdPhoto.isChecked = pwdPhoto.securityType == currentSecurityType;
        securityTypes.add(pwdPhoto);

        SecurityTypeModel pattern = new SecurityTypeModel();
        pattern.imageResId = R.drawable.security_pattern;
        pattern.securityType = 1;
        pattern.isChecked = pattern.securityType == currentSecurityType;
        securityTypes.add(pattern);

        SecurityTypeModel patternPhoto = new SecurityTypeModel();
        patternPhoto.imageResId = R.drawable.security_pattern_avatar;
        patternPhoto.securityType = 3;
        patternPhoto.isChecked = patternPhoto.securityType == currentSecurityType;
        securityTypes.add(patternPhoto);

        SecurityTypeModel none = new SecurityTypeModel();
        none.imageResId = R.drawable.security_none;
        none.securityType = 0;
        none.isChecked = none.securityType == currentSecurityType;
        securityTypes.add(none);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // setStatusBarColor exists only from API 21, and the window must draw system bar
        // backgrounds for the color to show.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.setting_unlock_status_bar_color));
        }
        View view = inflater.inflate(R.layout.settings_unlock_fragment, container);

        setTitle(R.string.security);
        setIcon(R.drawable.titleicon_unlock);
        setTitleColor(getResources().getColor(R.color.white));
        setHeaderBackgroundColor(getResources().getColor(R.color.settings_security_toolbar_color));

        securityListView = (ListView) this.findViewInContent(R.id.lv_security);

        floatingHeader = this.findViewInContent(R.id.floating_header);
        securityCard = floatingHeader.findViewById(R.id.card_box_security_setting);
        changePasswordBox = floatingHeader.findViewById(R.id.box_change_password);
        delayLockBox = floatingHeader.findViewById(R.id.box_delay_lock);
        requirePwdTimeText = (TextView) floatingHeader.findViewById(R.id.txt_require_pwd_time);
        // Label comes from the stored delay time; it is refreshed in onActivityResult for request
        // code 1.
        requirePwdTimeText.setText(LockTimeLabels.getPasswordDelayLabel(context, AppSettings2.getDelayLockTime()));
        hapticSwitch = (Switch) floatingHeader.findViewById(R.id.swh_haptic_feedback);
        hapticSwitch.setChecked(AppSettings2.isTactileFeedbackEnabled());
        patternVisibleBox = floatingHeader.findViewById(R.id.box_pattern_visible);
        patternVisibleSwitch = (Switch) floatingHeader.findViewById(R.id.swh_pattern_visibile);
        patternVisibleSwitch.setChecked(AppSettings2.isLockPatternVisible());

        // Measures at the exact screen width with an unspecified height (spec 0) to get the
        // header's natural height before layout.
        floatingHeader.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), 0);
        floatingHeaderHeight = floatingHeader.getMeasuredHeight();
        minTranslationY = -floatingHeaderHeight;

        // The spacer row reserves the header's height at the top of the list so the first real
        // rows start below the overlaid header; its top also drives the header's translation while
        // scrolling.
        headerSpacer = new View(getActivity());
        headerSpacer.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, floatingHeaderHeight));
        securityListView.addHeaderView(headerSpacer);

        footerSpacer = new LinearLayout(getActivity());
        // 80dp converted to pixels, e.g. 160px at density 2.0, giving the list room past its last
        // row.
        int footerBottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        footerSpacer.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, footerBottomMargin));
        securityListView.addFooterView(footerSpacer);
        // Header and footer views are added before setAdapter, which older Android versions
        // require.
        securityListView.setAdapter(securityAdapter);

        // Check marks were already set in buildSecurityTypes, so only visibility and sizing are
        // refreshed; hiding the card changes the header height.
        updateHeader(currentSecurityType, false);

        return view;
    }

    @Override
    protected void onContentViewCreated(View view) {

        changePasswordBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the current type's setting screen in MODIFY mode without a result, so
                // nothing in this fragment changes afterwards.
                Intent intent = createSettingIntent(currentSecurityType, SecurityMode.MODIFY);
                startActivity(intent);
            }
        });

        delayLockBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SettingDelayLockActivity.class);
                // Request code 1 makes onActivityResult refresh the delay label.
                startActivityForResult(intent, 1);
            }
        });

        hapticSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle writes straight to settings; no result or confirmation step is
                // involved.
                AppSettings2.setTactileFeedbackEnabled(isChecked);
            }
        });

        patternVisibleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings2.setLockPatternVisible(isChecked);
            }
        });

        securityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While the spacer row is still among the first rows and its top is above
                // minTranslationY, the header follows it: a spacer top of -100 with min -300 moves
                // the header to -100; otherwise the header is pinned fully hidden. The inequality
                // checks skip redundant updates.
                if (firstVisibleItem < securityListView.getHeaderViewsCount() && headerSpacer.getTop() > minTranslationY) {
                    if (floatingHeader.getTranslationY() != headerSpacer.getTop()) {
                        setHeaderTranslation(headerSpacer.getTop());
                    }
                } else {
                    if (floatingHeader.getTranslationY() != minTranslationY) {
                        setHeaderTranslation(minTranslationY);
                    }
                }

                // A larger first index means content moved up; the new index and first row top
                // become the baseline and UP is posted if it was not already the direction.
                if (firstVisibleItem > lastFirstVisibleItem) {
                    lastFirstVisibleItem  = firstVisibleItem;
                    if (view.getChildCount() > 0) {
                        lastItemTop = view.getChildAt(0).getTop();
                    } else {
                        lastItemTop = 0;
                    }

                    if (scrollDirection != ZMScrollView.ScrollViewListener.UP) {
                        scrollDirection = ZMScrollView.ScrollViewListener.UP;
                        BusProvider.getBus().post(new ScrollEvent(scrollDirection));
                    }
                } else if (firstVisibleItem < lastFirstVisibleItem) {
                    lastFirstVisibleItem  = firstVisibleItem;
                    if (view.getChildCount() > 0) {
                        lastItemTop = view.getChildAt(0).getTop();
                    } else {
                        lastItemTop = 0;
                    }

                    if (scrollDirection != ZMScrollView.ScrollViewListener.DOWN) {
                        scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                        BusProvider.getBus().post(new ScrollEvent(scrollDirection));
                    }
                } else {
                    // Same first index: if the footer's bottom meets the list's bottom the end is
                    // reached and DOWN is posted.
                    if (footerSpacer.getBottom() == securityListView.getBottom()) {
                        if (scrollDirection != ZMScrollView.ScrollViewListener.DOWN) {
                            scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                            BusProvider.getBus().post(new ScrollEvent(scrollDirection));
                        }
                    } else {
                        if (view.getChildCount() > 0) {
                            int firstVisibleItemTop = view.getChildAt(0).getTop();
                            // A 20px threshold filters jitter: from baseline 0, a top of -25 posts
                            // UP and moves the baseline to -25, while -15 does nothing. The
                            // baseline moves only when the threshold is crossed, so slow drags add
                            // up until they do.
                            if (firstVisibleItemTop < lastItemTop && Math.abs(firstVisibleItemTop - lastItemTop) > 20) {
                                if (scrollDirection != ZMScrollView.ScrollViewListener.UP) {
                                    scrollDirection = ZMScrollView.ScrollViewListener.UP;
                                    BusProvider.getBus().post(new ScrollEvent(scrollDirection));
                                }

                                lastItemTop = firstVisibleItemTop;
                            } else if (Math.abs(firstVisibleItemTop - lastItemTop) > 20) {
                                if (scrollDirection != ZMScrollView.ScrollViewListener.DOWN) {
                                    scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
                                    BusProvider.getBus().post(new ScrollEvent(scrollDirection));
                                }

                                lastItemTop = firstVisibleItemTop;
                            }
                        }
                    }
                }
            }
        });

        securityAdapter.setListener(new SecurityTypeAdapter.SecurityTypeClickListener() {
            @Override
            public void onSecurityTypeClick(View view, SecurityTypeModel securityType, int position) {
                // Only the model's code is used; the view and position are ignored.
                startSecurityTypeChange(securityType.securityType);
            }
        });
    }

    private void startSecurityTypeChange(int changedType) {
        // Stored on every tap, including a re-tap of the current type; it is consumed only by a
        // request-code-0 result.
        pendingSecurityType = changedType;
        // Re-tapping the current type opens its style screen without a result, since the type does
        // not change; "none" has no style screen, so it does nothing.
        if (currentSecurityType == changedType) {
            if (changedType != 0) {
                Intent intent = createStyleIntent(changedType, false);
                startActivity(intent);
            }
        } else {
            Intent intent;
            // Choosing "none" opens the setting screen of the current type in REMOVE mode; any
            // other type opens its style screen with the change flag set.
            if (changedType == 0) {
                mode = SecurityMode.REMOVE;
                intent = createSettingIntent(currentSecurityType, mode);
            } else {
                intent = createStyleIntent(changedType, true);
            }
            // Request code 0: only a RESULT_OK commits the pending type.
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Maps a type code to its setting activity; a code without a case, including 0, leaves the
     * intent without a target class. The mode and clear-cell-background extras are always added.
     */
    private Intent createSettingIntent(int cellType, SecurityMode mode) {
        Intent intent = new Intent();
        switch (cellType) {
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
            case 4096:
                intent.setClass(getActivity(), SettingSecurityPasswordDIYColorPhotoActivity.class);
                break;
            case 4097:
                intent.setClass(getActivity(), SettingSecurityPasswordDIYEntirePhotoActivity.class);
                break;
            default:
                break;
        }
        intent.putExtra("extra_mode", mode);
        intent.putExtra("extra_clear_cell_bg", true);
        return intent;
    }

    /**
     * The four basic types share one style activity and each DIY type has its own; the expected
     * type and whether this is a type change travel as extras.
     */
    private Intent createStyleIntent(int cellType, boolean isChangeType) {
        Intent intent = new Intent();
        switch (cellType) {
            case 1:
                intent.setClass(getActivity(), SettingSecurityStyleOriginActivity.class);
                break;

            case 3:
                intent.setClass(getActivity(), SettingSecurityStyleOriginActivity.class);
                break;
            case 2:
                intent.setClass(getActivity(), SettingSecurityStyleOriginActivity.class);
                break;
            case 4:
                intent.setClass(getActivity(), SettingSecurityStyleOriginActivity.class);
                break;
            case 4096:
                intent.setClass(getActivity(), SettingSecurityStyleDIYColorPhotoActivity.class);
                break;
            case 4097:
                intent.setClass(getActivity(), SettingSecurityStyleDIYEntirePhotoActivity.class);
                break;

        }
        intent.putExtra("extra_expected_security_type", cellType);
        intent.putExtra("extra_change_type", isChangeType);
        return intent;
    }

    /**
     * Hides the whole card for type 0, and for other types shows the pattern-visibility row only
     * for the two pattern types. It then re-measures the header, since visibility changes alter
     * its height, and resizes the spacer so list rows still start beneath it.
     */
    private void updateHeader(int securityType, boolean updateChecked) {
        if (securityType == 0) {
            securityCard.setVisibility(View.GONE);
        } else {
            securityCard.setVisibility(View.VISIBLE);

            // Both callers pass currentSecurityType, so testing the field here matches the
            // argument.
            if (currentSecurityType == 1 || currentSecurityType == 3) {
                patternVisibleBox.setVisibility(View.VISIBLE);
            } else {
                patternVisibleBox.setVisibility(View.GONE);
            }
        }

        if (updateChecked) {
            updateCheckedState(securityType);
        }

        if (floatingHeader != null) {
            floatingHeader.measure(View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY), 0);
            floatingHeaderHeight = floatingHeader.getMeasuredHeight();
            minTranslationY = -floatingHeaderHeight;
            // The null checks let this run before the header or spacer has been created.
            if (headerSpacer != null) {
                headerSpacer.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, floatingHeaderHeight));
            }
        }
    }

    /**
     * Leaves only the row whose code matches checked, then notifies the adapter so the list
     * redraws the marks.
     */
    private void updateCheckedState(int checkedSecurityType) {
        for (int i = 0; i < securityTypes.size(); i++) {
            SecurityTypeModel securityType = securityTypes.get(i);
            securityType.isChecked = securityType.securityType == checkedSecurityType;
        }
        securityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the current type, check marks and header untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Reported before the assignment so the event still holds the old type as
                    // "from" and the pending type as "to".
                    reportSecurityTypeChange();
                    currentSecurityType = pendingSecurityType;
                    updateHeader(currentSecurityType, true);
                    break;
                case 1:
                    requirePwdTimeText.setText(LockTimeLabels.getPasswordDelayLabel(context, AppSettings2.getDelayLockTime()));
                    break;
                default:
                    break;
            }
        }
    }

    private void reportSecurityTypeChange() {
        // E.g. current 2 and pending 1 give "From security_type_number to security_type_pattern"
        // with selected "security_type_pattern".
        HashMap<String, String> param = new HashMap<String, String>();
        String currentSecurityTypeName = getSecurityTypeName(currentSecurityType);
        String pendingSecurityTypeName = getSecurityTypeName(pendingSecurityType);
        param.put("ChangeSecurityType", "From " + currentSecurityTypeName + " to " + pendingSecurityTypeName);
        param.put("SelectedSecurityType", pendingSecurityTypeName);
        MobclickAgent.onEvent(getAppContext(), "SettingsSecurity", param);
    }

    private String getSecurityTypeName(int securityType) {
        // Codes without a case yield the empty string.
        String securityTypeName = "";
        switch (securityType) {
            case 0:
                securityTypeName = "security_type_none";
                break;
            case 1:
                securityTypeName = "security_type_pattern";
                break;
            case 2:
                securityTypeName = "security_type_number";
                break;
            case 3:
                securityTypeName = "security_type_pattern_with_photo";
                break;
            case 4:
                securityTypeName = "security_type_number_with_photo";
                break;
            case 4096:
                securityTypeName = "security_type_number_color_photo";
                break;
            case 4097:
                securityTypeName = "security_type_number_entire_photo";
                break;
            default:
                break;
        }
        return securityTypeName;
    }

    /**
     * Passed as the "extra_mode" extra; an enum is Serializable, so putExtra accepts it directly.
     */
    public static enum SecurityMode {
        ADD, REMOVE, MODIFY, VERIFY
    }

    /**
     * Clamps the value to minTranslationY (-400 with min -300 gives -300) and cancels any running
     * animator kept in the header's tag so it cannot overwrite the position set here; a tag of any
     * other type would throw ClassCastException.
     */
    private void setHeaderTranslation(int translation) {
        translationY = Math.max(translation, minTranslationY);
        Animator animator = (Animator) floatingHeader.getTag();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        floatingHeader.setTranslationY(translationY);
    }
}
