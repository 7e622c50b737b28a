package com.drarivo.suite.lockscreen.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Random cards load from the server; liking one loves its wallpaper and lists it among the loved; a card's preview sets it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRandomCardsTest extends LocalServers {
    /** The cards the running test opened. */
    static WallpaperRandomViewController opened;

    /** Closes the test's cards, so that they leave the process-wide bus as on a device, where one set is open at a time. */
    @After
    public void closeCards() {
        if (opened != null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            opened.hide();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            opened = null;
        }
    }

    static Object waitFor(Object owner, String field) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Object value = ReflectionHelpers.getField(owner, field);
            if (value != null) {
                return value;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The window of this view laid out on a 720x1280 screen. */
    static View layOutScreen(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    /** Opens the random cards over the lock screen, as the menu's close() path does; returns the lock screen. */
    static LockScreenViewController openCards(View[] contentOut) throws Exception {
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        NiceLockApplication app = LockProcess.showLockScreen();
        // The menu's close() path builds the cards and shows them 100 ms later.
        LockScreenViewController screen = (LockScreenViewController) app.getLockStateManager().getViews()
                .get(LockScreenViewController.class.getName());
        screen.close();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        WallpaperRandomViewController random = ReflectionHelpers.getField(screen, "goodsController");
        assertTrue(random.isShowing());
        opened = random;
        contentOut[0] = (View) ReflectionHelpers.getField(random, "contentController");
        assertNotNull(waitFor(contentOut[0], "currentCard"));
        return screen;
    }

    /** Likes the first card. */
    static Wallpaper likeFirstCard(View[] contentOut) throws Exception {
        openCards(contentOut);
        Object card = ReflectionHelpers.getField(contentOut[0], "currentCard");
        Wallpaper wallpaper = ReflectionHelpers.callInstanceMethod(card, "getWallpaper");
        contentOut[0].findViewById(R.id.wallpaper_random_card_like_img).performClick();
        return wallpaper;
    }

    /** The loved pager's wallpapers, once the liked card has reached it. */
    static List<Wallpaper> lovedPager(View content) throws Exception {
        List<Wallpaper> loved = null;
        for (int i = 0; i < 50 && (loved == null || loved.isEmpty()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            loved = ReflectionHelpers.getField(content, "lovedWallpapers");
        }
        return loved;
    }

    @Test
    public void cardsLoadAndLikeLovesTheWallpaper() throws Exception {
        Wallpaper wallpaper = likeFirstCard(new View[1]);
        boolean loved = false;
        for (int i = 0; i < 50 && !loved; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Wallpaper w : WallpaperDataStore.loadLikedWallpapers()) {
                loved |= w.getId() == wallpaper.getId();
            }
        }
        assertTrue(loved);
    }

    /** The unlike button drops the card for the next one, without loving it. */
    @Test
    public void unlikeSkipsTheCardWithoutLovingIt() throws Exception {
        View[] content = new View[1];
        openCards(content);
        Object card = ReflectionHelpers.getField(content[0], "currentCard");
        Wallpaper wallpaper = ReflectionHelpers.callInstanceMethod(card, "getWallpaper");
        content[0].findViewById(R.id.wallpaper_random_card_unlike_img).performClick();
        for (int i = 0; i < 50 && ReflectionHelpers.getField(content[0], "currentCard") == card; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Object next = ReflectionHelpers.getField(content[0], "currentCard");
        assertNotSame(wallpaper, ReflectionHelpers.callInstanceMethod(next, "getWallpaper"));
        assertFalse(WallpaperDataStore.loadLikedWallpapers().contains(wallpaper));
    }

    /** A card whose wallpaper has no author icon hides the author box with its avatar and name. */
    @Test
    public void cardWithoutAuthorIconHidesTheAuthor() throws Exception {
        View[] content = new View[1];
        openCards(content);
        View card = (View) ReflectionHelpers.getField(content[0], "currentCard");
        Wallpaper wallpaper = ReflectionHelpers.callInstanceMethod(card, "getWallpaper");
        wallpaper.setIconUrl("");
        ReflectionHelpers.callInstanceMethod(card, "bindWallpaper", ReflectionHelpers.ClassParameter.from(Wallpaper.class, wallpaper));
        assertTrue(hiddenWithin(card.findViewById(R.id.user_photo_img), card));
        assertTrue(hiddenWithin(card.findViewById(R.id.user_name_text), card));
    }

    /** Whether the view or one of its parents below top is not visible (the card is not in a window here). */
    private static boolean hiddenWithin(View view, View top) {
        for (View v = view; v != top; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /** A loved card joins the pager of loved wallpapers. */
    @Test
    public void lovedCardJoinsLovedPager() throws Exception {
        View[] content = new View[1];
        Wallpaper wallpaper = likeFirstCard(content);
        List<Wallpaper> loved = lovedPager(content[0]);
        assertTrue(loved != null && loved.contains(wallpaper));

        // The pager's "more" share hands the loved wallpaper's image to the system chooser.
        Thread.sleep(600);
        content[0].findViewById(R.id.random_share_more_img).performClick();
        Intent started = null;
        for (int i = 0; i < 50 && (started == null || !Intent.ACTION_CHOOSER.equals(started.getAction())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
    }

    /** A tap on a card opens its preview, whose button sets that wallpaper on the lock screen. */
    @Test
    public void previewButtonSetsTheLockScreenWallpaper() throws Exception {
        View[] content = new View[1];
        LockScreenViewController screen = openCards(content);
        View card = (View) ReflectionHelpers.getField(content[0], "currentCard");
        Wallpaper wallpaper = ReflectionHelpers.callInstanceMethod(card, "getWallpaper");
        assertNotNull(waitFor(card, "cardBitmap"));
        View cardBox = card.findViewById(R.id.wallpaper_random_card_view_box);
        cardBox.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cardBox.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Clicks closer than 500 ms of wall time are dropped as rapid.
        Thread.sleep(600);
        card.findViewById(R.id.btn_bottom).performClick();
        Wallpaper current = null;
        for (int i = 0; i < 100 && current != wallpaper; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            current = ReflectionHelpers.getField(screen, "currentWallpaper");
        }
        assertSame(wallpaper, current);
    }

    /** Once a card's preview has opened, its original image loads without the button. */
    @Test
    public void openPreviewLoadsTheOriginalImage() throws Exception {
        View[] content = new View[1];
        openCards(content);
        View card = (View) ReflectionHelpers.getField(content[0], "currentCard");
        assertNotNull(waitFor(card, "cardBitmap"));
        View cardBox = card.findViewById(R.id.wallpaper_random_card_view_box);
        cardBox.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cardBox.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(waitFor(ReflectionHelpers.callInstanceMethod(card, "getCardVirtualPreview"), "originalDrawable"));
    }

    /** A card lays its picture into a box of the card's size, and ends above the lock screen's "Drag to unlock". */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cardPictureFillsTheCardBox() throws Exception {
        View[] content = new View[1];
        openCards(content);
        View card = (View) ReflectionHelpers.getField(content[0], "currentCard");
        assertNotNull(waitFor(card, "cardBitmap"));
        // The cards show once the loading ripple has run its 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = layOutScreen(content[0]);
        View box = card.findViewById(R.id.wallpaper_random_card_view_box);
        View picture = card.findViewById(R.id.wallpaper_random_card_img);
        assertEquals(560, box.getWidth());
        assertEquals(800, box.getHeight());
        assertEquals(560, picture.getWidth());
        assertEquals(800, picture.getHeight());
        int[] boxAt = new int[2], unlockAt = new int[2];
        box.getLocationInWindow(boxAt);
        root.findViewById(R.id.unlock).getLocationInWindow(unlockAt);
        assertTrue(boxAt[1] + box.getHeight() <= unlockAt[1]);
    }

    /** The first cards show their guide above Drag to unlock; a tap on it puts it away, then a tap on the like button loves the card. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void guideAndLikeWorkWhereDrawn() throws Exception {
        View[] content = new View[1];
        openCards(content);
        Wallpaper wallpaper = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(content[0], "currentCard"), "getWallpaper");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = layOutScreen(content[0]);
        View guide = content[0].findViewById(R.id.wallpaper_random_guide_box);
        assertTrue(guide.isShown());
        tapWhereDrawn(root, guide);
        assertFalse(guide.isShown());
        tapWhereDrawn(root, content[0].findViewById(R.id.wallpaper_random_card_like_img));
        boolean loved = false;
        for (int i = 0; i < 50 && !loved; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Wallpaper w : WallpaperDataStore.loadLikedWallpapers()) {
                loved |= w.getId() == wallpaper.getId();
            }
        }
        assertTrue(loved);
    }

    /** Taps the middle of the view through the window, after checking that it lies above Drag to unlock. */
    private static void tapWhereDrawn(View root, View view) {
        int[] at = new int[2], unlockAt = new int[2];
        view.getLocationInWindow(at);
        root.findViewById(R.id.unlock).getLocationInWindow(unlockAt);
        assertTrue(at[1] + view.getHeight() <= unlockAt[1]);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The lock screen's buttons fade out with its face under the cards; closing the cards brings them back and releases
     * the cards, so the news button (which waits for no open cards) opens the news panel.
     */
    @Test
    public void closedCardsLetTheNewsButtonOpenTheNewsPanel() throws Exception {
        LockScreenViewController screen = openCards(new View[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0f, screen.lockerNewsButton.getAlpha(), 0f);
        WallpaperRandomViewController random = ReflectionHelpers.getField(screen, "goodsController");
        ((View) ReflectionHelpers.getField(random, "rootView")).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1f, screen.lockerNewsButton.getAlpha(), 0f);
        Thread.sleep(700);
        NiceLockApplication app = (NiceLockApplication) RuntimeEnvironment.getApplication();
        app.getLockStateManager().getContentView().findViewById(R.id.btn_locker_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BaseViewController news = (BaseViewController) app.getLockStateManager().getViews().get(LockerNewsController.class.getName());
        assertTrue(news != null && news.isShowing());
    }

    /** With the loved pane pulled in, a loved card's picture shows whole above Drag to unlock, and its preview opens over the card. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void lovedCardShowsWholeAndPreviewsOverIt() throws Exception {
        View[] content = new View[1];
        likeFirstCard(content);
        lovedPager(content[0]);
        content[0].scrollTo(-720, 0);
        View root = layOutScreen(content[0]);
        View card = content[0].findViewById(R.id.wallpaper_random_loved_view_controller);
        Rect shown = new Rect();
        assertTrue(card.findViewById(R.id.wallpaper_random_card_img).getGlobalVisibleRect(shown));
        assertEquals(560, shown.width());
        assertEquals(800, shown.height());
        int[] unlockAt = new int[2];
        root.findViewById(R.id.unlock).getLocationInWindow(unlockAt);
        assertTrue(shown.bottom <= unlockAt[1]);

        assertNotNull(waitFor(card, "cardBitmap"));
        // Clicks closer than 500 ms of wall time are dropped as rapid.
        Thread.sleep(600);
        View cardBox = card.findViewById(R.id.wallpaper_random_card_view_box);
        cardBox.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cardBox.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View preview = card.findViewById(R.id.wallpaper_random_virtual_box);
        assertTrue(preview.isShown());
        assertEquals(card.getHeight(), preview.getHeight());
        // Its button lies at the preview's foot, between the pane's delete box and share row.
        layOutScreen(content[0]);
        Rect button = new Rect(), delete = new Rect(), share = new Rect();
        assertTrue(preview.findViewById(R.id.btn_bottom).getGlobalVisibleRect(button));
        content[0].findViewById(R.id.wallpaper_random_delete_like_box).getGlobalVisibleRect(delete);
        content[0].findViewById(R.id.random_share_more_img).getGlobalVisibleRect(share);
        assertTrue(button.top >= delete.bottom && button.bottom <= share.top && button.bottom > share.top - 100);
    }

    /** A card dragged up follows the finger. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cardDraggedUpFollowsTheFinger() throws Exception {
        View[] content = new View[1];
        openCards(content);
        View card = (View) ReflectionHelpers.getField(content[0], "currentCard");
        // The cards show once the loading ripple has run its 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        layOutScreen(content[0]);
        View box = card.findViewById(R.id.wallpaper_random_card_view_box);
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 200; y -= 20) {
            box.dispatchTouchEvent(MotionEvent.obtain(0, 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // The first step lies within the drag threshold.
        assertEquals(-180f, card.getTranslationY(), 0.5f);
    }

    /** With three cards loved, deleting the shown last one leaves the one before it shown whole in its page. */
    @Test
    public void deletingALaterLovedCardShowsTheOneBefore() throws Exception {
        View[] content = new View[1];
        openCards(content);
        List<Wallpaper> liked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Object card = waitFor(content[0], "currentCard");
            liked.add(ReflectionHelpers.callInstanceMethod(card, "getWallpaper"));
            // Clicks closer than 500 ms of wall time are dropped as rapid.
            Thread.sleep(600);
            content[0].findViewById(R.id.wallpaper_random_card_like_img).performClick();
            for (int j = 0; j < 50 && ReflectionHelpers.getField(content[0], "currentCard") == card; j++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        List<Wallpaper> loved = lovedPager(content[0]);
        for (int i = 0; i < 50 && !loved.containsAll(liked); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Wallpapers loved by earlier tests of this process stand before these three.
        int count = loved.size();
        assertTrue(loved.containsAll(liked));
        View card = (View) ReflectionHelpers.getField(shownLovedPage(content[0]), "cardView");
        View box = card.findViewById(R.id.wallpaper_random_card_view_box);
        dragUpToDelete(box);
        for (int i = 0; i < 50 && loved.size() == count; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(count - 1, loved.size());
        View shown = (View) ReflectionHelpers.getField(shownLovedPage(content[0]), "cardView");
        assertNotSame(card, shown);
        assertEquals(0f, shown.getTranslationX(), 0f);
        assertEquals(1f, shown.getAlpha(), 0f);
    }

    /** Drags a loved card's box up past the delete threshold and lets go. */
    private static void dragUpToDelete(View box) {
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 100; y -= 20) {
            box.dispatchTouchEvent(MotionEvent.obtain(0, 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        box.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The loved pager's page now shown. */
    private static Object shownLovedPage(View content) {
        Object adapter = ReflectionHelpers.getField(content, "adapter");
        int current = ((ViewPager) ReflectionHelpers.getField(content, "viewPager")).getCurrentItem();
        return ReflectionHelpers.callInstanceMethod(adapter, "getFragment", ReflectionHelpers.ClassParameter.from(int.class, current));
    }

    /** Dragging a loved card up into the delete icon takes it off the loved list. */
    @Test
    public void lovedCardDraggedUpIsDeleted() throws Exception {
        View[] content = new View[1];
        Wallpaper wallpaper = likeFirstCard(content);
        List<Wallpaper> loved = lovedPager(content[0]);
        View card = content[0].findViewById(R.id.wallpaper_random_loved_view_controller)
                .findViewById(R.id.wallpaper_random_card_view_box);
        dragUpToDelete(card);
        boolean listed = true;
        for (int i = 0; i < 50 && listed; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            listed = false;
            for (Wallpaper w : WallpaperDataStore.loadLikedWallpapers()) {
                listed |= w.getId() == wallpaper.getId();
            }
        }
        assertFalse(listed);
    }
}
