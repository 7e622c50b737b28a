/*
 * Lock-screen view that keeps a LinkedList of IScreenNotification entries, shows them through
 * NotificationAdapter in a SwipeListView, and places a clear button under the last row. Entries
 * come in three ways: loadSystemNotifications reads and filters active status bar notifications,
 * addNotification inserts one entry directly, and pushNotification inserts through a list
 * animation and may start a news-ad load. Before an entry is inserted, mergeWithExisting tries to
 * fold it into a matching entry; replaceNotification then moves the merged result toward the top.
 * A red-packet entry at index 0, or any news ad, keeps the top slot, so ordinary entries go to
 * index 1. initDimensions runs from every constructor and builds the adapter and views before any
 * other method uses them.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.NotificationAdapter;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.bus.event.TextEvent;
import com.drarivo.suite.lockscreen.model.AppNotification;
import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.model.MissCallNotification;
import com.drarivo.suite.lockscreen.model.NotificationContentModel;
import com.drarivo.suite.lockscreen.model.SmsNotification;
import com.drarivo.suite.lockscreen.service.SystemNotificationListener;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.SmsAppUtils;
import com.drarivo.suite.lockscreen.view.custom.BaseWindowView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Lock screen view that lists notifications in a SwipeListView, together with a
 * button that clears them.
 */
public class NotificationView extends BaseWindowView implements NotificationAdapter.NotificationActionListener {
    static final Interpolator accelerateInterpolator = new AccelerateInterpolator();
    static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator(0.75f);

    /**
     * The same list instance is handed to NotificationAdapter and is also changed directly by
     * NewsAdCallback. Index 0 is the top row, and insert positions 0 and 1 are chosen with that in
     * mind.
     */
    List<IScreenNotification> notifications = new LinkedList<IScreenNotification>();
    SwipeListView notificationList;
    ImageView clearButton;
    NotificationAdapter adapter;
    boolean relieveAntiMistakeTouchMode;
    /**
     * The 30, 110, 180 and 190 dp values are converted to pixels once in initDimensions.
     */
    float clearBtnMargin;
    float collapsedHeight;
    float expandedHeight;
    private float bottomMargin;
    private Rect hitRect = new Rect();

    /**
     * Screen height minus bottomMargin minus collapsedHeight. For example, a 1920 px screen at
     * density 2 gives 1920 - 380 - 220 = 1320 px. setClearBtnLocation caps the button at this
     * value plus 10.
     */
    private int listMaxHeight;
    /**
     * The translationY the clear button was last moved to. It is the start value of the next
     * animation.
     */
    private int clearBtnY = 0;
    /**
     * False while the button is held at its cap. While false, setClearBtnLocation moves no button.
     */
    private boolean clearBtnVisible = true;
    /**
     * Created in initDimensions. It is released on the screen-off event only if it is held.
     */
    private PowerManager.WakeLock wakeLock;

    public NotificationView(Context context) {
        super(context);
        initDimensions();
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimensions();
    }

