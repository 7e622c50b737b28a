/*
 * Opens the login panel on the shown lock screen by animating LockScreenViewController with a
 * MenuAnimator, then checks the panel's Weibo button, the words on its buttons and a red packet
 * arriving over it. openLoginPanel is the shared entry point: it reads the private loginController
 * field and asserts it is showing before returning it. The red-packet test reuses
 * RedPacketLockScreenTest's helpers to post the packet and to search the started activities.
 */
package com.drarivo.suite.lockscreen.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.ContributeDescriptionActivity;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;
import com.drarivo.suite.lockscreen.view.custom.MenuAnimator;
import com.drarivo.suite.lockscreen.view.redpacket.RedPacketLockScreenTest;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Loving a wallpaper with no login user brings up the login panel; its Weibo button starts the login. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginControllerTest {

    static UserLoginController openLoginPanel(NiceLockApplication app) {
        // The controller is looked up in the lock state manager's view map under its class name.
        LockScreenViewController screen = (LockScreenViewController) app.getLockStateManager().getViews()
                .get(LockScreenViewController.class.getName());
        // The animation runs with the arguments 200 and 300, and idle then runs the main-thread
        // work it posts, so the panel is showing when the field is read.
        screen.animateTo(new MenuAnimator(), 200, 300);
        shadowOf(Looper.getMainLooper()).idle();
        UserLoginController login = ReflectionHelpers.getField(screen, "loginController");
        assertTrue(login.isShowing());
        return login;
    }

    @Test
    public void loveWithoutLoginShowsPanelWhoseWeiboButtonStartsLogin() {
        NiceLockApplication app = LockProcess.showLockScreen();
        UserLoginController login = openLoginPanel(app);

        // The Weibo button must start the ContributeDescriptionActivity relay, carrying the
        // platform as the serializable extra_platform extra.
        login.loginView.findViewById(R.id.btn_sina).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContributeDescriptionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(AuthActivity.Platform.Weibo, started.getSerializableExtra("extra_platform"));
    }

    /** The login panel's Weibo and QQ buttons and its agreement check carry their words, shown on them. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void loginPanelButtonsCarryTheirWords() {
        View root = openLoginPanel(LockProcess.showLockScreen()).loginView.getRootView();
        // At the xhdpi qualifier, 720 by 1280 px is the full 360 by 640 dp screen, so the buttons
        // are measured and placed before their words are checked.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        com.drarivo.suite.lockscreen.activity.HostState.assertWordOn(root.findViewById(R.id.btn_qq), "QQ");
        com.drarivo.suite.lockscreen.activity.HostState.assertWordOn(root.findViewById(R.id.btn_sina), "Weibo");
        com.drarivo.suite.lockscreen.activity.HostState.assertWordOn(root.findViewById(R.id.user_agreement_img), "Agree");
    }

    /** Over the login panel, the red packet shown there is the one that arrived, and grabbing it opens WeChat. */
    @Test
    public void redPacketOverLoginPanelOpensInWeChat() {
        AppSettings.setRedPacketOpened(1);
        // The enter-WeChat setting is turned off so that posting shows the red-packet page, where
        // the tap happens, instead of opening the packet at once.
        AppSettings.setRedPacketEnterWeChat(false);
        NiceLockApplication app = LockProcess.showLockScreen();
        openLoginPanel(app);
        // The packet is posted after the panel is up, so the page must come above the panel and
        // the tap must reach the packet.
        RedPacketLockScreenTest.postRedPacket(app).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(RedPacketLockScreenTest.weChatOpened(app));
    }
}
