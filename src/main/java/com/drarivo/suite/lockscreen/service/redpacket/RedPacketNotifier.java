/*
 * Detects red-packet messages in notifications from one chat app and reacts according to lock
 * state and AppSettings. Notifications come from the notification listener or from accessibility
 * events and meet in dispatchRedPacket. That method posts a RedPacketArrivedTask when unlocked or
 * a RedPacketUnlockTask on the lock screen, in both cases on the main looper. The other methods
 * build the app's own red-packet system notification, which also schedules RedPacketManager's
 * reminders, and supply the vibration, sound, title and content-intent helpers the tasks use.
 */
package com.drarivo.suite.lockscreen.service.redpacket;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RemoteViews;

import com.garvinex.suite.utils.device.RingerStatus;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.DateFormatUtils;
import com.drarivo.suite.lockscreen.utils.SoundPlayer;
import com.drarivo.suite.lockscreen.view.notification.NotificationParser;
import com.drarivo.suite.lockscreen.view.redpacket.NotifierManager;

import java.util.Calendar;
import java.util.List;

public class RedPacketNotifier {
    /**
     * Serializes the unlocked-path checks when events arrive from several threads.
     */
    private static final Object lock = new Object();

    /**
     * True only when the lock screen feature is on, the package is the one fixed chat app and the
     * red-packet setting equals 1; pack must not be null.
     */
    public static boolean isRedPacketApp(String pack) {
        if (AppSettings.isLockScreenOn()) {
            if (pack.equals("com.tencent.mm") && AppSettings.getRedPacketOpened() == 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasRedPacketText(Notification notification) {
        // On API 19 and up, EXTRA_TEXT is read from the extras Bundle; older releases fall back to
        // scanning the texts taken from the notification's RemoteViews.
        if (Build.VERSION.SDK_INT >= 19) {
            Bundle extras = notification.extras;
            if (extras != null) {
                CharSequence textSequence = extras.getCharSequence(Notification.EXTRA_TEXT);
                String text = textSequence != null ? textSequence.toString() : null;
                if (!TextUtils.isEmpty(text)) {
                    // A plain substring search for the fixed marker text; a null or empty text
                    // gives false.
                    if (text.contains("[微信红包]")) {
                        return true;
                    }
                }
            }
        } else {
            // One extracted text containing the marker is enough; a null or empty list gives
            // false.
            List<String> texts = NotificationParser.extractRemoteTexts(notification);
            if (texts != null && !texts.isEmpty()) {
                for (String text : texts) {
                    if (!TextUtils.isEmpty(text)) {
                        if (text.contains("[微信红包]")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the notification, its extras or its title is missing. Before API 19 the
     * first RemoteViews text is used as the title.
     */
    public static String getNotificationTitle(Notification notification) {
        String title = null;
        if (notification != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                Bundle extras = notification.extras;
                if (extras != null) {
                    CharSequence titleSequence = extras.getCharSequence(Notification.EXTRA_TITLE);
                    title = titleSequence != null ? titleSequence.toString() : null;
                }
            } else {
                List<String> texts = NotificationParser.extractRemoteTexts(notification);
                if (texts != null && !texts.isEmpty()) {
                    title = texts.get(0);
                }
            }
        }
        return title;
    }

    /**
     * Fires the chat app's own content intent, then shows the notification through NotifierManager
     * in mode 2. If sending throws, for example with a null or cancelled intent, the error is
     * printed and the show is skipped.
     */
    public static void openRedPacket(Context context, Notification notification) {
        if (notification != null) {
            PendingIntent pendingIntent = notification.contentIntent;
            try {
                pendingIntent.send();
                NotifierManager.getInstance(context).show(notification, 2);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * StatusBarNotification requires API 18, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static void onNotificationPosted(Application application, StatusBarNotification sbn) {
        if (sbn != null && sbn.getNotification() != null) {
            dispatchRedPacket(application, sbn.getPackageName(), sbn.getNotification());
        }
    }

    public static void onAccessibilityEvent(Application application, AccessibilityEvent event) {
        // Events without a package name, or whose parcelable data is not a Notification, are
        // ignored.
        if (event != null && event.getPackageName() != null && event.getParcelableData() instanceof Notification) {
            dispatchRedPacket(application, event.getPackageName().toString(), (Notification) event.getParcelableData());
        }
    }

    private static void dispatchRedPacket(Application application, String packageName, Notification notification) {
        // The cast requires the application to be a NiceLockApplication.
        LockScreenController lockStateManager = ((NiceLockApplication) application).getLockStateManager();
        Handler handler = new Handler(Looper.getMainLooper());
        // A null controller is treated like UNLOCKED. The unlocked path also requires the
        // unlock-notification setting, while the locked path only needs the package and the text
        // to match.
        if (lockStateManager == null || lockStateManager.getState() == LockScreenController.LockState2.UNLOCKED) {
            synchronized (lock) {
                Context context = application.getApplicationContext();
                if (isRedPacketApp(packageName) && AppSettings.isRedPacketUnlockNotification() && hasRedPacketText(notification)) {
                    // Posted to the main looper because the task refreshes the lock screen and
                    // shows UI.
                    handler.post(new RedPacketArrivedTask(lockStateManager, context, notification));
                }
            }
        } else {
            if (isRedPacketApp(packageName) && hasRedPacketText(notification)) {
                // Lock screen case: the task shows the source notification on the controller
                // instead of alerting.
                handler.post(new RedPacketUnlockTask(lockStateManager, notification));
            }
        }
    }

    /**
     * Vibrates first if that is enabled, then returns whether a sound was queued.
     */
    public static boolean checkRedPacket(Context context) {
        vibrateDevice(context);
        return notifyRedPacketSound(context);
    }

    private static boolean notifyRedPacketSound(Context context) {
        boolean isPlaySound = false;
        if (AppSettings.isRedPacketSoundOpened()) {
            RingerStatus ringerStatus = new RingerStatus(context);
            // Sound is queued only in normal ringer mode; silent and vibrate modes return false.
            if (ringerStatus.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                isPlaySound = true;
                Handler handler = new Handler(Looper.getMainLooper());
                // Each call creates a new SoundPlayer on the music stream.
                SoundPlayer player = new SoundPlayer(context, AudioManager.STREAM_MUSIC);
                // 17 is the id the red packet sound is loaded and played under
                player.loadSound(R.raw.red_packet, 17);
                // Playback starts 300 ms after the load is requested.
                handler.postDelayed(new RedPacketSoundTask(player), 300);
            }
        }
        return isPlaySound;
    }

    private static void vibrateDevice(Context context) {
        if (AppSettings.isRedPacketVibrationOpened()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // A single vibration lasting 1000 ms.
            vibrator.vibrate(1000);
        }
    }

    public static void postRedPacketNotification(Context context, Notification notification) {
        buildRedPacketNotification(context, notification, Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Builds and posts the app's own red-packet notification. The title comes from resources, the
     * content is formatted with the source notification's title (empty when missing), and the time
     * shown comes from when. Dismissing it starts RedPacketService and tapping it starts
     * RedPacketClickService; both cancel reminders.
     */
    public static void buildRedPacketNotification(Context context, Notification notification, long when) {
        String text = getNotificationTitle(notification);

        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(context);
        String title = context.getString(R.string.red_packet_system_notification_title);
        String content = String.format(context.getString(R.string.red_packet_system_notification_content), text);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.red_packet_notification_remote_views);
        remoteViews.setTextViewText(R.id.red_packet_notification_title, title);
        remoteViews.setTextViewText(R.id.red_packet_notification_content, content);
        remoteViews.setTextViewText(R.id.red_packet_notification_time, DateFormatUtils.formatTime(when));
        remoteViews.setImageViewResource(R.id.red_packet_notification_icon, R.drawable.icon_red_message);


        builder.setContent(remoteViews);
        builder.setTicker(title);
        builder.setContentTitle(title);
        builder.setContentText(content);

        Intent deleteIntent = new Intent(context, RedPacketService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each call update the same PendingIntent
        // rather than create another one.
        PendingIntent deletePendingIntent = PendingIntent.getService(context, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(deletePendingIntent);

        if (notification != null) {
            Intent clickIntent = new Intent(context, RedPacketClickService.class);
            // The source content intent is carried along so the click service can forward the tap
            // to the chat app.
            clickIntent.putExtra("IntentExtras", notification.contentIntent);
            PendingIntent clickPendingIntent = PendingIntent.getService(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(clickPendingIntent);
        }

        // setWhen uses the current time, while the custom view shows when, which reminders keep at
        // the first arrival time.
        builder.setWhen(Calendar.getInstance().getTimeInMillis());
        builder.setSmallIcon(R.drawable.icon_red_message);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setAutoCancel(true);

        // The fixed id 10009 makes each post replace the previous one instead of adding another.
        manager.notify(10009, builder.build());
        // Called on every post, including those RedPacketManager triggers, which keeps the
        // reminder chain going. With a null notification, the queued reminder has nothing to post.
        RedPacketManager.getInstance(context).schedule(notification, when);
    }
}
