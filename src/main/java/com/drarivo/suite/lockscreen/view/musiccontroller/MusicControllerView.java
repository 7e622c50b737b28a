/*
 * Lockscreen music bar with previous, play/pause and next buttons and a line for the track name,
 * controlling whichever player is active. It finds the player through an active media session
 * (Lollipop and later), a registered RemoteController, the notification listener's current key, or
 * the default player. Media keys go down a chain of routes: session transport controls,
 * RemoteController, AudioManager dispatch, the hidden audio service, and ordered MEDIA_BUTTON
 * broadcasts. Playback callbacks are debounced on the handler with delayed runnables that update
 * the info, toggle the note-icon blink, and hide the info after 3 s. Session loading runs on a
 * single-thread executor when no update listener is set.
 */
package com.drarivo.suite.lockscreen.view.musiccontroller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RemoteController;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.service.SystemNotificationListener;
import com.drarivo.suite.lockscreen.service.SystemNotificationService;
import com.drarivo.suite.lockscreen.utils.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MusicControllerView extends LinearLayout implements MusicPlaybackListener {

    private View musicInfoBox;
    private ImageView musicNoteIcon;
    TextView musicNameText;
    private ImageView prevButton;
    private ImageView playPauseButton;
    private ImageView nextButton;

    /**
     * Created in init on the constructing thread's looper and used for every delayed runnable
     * below.
     */
    Handler handler;

    AudioManager audioManager;
    /**
     * Together with useMediaSession, this decides isMediaControlActive and which route
     * dispatchKeyCode takes.
     */
    boolean useRemoteController;
    RemoteController remoteController;
    private MediaController mediaController;
    private boolean useMediaSession;

    private Object audioService;
    private Method dispatchKeyMethod;
    private RemoteController.OnClientUpdateListener musicUpdateListener;
    /**
     * Packages whose media keys are sent only as MEDIA_BUTTON broadcasts, skipping every other
     * route.
     */
    private ArrayList<String> broadcastOnlyPackages = new ArrayList<>();

    private PlayStateListener playStateListener;
    ArrayList<StateObserver> stateObservers = new ArrayList<>();

    int margin;
    boolean playing;

    Object lock = new Object();
    Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Keyed by the key passed to onMetadataChanged; insertion order is kept, and a repeated key
     * replaces its entry.
     */
    Map<String, MusicMetadata> musicInfoMap = new LinkedHashMap<>();

    /**
     * Each runnable is a single stored instance so that removeCallbacks can cancel its pending
     * post before it is posted again.
     */
    private Runnable updateInfoRunnable = new UpdateInfoRunnable(this);
    Runnable hideInfoRunnable = new HideInfoRunnable(this);
    Runnable toggleAnimationRunnable = new ToggleAnimationRunnable(this);

    String curPlayerPackage;

    public MusicControllerView(Context context) {
        super(context);
        init();
    }

    public MusicControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MusicControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void init() {
        handler = new Handler();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        // 5 dip converted to pixels; at a density of 2.0 this gives 10.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

        // From Lollipop on, one player package is marked as broadcast-only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            broadcastOnlyPackages.add("tunein.player");
        }

        inflateViews();
        bindListeners();
    }

    private void inflateViews() {

        // Inflated with this view as the root, so the layout's children attach directly to this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.music_controller_view, this);
        setGravity(Gravity.CENTER);

        musicInfoBox = findViewById(R.id.box_music_info);
        musicNameText = (TextView) findViewById(R.id.txt_music_name);
        musicNoteIcon = (ImageView) findViewById(R.id.img_music_note);

        prevButton = (ImageView) findViewById(R.id.img_music_prev);
        playPauseButton = (ImageView) findViewById(R.id.img_music_play_pause);
        nextButton = (ImageView) findViewById(R.id.img_music_next);

        musicNameText.requestFocus();
    }

    private void bindListeners() {
        musicNameText.addTextChangedListener(new TitleTextWatcher(this));
        addOnAttachStateChangeListener(new AttachStateListener(this));

        prevButton.setOnClickListener(new PrevClickListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

        nextButton.setOnClickListener(new NextClickListener(this));
    }

    /**
     * With an update listener set, it first tries to find an active media session; if none is in
     * use and a RemoteController registers, a refresh runs again 200 ms later. Without a listener,
     * session loading runs on the executor instead.
     */
    final void refreshSession() {
        if (musicUpdateListener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                findActiveMediaSession(musicUpdateListener);
            }
            if (!useMediaSession && registerRemoteController(musicUpdateListener)) {
                handler.postDelayed(new RefreshSessionRunnable(this), 200);
            }
        } else {
            executor.execute(new LoadSessionTask(this));
        }
    }

    /**
     * The current player is looked up in order: notification key, then media controller, then
     * default player. The method returns true when none can be found, and otherwise only on an
     * exact package match.
     */
    boolean isCurrentPlayer(String packageName) {
        String curPlayerPackageNameByNotification = getCurPlayerPackageNameByNotification();
        if (TextUtils.isEmpty(curPlayerPackageNameByNotification)) {
            curPlayerPackageNameByNotification = getCurPlayerPackageNameByMediaController();
        }
        if (TextUtils.isEmpty(curPlayerPackageNameByNotification)) {
            curPlayerPackageNameByNotification = MusicPlayerHelper.getDefaultPlayer(getContext()).getPackageName();
        }
        return TextUtils.isEmpty(curPlayerPackageNameByNotification) || packageName.equals(curPlayerPackageNameByNotification);
    }

    @TargetApi(18)
    final void loadPlayerInfo() {
        // A supported default player is connected; an unsupported one gets the fallback runnable
        // on the handler; an empty package name is still passed to connect.
        curPlayerPackage = MusicPlayerHelper.getDefaultPlayer(getContext()).getPackageName();
        if (!TextUtils.isEmpty(curPlayerPackage)) {
            if (MusicPlayerHelper.isSupportedPlayer(getContext(), curPlayerPackage)) {
                PlayerConnector.connect(getContext(), this, curPlayerPackage);
            } else {
                handler.post(new PlayerFallbackRunnable(this));
            }
        } else {
            PlayerConnector.connect(getContext(), this, curPlayerPackage);
        }

        // Track info from notifications is read only while this view is visible.
        if (getVisibility() == VISIBLE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                SystemNotificationListener listener = SystemNotificationListener.getInstance();
                if (listener != null && !TextUtils.isEmpty(listener.getCurrentKey())) {
                    StatusBarNotification[] activeNotifications = listener.getActiveNotifications();
                    if (activeNotifications != null) {
                        for (StatusBarNotification notification : activeNotifications) {
                            // Every active notification from the listener's current package is
                            // parsed, and each successful parse posts its own info update.
                            if (listener.getCurrentKey().equals(notification.getPackageName())) {
                                MusicMetadata metadata = MusicPlayerHelper.parseNotification(notification.getPackageName(),
                                        notification.getNotification());
                                if (metadata != null) {
                                    handler.post(new NotificationInfoRunnable(this, metadata));
                                }
                            }
                        }
                    }
                }
            } else if (AppUtils.isServiceEnabled(getContext(), new ComponentName(getContext(), SystemNotificationService.class))) {
                MusicMetadata metadata = SystemNotificationService.musicController;
                if (metadata != null) {
                    handler.post(new NotificationInfoRunnable(this, metadata));
                }
            }
        }
    }

    // Reads the package of the current remote control client through a hidden API.
    private String getRemoteControlClientPackageName(RemoteController controller) {
        // Any reflection failure is swallowed, and the method returns null.
        try {
            Method declaredMethod = controller.getClass().getDeclaredMethod("getRemoteControlClientPackageName");
            declaredMethod.setAccessible(true);
            return (String) declaredMethod.invoke(remoteController);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
        } catch (Exception e) {
        }
        return null;
    }

    @TargetApi(21)
    private String getCurPlayerPackageNameByMediaController() {
        // Returns "" below Lollipop or when no session controller has been found.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mediaController != null ? mediaController.getPackageName() : "";
    }

    private String getCurPlayerPackageNameByNotification() {
        String pkg = "";
        // Only a SystemNotificationListener supplies a key; with any other listener, the result
        // stays "".
        if (musicUpdateListener != null && musicUpdateListener instanceof SystemNotificationListener) {
            pkg = ((SystemNotificationListener) musicUpdateListener).getCurrentKey();
        }

        return pkg;
    }

    @TargetApi(19)
    private boolean registerRemoteController(RemoteController.OnClientUpdateListener listener) {

        boolean registered = false;
        // A new RemoteController is made on each call; if registering throws, the field is cleared
        // and false is returned, while a plain false return leaves the field set.
        remoteController = new RemoteController(getContext(), listener);
        try {
            registered = audioManager.registerRemoteController(remoteController);
        } catch (Exception e) {
            remoteController = null;
        }
        return registered;
    }

    @SuppressLint("NewApi")
    private boolean findActiveMediaSession(RemoteController.OnClientUpdateListener listener) {
        // Reset first, so a previous session stops being used unless a new active one is found;
        // mediaController itself keeps its old value in that case.
        useMediaSession = false;
        try {
            MediaSessionManager msm = (MediaSessionManager) getContext().getSystemService(Context.MEDIA_SESSION_SERVICE);
            // getActiveSessions needs the listener's class to be an enabled notification listener
            // component; the SecurityException raised otherwise is caught below and yields false.
            List<MediaController> controllers = msm.getActiveSessions(new ComponentName(getContext(), listener.getClass()));

            // The first controller in the list whose state counts as active is chosen.
            for (int i = 0; i < controllers.size(); i++) {
                if (controllers.get(i).getPlaybackState() != null && isPlaybackStateActive(controllers.get(i).getPlaybackState().getState())) {
                    mediaController = controllers.get(i);
                    useMediaSession = true;
                    return true;
                }
            }

        } catch (Exception ignore) {
        }


        return false;
    }

    private boolean isPlaybackStateActive(int state) {
        // Playing, buffering, fast-forwarding and rewinding count as active; paused, stopped and
        // other states do not.
        return state == PlaybackState.STATE_PLAYING ||
                state == PlaybackState.STATE_BUFFERING ||
                state == PlaybackState.STATE_FAST_FORWARDING ||
                state == PlaybackState.STATE_REWINDING;
    }

    final boolean isMediaControlActive() {
        return useMediaSession || useRemoteController;
    }

    public void addStateListener(StateObserver observer) {
        // Duplicates, judged by equals, are ignored, so an observer is notified once per change.
        if (!stateObservers.contains(observer)) {
            stateObservers.add(observer);
        }
    }

    /**
     * The icon is swapped first, then the listener and the blink are updated for the same state.
     */
    final void updatePlayButton() {
        int imgRes = playing ? R.drawable.icon_music_pause_selector : R.drawable.icon_music_play_selector;
        playPauseButton.setImageResource(imgRes);
        if (playing) {
            onPlaybackStarted();
        } else {
            onPlaybackPaused();
        }
    }

    public void setShowingMusicInfo(boolean show) {
        stopAnimation(musicNoteIcon);
        musicInfoBox.setVisibility(show ? View.VISIBLE : GONE);
    }

    public void onPlaybackStarted() {

        if (playStateListener != null) {
            playStateListener.onPlayStateChanged(true);
        }

        // The note blinks only while playing and while both this view and the info box are
        // visible.
        if (playing && getVisibility() == VISIBLE && musicInfoBox.getVisibility() == View.VISIBLE) {
            startBlinkAnimation(musicNoteIcon);
        }
    }

    public void onPlaybackPaused() {
        stopAnimation(musicNoteIcon);

        if (playStateListener != null) {
            playStateListener.onPlayStateChanged(false);
        }
    }

    private void startBlinkAnimation(View targetView) {
        Animation animation = targetView.getAnimation();
        // An animation that is already running is not restarted. Alpha goes from 1 to 0.1 over 1 s
        // and then reverses, forever, so one fade-out-and-in cycle takes 2 s.
        if (animation == null || !animation.hasStarted()) {
            AlphaAnimation blink = new AlphaAnimation(1, 0.1f);
            blink.setDuration(1000);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            blink.setInterpolator(new AccelerateDecelerateInterpolator());
            targetView.startAnimation(blink);
        }
    }

    private void stopAnimation(View targetView) {
        Animation animation = targetView.getAnimation();
        if (animation != null) {
            animation.cancel();
            targetView.clearAnimation();
        }
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    void dispatchKeyCode(final int keyCode) {

        // When no player is known yet, the notification listener's current key is used.
        if (TextUtils.isEmpty(curPlayerPackage)) {
            curPlayerPackage = getCurPlayerPackageNameByNotification();
        }

        if (broadcastOnlyPackages.contains(curPlayerPackage)) {
            sendMediaButtonBroadcast(keyCode);
            return;
        }

        if (useMediaSession) {

            // Key codes other than previous, next and play/pause are dropped while a session is in
            // use.
            switch (keyCode) {
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    mediaController.getTransportControls().skipToPrevious();
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    mediaController.getTransportControls().skipToNext();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Play or pause is chosen by whether any audio is playing on the device, not
                    // by the session's own state.
                    if (audioManager.isMusicActive()) {
                        mediaController.getTransportControls().pause();
                    } else {
                        mediaController.getTransportControls().play();
                    }
                    break;
            }
            return;
        }

        try {
            // If RemoteController throws, the error is logged and reported, and dispatch falls
            // through to the AudioManager or hidden-service route.
            if (useRemoteController && remoteController != null) {
                remoteController.sendMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                remoteController.sendMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            MobclickAgent.reportError(getContext(), "RemoteController sendMediaKeyEvent error " + e.toString());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        } else {
            try {
                dispatchKeyEventViaService(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                dispatchKeyEventViaService(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            } catch (Exception e) {
                sendMediaButtonBroadcast(keyCode);
            }
        }
    }

    // Dispatches the key through the hidden IAudioService binder.
    private void dispatchKeyEventViaService(KeyEvent event) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        // The service object and method are looked up once and kept in fields; lookup exceptions
        // propagate to dispatchKeyCode, which then sends a broadcast.
        if (dispatchKeyMethod == null) {
            Class<?> ServiceManagerClass = Class.forName("android.os.ServiceManager");
            Method method_GetService = ServiceManagerClass.getDeclaredMethod("checkService", String.class);
            IBinder retbinder = (IBinder) method_GetService.invoke(null, "audio");
            Class<?> stub = Class.forName("android.media.IAudioService$Stub");
            Method service = stub.getDeclaredMethod("asInterface", IBinder.class);

            audioService = service.invoke(null, retbinder);
            dispatchKeyMethod = Class.forName("android.media.IAudioService").getDeclaredMethod("dispatchMediaKeyEvent", KeyEvent.class);
        }

        if (dispatchKeyMethod != null) {
            dispatchKeyMethod.invoke(audioService, event);
        }
    }

    /**
     * Key down and then key up go out as ordered broadcasts; they are limited to the current
     * player's package when it is known, and otherwise reach every MEDIA_BUTTON receiver.
     */
    private void sendMediaButtonBroadcast(int keyCode) {

        Intent keyDownIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        keyDownIntent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        if (!TextUtils.isEmpty(curPlayerPackage)) {
            keyDownIntent.setPackage(curPlayerPackage);
        }
        getContext().sendOrderedBroadcast(keyDownIntent, null);

        Intent keyUpIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        keyUpIntent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        if (!TextUtils.isEmpty(curPlayerPackage)) {
            keyUpIntent.setPackage(curPlayerPackage);
        }
        getContext().sendOrderedBroadcast(keyUpIntent, null);
    }

    @SuppressLint("NewApi")
    public void setMusicUpdateListener(RemoteController.OnClientUpdateListener listener) {
        this.musicUpdateListener = listener;
    }

    @Override
    public void onMetadataChanged(String title, String artist, String key) {
        // Ignored while a media session or remote control is in use. Otherwise the update is
        // debounced: several calls within 50 ms lead to a single run of updateInfoRunnable.
        if (isMediaControlActive()) return;

        musicInfoMap.put(key, new MusicMetadata(title, artist));
        handler.removeCallbacks(updateInfoRunnable);
        handler.postDelayed(updateInfoRunnable, 50);
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        // Only reacts while media control is active. Pending hide and toggle runs are cancelled
        // and the toggle is scheduled 260 ms later, so play followed by pause within 260 ms gives
        // one toggle with playing=false.
        if (!isMediaControlActive()) return;

        handler.removeCallbacks(hideInfoRunnable);
        handler.removeCallbacks(toggleAnimationRunnable);

        this.playing = playing;
        handler.postDelayed(toggleAnimationRunnable, 260);
    }

    @Override
    public void onTrackInfoChanged(String title, String artist) {
        // Shown at once under media control; otherwise passed to ShowInfoRunnable after 600 ms.
        if (isMediaControlActive()) {
            showMusicInfo(title, artist);
        } else {
            handler.postDelayed(new ShowInfoRunnable(this, title, artist), 600);
        }
    }

    final void showMusicInfo(String title, String artist) {
        if (!isMediaControlActive()) return;

        // The text becomes "title - artist", or just the title when the artist is empty; each call
        // restarts the 3 s hide timer.
        if (TextUtils.isEmpty(artist)) {
            musicNameText.setText(title);
        } else {
            musicNameText.setText(title + " - " + artist);
        }

        handler.removeCallbacks(hideInfoRunnable);
        handler.postDelayed(hideInfoRunnable, 3000);
    }

    @Override
    public void scheduleHideInfo(String title, String artist) {
        // The title and artist are not used; the call only restarts the 3 s hide timer.
        handler.removeCallbacks(hideInfoRunnable);
        handler.postDelayed(hideInfoRunnable, 3000);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The condition comes down to: visible is false, this view is not VISIBLE, and music is
        // playing. For example, visible=false with the view GONE during playback shows the bar and
        // tells observers false.
        if ((!visible || getVisibility() == View.GONE) && !visible
                && getVisibility() != View.VISIBLE && audioManager.isMusicActive()) {
            setVisibility(VISIBLE);
            dispatchPlayStateChanged(false);
        }
    }

    private void dispatchPlayStateChanged(boolean showIndicator) {
        // Observers are called in the order they were added, and null entries are skipped.
        for (int i = 0; i < stateObservers.size(); i++) {
            StateObserver observer = stateObservers.get(i);
            if (observer != null) {
                observer.onShowStateChanged(showIndicator);
            }
        }
    }

    public void setOnMusicPlayStateChangeListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    public String getCurPlayerPackageName() {
        return curPlayerPackage;
    }


    public interface StateObserver {
        void onShowStateChanged(boolean showIndicator);
    }

    public interface PlayStateListener {
        void onPlayStateChanged(boolean playing);
    }
}