    public NotificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimensions();
    }

    public void setRelieveAntiMistakeTouchMode(boolean relieveAntiMistakeTouchMode) {
        this.relieveAntiMistakeTouchMode = relieveAntiMistakeTouchMode;
    }

    private void moveRedPacketToTop() {
        if (notifications != null && notifications.isEmpty()) {
            IScreenNotification redPacketNotification = null;
            for (IScreenNotification notification : notifications) {
                if (notification.getTitle().equals(getContext().getString(R.string.red_packet_system_notification_title))) {
                    redPacketNotification = notification;
                    notifications.remove(redPacketNotification);
                    break;
                }
            }
            if (redPacketNotification != null) {
                notifications.add(0, redPacketNotification);
            }
        }
    }

    /**
     * The order matters: the adapter must exist before initViews attaches it to the list, and the
     * data observer is registered only after the list view has been inflated.
     */
    private void initDimensions() {
        final DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        clearBtnMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, dm);
        collapsedHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, dm);
        expandedHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, dm);
        bottomMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190, dm);

        // Both margins are truncated to int separately before subtraction.
        listMaxHeight = DisplayUtils.getScreenHeight(getContext().getApplicationContext())
                - (int) bottomMargin - (int) collapsedHeight;

        moveRedPacketToTop();

        adapter = new NotificationAdapter(getContext(), notifications);
        adapter.setActionListener(this);

        initViews();
        adapter.registerDataSetObserver(new NotificationDataObserver(this));

        PowerManager pm = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        // With ACQUIRE_CAUSES_WAKEUP, acquiring this bright-screen lock also turns the screen on.
        int flags = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
        wakeLock = pm.newWakeLock(flags, "wake_lock");
    }

    private void initViews() {
        // Inflates the layout as children of this view, so findViewById below searches only this
        // view's subtree.
        inflate(getContext(), R.layout.notification_list_view, this);
        notificationList = (SwipeListView) findViewById(R.id.list_notifications);
        notificationList.setOverScrollMode(OVER_SCROLL_NEVER);
        notificationList.setAdapter(adapter);
        notificationList.setSwipeActionLeft(1);
        notificationList.setSwipeActionRight(3);

        clearButton = (ImageView) findViewById(R.id.btn_clear_notifications);
        // The pre-draw listener is attached to the button's view tree, so ClearButtonHider runs
        // before each frame is drawn.
        clearButton.getViewTreeObserver().addOnPreDrawListener(new ClearButtonHider(this));
        clearButton.setOnClickListener(new ClearButtonClickListener(this));
    }

    /**
     * Nothing is scheduled when toScroll is false. Otherwise the refresh runs 1.5 seconds later on
     * the list's message queue.
     */
    public void scrollToLatest(boolean toScroll) {
        if (toScroll) {
            notificationList.postDelayed(new ListRefreshRunnable(this), 1500);
        }
    }

    /**
     * Loads status bar notifications into the ListView
     */
    final void loadSystemNotifications() {
        // Reading active status bar notifications needs API 18 or later. On older systems this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                // If no listener instance is available, nothing is loaded and no refresh animation
                // runs.
                SystemNotificationListener listener = SystemNotificationListener.getInstance();

                if (listener == null) {
                    return;
                }

                StatusBarNotification[] sysNotifications = listener.getActiveNotifications();
                if (sysNotifications == null) {
                    return;
                }

                for (StatusBarNotification sbn : sysNotifications) {
                    // Only packages enabled in LockerSettings are considered; every other package
                    // is skipped.
                    if (LockerSettings.isNeedNotifyMsg(sbn.getPackageName())) {
                        Notification n = sbn.getNotification();
                        // Ongoing notifications are only kept for the QQ apps, and not when QQ just runs in the background
                        if (sbn.isOngoing()) {
                            // Among ongoing notifications, com.tencent.mobileqqi is always kept,
                            // the other two packages are kept unless their text is the
                            // background-running message, and any other package falls to default
                            // and is skipped.
                            switch (sbn.getPackageName()) {
                                case "com.tencent.mobileqq":
                                    if ("QQ正在后台运行".equals(NotificationParser.getNotificationText(n))) {
                                        continue;
                                    }
                                    break;
                                case "com.tencent.mobileqqi":
                                    break;
                                case "com.tencent.qqlite":
                                    if ("QQ正在后台运行".equals(NotificationParser.getNotificationText(n))) {
                                        continue;
                                    }
                                    break;
                                default:
                                    continue;
                            }
                        }

                        if (sbn.getPackageName().equals("com.whatsapp")) {
                            // From the com.whatsapp package, only notifications with priority
                            // PRIORITY_HIGH or above are shown.
                            if (n.priority < Notification.PRIORITY_HIGH) {
                                continue;
                            }
                        }

                        // Starts as an empty list, so if parsing throws, nothing is added for this
                        // notification. The error is reported to analytics and the loop moves on.
                        List<AppNotification> sbnNotifications = new ArrayList<>();
                        try {
                            sbnNotifications = NotificationParser.buildNotifications(getContext(),
                                    sbn.getPackageName(), sbn.getNotification(), sbn, true);
                        } catch (Exception e) {
                            MobclickAgent.reportError(getContext(), " sbn.getPackageName():" + sbn.getPackageName() +
                                    " sbn.getNotification():" + sbn.getNotification() + " Exception :" + e.getMessage());
                        }

                        if (sbnNotifications != null && sbnNotifications.size() > 0) {
                            for (int i = 0; i < sbnNotifications.size(); i++) {
                                // Each parsed entry goes through addNotification, so merging and
                                // top-slot placement apply one entry at a time.
                                addNotification(sbnNotifications.get(i));
                            }
                        }
                    }


                }

                // The check uses the raw array length, so the refresh animation runs even when
                // every notification was filtered out.
                if (sysNotifications.length > 0) {
                    notificationList.animateChange(new NotificationSwipeRefresher(this));
                }
            } catch (Exception e) {
                MobclickAgent.reportError(getContext(), e);
            }
        }
    }

    /**
     * Removes app notifications of the same package and status bar id.
     */
    @TargetApi(18)
    public synchronized void removeDuplicateAppNotification(IScreenNotification incNotification) {
        if (incNotification != null
                && incNotification.getNotifyType() == IScreenNotification.NotifyType.APP) {
            for (int i = 0; i < notifications.size(); i++) {
                IScreenNotification notification = notifications.get(i);
                if (incNotification.getNotifyType() == notification.getNotifyType()) {
                    if (incNotification.getPackageName().equals(notification.getPackageName())) {
                        StatusBarNotification sbn1 = ((AppNotification) incNotification).getStatusBarNotification();
                        StatusBarNotification sbn2 = ((AppNotification) notification).getStatusBarNotification();
                        if (sbn1 != null && sbn2 != null && sbn1.getId() == sbn2.getId()) {
                            notifications.remove(notification);
                            // Stepping i back keeps the next element from being skipped. For
                            // example, removing index 2 shifts the old index 3 into 2, and the
                            // loop visits 2 again.
                            i--;
                        }
                    }
                }
            }
            // The adapter is notified even when nothing was removed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Remove news type notification.
     */
    public void removeNewsAd(IScreenNotification newAdNotification) {
        // Any other type is ignored. resetSwipedItems clears swipe state before the list redraws
        // without the ad.
        if (newAdNotification.getNotifyType() == IScreenNotification.NotifyType.NEWS_AD) {
            notifications.remove(newAdNotification);
            notificationList.resetSwipedItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns with no change for null input. Unlike pushNotification, this inserts without
     * animation and does not call notifyDataSetChanged itself.
     */
    public synchronized void addNotification(IScreenNotification incomingNotification) {
        if (incomingNotification != null) {
            // Every existing entry from the com.whatsapp package is pointed at the newest pending
            // intent, so tapping any of them opens the latest one.
            if (incomingNotification.getPackageName().equals("com.whatsapp")) {
                for (IScreenNotification notification : notifications) {
                    if (notification.getPackageName().equals("com.whatsapp")) {
                        notification.setPendingIntent(incomingNotification.getPendingIntent());
                    }
                }
            }

            boolean merged = mergeWithExisting(incomingNotification);
            if (!merged) {
                // A non-important entry goes below a red packet at index 0, and any non-ad entry
                // goes below a news ad that is anywhere in the list. Either condition means the
                // list is non-empty, so add(1, ...) stays in range.
                if ((hasRedPacketAtTop() && !isImportantNotification(incomingNotification))
                        || (hasNewsAd() && incomingNotification.getNotifyType() != IScreenNotification.NotifyType.NEWS_AD)) {
                    notifications.add(1, incomingNotification);
                } else {
                    // Reaching here with a red packet at the top means the incoming entry is
                    // important itself or is a news ad. The old top entry is dropped and the new
                    // one takes index 0.
                    if (hasRedPacketAtTop()) {
                        notifications.remove(0);
                    }
                    notifications.add(0, incomingNotification);
                }
            }
        }
    }

    /**
     * Asynchronously loads a news ad notification.
     */
    private void loadNewsAd() {
        Context applicationContext = getContext().getApplicationContext();
        new NewsAdLoader(this, applicationContext).execute();
    }

    /**
     * Adds an incoming notification, and loads a news ad when one is due.
     */
    public synchronized void pushNotification(IScreenNotification newNotification) {
        // The ad check runs before the null check, so even a null push can start an ad load.
        if (shouldShowNewAd()) {
            loadNewsAd();
        }

        if (newNotification != null) {
            if (newNotification.getPackageName().equals("com.whatsapp")) {
                for (IScreenNotification notification : notifications) {
                    if (notification.getPackageName().equals("com.whatsapp")) {
                        notification.setPendingIntent(newNotification.getPendingIntent());
                    }
                }
            }

            // If the entry was not merged, it is inserted through NotificationInsertListener after
            // the list's change animation, not by adding to the list directly.
            boolean merged = mergeWithExisting(newNotification);
            if (!merged) {
                notificationList.animateChange(new NotificationInsertListener(this, newNotification));
            }
        }
    }

    /**
     * Returns true only when more than the interval has passed since the last stored ad time and
     * no news ad is in the list. For example, with a config value of "1800", 2,000,000 ms since
     * the last ad passes the 1,800,000 ms interval.
     */
    private boolean shouldShowNewAd() {
        long currentTimeMil = System.currentTimeMillis();
        long lastOpenTimeMil = LockerSettings.getLastAddSysAdNotificationTime();
        // Defaults to one hour, 3,600,000 ms.
        int intervalTime = 60 * 60 * 1000;
        String time = MobclickAgent.getConfigParams(getContext(), "joke_ad_interval_time");
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            // The remote value is in seconds. An empty or non-digit value keeps the one-hour
            // default.
            intervalTime = Integer.parseInt(time) * 1000;
        }
        boolean hasContainNewAdNotifucation = hasNewsAd();

        Log.e("NotificationView", "shouldShowNewAdNotification: currentTimeMil - lastOpenTimeMil  = " + (currentTimeMil - lastOpenTimeMil) + " hasContainNewAdNotifucation = " + hasContainNewAdNotifucation + " , intervalTime = " + intervalTime);

        return currentTimeMil - lastOpenTimeMil > intervalTime &&
                !hasContainNewAdNotifucation;
    }

    /**
     * Scans the whole list, not only index 0. addNotification and replaceNotification therefore
     * keep the top slot free wherever the ad sits.
     */
    final boolean hasNewsAd() {
        for (IScreenNotification notification : notifications) {
            if (notification.getNotifyType() == IScreenNotification.NotifyType.NEWS_AD) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the caller must not insert the incoming entry. That happens when the entry
     * is a duplicate, when it was folded into the incoming object that then replaces the old one,
     * or in some com.whatsapp cases that drop it outright. Only missed calls, SMS, and APP entries
     * that have a StatusBarNotification, come from an SMS or configured IM app, or are important
     * get this far.
     */
    private boolean mergeWithExisting(IScreenNotification incNotification) {
        // only missed calls, SMS and mergeable app notifications are merged
        boolean isRelevant =

                incNotification.getNotifyType() == IScreenNotification.NotifyType.MISS_CALL
                        || incNotification.getNotifyType() == IScreenNotification.NotifyType.SMS
                        || (
                                incNotification.getNotifyType() == IScreenNotification.NotifyType.APP
                                        && (((AppNotification) incNotification).getStatusBarNotification() != null
                                        || SmsAppUtils.isSmsApp(incNotification.getPackageName(), getContext())
                                        || Arrays.asList(getContext().getResources().getStringArray(R.array.im_apps))
                                        .contains(incNotification.getPackageName())
                        )
                        )
                        || (
                                incNotification.getNotifyType() == IScreenNotification.NotifyType.APP
                                        && isImportantNotification(incNotification)
                        );
        // stop here if not relevant
        if (!isRelevant) {
            return false;
        }

        // look for an existing notification to merge with
        for (int i = 0; i < notifications.size(); i++) {
            IScreenNotification notification = notifications.get(i);

            if (notification.getNotifyType() == IScreenNotification.NotifyType.MISS_CALL &&
                    incNotification.getNotifyType() == IScreenNotification.NotifyType.MISS_CALL) {

                long callId = ((MissCallNotification) notification).getCallId();
                long incCallId = ((MissCallNotification) incNotification).getCallId();

                String number = ((MissCallNotification) notification).getPhoneNumber();
                String incNumber = ((MissCallNotification) incNotification).getPhoneNumber();

                // If a missed call notification exists of the same ID, ignore this new notification
                if (callId == incCallId) {
                    // A call id that is already shown is a duplicate, and the incoming entry is
                    // discarded.
                    return true;
                }

                // In privacy mode every missed call merges into one entry. For example, an
                // existing count of 2 plus an incoming count of 1 sets the count to 3 and the
                // content to the total text.
                if (LockerSettings.isPrivacyProtection()) {
                    incNotification.setRepeatTimes(notification.getRepeatTimes() + incNotification.getRepeatTimes());
                    incNotification.setContent(getContext().getString(R.string.miss_call_notifies_total, incNotification.getRepeatTimes()));
                    replaceNotification(notification, incNotification);
                    return true;
                } else {
                    // Only the first existing missed call is compared. If its number differs, the
                    // search ends with false and the call is inserted as a new entry.
                    if (number.equals(incNumber)) {
                        // Will just replace notification; the latest one counts
                        incNotification.setRepeatTimes(notification.getRepeatTimes() + incNotification.getRepeatTimes());
                        String appendFunction = incNotification.getContent();
                        // For example, content "Alice" with counts 2 and 1 becomes "Alice (3)".
                        incNotification.setContent(appendFunction + " (" + incNotification.getRepeatTimes() + ")");

                        replaceNotification(notification, incNotification);
                        return true;
                    } else {
                        return false;
                    }
                }
            } else if (incNotification.getNotifyType() == IScreenNotification.NotifyType.APP &&
                    notification.getNotifyType() == IScreenNotification.NotifyType.APP &&
                    notification.getPackageName().equals(incNotification.getPackageName())) {

                // In privacy mode, ordinary app entries of the same package collapse into one
                // counted entry. Important ones keep their own content.
                if (LockerSettings.isPrivacyProtection()
                        && !isImportantNotification(incNotification)) {
                    incNotification.setRepeatTimes(notification.getRepeatTimes() + incNotification.getRepeatTimes());
                    incNotification.setContent(getContext().getString(R.string.app_notifies, incNotification.getRepeatTimes()));
                    replaceNotification(notification, incNotification);
                    return true;
                } else {
                    if (notification.getPackageName().equals("com.whatsapp")) {
                        // Messages of the same chat title are merged into one content list
                        if (notification.getTitle().equals(incNotification.getTitle())) {
                            // If the summary texts are equal, or both null, the entry counts as
                            // already shown. The incoming object receives the old data, but true
                            // is returned without a replace, so the list keeps the existing entry
                            // unchanged.
                            if (notification.getSummaryText() != null && incNotification.getSummaryText() != null
                                    && notification.getSummaryText().equals(incNotification.getSummaryText())
                                    || notification.getSummaryText() == null && incNotification.getSummaryText() == null) {
                                ((AppNotification) incNotification).setContentList(((AppNotification) notification).getContentList());
                                incNotification.setContent(notification.getContent());
                                incNotification.setWakeUpScreen(true);
                                return true;
                            }
                            if (((AppNotification) notification).getContentList() != null && ((AppNotification) notification).getContentList().size() > 0) {
                                String now_content = incNotification.getContent();
                                // Content equal to the newest item in the history is treated as a
                                // repeat and dropped the same way.
                                if (now_content.equals(((AppNotification) notification).getContentList().get(0).getContent())) {
                                    ((AppNotification) incNotification).setContentList(((AppNotification) notification).getContentList());
                                    incNotification.setContent(notification.getContent());
                                    incNotification.setWakeUpScreen(true);
                                    return true;
                                } else {
                                    ((AppNotification) incNotification).setContentList(((AppNotification) notification).getContentList());
                                    NotificationContentModel newNotificationContentModel = new NotificationContentModel();
                                    newNotificationContentModel.setContent(incNotification.getContent());
                                    newNotificationContentModel.setWhen(incNotification.getWhen());
                                    ((AppNotification) incNotification).getContentList().add(0, newNotificationContentModel);
                                }
                            } else {
                                String latest_content = notification.getContent();
                                String now_content = incNotification.getContent();
                                if (now_content.equals(latest_content)) {
                                    ((AppNotification) incNotification).setContentList(((AppNotification) notification).getContentList());
                                    incNotification.setContent(notification.getContent());
                                    incNotification.setWakeUpScreen(true);
                                    return true;
                                } else {
                                    // With no history yet, a two-item list is built: the new
                                    // message at index 0 and the old content at index 1.
                                    List<NotificationContentModel> newContentList = new ArrayList<>();
                                    NotificationContentModel old = new NotificationContentModel();
                                    old.setContent(notification.getContent());
                                    old.setWhen(notification.getWhen());
                                    NotificationContentModel now = new NotificationContentModel();
                                    now.setContent(incNotification.getContent());
                                    now.setWhen(incNotification.getWhen());
                                    newContentList.add(0, old);
                                    newContentList.add(0, now);
                                    ((AppNotification) incNotification).setContentList(newContentList);
                                }
                            }

                            ((AppNotification) incNotification).setIsFold(((AppNotification) notification).isFold());

                            replaceNotification(notification, incNotification);
                            return true;
                        }
                    } else {

                        // Below API 18 there is no StatusBarNotification id, so any same-package
                        // entry merges.
                        if (Build.VERSION.SDK_INT < 18) {
                            incNotification.setRepeatTimes(notification.getRepeatTimes() + incNotification.getRepeatTimes());
                            replaceNotification(notification, incNotification);
                            return true;
                        } else {
                            StatusBarNotification notification1 = ((AppNotification) notification).getStatusBarNotification();
                            StatusBarNotification notification2 = ((AppNotification) incNotification).getStatusBarNotification();
                            // Merges when both ids match or neither entry has a
                            // StatusBarNotification. If only one side has one, the loop moves on.
                            if (notification1 != null && notification2 != null && notification1.getId() == notification2.getId() || notification1 == null && notification2 == null) {
                                incNotification.setRepeatTimes(notification.getRepeatTimes() + incNotification.getRepeatTimes());
                                replaceNotification(notification, incNotification);
                                return true;
                            }
                        }
                    }
                }
            } else if (notification.getNotifyType() == IScreenNotification.NotifyType.SMS &&
                    incNotification.getNotifyType() == IScreenNotification.NotifyType.SMS) {
                LogUtil.info("Notifications", "SMS MSG");

                if (((SmsNotification) notification).getId() == ((SmsNotification) incNotification).getId()
                        && String.valueOf(((SmsNotification) incNotification).getFrom()).equals(String.valueOf(((SmsNotification) notification).getFrom()))) {
                    return true;
                }
                // Counted merging happens only in privacy mode or when SMS content is hidden. When
                // content is shown, each SMS stays its own entry.
                if (LockerSettings.isPrivacyProtection() || !LockerSettings.isSmsMsgShowContent()) {
                    incNotification.setRepeatTimes(notification.getRepeatTimes() + incNotification.getRepeatTimes());

                    // A count above 1 uses the plural text, and exactly 1 uses the singular text.
                    if (incNotification.getRepeatTimes() > 1) {
                        incNotification.setContent(getContext().getString(R.string.sms_notifies, incNotification.getRepeatTimes()));
                    } else {
                        incNotification.setContent(getContext().getString(R.string.sms_notify, incNotification.getRepeatTimes()));
                    }
                    replaceNotification(notification, incNotification);
                    return true;
                }
            }

        }

        return false;
    }

    private void replaceNotification(IScreenNotification oldNotification,
                                     IScreenNotification newNotification) {
        // Chooses the destination: index 0 normally, or index 1 when the top slot belongs to a red
        // packet or a news ad.
        int index = notifications.indexOf(oldNotification);
        int targetIndex = 0;

        boolean hasRedPacketOrNewAd = hasRedPacketAtTop() || hasNewsAd();
        if (hasRedPacketOrNewAd) {
            targetIndex = 1;
        }

        // An important entry replacing another under a red-packet top is swapped into index 0 at
        // once and the adapter is notified, with no move animation.
        if (hasRedPacketAtTop() && isImportantNotification(oldNotification)) {
            notifications.remove(oldNotification);
            notifications.add(0, newNotification);
            adapter.notifyDataSetChanged();
        } else {
            // Every other replacement goes through animateMove, and NotificationMoveListener
            // receives both entries.
            notificationList.animateMove(index, targetIndex, new NotificationMoveListener(this, oldNotification, newNotification));
        }
    }

    /**
     * Slides each visible row left by its own width. Footer rows are excluded by subtracting the
     * footer count. For example, four rows start at 0, 50, 100 and 150 ms, each runs 200 ms, and
     * the whole set finishes at 350 ms, when ClearAnimationListener is called.
     */
    public void animateListOut() {
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> allAnimatorList = new ArrayList<>();
        int childCount = notificationList.getChildCount()
                - notificationList.getFooterViewsCount();

        for (int index = 0; index < childCount; index++) {
            View childView = notificationList.getChildAt(index);
            allAnimatorList.add(createSlideAnimator(childView, index * 50));
        }

        animatorSet.playTogether(allAnimatorList);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new ClearAnimationListener(this));
        animatorSet.start();
    }

    private ObjectAnimator createSlideAnimator(View view, int startDelay) {
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, -view.getWidth());
        slideAnimator.setDuration(200);
        slideAnimator.setStartDelay(startDelay);
        return slideAnimator;
    }

    /**
     * Needs initViews to have run, because it installs the handler on notificationList.
     */
    public void setSwipeListener(boolean relieveAntiMistakeTouchMode, LockScreenHost host) {
        this.relieveAntiMistakeTouchMode = relieveAntiMistakeTouchMode;
        notificationList.setSwipeListViewListener(new SwipeActionHandler(this, host));
    }

    /**
     * Undoes slide-out offsets and fades on the currently attached rows only.
     */
    final void resetChildViews() {
        for (int i = 0, childCount = notificationList.getChildCount(); i < childCount; i++) {
            notificationList.getChildAt(i).setTranslationX(0);
            notificationList.getChildAt(i).setAlpha(1.0f);

        }
    }

    /**
     * Screen-on logs an analytics event only when the adapter has entries. Screen-off releases the
     * wake lock only if it is held, and exceptions are printed instead of thrown.
     */
    public void onTextEvent(TextEvent event) {
        if (Intent.ACTION_SCREEN_ON.equals(event.text)) {
            if (adapter.getCount() > 0) {
                MobclickAgent.onEvent(getContext(), "ScreenOnWithMsg");
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(event.text)) {
            try {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Animate in Clear Button.
     */
    public void showClearButton() {
        // When this view is fully opaque, the button fades in over 200 ms. When this view is
        // partly faded, the button copies that alpha and appears at once.
        if (getAlpha() == 1) {
            ViewAnimations.fadeInAndShow(clearButton, 200);
        } else {
            clearButton.setAlpha(getAlpha());
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the clear button when there are notifications and it is not visible.
     */
    public void maybeShowClearButton() {
        // Does nothing when the list is empty or the button is already visible.
        if (adapter.getCount() > 0) {
            if (clearButton.getVisibility() != View.VISIBLE) {
                ViewAnimations.fadeInAndShow(clearButton, 200);
            }
        }
    }

    /**
     * Animate out Clear Button.
     */
    public void hideClearButton() {
        ViewAnimations.fadeOutAndHide(clearButton, 200);
    }

    /**
     * Launches intent associated with notification and cancels the matching
     * status bar notification.
     *
     * @param notification notification that was touched by user
     */
    public void openNotification(
            IScreenNotification notification, LockScreenHost host) {
        // Without a pending intent, nothing is launched and the host is not unlocked, but the
        // adapter is still refreshed.
        if (notification.getPendingIntent() != null) {
            try {
                if (Build.VERSION.SDK_INT >= 18 && notification instanceof AppNotification) {
                    AppNotification appNotification = (AppNotification) notification;
                    if (appNotification.getStatusBarNotification() != null) {
                        SystemNotificationListener listener = SystemNotificationListener.getInstance();
                        if (listener != null) {
                            StatusBarNotification sbn = appNotification.getStatusBarNotification();
                            // API 21 and later cancel by key. API 18 to 20 cancel by package, tag
                            // and id.
                            if (Build.VERSION.SDK_INT >= 21) {
                                listener.cancelNotification(sbn.getKey());
                            } else if (Build.VERSION.SDK_INT >= 18) {
                                listener.cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                            }
                        }
                    }
                }

                Activity activity = host.getActivity();
                if (activity != null) {
                    activity.moveTaskToBack(false);
                }
                // The task moves to the back before the intent is sent. If the intent was
                // canceled, the exception skips host.unlock.
                notification.getPendingIntent().send();

                host.unlock();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts a delayed update for the specified notification.
     */
    public void removeNotificationDelayed(IScreenNotification cancelNotification) {
        // Does nothing until the list exists. Otherwise NotificationDateUpdater runs two seconds
        // later for the given entry.
        if (notificationList != null) {
            postDelayed(new NotificationDateUpdater(this, cancelNotification), 2000);
        }
    }

    /**
     * Removes all notifications from list.
     */
    public void clearAll() {
        notifications.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets state of swiped views.
     */
    public void resetSwipeState() {
        notificationList.resetSwipedItems();
    }

    public void setINotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    @Override
    public void onAction() {
        // Expects at least one attached child. The last one, which may be a footer row, gives the
        // bottom edge the clear button follows.
        notificationList.getChildAt(notificationList.getChildCount() - 1).getHitRect(hitRect);
        setClearBtnLocation(hitRect.bottom);
    }

    /**
     * Moves the clear button to bottom, capped at listMaxHeight + 10. With listMaxHeight 1320, a
     * bottom of 1400 becomes 1330. An animation runs only while the button was visible before the
     * call; the first capped call animates, later capped calls do not move it, and the first
     * uncapped call after them also skips the animation. clearBtnY always takes the new value.
     */
    final void setClearBtnLocation(int bottom) {
        if (bottom >= listMaxHeight + 10) {
            bottom = listMaxHeight + 10;
            if (clearBtnVisible) {
                Animator animator = (Animator) clearButton.getTag();
                if (animator != null) {
                    animator.cancel();
                }
                ObjectAnimator anim = ObjectAnimator.ofFloat(clearButton, "translationY", clearBtnY, bottom);
                anim.setDuration(200);
                anim.start();

                // The running animator is kept in the view's tag so the next call can cancel it
                // before starting another.
                clearButton.setTag(anim);
            }
            clearBtnVisible = false;
        } else {

            if (clearBtnVisible) {
                Animator animator = (Animator) clearButton.getTag();
                if (animator != null) {
                    animator.cancel();
                }
                ObjectAnimator anim = ObjectAnimator.ofFloat(clearButton, "translationY", clearBtnY, bottom);
                anim.setDuration(200);
                anim.start();

                clearButton.setTag(anim);
            }
            clearBtnVisible = true;
        }
        clearBtnY = bottom;
    }

    /**
     * Sums the measured heights of freshly created rows, one per adapter item, measured at most
     * screen width wide with unspecified height. The cost grows with the item count.
     */
    final int getTotalHeightOfListView() {
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View mView = adapter.getView(i, null, notificationList);

            mView.measure(
                    MeasureSpec.makeMeasureSpec(
                            getResources().getDisplayMetrics().widthPixels,
                            MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

            totalHeight += mView.getMeasuredHeight();
        }
        return totalHeight;
    }

    /**
     * Compares only the title at index 0 with the red-packet title string. An empty list returns
     * false.
     */
    final boolean hasRedPacketAtTop() {
        boolean isRedPacketAtTop = false;
        if (notifications != null && !notifications.isEmpty()) {
            IScreenNotification notification = notifications.get(0);
            isRedPacketAtTop = notification.getTitle().equals(getContext().getString(R.string.red_packet_system_notification_title));
        }
        return isRedPacketAtTop;
    }

    /**
     * Uses NotificationParser's red-packet test on the title instead of the exact title match in
     * hasRedPacketAtTop.
     */
    final boolean isImportantNotification(IScreenNotification notification) {
        return NotificationParser.isRedPacketNotification(getContext(), notification.getTitle());
    }

    public static interface NotificationListener {
        void onNotificationCountChanged(int count);

        void onNotificationOpenRequested(IScreenNotification notification);
    }

    /**
     * Set through setINotificationListener.
     */
    NotificationListener notificationListener;
}
