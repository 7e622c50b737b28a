/*
 * Hosts the lock-screen danmaku layer: it sets up the rendering view and connects a message client
 * while the screen is on and a group is set. Each incoming message goes through DanmakuListener to
 * parseInBackground. A new thread there parses the fields and resolves the avatars, trying the
 * database cache, then a REST lookup, then the image loader. enqueueDanmaku then hands the
 * finished item to a task-queue thread that runs DanmakuBuildRunnable. Screen on/off events and
 * attach/detach create and tear down the queue, the worker HandlerThread and the client
 * connection, so those fields can be null between these calls. An input row, opened by the add
 * button, lets the user type a message or reply to a tapped danmaku.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.DanmakuClosedEvent;
import com.drarivo.suite.lockscreen.bus.event.TextEvent;
import com.drarivo.suite.lockscreen.bus.event.ToggleEvent;
import com.drarivo.suite.lockscreen.db.UserInfoManager;
import com.drarivo.suite.lockscreen.greendao.UserInfoEntity;
import com.google.gson.Gson;

import org.json.JSONObject;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.custom.BaseWindowView;

import java.util.HashMap;
import java.util.Random;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lock screen view that shows danmaku and lets the user send new ones.
 */
public class DanmakuView extends BaseWindowView implements View.OnClickListener {

    /**
     * Lets the host react to the add button being tapped and to the input row closing;
     * onEditVisibilityChanged receives the wake flag that hideInput was given.
     */
    public interface WakeListener {
        void onEditRequested();
        void onEditVisibilityChanged(boolean visible);
    }

    private WakeListener wakeListener;
    
    private PowerManager powerManager;
    private DanmakuClient danmakuSender;

    /**
     * Serial queue that runs the DanmakuBuildRunnable tasks. It is nulled on screen off and on
     * detach, and recreated by resumeDanmaku or by a screen-on event.
     */
    private com.drarivo.suite.lockscreen.view.danmaku.b.TaskQueueThread danmakuQueue;

    //--- views
    ImageView addButton;
    /**
     * Input row. Touch interception, the back key and hideInputIfShown all treat "VISIBLE" as
     * meaning the input is open.
     */
    View addDanmakuLayout;
    EditText editText;
    master.flame.danmaku.controller.IDanmakuView danmakuView;

    /** Target danmaku for reply (@mention in hint). */
    BaseDanmaku replyTarget;

    // ---
    private int addDanmakuWidth = 0;
    /**
     * This value, addDanmakuWidth and screenHeight define the bottom-left box that
     * onInterceptTouchEvent leaves to the child views.
     */
    private int addDanmakuHeight = 0;
    private int screenHeight = 0;

    // ---
    private DisplayImageOptions displayOptions;
    /**
     * Fallback avatar, used for user id 0, for failed user lookups and for users without an image
     * URL.
     */
    Bitmap defaultAvatar;
    /**
     * Drawn behind the small reply avatar by DanmakuBuildRunnable.
     */
    Bitmap shadowBitmap;
    private HandlerThread handlerThread;
    /**
     * Null after detach; the REST success callback checks for null before posting a save.
     */
    Handler workerHandler;
    /**
     * Pixel sizes read from dimension resources in initViews and used by DanmakuBuildRunnable and
     * loadImage.
     */
    int textPadding;
    int textSize;
    int avatarSize;
    int smallAvatarSize;
    int smallAvatarShadowSize;

    long lastSendTime = 0;
    long fastSendWindow = 3000;

    int sameTextCount = 0;
    int sameTextLimit = 3;
    int fastSendCount = 0;
    int fastSendLimit = 3;
    Animator showInputAnimator;
    Animator hideAddButtonAnimator;

    long lastTextSendTime = 0;
    long sameTextWindow = 10_000;

    int commonTipsLimit = 3;
    long commonTipsWindow = 300_000;

    String lastText;

