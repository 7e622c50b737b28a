/*
 * Builds a five-item floating action menu (wallpaper, share, love, camera and flashlight) over a
 * full-size dim mask, giving each item its own click listener that receives this view. buildMenu
 * must run before setOperateLockScreenViewListener, updateLoveState, updateFlashlightIcon or
 * isLoveSelected, because it creates the love and flashlight views and the torch callback those
 * methods use. The operate listener is handed that callback when it is attached, and
 * clearOperateListener removes it. Touch events forwarded through onMenuTouch are dispatched only
 * while the menu is open. The gesture state they record decides whether closeMenu acts.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Token;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.TokenUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.drarivo.ui.menu.FloatingActionMenu;
import com.drarivo.ui.menu.FloatingActionMenuLayout;
import com.drarivo.ui.menu.SubActionButton;
import com.garvinex.suite.utils.device.TorchFlasher;

public class FloatingActionMenuView extends FloatingActionMenuLayout {

    /**
     * Null until buildMenu runs. The icon's selected state doubles as the liked flag that
     * isLoveSelected reports.
     */
    private ImageView loveIcon;
    private TextView loveLabel;

    /**
     * May be null. It is set by setOperateLockScreenViewListener and cleared by
     * clearOperateListener.
     */
    MenuContract operateListener;

    /**
     * True once the last forwarded gesture ended with UP or CANCEL, and false again on the next
     * DOWN or MOVE. While it is true, closeMenu does nothing.
     */
    private boolean touchConsumed;

    ImageView flashlightIcon;
    TextView flashlightLabel;
    ImageView mask;
    /**
     * Created in buildMenu. The same instance is both registered and removed, so
     * removeGestureListener gets the object it was given.
     */
    private TorchFlasher.TorchListener callback;
    private Handler zmHandler;

    /**
     * Creates the handler on first call and reuses it afterwards. It is bound to the main looper,
     * so anything posted to it runs on the UI thread.
     */
    private Handler getZMHandler() {
        if (zmHandler == null)
            zmHandler = new Handler(Looper.getMainLooper());
        return zmHandler;
    }

    public FloatingActionMenuView(Context context) {
        super(context);
        initView();
    }

    public FloatingActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloatingActionMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The mask fills the layout (-1 is MATCH_PARENT) and starts fully transparent. Because it
        // is added first, views added later draw above it.
        mask = new ImageView(getContext());
        mask.setBackgroundColor(getResources().getColor(R.color.black_20_alpha));
        mask.setAlpha(0f);
        addView(mask, new FrameLayout.LayoutParams(-1, -1));

        touchConsumed = false;
    }

    /**
     * Requires buildMenu to have run first; otherwise flashlightIcon is null and the callback
     * passed on is null.
     */
    public void setOperateLockScreenViewListener(MenuContract listener) {
        this.operateListener = listener;

        if (operateListener != null) {
            operateListener.setGestureListener(callback);

            // Picks the turn-off icon when the listener reports the torch as opened, so the icon
            // matches the torch state at attach time.
            if (operateListener.isOpened()) {
                this.flashlightIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_menu_turn_off_flashlight_selector));
            } else {
                this.flashlightIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_menu_turn_on_flashlight_selector));
            }
        }
    }

    public void buildMenu() {
        callback = new FloatingMenuCallback(this);

        DisplayMetrics res = getContext().getResources().getDisplayMetrics();

        // Converts 87dp to pixels; for example, at density 2.0 it becomes 174 px.
        int dark_icon_w_h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 87f, res);

        SubActionButton.Builder builder =
                new SubActionButton.Builder(getContext());
        builder.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.button_sub_action_dark_selector));
        builder.setBackgroundDrawable(new ColorDrawable(0));

        // The same match-parent params are reused below as each item's content params, so every
        // icon fills its button.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(-1, -1);
        builder.setLayoutParams(p);

        FrameLayout.LayoutParams iconSize = new FrameLayout.LayoutParams(dark_icon_w_h, dark_icon_w_h);
        builder.setLayoutParams(iconSize);

        ImageView share = new ImageView(getContext());
        ImageView camera = new ImageView(getContext());
        loveIcon = new ImageView(getContext());
        flashlightIcon = new ImageView(getContext());
        ImageView wallpaper = new ImageView(getContext());

        share.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_menu_share_selector));
        camera.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_menu_camera_selector));
        loveIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_menu_love_selector));
        loveIcon.setSelected(false);
        wallpaper.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_menu_wallpaper_selector));

        // Label padding: 2dp vertical and 15dp horizontal, which is 4 px and 30 px at density 2.0.
        int note_padding_top_bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, res);
        int note_padding_left_right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, res);

        TextView shareLabel = new TextView(getContext());
        shareLabel.setText(R.string.menu_share);
        shareLabel.setTextColor(getContext().getResources().getColor(R.color.menu_share));
        shareLabel.setTextSize(15);
        shareLabel.setBackgroundResource(R.drawable.menu_note_bg);
        shareLabel.setPadding(note_padding_left_right, note_padding_top_bottom,
                note_padding_left_right, note_padding_top_bottom);

        TextView cameraLabel = new TextView(getContext());
        cameraLabel.setText(R.string.menu_camera);
        cameraLabel.setSingleLine(true);
        cameraLabel.setTextColor(getContext().getResources().getColor(R.color.menu_camera));
        cameraLabel.setTextSize(15);
        cameraLabel.setBackgroundResource(R.drawable.menu_note_bg);
        cameraLabel.setPadding(note_padding_left_right, note_padding_top_bottom,
                note_padding_left_right, note_padding_top_bottom);


        loveLabel = new TextView(getContext());
        loveLabel.setText(R.string.menu_love);
        loveLabel.setTextColor(getContext().getResources().getColor(R.color.menu_love));
        loveLabel.setTextSize(15);
        loveLabel.setBackgroundResource(R.drawable.menu_note_bg);
        loveLabel.setPadding(note_padding_left_right, note_padding_top_bottom,
                note_padding_left_right, note_padding_top_bottom);

        flashlightLabel = new TextView(getContext());
        flashlightLabel.setText(R.string.menu_turn_on_flight_light);
        flashlightLabel.setTextColor(getContext().getResources().getColor(R.color.menu_flash_light));
        flashlightLabel.setTextSize(15);
        flashlightLabel.setBackgroundResource(R.drawable.menu_note_bg);
        flashlightLabel.setPadding(note_padding_left_right, note_padding_top_bottom,
                note_padding_left_right, note_padding_top_bottom);

        TextView wallpaperLabel = new TextView(getContext());
        wallpaperLabel.setText(R.string.menu_wallpaper);
        wallpaperLabel.setTextColor(getContext().getResources().getColor(R.color.menu_wallpaper));
        wallpaperLabel.setTextSize(15);
        wallpaperLabel.setBackgroundResource(R.drawable.menu_note_bg);
        wallpaperLabel.setPadding(note_padding_left_right, note_padding_top_bottom,
                note_padding_left_right, note_padding_top_bottom);

        // The love listener receives this same animator instance, so it can work with the
        // animation the menu uses.
        final MenuAnimator animator = new MenuAnimator();
        animator.setMode(2);

        // The order of addSubActionView calls sets the item order: wallpaper, share, love, camera,
        // flashlight. attachTo(this) anchors the menu to this layout.
        FloatingActionMenu rightMenu = new FloatingActionMenu.Builder(
                getContext()).setAnimationHandler(animator).addSubActionView(builder.setContentView(wallpaper, p).setLabel(wallpaperLabel).build(), new WallpaperMenuClickListener(this)).addSubActionView(builder.setContentView(share, p).setLabel(shareLabel).build(), new ShareMenuClickListener(this)).addSubActionView(builder.setContentView(loveIcon, p).setLabel(loveLabel).build(), new LoveMenuClickListener(this, animator)).addSubActionView(builder.setContentView(camera, p).setLabel(cameraLabel).build(),
                new CameraMenuClickListener(this)).addSubActionView(builder.setContentView(flashlightIcon, p).setLabel(flashlightLabel).build(), new FlashlightMenuClickListener(this)).attachTo(this).build();

        // A 110dp vertical offset, which is 330 px at density 3.0.
        int offsetY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f,
                getContext().getResources().getDisplayMetrics());
        rightMenu.setOffsetY(offsetY);

        // getDimension returns pixels as a float; the cast truncates the fraction.
        int centerRadius = (int) getContext().getResources().getDimension(R.dimen.floating_action_menu_center_circle_radius);
        rightMenu.setCenterCircleRadius(centerRadius);

        rightMenu.setStateChangeListener(new MenuAlphaListener(this));

        setFloatingActionMenu(rightMenu);
    }

    /**
     * Needs a non-null wallpaper and a completed buildMenu. The liked check is keyed by both the
     * wallpaper id and the logged-in user's uid, so the same wallpaper can show differently for
     * different users.
     */
    public void updateLoveState(Wallpaper wallpaper) {

        Token token = TokenUtils.createTokenForUser(LockerSettings.getLoginUser());
        // A liked wallpaper gets the loved icon, the selected state and the "loved" label.
        // Otherwise all three are reset to the unliked form.
        if (WallpaperDataStore.isImageNiced(wallpaper.getId(), token.getUid())) {
            loveIcon.setImageResource(R.drawable.icon_menu_loved_selector);
            loveIcon.setSelected(true);
            loveLabel.setText(R.string.menu_loved);
        } else {
            loveIcon.setImageResource(R.drawable.icon_menu_love_selector);
            loveIcon.setSelected(false);
            loveLabel.setText(R.string.menu_love);
        }
    }

    /**
     * true shows the turn-off icon (the torch is on); false shows the turn-on icon. The label text
     * is not changed.
     */
    public void updateFlashlightIcon(boolean opening) {
        if (opening) {
            this.flashlightIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_menu_turn_off_flashlight_selector));
        } else {
            this.flashlightIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_menu_turn_on_flashlight_selector));
        }
    }

    /**
     * Reads the selection state set by updateLoveState or by buildMenu's initial false.
     */
    public boolean isLoveSelected() {
        return loveIcon.isSelected();
    }

    /**
     * Unregisters the callback before dropping the reference, so the old listener no longer calls
     * back into this view. A second call with no listener only sets the field to null again.
     */
    public void clearOperateListener() {
        if (operateListener != null) {
            operateListener.removeGestureListener(callback);
        }
        operateListener = null;
    }

    /**
     * Skipped while touchConsumed is true, that is, after a forwarded gesture has ended with UP or
     * CANCEL and before the next DOWN or MOVE arrives.
     */
    @Override
    public void closeMenu() {
        if (!touchConsumed) {
            super.closeMenu();
        }
    }

    public void onMenuTouch(final MotionEvent event) {

        // Masking strips the pointer-index bits. Pointer-down and pointer-up events therefore fall
        // to default and leave the flag unchanged.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchConsumed = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                touchConsumed = true;
                break;
            default:
                break;
        }

        // When the menu is closed, only the flag is updated and the event is not dispatched.
        if (isMenuOpen()) {
            dispatchTouchEvent(event);
        }
    }
}
