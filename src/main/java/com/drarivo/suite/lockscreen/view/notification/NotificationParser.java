/*
 * Turns a posted system Notification into lock-screen AppNotification entries. On API 19 and
 * later, title, text, text lines and summary come from the notification's extras; on older
 * releases they are read by reflection from the setText actions of its RemoteViews.
 * buildNotifications fills a missing title with the app name and a missing text with the ticker,
 * and returns an empty list when no text is found. Under privacy protection it substitutes a
 * generic message string. Lines for one package can be split into per-sender entries by
 * addGroupedNotifications, and createAppNotification gives two packages special line handling.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.RomChecker;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.AppNotification;
import com.drarivo.suite.lockscreen.model.NotificationContentModel;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class NotificationParser {

    /**
     * Returns zero, one or several entries, and an empty list means nothing is shown. silent sets
     * wakeUpScreen to its negation and, for the grouped package, selects per-sender splitting.
     */
    public static List<AppNotification> buildNotifications(Context context, String pkgName,
                                                           Notification notification,
                                                           StatusBarNotification statusBarNotification,
                                                           boolean silent) {

        CharSequence[] lines = null;

        CharSequence title = "";
        CharSequence content = "";
        CharSequence summaryText = "";

        List<AppNotification> appNotifications = new ArrayList<AppNotification>();

        // Extras exist from API 19; on 18 and lower the texts are scraped from the notification's
        // views instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (null != notification.extras) {
                title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);//标题
                content = notification.extras.getCharSequence(Notification.EXTRA_TEXT);//文本内容
                lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);//文本数组
                summaryText = notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT);//摘要文本
                // Falls back to the summary, so content is filled before the ticker fallback
                // further down.
                if (TextUtils.isEmpty(content)) {
                    content = notification.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT);
                }

                //Lollipop 及以上版本跳过 Textra 的自动取消通知
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && notification.flags == Notification.FLAG_AUTO_CANCEL && pkgName.equals("com.textra")) {
                    // The package named in this check yields no entries on API 21 and later when
                    // its flags equal exactly FLAG_AUTO_CANCEL.
                    return appNotifications;
                }

            }
        } else {

            // Scraped values are taken by position: first as title, second as summary, and the
            // rest as lines. For example, five values give a title, a summary and three lines.
            // Content stays empty on this path, so the ticker fallback decides it.
            List<String> remoteTexts = extractRemoteTexts(notification);

            if (null != remoteTexts && remoteTexts.size() > 0) {
                if (remoteTexts.size() > 0) {
                    title = remoteTexts.get(0);
                }

                if (remoteTexts.size() > 1) {
                    summaryText = remoteTexts.get(1);
                }

                if (remoteTexts.size() > 2) {
                    lines = new CharSequence[remoteTexts.size() - 2];
                    for (int i = 2; i < remoteTexts.size(); i++) {
                        lines[i - 2] = remoteTexts.get(i);
                    }
                }
            }

        }

        // For this ROM check, package and flags value, the branch is empty, so an empty list is
        // returned.
        if (RomChecker.isMiuiV6OrV7(context) && "com.android.mms".equals(pkgName) && notification.flags == 17) {
        } else {

            if (TextUtils.isEmpty(title)) {
                title = PackageUtils.getAppName(context, pkgName);
            }

            // The package checked here may keep empty content. For other packages, an empty ticker
            // ends parsing with an empty list.
            if (TextUtils.isEmpty(content) && !pkgName.equals("com.textra")) {
                if (!TextUtils.isEmpty(notification.tickerText)) {
                    content = notification.tickerText;
                } else {
                    return appNotifications;
                }
            }

            //隐私保护，不显示完整的消息内容
            if (AppSettings.isPrivacyProtection() && !isRedPacketNotification(context, title)) {

                // Privacy mode, except for red packet titles, shows the app name and a one-message
                // string instead of the real text. For the grouped package, the entry is made only
                // when a summary is present.
                if (!pkgName.equals("com.whatsapp") || summaryText != null) {
                    String appName = PackageUtils.getAppName(context, pkgName);
                    String appNotify = context.getString(R.string.app_notify, 1);
                    appNotifications.add(createAppNotification(statusBarNotification, appName + "", silent, pkgName, appNotify + "", PackageUtils.getAppIcon(context, pkgName), null, notification.when, notification.contentIntent,summaryText==null? "":summaryText.toString()));
                }
            } else {

                // The grouped package with no summary text yields no entry at all.
                if (pkgName.equals("com.whatsapp")) {
                    if (summaryText != null) {
                        addGroupedNotifications(context,appNotifications,statusBarNotification,notification,title,content,summaryText,lines,pkgName,silent);
                    }
                } else {
                    appNotifications.add(createAppNotification(statusBarNotification, title.toString(), silent, pkgName, content == null ? "" : content.toString(), PackageUtils.getAppIcon(context, pkgName), lines, notification.when, notification.contentIntent, summaryText == null ? "" : summaryText.toString()));
                }

            }
        }

        return appNotifications;
    }

    /**
     * Builds entries for the grouped package. countSegments counts the digit runs in the summary,
     * and a count above one selects the several-senders handling.
     */
    private static void addGroupedNotifications(Context context,List<AppNotification> appNotifications,StatusBarNotification statusBarNotification, Notification notification,
                                                CharSequence title,CharSequence content,CharSequence summaryText,CharSequence[] lines,String pkgName,boolean silent){
        int count = countSegments(summaryText == null ? "" : summaryText.toString());

        // Silent updates split lines into one entry per sender; otherwise a single entry shows
        // only the last line.
        if(silent){
            if (count > 1) {//多条发信人通知模式

                Hashtable<String,Vector<Integer>> groups = new Hashtable<>();

                if (lines != null && lines.length > 0) {
                    // Lines are read from last to first. The sender is the text before the first
                    // colon, cut to what follows "@ " when present; e.g. "Bob @ Team: hi" gives
                    // "Team". Lines without a colon are skipped.
                    for(int i=lines.length-1;i>=0;i--){
                        String lastMessge = lines[i].toString();
                        String[] splitArray = lastMessge.split(":");
                        if (splitArray != null && splitArray.length > 1) {
                            String splitFrom = splitArray[0];
                            splitArray = splitFrom.split("@ ");
                            if (splitArray != null && splitArray.length > 1) {
                                splitFrom = splitArray[1];
                            }

                            // Search Group
                            Vector<Integer> tempIndex = null;
                            if(groups.containsKey(splitFrom)){
                                tempIndex = groups.get(splitFrom);
                            }else {
                                tempIndex = new Vector<>();
                            }
                            // Indices are stored in descending order because the scan runs
                            // backwards.
                            tempIndex.add(i);
                            groups.put(splitFrom,tempIndex);
                        }
                    }


                    // Hashtable iteration order is unspecified and each group is inserted at index
                    // 0, so the order of sender entries is not fixed.
                    for (Map.Entry<String,Vector<Integer>> entry : groups.entrySet()) {
                        Vector<Integer> tempIndex = entry.getValue();
                        CharSequence[] newList = new CharSequence[tempIndex.size()];
                        for(int i=tempIndex.size()-1;i>=0;i--){
                            // Restores the original order; e.g. stored indices [4, 2] give newList
                            // {lines[2], lines[4]}.
                            newList[i] = lines[tempIndex.get(tempIndex.size()-1-i)];
                        }
                        appNotifications.add(0, createAppNotification(statusBarNotification, entry.getKey(), silent, pkgName, content == null ? "" : content.toString(), PackageUtils.getAppIcon(context, pkgName),
                                newList, notification.when, notification.contentIntent, summaryText == null ? "" : summaryText.toString()));
                    }

                }
            } else {
                appNotifications.add(createAppNotification(statusBarNotification, title.toString(), silent, pkgName, content == null ? "" : content.toString(), PackageUtils.getAppIcon(context, pkgName), lines, notification.when, notification.contentIntent, summaryText == null ? "" : summaryText.toString()));
            }
        }else {
            // With several senders, the title becomes the sender of the last line, parsed as
            // above; it stays empty if that line has no colon.
            if (count > 1 && lines != null && lines.length > 0) {//多条发信人通知模式
                String splitFrom = "";
                String lastMessge = lines[lines.length - 1].toString();
                String[] splitArray = lastMessge.split(":");
                if (splitArray != null && splitArray.length > 1) {
                    splitFrom = splitArray[0];
                    splitArray = splitFrom.split("@ ");
                    if (splitArray != null && splitArray.length > 1) {
                        splitFrom = splitArray[1];
                    }
                }
                title = splitFrom;
            }

            // The last line replaces content, and no lines are passed to the entry.
            if (lines != null && lines.length > 0) {
                content = lines[lines.length - 1];
            }

            appNotifications.add(createAppNotification(statusBarNotification, title.toString(), silent, pkgName, content == null ? "" : content.toString(), PackageUtils.getAppIcon(context, pkgName), null, notification.when, notification.contentIntent, summaryText == null ? "" : summaryText.toString()));
        }

    }

    /**
     * Fills a new AppNotification with a repeat count of 1. The grouped package gets a content
     * list built from its lines; the other special package gets up to four lines joined into
     * content and its summary appended to the title.
     */
    private static AppNotification createAppNotification(StatusBarNotification statusBarNotification, String title, boolean silent, String notificationPkgName,
                                                         String content, Drawable drawable, CharSequence[] messageLines, Long when, PendingIntent pendingIntent, String summaryText) {

        AppNotification appNotification = new AppNotification();

        appNotification.setStatusBarNotification(statusBarNotification);
        appNotification.setTitle(title);
        appNotification.setPackageName(notificationPkgName);
        appNotification.setRepeatTimes(1);
        appNotification.setWakeUpScreen(!silent);
        appNotification.setContent(content);
        appNotification.setIconDrawable(drawable);
        appNotification.setContentLines(messageLines);
        appNotification.setSummaryText(summaryText);


        if (messageLines != null && notificationPkgName.equals("com.whatsapp")) {
            List<NotificationContentModel> contentModels = new ArrayList<>();
            // Models are built from the last line to the first, so the content list is in reverse
            // line order, with zero timestamps.
            for (int i = messageLines.length - 1; i >= 0; i--) {
                NotificationContentModel contentModel = new NotificationContentModel();
                contentModel.setContent(messageLines[i]);
                contentModel.setWhen(0l);
                contentModels.add(contentModel);
            }

            appNotification.setContentList(contentModels);
        } else if (messageLines != null && notificationPkgName.equals("com.textra")) {

            // 最多显示 4 行
            String body = "";
            int count = 0;
            // Appends at most four lines, each followed by a newline; the loop still walks past
            // the fourth without adding more.
            for (int i = 0; i < messageLines.length; ) {
                if (count < 4) {
                    body += messageLines[i] + "\n";
                    count++;
                }
                i++;
            }
            // Drops the newline left after the last appended line.
            body = body.substring(0, body.length() - 1);

            // For example, six lines give the first four joined, followed by a line holding "...".
            if (messageLines.length > 4) {
                body += "\n...";
            }

            appNotification.setContent(body);

            String newTitle = title;

            // For example, title "Ann" with summary "3 new" becomes "Ann ( 3 new )".
            if (!TextUtils.isEmpty(summaryText))
                newTitle = title + " ( " + summaryText + " )";

            appNotification.setTitle(newTitle);
        }

        appNotification.setWhen(when);
        appNotification.setPendingIntent(pendingIntent);
        return appNotification;
    }

    /**
     * Counts maximal digit runs. For example, "12 messages from 3 chats" splits on non-digits into
     * ["12", "3"] and returns 2. A leading non-digit gives an empty first segment, which is not
     * counted.
     */
    private static int countSegments(String s) {
        if (s == null || s.equals("")) {
            return 0;
        }
        String[] segments = s.split("\\D+");
        if (segments == null || segments.length <= 0) {
            return 0;
        }
        int count = 0;
        for (String segment : segments) {
            if (!segment.isEmpty()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the main text or an empty string; on older releases it is the second scraped setText
     * value.
     */
    public static String getNotificationText(Notification notification) {
        String text = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CharSequence extraText = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            text = extraText == null ? "" : extraText.toString();
        } else {
            @SuppressWarnings("deprecation") List<String> messages = extractRemoteTexts(notification);
            if (messages != null && messages.size() > 1) {
                text = messages.get(1);
            }
        }

        return text;
    }

    /**
     * Reads the RemoteViews' private action list by reflection, preferring the expanded view, and
     * collects the value of each setText reflection action in order. A thrown exception is
     * printed, and whatever was collected before it is returned, possibly an empty list.
     */
    public static List<String> extractRemoteTexts(Notification notification) {
        List<String> msgs = new ArrayList<String>();
        try {
            RemoteViews contentView = notification.bigContentView;
            if (contentView == null) {
                contentView = notification.contentView;
            }

            Field actionsField = contentView.getClass().getDeclaredField("mActions");
            actionsField.setAccessible(true);

            Object actions = actionsField.get(contentView);
            if (actions instanceof List) {
                for (Object action : (List) actions) {
                    if (action.getClass().getName().equals("android.widget.RemoteViews$ReflectionAction")) {
                        Field methodNameField = action.getClass().getDeclaredField("methodName");
                        methodNameField.setAccessible(true);
                        Object obj = methodNameField.get(action);
                        if (obj instanceof String && "setText".equals(obj)) {
                            Field valueField = action.getClass().getDeclaredField("value");
                            valueField.setAccessible(true);
                            Object value = valueField.get(action);
                            LogUtil.info("value:" + value);
                            msgs.add(value.toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgs;
    }


    /**
     * True only for a non-empty title exactly equal to the red packet title string resource.
     */
    public static boolean isRedPacketNotification(Context context, CharSequence title) {
        return (!TextUtils.isEmpty(title) && title.toString().equals(context.getString(R.string.red_packet_system_notification_title)));
    }

}
