package com.drarivo.suite.lockscreen.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.drarivo.share.AuthActivity;
import com.drarivo.share.model.ShareContent;
import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.ContributeDescriptionActivity;
import com.drarivo.suite.lockscreen.activity.HostState;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.service.KeyguardRuntimeService;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The description page lists others' descriptions from the server; a contribution is listed first next time;
 * picking another's description reports its use and makes it the wallpaper's own.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDescriptionEditTest extends LocalServers.ForEachTest {

    static boolean await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    LockScreenViewController screen;
    Wallpaper wallpaper;

    /** The description page of wallpaper 101, opened on the lock screen as the long press on the description does. */
    Object openPage() {
        return openPage(101);
    }

    /** The page's window laid out on a 720x1280 screen. */
    static View laidOut(Object page) {
        View root = ((View) ReflectionHelpers.getField(page, "rootView")).getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    static void tap(View root, View target) {
        Rect at = new Rect();
        target.getGlobalVisibleRect(at);
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    Object openPage(long id) {
        NiceLockApplication app = LockProcess.showLockScreen();
        // Logged out: the settings store outlives a test, and another may have logged in.
        LockerSettings.setLoginUserInfo("");
        screen = (LockScreenViewController) app.getLockStateManager().getViews()
                .get(LockScreenViewController.class.getName());
        wallpaper = new Wallpaper();
        wallpaper.setId(id);
        wallpaper.setDescription("夜色温柔");
        ReflectionHelpers.setField(screen, "currentWallpaper", wallpaper);
        ReflectionHelpers.callInstanceMethod(screen, "showWallpaperShare");
        return ReflectionHelpers.getField(screen, "wallpaperShareController");
    }

    @Test
    public void contributedDescriptionIsListedNextTime() throws Exception {
        Object page = openPage();
        List<WallpaperDescription> listed = ReflectionHelpers.getField(page, "descriptions");
        // Row 0 is the wallpaper's own description, then the two of the server, newest first.
        assertTrue(await(() -> listed.size() == 3));
        assertEquals("Tender is the night.", listed.get(1).getDescription());

        EditText edit = ReflectionHelpers.getField(page, "descriptionEdit");
        edit.performClick();
        edit.setText("Stars over a quiet town");
        ((android.view.View) ReflectionHelpers.getField(page, "confirmCancelButton")).performClick();
        // Logged out, the login box comes first; its QQ button starts the login relay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(page, "loginBox")).getVisibility());
        ((View) ReflectionHelpers.getField(page, "qqButton")).performClick();
        Intent relay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContributeDescriptionActivity.class.getName(), relay.getComponent().getClassName());
        // The relay's answer, as it hands it to the lock process's binder.
        Bundle answer = new Bundle();
        answer.putInt("extra_result_code", Activity.RESULT_OK);
        answer.putSerializable("extra_platform", AuthActivity.Platform.QQ);
        answer.putSerializable("extra_result_model", new ShareContent("7007", "Mei", "{base}/img/u1.png"));
        KeyguardRuntime binder = KeyguardRuntime.Stub.asInterface(Robolectric.setupService(KeyguardRuntimeService.class).onBind(relay));
        binder.pause();
        binder.notifyBundle(answer);
        // Signed up, the text went out under the user: the page closes with it as the wallpaper's own description.
        assertTrue(await(() -> "Stars over a quiet town".equals(wallpaper.getCustomDescription())));
        assertTrue(await(() -> listed.isEmpty()));

        ReflectionHelpers.callInstanceMethod(screen, "showWallpaperShare");
        assertTrue(await(() -> listed.size() == 4));
        assertEquals("Stars over a quiet town", listed.get(1).getDescription());
        assertEquals("Mei", listed.get(1).getAuthor());
    }

    /** With Share it with others unticked, OK keeps the written text as the wallpaper's own and the lock screen shows it. */
    @Test
    public void ownTextIsSavedAndShown() throws Exception {
        Object page = openPage();
        ((View) ReflectionHelpers.getField(page, "contributeBox")).performClick();
        EditText edit = ReflectionHelpers.getField(page, "descriptionEdit");
        edit.performClick();
        edit.setText("Lanterns by the river");
        ((View) ReflectionHelpers.getField(page, "confirmCancelButton")).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("Lanterns by the river", LockerSettings.getSelectedWallpaper().getCustomDescription());
        assertEquals("Lanterns by the river", screen.lockScreenView.getDescription().toString());
        assertEquals("Lanterns by the river", screen.currentWallpaper.getCustomDescription());
    }

    /** The keyboard's Done key contributes as OK does: too short a text is refused, and a logged-out user gets the login box. */
    @Test
    public void doneKeyContributesAsOkDoes() throws Exception {
        Object page = openPage();
        EditText edit = ReflectionHelpers.getField(page, "descriptionEdit");
        edit.performClick();
        edit.setText("Too few");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(HostState.toastText(RuntimeEnvironment.getApplication().getString(R.string.description_too_short_error)));
        edit.performClick();
        edit.setText("Boats on a silver lake");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(page, "loginBox")).getVisibility());
    }

    /** Back while typing, with no login box asked for, closes the page. */
    @Test
    public void backWhileTypingClosesThePage() throws Exception {
        BaseViewController page = (BaseViewController) openPage();
        View edit = ReflectionHelpers.getField(page, "descriptionEdit");
        edit.performClick();
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(page.isShowing());
    }

    @Test
    public void pickingAnothersDescriptionReportsItsUseAndRaisesTheChange() throws Exception {
        Object page = openPage();
        List<WallpaperDescription> listed = ReflectionHelpers.getField(page, "descriptions");
        assertTrue(await(() -> listed.size() >= 3));
        WallpaperDescription other = listed.get(listed.size() - 1);

        // The user taps that row (the list's header row comes first).
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                ReflectionHelpers.getField(page, "listView")).getRefreshableView();
        int position = listed.size() - 1 + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertEquals(other.getDescription(), wallpaper.getCustomDescription());
        // The server counted the view (POST /wallpaper/desc/view/), and DESCRIPTION_CHANGED reopened the share view.
        assertTrue(await(() -> WallpaperDataStore.isDescriptionUsed(other.getId())));
        assertTrue(await(() -> ReflectionHelpers.getField(screen, "imageShareController") != null));
        assertTrue(await(() -> listed.isEmpty()));
    }

    /** A wallpaper the server doesn't know has no list of others' descriptions: the page shows only its text box. */
    @Test
    public void wallpaperWithoutIdShowsNoList() {
        Object page = openPage(0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(((View) ReflectionHelpers.getField(page, "listView")).isShown());
        assertTrue(((View) ReflectionHelpers.getField(page, "descriptionEdit")).isShown());
    }

    /** The OK button and the login box's QQ and Weibo buttons carry their words, shown on them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pageButtonsCarryTheirWords() {
        Object page = openPage();
        View root = laidOut(page);
        HostState.assertWordOn(root.findViewById(R.id.btn_confirm_cancel), "OK");
        ReflectionHelpers.callInstanceMethod(page, "showLoginBox");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        laidOut(page);
        HostState.assertWordOn(root.findViewById(R.id.btn_qq), "QQ");
        HostState.assertWordOn(root.findViewById(R.id.btn_sina), "Weibo");
    }

    /** A tap on the contribute box unticks it and slides it aside, still on the screen, where a second tap ticks it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void contributeBoxStaysWithinReachWhenUnticked() {
        Object page = openPage();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View root = laidOut(page);
        View box = root.findViewById(R.id.box_contribute);
        android.widget.CheckBox check = root.findViewById(R.id.chk_contribute);
        tap(root, box);
        assertFalse(check.isChecked());
        assertEquals(-box.getWidth(), box.getTranslationX(), 0.5f);
        assertTrue(box.getGlobalVisibleRect(new Rect()));
        tap(root, box);
        assertTrue(check.isChecked());
        assertEquals(0, box.getTranslationX(), 0.5f);
    }
}