    private ImageLoader imageLoader;
    int screenWidth;
    int viewHeight;
    /**
     * Bound to the main looper, so EditOpenRunnable touches views on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Supplies the random extra duration for danmaku from other users.
     */
    Random random;
    LoginUser loginUser;

    // --- lifecycle ---

    private void initViews() {
        powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);

        textPadding = getResources().getDimensionPixelOffset(R.dimen.danmaku_text_padding);
        textSize = getResources().getDimensionPixelSize(R.dimen.danmaku_text_size);
        avatarSize = getResources().getDimensionPixelSize(R.dimen.danmaku_avatar_size);
        smallAvatarSize = getResources().getDimensionPixelSize(R.dimen.danmaku_small_avatar_size);
        smallAvatarShadowSize = getResources().getDimensionPixelSize(R.dimen.danmaku_small_avatar_shadow_size);

        // screenWidth and viewHeight are the sizes that DanmakuParseRunnable passes to
        // DanmakuFactory.createDanmaku.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        viewHeight = getResources().getDimensionPixelOffset(R.dimen.danmaku_view_height);
        addDanmakuHeight = getResources().getDimensionPixelOffset(R.dimen.danmaku_add_danmaku_height);
        addDanmakuWidth = getResources().getDimensionPixelOffset(R.dimen.danmaku_add_danmaku_width);
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        this.danmakuQueue = new com.drarivo.suite.lockscreen.view.danmaku.b.TaskQueueThread("DanmakuQueue");

        this.random = new Random();
        // Shows the default icon while loading and for empty URIs, caches in memory and on disk,
        // and scales exactly to the ImageSize that loadImage requests.
        this.displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .showImageForEmptyUri(R.drawable.default_user_icon)
                .showImageOnLoading(R.drawable.default_user_icon)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        this.defaultAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.default_user_icon);
        this.shadowBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_danmaku_shadow);

        // Inflation must come before the findViewById calls below, or they return null.
        inflate(getContext(), R.layout.danmaku_view, this);

        imageLoader = ImageLoader.getInstance();

        this.addButton = (ImageView) this.findViewById(R.id.img_add_danmaku);
        this.addDanmakuLayout = this.findViewById(R.id.ll_add_danmaku);

        this.editText = (EditText) this.findViewById(R.id.et_danmaku_content);
        ImageView userAvatarView = (ImageView) this.findViewById(R.id.img_user_avatar);

        // With no logged-in user, the avatar view keeps whatever the layout gives it.
        loginUser = AppSettings2.getLoginUser();
        if (loginUser != null) {
            imageLoader.displayImage(loginUser.getImage(), userAvatarView, displayOptions);
        }

        // Type 1 danmaku are limited to 5 lines; overlap prevention is turned on for types 1 and
        // 5.
        HashMap<Integer,Integer> maximumsLinesPerType = new HashMap<Integer, Integer>();
        maximumsLinesPerType.put(1, 5);

        HashMap<Integer,Boolean> overlappingEnables = new HashMap<Integer, Boolean>();
        overlappingEnables.put(1, true);
        overlappingEnables.put(5, true);

        danmakuView = (master.flame.danmaku.controller.IDanmakuView) this.findViewById(R.id.dv_bullet_screen);
        // These settings go on the shared DEFAULT config, so they affect every view that uses it.
        master.flame.danmaku.danmaku.model.android.DanmakuGlobalConfig.DEFAULT.setDanmakuStyle(2, 3F).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new BackgroundDrawer(getContext()))
                .setMaximumLines(maximumsLinesPerType)
                .setMaximumVisibleSizeInScreen(15)
                .preventOverlapping(overlappingEnables);

        danmakuView.setCallback(new DanmakuViewListener(this));
        danmakuView.showFPS(false);
        danmakuView.enableDanmakuDrawingCache(true);
        danmakuView.show();

        // Makes the surface transparent so the lock screen shows through.
        if (danmakuView instanceof SurfaceView) {
            ((SurfaceView) danmakuView).setBackgroundColor(0);
        }

        // The "new" icon stays until the first tap on the add button, which sets the flag in
        // onClick.
        if (!LockerSettings.isAddDanmakuButtonClick()) {
            this.addButton.setImageResource(R.drawable.icon_add_danmu_new);
        } else {
            this.addButton.setImageResource(R.drawable.icon_add_danmu);
        }
        this.addButton.setOnClickListener(this);
        this.addDanmakuLayout.setOnClickListener(this);

        this.editText.setOnEditorActionListener(new DanmakuSendActionListener(this));
        this.editText.setOnKeyListener(new DanmakuBackspaceListener(this));
        this.editText.setOnLongClickListener(new DanmakuCopyListener(this));

        danmakuView.setOnDanmakuClickListener(new DanmakuClickListener(this));

        // Taps that reach the root view close the input row.
        this.setOnClickListener(new RootClickListener(this));

        initDanmakuSender();
        startWorkerThread();
    }

    /**
     * While the input row is hidden, intercepts every touch outside the bottom-left box. For
     * example, with width 200, height 150 and screenHeight 1920, a touch at (100, 1850) reaches
     * the children, while (300, 1850) or (100, 1500) is intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only intercept while the input field is hidden.
        if (addDanmakuLayout.getVisibility() == View.VISIBLE) {
            return false;
        }
        return ev.getX() > addDanmakuWidth || ev.getY() < screenHeight - addDanmakuHeight;
    }

    /**
     * Gets the shared client, attaches danmakuListener and connects at once only if the screen is
     * on. Any exception is printed and swallowed, so construction goes on.
     */
    private void initDanmakuSender() {
        try {
            danmakuSender = com.drarivo.suite.lockscreen.view.danmaku.DanmakuClient.getInstance(getContext());
            danmakuSender.setOnMessageListener(danmakuListener);
            danmakuSender.setMessageLimit(30);

            if (powerManager.isScreenOn())
                startSending();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Can run again after detach; onAttachedToWindow calls it when handlerThread is null.
     */
    private void startWorkerThread() {
        handlerThread = new HandlerThread("DanmakuThread");
        handlerThread.start();
        // Messages to this handler run on the new thread's looper, which keeps database saves off
        // the UI thread.
        workerHandler = new UserInfoSaveHandler(this, handlerThread.getLooper());
    }

    /**
     * The parser yields an empty list; items arrive later through addDanmaku.
     */
    private void prepareDanmakuView() {
        danmakuView.prepare(new DrawerFactory(this));
    }

    // --- Danmaku text parsing ---

    void parseInBackground(final String content) {
        // Each message gets its own thread, which can block for up to 30 s while waiting for
        // avatars.
        new Thread(new DanmakuParseRunnable(this, content)).start();
    }

    /**
     * If the queue is null after screen off or detach, the exception is swallowed and the danmaku
     * is dropped.
     */
    void enqueueDanmaku(BaseDanmaku d) {
        try {
            danmakuQueue.enqueue(new DanmakuBuildRunnable(this, d));
        } catch (Exception ignored) {}
    }

    /**
     * Returns the text between the first '{' and the last '}'. For example, "12|ab{hi}" gives
     * "hi". Without both braces the result is "", and "{}" also gives "".
     */
    final String extractBody(String content) {
        int bodyStart = content.indexOf("{");
        int bodyEnd = content.lastIndexOf("}");
        return (bodyStart != -1 && bodyEnd != -1 && bodyStart <= bodyEnd)
                ? content.substring(bodyStart + 1, bodyEnd) : "";
    }

    /**
     * Splits the part before the first '{' on '|'. For example, "12|ab|34|cd{hi}" gives
     * ["12","ab","34","cd"]. Trailing empty fields are dropped by split, and the result is null
     * under the same brace rule as extractBody.
     */
    final String[] extractFields(String content) {
        int bodyStart = content.indexOf("{");
        int bodyEnd = content.lastIndexOf("}");
        return (bodyStart != -1 && bodyEnd != -1 && bodyStart <= bodyEnd)
                ? content.substring(0, bodyStart).split("\\|") : null;
    }

    /**
     * Fills the sender or reply avatar slot of d: id 0 gets the default bitmap at once, a URL
     * cached in the local database goes straight to the image loader, and otherwise the user info
     * is fetched over REST first. A non-numeric userId throws NumberFormatException to the caller.
     */
    final void loadUserAvatar(final BaseDanmaku d, final String userId, final boolean isSender) {
        long uid = Long.parseLong(userId);
        if (uid == 0) {
            if (isSender) d.senderAvatar = defaultAvatar;
            else          d.replyAvatar = defaultAvatar;
            return;
        }

        String cached = UserInfoManager.getInstance(getContext()).getAvatarUrl(uid);
        if (!TextUtils.isEmpty(cached)) {
            if (isSender) d.senderAvatarUrl = cached;
            else          d.replyAvatarUrl = cached;
            loadImage(d, cached, isSender);
            return;
        }

        com.drarivo.suite.lockscreen.restful.RestAdapterFactory.createRestAdapter(getContext(), "http://lockscreen.example")
                .create(RestfulRequest.class)
                .getUserInfo(uid, new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject json, Response response) {
                        // Copies the chosen fields into a new entity, keyed by the requested uid
                        // rather than any id in the response.
                        UserInfoEntity t = new Gson().fromJson(json.toString(), UserInfoEntity.class);
                        UserInfoEntity info = new UserInfoEntity();
                        info.setUserId(uid);
                        info.setImage(t.getImage());
                        info.setNickname(t.getNickname());
                        info.setGender(t.getGender());
                        info.setVip(t.getVip());
                        info.setBirthday(t.getBirthday());
                        info.setCity(t.getCity());

                        // Null until startWorkerThread has run and while the view is detached. The
                        // save runs on the worker looper.
                        if (workerHandler != null) {
                            workerHandler.sendMessage(
                                    workerHandler.obtainMessage(1, info));
                        }

                        // A user with no image gets the default bitmap and no image load, so the
                        // polling loop can still finish.
                        if (isSender) {
                            d.senderAvatarUrl = info.getImage();
                            if (d.senderAvatarUrl == null) {
                                d.senderAvatar = defaultAvatar;
                                return;
                            }
                        } else {
                            d.replyAvatarUrl = info.getImage();
                            if (d.replyAvatarUrl == null) {
                                d.replyAvatar = defaultAvatar;
                                return;
                            }
                        }
                        loadImage(d, isSender ? d.senderAvatarUrl : d.replyAvatarUrl, isSender);
                    }

                    // On failure the default bitmap is used, so this danmaku is still shown.
                    @Override
                    public void failure(RetrofitError error) {
                        if (isSender) d.senderAvatar = defaultAvatar;
                        else          d.replyAvatar = defaultAvatar;
                    }
                });
    }

    /**
     * Requests a square bitmap of avatarSize; the listener receives d and which slot (sender or
     * reply) to fill.
     */
    final void loadImage(final BaseDanmaku d, String url, final boolean isSender) {
        imageLoader.loadImage(url, new ImageSize(avatarSize, avatarSize), displayOptions, new AvatarLoadListener(this, isSender, d));
    }

    /**
     * Field initializers run before the constructor body, so this is already set when initViews
     * calls initDanmakuSender.
     */
    private DanmakuClient.OnMessageListener danmakuListener = new DanmakuListener(this);

    public void setDanmakuViewWakeListener(WakeListener l) {
        this.wakeListener = l;
    }

    /**
     * Only the add button is handled; taps on the input row fall through the switch and are
     * consumed there, so they do not reach the root listener.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_add_danmaku:
                if (wakeListener != null)
                    wakeListener.onEditRequested();

                // A fresh open clears any reply target left from tapping a danmaku, along with its
                // @ hint.
                replyTarget = null;
                editText.setHint(R.string.danmaku_edit_hint);

                if (LockerSettings.isAddDanmakuButtonClick() == false) {
                    LockerSettings.setAddDanmakuButtonClick(true);
                    this.addButton.setImageResource(R.drawable.icon_add_danmu);
                    editText.setHint(R.string.danmaku_edit_hint_first);
                }

                // With no group set, this hint replaces both hints above.
                if(AppSettings2.getDanmakuGroup().equals("")){
                    editText.setHint(R.string.danmaku_edit_hint_close);
                }

                // The row opens 260 ms later on the main thread.
                mainHandler.postDelayed(new EditOpenRunnable(this), 260);

                // Records an analytics event for the add-button tap.
                MobclickAgent.onEvent(getContext(), "ClickChatDanmaku");
                break;


        }
    }

    /**
     * The resets come after the cancels because cancelling an Animator also reports its end, and
     * for the add-button animator that sets the button to GONE. The row becomes INVISIBLE rather
     * than GONE; the open checks only test for VISIBLE.
     */
    void hideInput(boolean wake, boolean hideIme) {
        if (wakeListener != null)
            wakeListener.onEditVisibilityChanged(wake);

        if (hideAddButtonAnimator != null) {
            hideAddButtonAnimator.cancel();
            hideAddButtonAnimator = null;
        }
        if (showInputAnimator != null) {
            showInputAnimator.cancel();
            showInputAnimator = null;
        }
        this.addButton.setAlpha(1.0f);
        this.addButton.setVisibility(View.VISIBLE);

        this.addDanmakuLayout.setAlpha(1.0f);
        this.addDanmakuLayout.setVisibility(View.INVISIBLE);
        this.editText.setText("");
        if (hideIme) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    /**
     * Called from the root tap and from a tap on empty danmaku space; does nothing when the row is
     * not visible.
     */
    public void hideInputIfShown() {
        if (addDanmakuLayout.getVisibility() == View.VISIBLE) {
            hideInput(true, true);
        }
    }

    /**
     * Catches back before the IME sees it: ACTION_DOWN while the row is visible closes the row and
     * consumes the event. Every other key keeps the result from super.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        boolean result = super.dispatchKeyEventPreIme(event);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && addDanmakuLayout.getVisibility() == View.VISIBLE) {
                    hideInput(true, false);
                    result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Recreates the worker thread if a detach stopped it. Any error from registering on the bus is
     * swallowed.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handlerThread == null) {
            startWorkerThread();
        }
        try {
            BusProvider.getBus().register(this);
        } catch (Throwable ignored) {}
    }

    /**
     * workerHandler is nulled before the looper quits, so a late REST callback skips the save
     * instead of posting to a dead thread.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (danmakuQueue != null) {
            danmakuQueue.interrupt();
            danmakuQueue.clear();
            danmakuQueue = null;
        }

        danmakuView.release();
        stopDanmakuSender();
        if (handlerThread != null) {
            workerHandler = null;
            handlerThread.quit();
            handlerThread = null;
        }
        super.onDetachedFromWindow();

        try {
            BusProvider.getBus().unregister(this);
        } catch (Throwable ignored) {}
    }

    /**
     * Recreates the queue if needed, then starts the view if it is prepared, or prepares it, and
     * reconnects; this matches the screen-on branch below.
     */
    public void resumeDanmaku() {
        if (danmakuQueue == null) {
            danmakuQueue = new com.drarivo.suite.lockscreen.view.danmaku.b.TaskQueueThread("DanmakuQueue");
        }

        if (danmakuView.isPrepared()) {
            danmakuView.start();
        } else
            prepareDanmakuView();
        startSending();
    }

    public void onScreenEvent(TextEvent event) {
        if (Intent.ACTION_SCREEN_ON.equals(event.text)) {
            if (danmakuQueue == null) {
                danmakuQueue = new com.drarivo.suite.lockscreen.view.danmaku.b.TaskQueueThread("DanmakuQueue");
            }

            if (danmakuView.isPrepared()) {
                danmakuView.start();
            } else
                prepareDanmakuView();
            startSending();

        } else if (Intent.ACTION_SCREEN_OFF.equals(event.text)) {
            if (danmakuQueue != null) {
                danmakuQueue.interrupt();
                danmakuQueue.clear();
                danmakuQueue = null;
            }

            danmakuView.clearDanmakusOnScreen();
            danmakuView.release();
            stopDanmakuSender();

            if (addDanmakuLayout.getVisibility() == View.VISIBLE) {
                hideInput(false, true);
            }
        }
    }

    // --- send location ---
    public void onLocationUpdated(AMapLocation location) {
        if (location != null && location.getAMapException().getErrorCode() == 0) {
            Double geoLat = location.getLatitude();
            Double geoLng = location.getLongitude();
            sendLocation(geoLat+ "," + geoLng);
        }
    }

    private void sendLocation(String loc) {
        danmakuSender.updateLocation(loc);
    }

    /**
     * Hides the danmaku and both controls with GONE, after cancelling any running open animation.
     */
    @Subscribe
    public void closeDanmaku(DanmakuClosedEvent event) {
        if (danmakuView != null) {
            danmakuView.hide();
        }
        if (hideAddButtonAnimator != null) {
            hideAddButtonAnimator.cancel();
            hideAddButtonAnimator = null;
        }
        if (showInputAnimator != null) {
            showInputAnimator.cancel();
            showInputAnimator = null;
        }
        if (this.addButton != null) {
            this.addButton.setVisibility(View.GONE);
        }
        if (this.addDanmakuLayout != null) {
            this.addDanmakuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * state true hides the add button and false shows it again.
     */
    @Subscribe
    public void hideDanmakuEditBtn(ToggleEvent event) {
        if (this.addButton != null) {
            this.addButton.setVisibility(event.state ? View.GONE : View.VISIBLE);
        }
    }

    private void stopDanmakuSender() {
        danmakuSender.disconnect();
    }

    /**
     * Connects only when a danmaku group is set; otherwise the client stays disconnected.
     */
    private void startSending() {
        String group = AppSettings2.getDanmakuGroup();
        if (TextUtils.isEmpty(group))
            return;
        danmakuSender.connect();
    }

    final void sendDanmaku(String content) {
        danmakuSender.sendMessage(content);
    }


    /**
     * Every constructor runs the full initViews setup.
     */
    public DanmakuView(Context context) {
        super(context);
        this.initViews();
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    /**
     * Draws a translucent black rounded bar behind each danmaku whose text is spanned; drawStroke
     * is empty, so the text gets no outline.
     */
    private static class BackgroundDrawer extends master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer  {
        private Context context;
        private int padding = 0;
        final Paint paint = new Paint();

        public BackgroundDrawer(Context context) {
            this.context = context;
            paint.setAntiAlias(true);
            paint.setColor(context.getResources().getColor(R.color.black_50_alpha));
            // The inset applied on every side of the background bar.
            this.padding = context.getResources().getDimensionPixelOffset(R.dimen.danmaku_text_bg_default_padding);
        }

        @Override
        public void measure(BaseDanmaku danmaku, TextPaint textPaint) {
            super.measure(danmaku, textPaint);
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText,
                                  Canvas c, float left, float top, Paint pt) {

        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas c, float left, float top) {
            // Every item built by DanmakuBuildRunnable has spanned text, so each one gets the bar.
            if (danmaku.text instanceof Spanned) {
                RectF rect = new RectF();
                rect.left = padding + left;
                rect.top = padding + top;
                rect.right = danmaku.paintWidth + left - padding;
                rect.bottom = danmaku.paintHeight + top - padding;
                // The rect is inset by padding on every side, and the corner radius is half of paintHeight
                // minus padding. For example, paintHeight = 60 and padding 4 give height 52 and radius 26,
                // which makes fully rounded ends.
                c.drawRoundRect(rect, danmaku.paintHeight / 2f - padding, danmaku.paintHeight / 2f - padding, paint);
            }
        }

    };

}
